/*
 * Opens SettingsActivity through the launcher's funny-voice screen and its settings menu item,
 * then taps each settings card and checks what it produces. Dialog texts are read through their
 * dlg_msg view. Started intents are taken from the shadow activity's queue in order, so each check
 * consumes the intent its own tap started. The second test checks that the rate prompt's negative
 * button closes it and starts nothing.
 */
package com.torridex.voicechanger;

import static com.torridex.voicechanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tordazo.voicechange.PremiumActivity;
import com.tordazo.voicechange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Reaches settings through the menu rather than building the activity directly, so the launch
     * path itself is also covered.
     */
    private static SettingsActivity open() {
        MainActivity main = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        return next(main, SettingsActivity.class);
    }

    /**
     * Takes the dialog explicitly because the caller keeps each dialog in order to press its
     * buttons afterwards.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dlg_msg)).getText().toString();
    }

    @Test
    public void eachCardDoesItsJob() {
        SettingsActivity activity = open();

        // Rating asks first; its positive button both closes the prompt and starts an ACTION_VIEW
        // intent for the app's store page.
        activity.findViewById(R.id.settings_item_rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.rate_message), message(rate));
        rate.findViewById(R.id.positiveButton).performClick();
        assertFalse(rate.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.tordazo.voicechange", store.getDataString());

        // Share starts a chooser. The wrapped intent carries a fixed prefix followed by the same
        // store URI as the rate intent.
        activity.findViewById(R.id.settings_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Try Voice Changer: market://details?id=com.tordazo.voicechange",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The feedback dialog uses its negative button, not the positive one, for the action. That
        // button dismisses the dialog and starts an ACTION_SENDTO mail intent.
        activity.findViewById(R.id.settings_feedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.common_lang_feedback_msg), message(feedback));
        feedback.findViewById(R.id.negativeButton).performClick();
        assertFalse(feedback.isShowing());
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());

        // About only shows app name, version and contact in one message; its positive button just
        // closes it.
        activity.findViewById(R.id.settings_about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Voice Changer\nVersion 1\nContact: support@mail.example", message(about));
        about.findViewById(R.id.positiveButton).performClick();
        assertFalse(about.isShowing());

        // The premium card opens a PremiumActivity, which the instanceof check shows is a Dialog
        // subclass here, not a started activity.
        activity.findViewById(R.id.settings_prem).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PremiumActivity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterClosesTheRatePromptWithoutTheStore() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.settings_item_rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.negativeButton).performClick();
        assertFalse(rate.isShowing());
        // getNextStartedActivity returns null when the queue is empty, proving no store intent was
        // started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
