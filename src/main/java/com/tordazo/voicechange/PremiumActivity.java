/*
 * Shows the ad-free offer as a dialog without a title. Its buy button runs a purchase of the
 * remove_ads product, and its close button dismisses the dialog without buying.
 */
package com.tordazo.voicechange;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;

/**
 * The ad-free offer. Buying asks the store's billing; only a paid answer stores PREFS "premium",
 * which the screens read when they are created.
 */
public class PremiumActivity extends Dialog {
    private static final String PRODUCT_ID = "remove_ads";

    public PremiumActivity(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_premium);
        findViewById(R.id.premium_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        findViewById(R.id.premium_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void buy() {
        // Any answer other than OK shows the not-paid toast and returns with the dialog still
        // open, so nothing is stored and the user can tap buy again.
        if (BillingClient.purchase(getContext(), PRODUCT_ID) != BillingClient.OK) {
            Toast.makeText(getContext(), R.string.premium_not_paid, Toast.LENGTH_SHORT).show();
            return;
        }
        // Mode 0 keeps the PREFS file private, and apply saves the flag in the background before
        // the thanks toast and dismiss.
        getContext().getSharedPreferences("PREFS", 0).edit().putBoolean("premium", true).apply();
        Toast.makeText(getContext(), R.string.premium_thanks, Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
