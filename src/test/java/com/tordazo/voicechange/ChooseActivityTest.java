/*
 * Opens each of the four voice screens from the launcher's buttons and checks that each came up
 * with content. The funny, celebrity and scary screens must have list rows, and the real-time
 * screen must show its record button.
 */
package com.tordazo.voicechange;

import static com.torridex.voicechanger.TestSupport.openFromLauncher;
import static org.junit.Assert.assertTrue;

import com.tordazo.voicechange.voice.RealTimeActivity;
import com.torridex.voicechanger.MainActivity;
import com.torridex.voicechanger.MainActivity2;
import com.torridex.voicechanger.ScaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    @Test
    public void launcherOpensEachVoiceScreen() {
        assertTrue(openFromLauncher(R.id.btn_choose_funny, MainActivity.class).lvMain.getCount() > 0);
        assertTrue(openFromLauncher(R.id.btn_choose_celebrity, MainActivity2.class).adapter.getCount() > 0);
        // On the scary screen only the second list, adapter2, is checked.
        assertTrue(openFromLauncher(R.id.btn_choose_scary, ScaryActivity.class).adapter2.getCount() > 0);
        assertTrue(openFromLauncher(R.id.btn_choose_real_time, RealTimeActivity.class).findViewById(R.id.iv_record).isShown());
    }
}
