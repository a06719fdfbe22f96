package com.tordazo.voicechange;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torridex.commonlib.dialog.CustomDialogBuilder;

/**
 * The rate prompt: "Rate now" opens this app's store page, "Later" closes the prompt.
 */
public class Rate {
    /**
     * id is the dialog id of the screen that asks; the prompt is not kept under it.
     */
    public static void Show(final Activity activity, int id) {
        new CustomDialogBuilder(activity)
                .setMessageResId(R.string.rate_message)
                .setDefaultButton(0)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (Exception e) {
                        }
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .create()
                .show();
    }
}
