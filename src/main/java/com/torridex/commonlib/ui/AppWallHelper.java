/*
 * Tracks which companion apps are installed in static flags, and styles the activity's app-wall
 * button from two flags in the private preference file. refreshInstalledApps resets every flag to
 * false and sets each one whose package PackageUtils reports as installed. It then picks the
 * button background from the corner-icon flag and, while the flicker flag holds, attaches a
 * pulsing scale animation. Both preference flags read as true until a setter writes false, so the
 * corner badge and the pulse show until then.
 */
package com.torridex.commonlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import com.tordazo.voicechange.R;
import com.torridex.commonlib.util.PackageUtils;

public class AppWallHelper {
    /**
     * These are static, so they hold process-wide and keep the values from the last
     * refreshInstalledApps call until the next one.
     */
    public static boolean effectsVideoInstalled = false;
    public static boolean callRecorderInstalled = false;
    public static boolean audioRecorderInstalled = false;
    public static boolean voiceChangerInstalled = false;
    public static boolean photoFrameInstalled = false;
    public static boolean photoCollageInstalled = false;
    public static boolean photoEditorInstalled = false;
    public static boolean qrScannerInstalled = false;
    public static boolean ringtoneMakerInstalled = false;
    public static boolean eyeProtectionInstalled = false;
    public static boolean screenshotInstalled = false;
    public static boolean fakeCallInstalled = false;

    public static void refreshInstalledApps(Activity activity) {
        // Clearing first means an app removed since the last call reads as false afterwards.
        audioRecorderInstalled = false;
        callRecorderInstalled = false;
        screenshotInstalled = false;
        eyeProtectionInstalled = false;
        ringtoneMakerInstalled = false;
        qrScannerInstalled = false;
        photoEditorInstalled = false;
        photoCollageInstalled = false;
        voiceChangerInstalled = false;
        fakeCallInstalled = false;
        photoFrameInstalled = false;
        effectsVideoInstalled = false;

        // The activity's layout must contain app_wall_icon_btn; the button gets both the
        // background and the animation below.
        Button button = activity.findViewById(R.id.app_wall_icon_btn);

        if (PackageUtils.isAppInstalled(activity.getApplicationContext(), "com.tordazo.audiorecorder")) {
            audioRecorderInstalled = true;
        }
        if (PackageUtils.isAppInstalled(activity.getApplicationContext(), "com.tordazo.callrecorder")) {
            callRecorderInstalled = true;
        }
        if (PackageUtils.isAppInstalled(activity.getApplicationContext(), "com.tordazo.screenshot")) {
            screenshotInstalled = true;
        }
        if (PackageUtils.isAppInstalled(activity.getApplicationContext(), "com.tordazo.eyeprotection")) {
            eyeProtectionInstalled = true;
        }
        if (PackageUtils.isAppInstalled(activity.getApplicationContext(), "com.tordazo.qrbarcodescanner")) {
            qrScannerInstalled = true;
        }
        if (PackageUtils.isAppInstalled(activity.getApplicationContext(), "com.tordazo.ringtonemaker")) {
            ringtoneMakerInstalled = true;
        }
        if (PackageUtils.isAppInstalled(activity.getApplicationContext(), "com.tordazo.photoeditor")) {
            photoEditorInstalled = true;
        }
        if (PackageUtils.isAppInstalled(activity.getApplicationContext(), "com.tordazo.photocollage")) {
            photoCollageInstalled = true;
        }
        if (PackageUtils.isAppInstalled(activity.getApplicationContext(), "com.tordazo.voicechanger")) {
            voiceChangerInstalled = true;
        }
        if (PackageUtils.isAppInstalled(activity.getApplicationContext(), "com.tordazo.fakecall")) {
            fakeCallInstalled = true;
        }
        if (PackageUtils.isAppInstalled(activity.getApplicationContext(), "com.tordazo.photoframe")) {
            photoFrameInstalled = true;
        }
        if (PackageUtils.isAppInstalled(activity.getApplicationContext(), "com.tordazo.effectsvideo")) {
            effectsVideoInstalled = true;
        }
        if (isShowCornerIcon(activity.getApplicationContext())) {
            button.setBackgroundResource(R.drawable.common_app_wall_icon_corner_red_sel);
        } else {
            button.setBackgroundResource(R.drawable.common_app_wall_icon_sel);
        }
        if (isFlickerUpdate(activity.getApplicationContext())) {
            // Scales from 80 to 120 percent around the button's centre. With REVERSE and 10
            // repeats it plays 11 passes of 400 ms, growing and shrinking, about 4.4 seconds in
            // all.
            Animation animation = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(10);
            animation.setDuration(400);
            // setAnimation attaches the animation without starting it; it begins when the button
            // is next drawn.
            button.setAnimation(animation);
        }
    }

    public static void setFlickerUpdate(Context context, boolean flicker) {
        // commit writes synchronously before returning.
        SharedPreferences pref = context.getSharedPreferences("common_app_wall_preference", Context.MODE_PRIVATE);
        pref.edit().putBoolean("Is_Flicker_Update_2", flicker).commit();
    }

    public static boolean isFlickerUpdate(Context context) {
        SharedPreferences pref = context.getSharedPreferences("common_app_wall_preference", Context.MODE_PRIVATE);
        // Defaults to true, so the pulse shows until setFlickerUpdate(context, false) is stored.
        return pref.getBoolean("Is_Flicker_Update_2", true);
    }

    /**
     * Applies only the background choice from refreshInstalledApps, without rescanning packages or
     * animating, so it can show a change made by setShowCornerIcon.
     */
    public static void updateCornerIcon(Activity activity) {
        Button button = activity.findViewById(R.id.app_wall_icon_btn);
        if (isShowCornerIcon(activity.getApplicationContext())) {
            button.setBackgroundResource(R.drawable.common_app_wall_icon_corner_red_sel);
        } else {
            button.setBackgroundResource(R.drawable.common_app_wall_icon_sel);
        }
    }

    public static void setShowCornerIcon(Context context, boolean show) {
        SharedPreferences pref = context.getSharedPreferences("common_app_wall_preference", Context.MODE_PRIVATE);
        pref.edit().putBoolean("Show_Corner_Icon_Update_2", show).commit();
    }

    public static boolean isShowCornerIcon(Context context) {
        SharedPreferences pref = context.getSharedPreferences("common_app_wall_preference", Context.MODE_PRIVATE);
        // Defaults to true, so the red-corner background is used until false is stored.
        return pref.getBoolean("Show_Corner_Icon_Update_2", true);
    }
}
