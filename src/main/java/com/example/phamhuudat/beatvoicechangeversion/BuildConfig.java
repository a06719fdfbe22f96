package com.example.phamhuudat.beatvoicechangeversion;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tordazo.voicechange";
  public static final String BUILD_TYPE = "release";
  public static final String BANNER = "YOUR_BANNER_AD_UNIT_ID";
  public static final String INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
  public static final String NATIVE = "YOUR_NATIVE_AD_UNIT_ID";
  public static final String REWARDED = "ca-app-pub-3940256099942544/5224354917";
  public static final String APP_OPEN_ADS = "YOUR_APP_OPEN_AD_UNIT_ID";
  public static final int VERSION_CODE = 56;
  public static final String VERSION_NAME = "1.2.1";
}
