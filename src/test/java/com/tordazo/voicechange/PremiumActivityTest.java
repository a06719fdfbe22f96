/*
 * Drives the premium offer dialog from the funny screen against BillingClient's settable test
 * answer. A cancelled purchase must leave the PREFS premium flag unset, the dialog open and the ad
 * visible. A paid one must set the flag and close the dialog. A screen opened afterwards must then
 * hide the ad, swap the no-ads toggle and hide the no_ads menu item.
 */
package com.tordazo.voicechange;

import static com.torridex.voicechanger.TestSupport.openFromLauncher;
import static org.junit.Assert.*;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.torridex.voicechanger.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    /**
     * The answer is set through a static method, so it is reset after each test; a paid answer
     * can't carry into the next test.
     */
    @After
    public void unpaid() {
        BillingClient.setTestAnswer(BillingClient.USER_CANCELED);
    }

    @Test
    public void onlyAPaidPurchaseHidesTheAds() {
        MainActivity activity = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        activity.findViewById(R.id.prem_btn).performClick();
        PremiumActivity dialog = (PremiumActivity) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.premium_buy).performClick();
        assertEquals(activity.getString(R.string.premium_not_paid), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getSharedPreferences("PREFS", 0).getBoolean("premium", false));
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // The same dialog is tapped again, now with an OK answer.
        BillingClient.setTestAnswer(BillingClient.OK);
        dialog.findViewById(R.id.premium_buy).performClick();
        assertTrue(activity.getSharedPreferences("PREFS", 0).getBoolean("premium", false));
        assertFalse(dialog.isShowing());

        // The hidden ad is checked on a newly opened screen, not on the one where the purchase was
        // made.
        MainActivity again = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.no_ads_toggle).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.no_ads_toggle_on).getVisibility());
        // The menu is built by hand with RoboMenu, so the visibility chosen in onCreateOptionsMenu
        // can be read directly.
        RoboMenu menu = new RoboMenu(again);
        again.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.no_ads).isVisible());
    }

    @Test
    public void closeDismissesTheOffer() {
        MainActivity activity = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        activity.findViewById(R.id.prem_btn).performClick();
        // The close button alone must dismiss the offer, without any purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.premium_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
