package com.tordazo.voicechange;

import android.app.Activity;

import com.example.phamhuudat.beatvoicechangeversion.BuildConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps one interstitial ad ready for the screen that made it.
 */
public class InterLoaderManager {
    private final Activity activity;
    private InterstitialAd ad;

    public InterLoaderManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks for a new interstitial. Until one has loaded, getAd returns null.
     */
    public void createAd() {
        ad = null;
        InterstitialAd.load(activity, BuildConfig.INTERSTITIAL, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                ad = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                ad = null;
            }
        });
    }

    public InterstitialAd getAd() {
        return ad;
    }
}
