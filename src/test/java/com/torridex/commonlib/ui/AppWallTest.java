/*
 * Tests AppWallHelper and AppWallAdapter on a bare Activity showing the common_app_wall_icon
 * layout. The first test installs one package through the shadow package manager.
 * refreshInstalledApps must then record which apps exist and give the button the red corner
 * background and an animation. With the corner icon and flicker preferences off, a new screen must
 * get a plain, still button. The second test checks the adapter's count and one row's texts and
 * icon.
 */
package com.torridex.commonlib.ui;

import static com.torridex.voicechanger.TestSupport.drawableId;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordazo.voicechange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppWallTest {

    /**
     * A plain Activity is enough, since only the views of the app wall layout are read.
     */
    private static Activity appWallScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.common_app_wall_icon);
        return activity;
    }

    @Test
    public void refreshMarksInstalledAppsAndFollowsThePreferences() {
        Activity activity = appWallScreen();
        PackageInfo callRecorder = new PackageInfo();
        callRecorder.packageName = "com.tordazo.callrecorder";
        // Only this package is installed, so the audio recorder flag must stay false.
        shadowOf(activity.getPackageManager()).installPackage(callRecorder);

        AppWallHelper.refreshInstalledApps(activity);
        assertTrue(AppWallHelper.callRecorderInstalled);
        assertFalse(AppWallHelper.audioRecorderInstalled);
        Button button = activity.findViewById(R.id.app_wall_icon_btn);
        assertEquals(R.drawable.common_app_wall_icon_corner_red_sel, drawableId(button.getBackground()));
        assertNotNull(button.getAnimation());

        // The preferences are changed first, then refresh runs on a newly built screen, so the
        // first button's state plays no part.
        AppWallHelper.setShowCornerIcon(activity, false);
        AppWallHelper.setFlickerUpdate(activity, false);
        Activity again = appWallScreen();
        AppWallHelper.refreshInstalledApps(again);
        Button plain = again.findViewById(R.id.app_wall_icon_btn);
        assertEquals(R.drawable.common_app_wall_icon_sel, drawableId(plain.getBackground()));
        assertNull(plain.getAnimation());
    }

    @Test
    public void adapterListsTheItems() {
        Activity activity = appWallScreen();
        AppWallAdapter adapter = new AppWallAdapter(activity, Arrays.asList(
                new AppWallItem(R.drawable.ic_records, "Recorder", "Records calls"),
                new AppWallItem(R.drawable.ic_share, "Sharer", "Shares files")));
        assertEquals(2, adapter.getCount());
        // Null convertView and parent make the adapter build a fresh row; position 1 is the second
        // item.
        View row = adapter.getView(1, null, null);
        assertEquals("Sharer", ((TextView) row.findViewById(R.id.app_name_text)).getText().toString());
        assertEquals("Shares files", ((TextView) row.findViewById(R.id.app_description)).getText().toString());
        assertEquals(R.drawable.ic_share, drawableId(((ImageView) row.findViewById(R.id.app_icon)).getDrawable()));
    }
}
