/*
 * Checks the real-time screen's record button against Robolectric's speech recognizer shadow. A
 * tap switches the icon to listening, and a delivered result or error switches it back. A result
 * shows its text in a toast, and the error adds a second toast. The last two taps show that
 * tapping while listening stops it.
 */
package com.tordazo.voicechange.voice;

import static com.torridex.voicechanger.TestSupport.drawableId;
import static com.torridex.voicechanger.TestSupport.openFromLauncher;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.ImageView;

import com.tordazo.voicechange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RealTimeActivityTest {

    @Test
    public void buttonListensUntilAResultOrAnError() {
        RealTimeActivity activity = openFromLauncher(R.id.btn_choose_real_time, RealTimeActivity.class);
        ImageView button = activity.findViewById(R.id.iv_record);
        // This is the shadow of the newest recognizer, which the screen created; it lets the test
        // deliver results and errors by hand.
        ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());

        button.performClick();
        assertEquals(R.drawable.ic_voice_button_listening, drawableId(button.getDrawable()));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello")));
        recognizer.triggerOnResults(results);
        // Idling the main looper runs any work the callback posted before the icon is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_voice_button, drawableId(button.getDrawable()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("hello"));

        button.performClick();
        assertEquals(R.drawable.ic_voice_button_listening, drawableId(button.getDrawable()));
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_voice_button, drawableId(button.getDrawable()));
        // One toast comes from the result and one from the error.
        assertEquals(2, ShadowToast.shownToastCount());

        // The first tap starts listening and the second stops it, so the icon ends idle.
        button.performClick();
        button.performClick();
        assertEquals(R.drawable.ic_voice_button, drawableId(button.getDrawable()));
    }
}
