/*
 * Shows the settings screen, which has a back button, a no-ads indicator and cards for rating,
 * sharing, feedback, about and premium. The indicator shows one of two images depending on the
 * "premium" boolean in the "PREFS" preferences. Each card gets its own listener object constructed
 * with this activity. Legacy onCreateDialog ids 1 to 3 build the rate, feedback and about dialogs,
 * and the dialog listeners start store or mail intents, ignoring failures.
 */
package com.torridex.voicechanger;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.tordazo.voicechange.PremiumActivity;
import com.tordazo.voicechange.R;
import com.tordazo.voicechange.Rate;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoAbout;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoFeedBack;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoRating;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoSharing;
import com.torridex.commonlib.dialog.CustomDialogBuilder;

public class SettingsActivity extends AppCompatActivity {

    Animation animation = null;
    ImageView backBtn;
    ImageView toggleNoAds;
    ImageView toggleNoAdsOn;
    /**
     * This one Dialog is created in onCreate and reused by every ShowPopup call.
     */
    Dialog premPush;

    private LinearLayout layout;
    private LinearLayout innerLayout;
    private CardView vShare = null;
    private CardView vRate = null;
    private CardView vFeedback = null;
    private CardView vAbout = null;
    private CardView vNoAds = null;
    private ImageView toggleNoAdsIcon = null;
    private boolean isPremium = false;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // findViewById needs setContentView to have run first.
        backBtn = findViewById(R.id.back_btn);

        toggleNoAds = findViewById(R.id.no_ads_toggle);
        toggleNoAdsOn = findViewById(R.id.no_ads_toggle_on);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        premPush = new Dialog(this);

        // Hides the app bar, so backBtn is the visible way back.
        getSupportActionBar().hide();

        // Mode 0 is MODE_PRIVATE, and a missing key counts as not premium. Exactly one of the two
        // toggle images is left visible.
        boolean isPremium = getSharedPreferences("PREFS", 0).getBoolean("premium", false);
        if (!isPremium)
        {
            toggleNoAds.setVisibility(View.VISIBLE);
            toggleNoAdsOn.setVisibility(View.GONE);
        }else{
            toggleNoAds.setVisibility(View.GONE);
            toggleNoAdsOn.setVisibility(View.VISIBLE);
        }
        khoiTaoPhanTu();


    }


    /**
     * Each card gets a fresh listener constructed with this activity, so the listener can use it
     * as its context.
     */
    public void khoiTaoPhanTu(){
        vRate  = findViewById(R.id.settings_item_rate);
        vRate.setOnClickListener(new DoRating(this));

        vShare = findViewById(R.id.settings_share);
        vShare.setOnClickListener(new DoSharing(this));

        vFeedback = findViewById(R.id.settings_feedback);
        vFeedback.setOnClickListener(new DoFeedBack(this));

        vAbout = findViewById(R.id.settings_about);
        vAbout.setOnClickListener(new DoAbout(this));

        vNoAds = findViewById(R.id.settings_prem);
        vNoAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new instance is built and shown on every tap.
                PremiumActivity enableNoAds = new PremiumActivity(SettingsActivity.this);
                enableNoAds.show();
            }
        });
    }


    /**
     * Id 1 shows the rating UI through Rate.Show and returns null, so no dialog is kept for that
     * id. Id 3 formats the about text. Id 2 builds the feedback prompt.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                Rate.Show(this, 1);
                return null;

            case 3:
                // The arguments fill the placeholders of common_lang_about_message in order: app
                // name, "1", then the support address.
                String text_content = String.format(getString(R.string.common_lang_about_message),
                        getString(R.string.app_name),
                        "1",
                        "support@mail.example"
                );

                return new CustomDialogBuilder(this)
                        .setMessage(text_content)
                        .setDefaultButton(0)
                        .setPositiveButton(R.string.common_lang_ok, null)
                        .create();
            case 2:

                // The negative button sends mail through doFeedback; the positive button only
                // closes.
                return new CustomDialogBuilder(this)
                        .setMessageResId(R.string.common_lang_feedback_msg)
                        .setDefaultButton(2)
                        .setPositiveButton(R.string.common_lang_cancel, null)
                        .setNegativeButton(R.string.common_lang_send_mail, doFeedback)
                        .create();
        }

        return null;
    }

    /**
     * Sets the layout again on each call and wires the OK button to dismiss the same shared
     * dialog. The transparent window background lets the layout's own shape show.
     */
    public void ShowPopup(int width, int height, String title){
        premPush.setContentView(R.layout.small_dialog_rate);
        Button button = premPush.findViewById(R.id.ok_dialog);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                premPush.dismiss();
            }
        });
        premPush.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        premPush.show();

    }

    /**
     * This wraps doRate so it can be attached as a dialog button listener.
     */
    private DialogInterface.OnClickListener doRate = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            doRate();
        }
    };

    private DialogInterface.OnClickListener doFeedback = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            doFeedback();
        }
    };

    /**
     * The market URI opens the store page for this package. If no app can handle it, the exception
     * is swallowed and nothing visible happens.
     */
    private void doRate() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception e) {
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI is limited to email apps. If none is installed, the failure
     * is swallowed.
     */
    private void doFeedback() {
        try {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example")));
        } catch (Exception ex) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the action bar's Up item, and it is handled like the back button.
        if (id == android.R.id.home) {

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
