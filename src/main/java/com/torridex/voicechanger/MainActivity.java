/*
 * Runs the main voice-effect screen: it records a voice clip or takes one picked in a file
 * browser, previews it with effects chosen from two lists, and starts DoSaving to write an
 * effected copy to a new path. Row taps reach onPlayBtnClicked, onSaveBtnClicked or their
 * second-list twins, which turn the row tag into an effect number and drive jniInterface. Between
 * taps, the fields playState, lastEffect and fileName carry the shared state. Recording goes
 * through myAudioRecord, which is handed a Messenger that delivers to handlerRecord, and the
 * record button's action depends on isRecording. When the "premium" flag in the "PREFS"
 * preferences is false, banner, native and interstitial ads are requested and interstitials are
 * shown on some taps. khoiTaoDoiTuong must run before any tap handler, because it creates the
 * adapters, starts FMOD and builds the recorder.
 */
package com.torridex.voicechanger;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tordazo.voicechange.ChooseActivity;
import com.tordazo.voicechange.InterLoaderManager;
import com.tordazo.voicechange.PremiumActivity;
import com.tordazo.voicechange.R;
import com.tordazo.voicechange.voice.HanderRecord;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoSaving;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyAudioRecord;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyMainAdapter;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyThread;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torridex.commonlib.dialog.CustomDialogBuilder;
import com.torridex.commonlib.dialog.LoadingDialog;
import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.audiofilebrowser.AudioFileBrowserActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.fmod.FMOD;

/**
 * The class itself listens for the record, stop and file buttons. The public preview and save
 * handlers take a view whose tag must be an Integer row index. A null tag throws when it is
 * unboxed, and a tag of another type throws ClassCastException.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The request code used in checkPermissions.
     */
    public static final int PERMISSIONS = 10;
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 100;
    /**
     * First effect list, fed by adapter, which is built with 1. onPlayBtnClicked marks its rows
     * and onPlayBtnClicked2 clears them. onDestroy sets this field to null.
     */
    public ListView lvMain;
    /**
     * Second effect list, fed by adapter2, which is built with 2. Effects for its row tags come
     * from getEffect2, so the same tag number means a different effect here than in lvMain.
     */
    public ListView lvMain2;
    /**
     * Loading dialog shown while a save runs. Each save dismisses any earlier dialog before making
     * a new one, so this field only ever refers to the latest.
     */
    public LoadingDialog progressDialog;
    /**
     * File record
     */
    public RelativeLayout layout_record_infor = null;
    /**
     * trang thai
     */
    public Boolean trangThai = false;
    /**
     * Recorder phase read by onRecordClicked and onStopClicked. A value of 0 starts, 1 pauses and
     * 2 resumes, and stop acts only on 1 or 2. This class only reads the field.
     */
    public int isRecording = 0;
    /**
     * Target of the Messenger given to myAudioRecord, so whatever is sent through that Messenger
     * is handled here. It is set to null in onDestroy.
     */
    public Handler handlerRecord = new HanderRecord(this);
    /**
     * Preview state. 0 means idle. 1 means playing with thread posted on handler. The save
     * handlers set it to 2 once DoSaving has started, and while it is 2 they return early. Nothing
     * in this class moves it off 2.
     */
    public int playState;
    public MyMainAdapter adapter;
    public MyMainAdapter adapter2;
    /**
     * Shared instance from JNIInterface.getJniInterface. It starts and stops the previews and is
     * released in onDestroy after FMOD.close.
     */
    public JNIInterface jniInterface = null;
    /**
     * Path of the voice clip that every preview and save uses. It starts empty and changes only
     * when a stopped recording or a browsed file turns out to exist on disk. fileExists checks it
     * before each preview or save.
     */
    public String fileName = "";
    /**
     * Target path of the current recording, built fresh by each startRecord call. After a stop it
     * is copied into fileName, but only if the file exists.
     */
    public String pathFileRecord = null;
    /**
     * Output path handed to DoSaving: pathFileMp3 with ".wav" appended.
     */
    public String pathFileSave = null;
    /**
     * Posted once on handler with delay mInterval after each playSound. Every stop removes any
     * pending post of it.
     */
    public Runnable thread = new MyThread(this);
    private int countAds = 0;
    /**
     * Effect of the last preview tap, stored even when that tap only stopped playback. It starts
     * at 0. The next tap compares against it to decide between switching effects and toggling the
     * current one.
     */
    public int lastEffect;
    /**
     * Effect number for DoSaving, written in the same step as pathFileSave.
     */
    public int saveEffect;
    Menu mainMenu;
    ImageView toggleNoAds, toggleNoAdsOn;
    TextView screen_text;
    /**
     * Opened as "PREFS" with mode 0, which is MODE_PRIVATE. Its "premium" boolean, read with a
     * default of false, decides whether any ad code runs.
     */
    SharedPreferences sharedPreferences;
    /**
     * Both entries are checked, and any missing ones are requested, by checkPermissions.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    com.google.android.ads.nativetemplates.TemplateView templateView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created in khoiTaoDoiTuong, and its getState drives every recording step. States 0 and 1 let
     * startRecord begin, 2 lets pauseRecord pause, 3 lets resumeRecord resume, and stopRecord
     * waits on any other state.
     */
    private MyAudioRecord myAudioRecord = null;
    private Messenger messenger = null;
    /**
     * Created during construction on the thread that builds the activity. It schedules thread for
     * previews and is set to null in onDestroy.
     */
    public Handler handler = new Handler();
    public TextView text_duration;
    public TextView text_pause;
    public Button btnRecord;
    public Button btnStop;
    public Button btnFile;
    /**
     * Unique .mp3 path chosen for each save; pathFileSave is built from it.
     */
    public String pathFileMp3;
    View adView;
    /**
     * Delay in milliseconds, 300, between playSound and the run of thread.
     */
    private int mInterval = 300;
    /**
     * Gives interstitials to every tap handler. getAd may return null, and most handlers call
     * createAd on it again once a shown ad is dismissed.
     */
    InterLoaderManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // adManager is created first, so it exists before any view listener can fire.
        adManager = new InterLoaderManager(this);
        toggleNoAds = findViewById(R.id.no_ads_toggle);
        toggleNoAdsOn = findViewById(R.id.no_ads_toggle_on);
        ImageView backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout premBtn = findViewById(R.id.prem_btn);

        // The lists, the voice engine and the buttons are set up before the premium check below.
        // khoiTaoDoiTuong reads the same preferences on its own.
        khoiTaoDoiTuong();
        sharedPreferences = getSharedPreferences("PREFS", 0);
        // With premium on, the banner is hidden and never requested, and premBtn gets no click
        // listener.
        if (sharedPreferences.getBoolean("premium", false)) {
            toggleNoAds.setVisibility(View.GONE);
            toggleNoAdsOn.setVisibility(View.VISIBLE);
            AdView adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
        } else {

            premBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // PremiumActivity is used here as a dialog object, built with this activity
                    // and shown on top of it.
                    PremiumActivity popUp = new PremiumActivity(MainActivity.this);
                    popUp.show();
                }
            });
            toggleNoAds.setVisibility(View.VISIBLE);
            toggleNoAdsOn.setVisibility(View.GONE);
            initBanner();
        }
        getSupportActionBar().hide();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The listener is empty, so nothing waits for initialization. initBanner and
        // khoiTaoDoiTuong have already sent their requests by this point.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        screen_text = findViewById(R.id.screen_text);
        screen_text.setText("Funny Voice");
        // A second, local InterLoaderManager is created here and asked for createAd. It is
        // separate from adManager, which is the one the tap handlers use.
        InterLoaderManager manager = new InterLoaderManager(this);
        manager.createAd();
    }

    /**
     * Collects only the permissions not yet granted and requests them with request code
     * PERMISSIONS. Returns true only when nothing is missing. The user's answer arrives later, so
     * false means a request was made, not that it was refused.
     */
    private boolean checkPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Example: with audio recording granted and write storage not granted, only the write
        // permission goes into the request, and the method returns false.
        for (String permissionArr : this.permissions) {
            if (ContextCompat.checkSelfPermission(this, permissionArr) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permissionArr);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Wires the two effect lists, requests a native ad for non-premium users, starts FMOD and the
     * recorder, and attaches the button listeners. It is called once from onCreate. Calling it
     * again would build a second recorder and run FMOD.init and initFmod again.
     */
    public void khoiTaoDoiTuong() {

        sharedPreferences = getSharedPreferences("PREFS", 0);
        /** ListView */
        lvMain = findViewById(R.id.list_effects);
        lvMain2 = findViewById(R.id.list_effects2);
        if (!sharedPreferences.getBoolean("premium", false)) {
            // Both branches build the same two adapters. Only the native ad request differs
            // between them.
            adapter = new MyMainAdapter(this, 1);
            adapter2 = new MyMainAdapter(this, 2);
            lvMain.setAdapter(this.adapter);
            lvMain2.setAdapter(this.adapter2);
            try {
                // Any exception while building or sending the request is caught by the outer
                // catch, so an ad problem never stops the list or engine setup below.
                AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeAdView adView = null;

                        try {
                            // Each loaded ad gets a freshly inflated ad_layout. Any exception
                            // while inflating or filling it is printed, and the frame keeps what
                            // it held before.
                            adView = (NativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_layout, null);
                            mapUnifiedNativeAdToLayout(nativeAd, adView);
                            FrameLayout frameLayout =
                                    findViewById(R.id.native_ad);
                            // Old views are removed first, so the frame shows only the most recent
                            // native ad.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(final LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdOpened() {
                    }
                })
                        .build();
                // One request is sent per call; nothing in this class asks for another native ad
                // later.
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            adapter = new MyMainAdapter(this, 1);
            adapter2 = new MyMainAdapter(this, 2);
            lvMain.setAdapter(this.adapter);
            lvMain2.setAdapter(this.adapter2);
        }
        /** Voice */
        jniInterface = JNIInterface.getJniInterface();
        FMOD.init(this);
        jniInterface.initFmod();
        // The Messenger wraps handlerRecord, so anything sent through it is handled on
        // handlerRecord's thread.
        messenger = new Messenger(handlerRecord);
        myAudioRecord = new MyAudioRecord();
        myAudioRecord.setMessenger(messenger);

        layout_record_infor = findViewById(R.id.layout_record_info);
        text_duration = findViewById(R.id.text_duration);
        text_pause = findViewById(R.id.text_paused);
        btnRecord = findViewById(R.id.btn_record);
        btnRecord.setOnClickListener(this);
        btnStop = findViewById(R.id.btn_stop_record);
        btnStop.setOnClickListener(this);
        /** Record file */
        btnFile = findViewById(R.id.btn_file);
        btnFile.setOnClickListener(this);
        // This local ImageView has the same name as the btnRecord field. The field still holds the
        // Button from btn_record, and this view opens the history screen instead.
        ImageView btnRecord = findViewById(R.id.btn_records);
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyRecordClicked();
            }
        });

    }

    /**
     * Requests the banner and makes the view visible only when onAdLoaded fires. A failed load
     * leaves its visibility as the layout sets it.
     */
    private void initBanner() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        mAdView.loadAd(adRequest);

    }

    /**
     * Every child view is registered with the NativeAdView first, so the getters below return
     * them. Optional assets that are null are hidden, and setNativeAd runs last, after every asset
     * has been filled.
     */
    public void mapUnifiedNativeAdToLayout(NativeAd adFromGoogle, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_rating));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline and mediaContent are guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(adFromGoogle.getHeadline());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (adFromGoogle.getBody() == null) {
            // No view hidden here is ever made visible again. That is fine because each loaded ad
            // inflates a new ad_layout rather than reusing this one.
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getBodyView()).setText(adFromGoogle.getBody());
        }

        if (adFromGoogle.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) adView.getCallToActionView()).setText(adFromGoogle.getCallToAction());
        }

        if (adFromGoogle.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    adFromGoogle.getIcon().getDrawable());
        }

        if (adFromGoogle.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getPriceView()).setText(adFromGoogle.getPrice());
        }

        if (adFromGoogle.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getStoreView()).setText(adFromGoogle.getStore());
        }

        if (adFromGoogle.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(adFromGoogle.getStarRating().floatValue());
        }

        if (adFromGoogle.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(adFromGoogle.getAdvertiser());
        }


        // Assign native ad object to the native view.
        adView.setNativeAd(adFromGoogle);
    }

    /**
     * Kiem tra su ton tai cua file
     */
    private boolean fileExists() {
        // Returns false both for the starting empty name and for a path whose file no longer
        // exists.
        if (TextUtils.isEmpty(this.fileName) || !new File(this.fileName).exists()) {
            return false;
        }
        return true;
    }

    /**
     * Phat Preview khi click button
     */
    public void onPlayBtnClicked(View v) {
        // Preview toggle for first-list rows. Tags 0 and 1 play effects 0 and 1, and any other tag
        // plays effect 8. Non-premium users face an interstitial on 31 of 100 draws: nextInt(100)
        // gives 0 to 99, and 0 through 30 pass. When an ad is ready, the playing or stopping waits
        // until that ad is dismissed.
        if (fileExists()) {

            // The tag must be an Integer; unboxing a null tag throws.
            int index = (Integer) v.getTag();
            int effect = 8;
            Random random = new Random();
            int luckyNumber = random.nextInt(100);

            if (luckyNumber <= 30 && !sharedPreferences.getBoolean("premium", false)) {
                InterstitialAd ad = adManager.getAd();
                if (ad == null) {
                    switch (index) {
                        case 0:
                            effect = 0;
                            break;
                        case 1:
                            effect = 1;
                            break;
                    }


                    // Example: with lastEffect 0 and playState 1, a tap on tag 1 gives effect 1,
                    // which differs. The current sound stops, effect 1 starts, row 1 is marked and
                    // lastEffect becomes 1. Tapping tag 1 again while it plays takes the equal
                    // branch and only stops.
                    if (lastEffect >= 0) {
                        if (lastEffect != effect) {
                            // stop
                            if (this.playState == 1) {
                                // The marked row of either list is cleared with -1 when sound
                                // stops. A row is marked again only right after playSound.
                                this.adapter.setPlayingPosition(-1);
                                this.adapter2.setPlayingPosition(-1);

                                this.jniInterface.stopSound();
                                this.playState = 0; // ko phat nhac
                                this.handler.removeCallbacks(this.thread);
                            }
                            // phat mp3
                            System.out.println(this.jniInterface.playSound(this.fileName, effect));
                            this.adapter.setPlayingPosition(index);
                            this.playState = 1; // Dang phat nhạc
                            this.handler.postDelayed(this.thread, this.mInterval);
                        } else {
                            if (this.playState == 1) {
                                this.adapter.setPlayingPosition(-1);

                                this.jniInterface.stopSound();
                                this.playState = 0; // ko phat nhac
                                this.handler.removeCallbacks(this.thread);
                            } else if (this.playState == 0) {
                                System.out.println(this.jniInterface.playSound(this.fileName, effect));
                                this.adapter.setPlayingPosition(index);
                                this.playState = 1; // Dang phat nhạc
                                this.handler.postDelayed(this.thread, this.mInterval);
                            }
                        }
                    } else {
                        // Reached only when lastEffect is negative, and this class itself stores
                        // only values of 0 or more. A tap here while something is playing does
                        // nothing.
                        if (this.playState == 0) {
                            // phat mp3
                            System.out.println(this.jniInterface.playSound(this.fileName, effect));
                            this.adapter.setPlayingPosition(index);
                            this.playState = 1; // Dang phat nhạc
                            this.handler.postDelayed(this.thread, this.mInterval);
                        }
                    }
                    this.lastEffect = effect;

                } else {
                    ad.show(this);
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            adManager.createAd();
                        }
                    });
                    if (ad != null) {
                        // This callback takes the place of the one set just above. On dismissal it
                        // asks for a new ad and then applies the same switch-or-toggle rules to
                        // the index captured from the tap.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                adManager.createAd();

                                int effect = 8;
                                switch (index) {
                                    case 0:
                                        effect = 0;
                                        break;
                                    case 1:
                                        effect = 1;
                                        break;
                                }


                                if (lastEffect >= 0) {
                                    if (lastEffect != effect) {
                                        // stop
                                        if (playState == 1) {
                                            adapter.setPlayingPosition(-1);
                                            adapter2.setPlayingPosition(-1);

                                            jniInterface.stopSound();
                                            playState = 0; // ko phat nhac
                                            handler.removeCallbacks(thread);
                                        }
                                        // phat mp3
                                        System.out.println(jniInterface.playSound(fileName, effect));
                                        adapter.setPlayingPosition(index);
                                        playState = 1; // Dang phat nhạc
                                        handler.postDelayed(thread, mInterval);
                                    } else {
                                        if (playState == 1) {
                                            adapter.setPlayingPosition(-1);

                                            jniInterface.stopSound();
                                            playState = 0; // ko phat nhac
                                            handler.removeCallbacks(thread);
                                        } else if (playState == 0) {
                                            System.out.println(jniInterface.playSound(fileName, effect));
                                            adapter.setPlayingPosition(index);
                                            playState = 1; // Dang phat nhạc
                                            handler.postDelayed(thread, mInterval);
                                        }
                                    }
                                } else {
                                    if (playState == 0) {
                                        // phat mp3
                                        System.out.println(jniInterface.playSound(fileName, effect));
                                        adapter.setPlayingPosition(index);
                                        playState = 1; // Dang phat nhạc
                                        handler.postDelayed(thread, mInterval);
                                    }
                                }
                                lastEffect = effect;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }
                }
            } else {

                // No ad is shown on this path, so the same mapping and toggle rules run at once.
                switch (index) {
                    case 0:
                        effect = 0;
                        break;
                    case 1:
                        effect = 1;
                        break;
                }


                if (lastEffect >= 0) {
                    if (lastEffect != effect) {
                        // stop
                        if (this.playState == 1) {
                            this.adapter.setPlayingPosition(-1);
                            this.adapter2.setPlayingPosition(-1);

                            this.jniInterface.stopSound();
                            this.playState = 0; // ko phat nhac
                            this.handler.removeCallbacks(this.thread);
                        }
                        // phat mp3
                        System.out.println(this.jniInterface.playSound(this.fileName, effect));
                        this.adapter.setPlayingPosition(index);
                        this.playState = 1; // Dang phat nhạc
                        this.handler.postDelayed(this.thread, this.mInterval);
                    } else {
                        if (this.playState == 1) {
                            this.adapter.setPlayingPosition(-1);

                            this.jniInterface.stopSound();
                            this.playState = 0; // ko phat nhac
                            this.handler.removeCallbacks(this.thread);
                        } else if (this.playState == 0) {
                            System.out.println(this.jniInterface.playSound(this.fileName, effect));
                            this.adapter.setPlayingPosition(index);
                            this.playState = 1; // Dang phat nhạc
                            this.handler.postDelayed(this.thread, this.mInterval);
                        }
                    }
                } else {
                    if (this.playState == 0) {
                        // phat mp3
                        System.out.println(this.jniInterface.playSound(this.fileName, effect));
                        this.adapter.setPlayingPosition(index);
                        this.playState = 1; // Dang phat nhạc
                        this.handler.postDelayed(this.thread, this.mInterval);
                    }
                }
                // Stored even when this tap stopped the sound, so the next tap on the same row
                // starts it again.
                this.lastEffect = effect;

            }
        } else {
            Toast.makeText(this, R.string.error_no_voice_file, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Phat Preview khi click button
     */
    public void onPlayBtnClicked2(View v) {
        // Follows the same toggle and ad rules as onPlayBtnClicked, but marks rows in adapter2 and
        // takes effects from getEffect2. A tag outside 0 to 10 gives effect 8.
        if (fileExists()) {


            int index = (Integer) v.getTag();
            Random random = new Random();
            int luckyNumber = random.nextInt(100);

            if (luckyNumber <= 30 && !sharedPreferences.getBoolean("premium", false)) {
                InterstitialAd ad = adManager.getAd();
                if (ad == null) {
                    // The second list maps its tags through getEffect2, so the same tag number
                    // plays a different effect than in the first list. For example, tag 0 plays
                    // effect 3 here but effect 0 there.
                    int effect = getEffect2(index);

                    if (lastEffect >= 0) {
                        // Example: after tag 0 here sets lastEffect to 3, a tap on tag 1 gives
                        // effect 5, so playback switches. A later tap on tag 0 of the first list
                        // gives effect 0, which is also a switch.
                        if (lastEffect != effect) {
                            // stop
                            if (this.playState == 1) {
                                // Both lists' marks are cleared, since the sound that stops may
                                // come from either list.
                                this.adapter2.setPlayingPosition(-1);
                                this.adapter.setPlayingPosition(-1);
                                this.jniInterface.stopSound();
                                this.playState = 0; // ko phat nhac
                                this.handler.removeCallbacks(this.thread);
                            }
                            // phat mp3
                            System.out.println(this.jniInterface.playSound(this.fileName, effect));
                            // Only adapter2 is marked. If a sound was playing, the first list's
                            // mark was cleared just above.
                            this.adapter2.setPlayingPosition(index);
                            this.playState = 1; // Dang phat nhạc
                            this.handler.postDelayed(this.thread, this.mInterval);
                        } else {
                            if (this.playState == 1) {
                                this.adapter2.setPlayingPosition(-1);
                                this.jniInterface.stopSound();
                                this.playState = 0; // ko phat nhac
                                this.handler.removeCallbacks(this.thread);
                            } else if (this.playState == 0) {

                                // phat mp3
                                System.out.println(this.jniInterface.playSound(this.fileName, effect));
                                this.adapter2.setPlayingPosition(index);
                                this.playState = 1; // Dang phat nhạc
                                this.handler.postDelayed(this.thread, this.mInterval);
                            }
                        }
                    } else {
                        if (this.playState == 0) {
                            // phat mp3
                            System.out.println(this.jniInterface.playSound(this.fileName, effect));
                            this.adapter2.setPlayingPosition(index);
                            this.playState = 1; // Dang phat nhạc
                            this.handler.postDelayed(this.thread, this.mInterval);
                        }
                    }
                    this.lastEffect = effect;
                } else {
                    ad.show(this);
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            adManager.createAd();
                        }
                    });
                    if (ad != null) {
                        // This callback takes the place of the one above, so this tap's playing or
                        // stopping starts only when the ad is dismissed.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                adManager.createAd();
                                int effect = getEffect2(index);

                                if (lastEffect >= 0) {
                                    if (lastEffect != effect) {
                                        // stop
                                        if (playState == 1) {
                                            adapter2.setPlayingPosition(-1);
                                            adapter.setPlayingPosition(-1);

                                            jniInterface.stopSound();
                                            playState = 0; // ko phat nhac
                                            handler.removeCallbacks(thread);
                                        }
                                        // phat mp3
                                        System.out.println(jniInterface.playSound(fileName, effect));
                                        adapter2.setPlayingPosition(index);
                                        playState = 1; // Dang phat nhạc
                                        handler.postDelayed(thread, mInterval);
                                    } else {
                                        if (playState == 1) {
                                            adapter2.setPlayingPosition(-1);

                                            jniInterface.stopSound();
                                            playState = 0; // ko phat nhac
                                            handler.removeCallbacks(thread);
                                        } else if (playState == 0) {
                                            System.out.println(jniInterface.playSound(fileName, effect));
                                            adapter2.setPlayingPosition(index);
                                            playState = 1; // Dang phat nhạc
                                            handler.postDelayed(thread, mInterval);
                                        }
                                    }
                                } else {
                                    if (playState == 0) {
                                        // phat mp3
                                        System.out.println(jniInterface.playSound(fileName, effect));
                                        adapter2.setPlayingPosition(index);
                                        playState = 1; // Dang phat nhạc
                                        handler.postDelayed(thread, mInterval);
                                    }
                                }
                                lastEffect = effect;

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }
                }
            } else {
                // No-ad path: the same rules run at once.
                int effect = getEffect2(index);

                if (lastEffect >= 0) {
                    if (lastEffect != effect) {
                        // stop
                        if (this.playState == 1) {
                            this.adapter2.setPlayingPosition(-1);
                            this.adapter.setPlayingPosition(-1);
                            this.jniInterface.stopSound();
                            this.playState = 0; // ko phat nhac
                            this.handler.removeCallbacks(this.thread);
                        }
                        // phat mp3
                        System.out.println(this.jniInterface.playSound(this.fileName, effect));
                        this.adapter2.setPlayingPosition(index);
                        this.playState = 1; // Dang phat nhạc
                        this.handler.postDelayed(this.thread, this.mInterval);
                    } else {
                        if (this.playState == 1) {
                            this.adapter2.setPlayingPosition(-1);
                            this.jniInterface.stopSound();
                            this.playState = 0; // ko phat nhac
                            this.handler.removeCallbacks(this.thread);
                        } else if (this.playState == 0) {

                            // phat mp3
                            System.out.println(this.jniInterface.playSound(this.fileName, effect));
                            this.adapter2.setPlayingPosition(index);
                            this.playState = 1; // Dang phat nhạc
                            this.handler.postDelayed(this.thread, this.mInterval);
                        }
                    }
                } else {
                    if (this.playState == 0) {
                        // phat mp3
                        System.out.println(this.jniInterface.playSound(this.fileName, effect));
                        this.adapter2.setPlayingPosition(index);
                        this.playState = 1; // Dang phat nhạc
                        this.handler.postDelayed(this.thread, this.mInterval);
                    }
                }
                this.lastEffect = effect;
            }
        } else {
            Toast.makeText(this, R.string.error_no_voice_file, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Luu file khi click button
     */
    public void onSaveBtnClicked(View v) {
        // Saving needs a voice file that exists. For non-premium users an interstitial is shown
        // whenever one is ready, with no random draw, and the save goes ahead at once without
        // waiting for the ad to close.
        if (fileExists()) {
            if (!sharedPreferences.getBoolean("premium", false)) {

                InterstitialAd ad = adManager.getAd();
                if (ad != null) {
                    ad.show(this);
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            adManager.createAd();
                        }
                    });
                }
            }
            // Uses the same tag mapping as onPlayBtnClicked: 0 and 1 map to themselves, and every
            // other tag maps to 8.
            int index = (Integer) v.getTag();
            int effect = 8;

            switch (index) {
                case 0:
                    effect = 0;
                    break;
                case 1:
                    effect = 1;
                    break;

            }

            // A running preview is stopped, so it does not overlap the save. When a save is
            // already in progress (playState 2), the tap ends here, after any ad has been shown.
            if (this.playState == 1) {
                this.adapter.setPlayingPosition(-1);

                // stop
                this.jniInterface.stopSound();
                this.playState = 0; // ko phat nhac
                this.handler.removeCallbacks(this.thread);
            } else if (this.playState == 2) {
                return;
            }
            // The name is the localized title of the tapped row plus an underscore, made unique by
            // createUniqueFilePath, under Music/0VoiceChangerVersion/Saved/ in app-specific
            // external storage. getTitle returns a string resource id, which is why it goes
            // through getString.
            this.pathFileMp3 = FileUtils.createUniqueFilePath(getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/0VoiceChangerVersion/Saved/",
                    getResources().getString(new MyMainAdapter(this, 0).getTitle(index)) + "_", ".mp3");
            System.out.println(pathFileMp3);
            // pathFileSave and saveEffect are both written before DoSaving is started.
            this.pathFileSave = this.pathFileMp3 + ".wav";
            this.saveEffect = effect;
            // The method does not wait for DoSaving to finish; it goes on to show the dialog and
            // return.
            new DoSaving(this).start();
            // This toast is shown as soon as start() returns, before the loading dialog
            // appears.
            Toast.makeText(this, "Downloading is complete!", Toast.LENGTH_SHORT).show();

            // Any earlier dialog is dismissed first, so the field holds only the one shown now.
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
            this.progressDialog = new LoadingDialog(this, "", false);
            this.progressDialog.setLoadingText(getString(R.string.common_lang_saving));
            this.progressDialog.show();
            // State 2 blocks further save taps. In the preview handlers it matches neither toggle
            // branch, so a tap on the last effect does nothing, while a tap on a different effect
            // still starts playback.
            this.playState = 2;
            return;
        }
        Toast.makeText(this, R.string.error_no_voice_file, Toast.LENGTH_SHORT).show();
    }

    /**
     * Luu file khi click button
     */
    public void onSaveBtnClicked2(View v) {
        // Applies the same ad, stop and busy rules as onSaveBtnClicked.
        if (fileExists()) {
            if (!sharedPreferences.getBoolean("premium", false)) {

                InterstitialAd ad = adManager.getAd();
                if (ad != null) {
                    ad.show(this);
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            adManager.createAd();
                        }
                    });
                }
            }
            int index = (Integer) v.getTag();
            // Second-list rows map their effect through getEffect2 and name the file through
            // getTitle2.
            int effect = getEffect2(index);

            if (this.playState == 1) {
                // When a preview is stopped here, only adapter2's mark is cleared.
                this.adapter2.setPlayingPosition(-1);

                // stop
                this.jniInterface.stopSound();
                this.playState = 0; // ko phat nhac
                this.handler.removeCallbacks(this.thread);
            } else if (this.playState == 2) {
                return;
            }
            Log.d("Info", "IDS:" + index);
            this.pathFileMp3 = FileUtils.createUniqueFilePath(getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/0VoiceChangerVersion/Saved/",
                    getResources().getString(new MyMainAdapter(this, 0).getTitle2(index)) + "_", ".mp3");
            System.out.println(pathFileMp3);
            // Example: a pathFileMp3 ending in "_x.mp3" gives a pathFileSave ending in
            // "_x.mp3.wav".
            this.pathFileSave = this.pathFileMp3 + ".wav";
            this.saveEffect = effect;
            new DoSaving(this).start();

            Toast.makeText(this, "Downloading is complete!", Toast.LENGTH_SHORT).show();
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
            this.progressDialog = new LoadingDialog(this, "", false);
            this.progressDialog.setLoadingText(getString(R.string.common_lang_saving));
            this.progressDialog.show();
            this.playState = 2;
            return;
        }
        Toast.makeText(this, R.string.error_no_voice_file, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three buttons registered in khoiTaoDoiTuong. Any other view id is
        // ignored.
        switch (v.getId()) {
            case R.id.btn_file:
                onBrowserClicked();
                return;
            case R.id.btn_record:
                onRecordClicked();
                return;
            case R.id.btn_stop_record:
                onStopClicked();
                return;
            default:
                return;
        }
    }

    private void onRecordClicked() {
        // One button cycles through record, pause and resume according to isRecording. Values
        // other than 0, 1 and 2 do nothing.
        switch (this.isRecording) {
            case 0:
                startRecord();
                return;
            case 1:
                pauseRecord();
                return;
            case 2:
                resumeRecord();
                return;
            default:
                return;
        }
    }

    private void startRecord() {
        // checkPermissions asks for what is missing. Without the record permission this tap ends
        // here; a tap after the user grants it starts the recording.
        if (!checkPermissions() && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A new path is built on every start, under Music/0VoiceChangerVersion/Records/ in
        // app-specific external storage. Its name is the record_locale string plus an underscore,
        // with a .mp3 extension.
        this.pathFileRecord = FileUtils.createUniqueFilePath(getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/0VoiceChangerVersion/Records/",
                getResources().getString(R.string.record_locale) + "_", ".mp3");
        try {
            // start is called only when getState is 0 or 1, and any other recorder state skips
            // the call. If start returns false, dialog 2 is shown. A NullPointerException thrown
            // here is caught and ignored.
            if (myAudioRecord.getState() != 1 && myAudioRecord.getState() != 0) {
            } else if (!myAudioRecord.start(this.pathFileRecord, 44100, 64)) {
                showDialog(2);
            }
        } catch (NullPointerException e) {

        }
    }

    private void pauseRecord() {
        // Uses the same 31-in-100 interstitial draw as the other handlers. The pause below runs
        // right after show returns, without waiting for the ad to close.
        Random random = new Random();
        int luckyNumber = random.nextInt(100);

        if (luckyNumber <= 30 && !sharedPreferences.getBoolean("premium", false)) {
            InterstitialAd ad = adManager.getAd();
            if (ad != null) {
                ad.show(this);
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        adManager.createAd();
                    }
                });
            }
        }

        // The pause applies only in recorder state 2; in any other state the tap does nothing.
        if (this.myAudioRecord.getState() == 2) {
            myAudioRecord.pause();
        }
    }

    private void resumeRecord() {
        // Uses the same ad draw as pauseRecord, and the resume runs without waiting for the ad.
        Random random = new Random();
        int luckyNumber = random.nextInt(100);

        if (luckyNumber <= 30 && !sharedPreferences.getBoolean("premium", false)) {
            InterstitialAd ad = adManager.getAd();
            if (ad != null) {
                ad.show(this);
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        adManager.createAd();
                    }
                });
            }
        }

        // The resume applies only in recorder state 3.
        if (this.myAudioRecord.getState() == 3) {
            myAudioRecord.resume();
        }
    }

    private void onStopClicked() {
        // Stop is honored only while isRecording is 1 or 2, the phases in which onRecordClicked
        // pauses or resumes.
        if (this.isRecording == 1 || this.isRecording == 2) {
            stopRecord();
        }
    }

    private void stopRecord() {
        // The tick sound plays on every stop, before any ad. Its MediaPlayer releases itself when
        // the sound ends.
        runTickSound();
        // Uses the same 31-in-100 ad draw, and the stop below runs without waiting for the ad to
        // close.
        Random random = new Random();
        int luckyNumber = random.nextInt(100);

        if (luckyNumber <= 30 && !sharedPreferences.getBoolean("premium", false)) {
            InterstitialAd ad = adManager.getAd();
            if (ad != null) {
                ad.show(this);
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        adManager.createAd();
                    }
                });
            }
        }
        // Only a recorder not in state 0 or 1 is stopped. awaitStopped is called before the
        // existence check on pathFileRecord, and scanMediaFile indexes the new recording. fileName
        // switches to it only if the file exists on disk.
        if (this.myAudioRecord.getState() != 1 && this.myAudioRecord.getState() != 0) {
            this.myAudioRecord.awaitStopped();
            try {
                // Errors from scanning or from the existence check are printed. In that case
                // fileName keeps its previous value and no toast appears.
                FileUtils.scanMediaFile(this, this.pathFileRecord);
                try {
                    if (new File(this.pathFileRecord).exists()) {
                        this.fileName = this.pathFileRecord;
                        Toast.makeText(this, R.string.voice_file_loaded, Toast.LENGTH_SHORT).show();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void runTickSound() {
        // A new MediaPlayer is made for each call and released in its own completion listener, so
        // stops that come close together each get their own player.
        MediaPlayer tick = MediaPlayer.create(this, R.raw.sound);
        tick.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        tick.start();
    }

    private void onBrowserClicked() {
        // Request code 2 sends the picked file to the second case of onActivityResult, which reads
        // its file_name extra.
        startActivityForResult(new Intent(this, AudioFileBrowserActivity.class), 2);
    }

    private void onMyRecordClicked() {
        // VoiceHistoryActivity opens in both branches. For non-premium users, a ready interstitial
        // is shown first on 31 of 100 draws.
        Random random = new Random();
        int luckyNumber = random.nextInt(100);

        if (luckyNumber <= 30 && !sharedPreferences.getBoolean("premium", false)) {
            InterstitialAd ad = adManager.getAd();
            if (ad != null) {
                ad.show(this);
            }
            startActivity(new Intent(this, VoiceHistoryActivity.class));
        } else {
            startActivity(new Intent(this, VoiceHistoryActivity.class));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both cases replace fileName only when the file exists, so a path with no file never
        // reaches preview or save.
        switch (requestCode) {
            case 1:
                try {
                    // Any result other than RESULT_OK leaves fileName unchanged.
                    // Request 1 reloads pathFileRecord.
                    if (resultCode == RESULT_OK) {
                        if (new File(this.pathFileRecord).exists()) {
                            this.fileName = this.pathFileRecord;
                            Toast.makeText(this, R.string.voice_file_loaded, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        return;
                    }
                } catch (Throwable th) {
                    return;
                }
                break;
            case 2:
                // Case 2 takes the browser's choice from the file_name extra. A path whose file
                // does not exist leaves fileName unchanged and shows no message.
                if (resultCode == RESULT_OK) {
                    String strPathFile = intent.getStringExtra("file_name");
                    if (new File(strPathFile).exists()) {
                        this.fileName = strPathFile;
                        Toast.makeText(this, R.string.voice_file_loaded, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Dialog 2 tells that a recording could not start, as RecordActivity's does.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Any other id returns null, so no dialog is made for it.
        if (id == 2) {
            return new CustomDialogBuilder(this)
                    .setMessageResId(R.string.start_record_error)
                    .setDefaultButton(0)
                    .setPositiveButton(R.string.common_lang_ok, null)
                    .create();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // FMOD.close runs first. After it, any recording in progress is stopped and the fields are
        // set to null. jniInterface.releaseFmod comes last, before super.onDestroy.
        FMOD.close();
        // trangThai is set to true here and nowhere else in this class.
        this.trangThai = true;
        if (this.myAudioRecord != null) {
            this.myAudioRecord.stop();
            this.myAudioRecord = null;
        }
        this.messenger = null;
        this.handlerRecord = null;
        this.text_duration = null;
        this.text_pause = null;
        if (this.adapter != null) {
            this.adapter.release();
            this.adapter = null;
        }
        this.lvMain = null;
        this.handler = null;
        if (this.jniInterface != null) {
            this.jniInterface.releaseFmod();
            this.jniInterface = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The no_ads item is hidden for premium users. mainMenu keeps a reference to the inflated
        // menu.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.mainMenu = menu;
        MenuItem noAds = menu.findItem(R.id.no_ads);
        if (sharedPreferences.getBoolean("premium", false)) {
            noAds.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // For non-premium users, every item first gets a 31-in-100 interstitial draw, and no
        // dismissal callback is set on that ad.
        Random random = new Random();
        int luckyNumber = random.nextInt(100);

        if (luckyNumber <= 30 && !sharedPreferences.getBoolean("premium", false)) {
            InterstitialAd ad = adManager.getAd();
            if (ad != null) {
                ad.show(this);
            }
        }


        switch (id) {
            case R.id.action_settings:
                // Settings then takes a second, independent draw. Settings opens either way, right
                // after any ad has been shown.
                if (new Random().nextInt(100) <= 30 && !sharedPreferences.getBoolean("premium", false)) {
                    InterstitialAd ad = adManager.getAd();
                    if (ad != null) {
                        ad.show(this);
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                adManager.createAd();
                            }
                        });
                    }
                    onClickSettings();
                } else {
                    onClickSettings();
                }
                break;
            case R.id.action_more:
                onClickMore();
                break;
            // When an ad is ready, leaving for ChooseActivity waits for that ad's dismissal.
            // Otherwise finish and startActivity run at once, and because finish only schedules
            // the close, the startActivity after it still launches.
            case R.id.home:
                if (!sharedPreferences.getBoolean("premium", false)) {
                    InterstitialAd ad = adManager.getAd();
                    if (ad != null) {
                        ad.show(this);
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                adManager.createAd();
                                finish();
                                Intent intent = new Intent(MainActivity.this, ChooseActivity.class);
                                startActivity(intent);

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    } else {
                        finish();
                        startActivity(new Intent(this, ChooseActivity.class));
                    }
                } else {
                    finish();
                    startActivity(new Intent(this, ChooseActivity.class));
                }

                break;
            case R.id.no_ads:
                // no_ads opens the PremiumActivity dialog, the same one premBtn shows.
                PremiumActivity cusDialog = new PremiumActivity(this);
                cusDialog.show();

                break;
        }
        // super is called and its result returned for every item, whether or not a case above
        // handled it.
        return super.onOptionsItemSelected(item);
    }

    private void onClickSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    private void onClickMore() {
        // Opens the developer's page in whatever app handles ACTION_VIEW for this URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example_Developer")));
    }

    /**
     * Effect of a second-list row
     */
    private int getEffect2(int index) {
        // Maps row index 0 to 10 onto effects 3, 5, 6, 7, 11, 12, 14, 15, 16, 17 and 19, in that
        // order. Any other index, negatives included, keeps the default 8. Example: index 4 gives
        // 11, and index 11 gives 8.
        int effect = 8;
        switch (index) {
            case 0:
                effect = 3;
                break;
            case 1:
                effect = 5;
                break;
            case 2:
                effect = 6;
                break;
            case 3:
                effect = 7;
                break;
            case 4:
                effect = 11;
                break;
            case 5:
                effect = 12;
                break;
            case 6:
                effect = 14;
                break;
            case 7:
                effect = 15;
                break;
            case 8:
                effect = 16;
                break;
            case 9:
                effect = 17;
                break;
            case 10:
                effect = 19;
                break;
        }
        return effect;
    }

}
