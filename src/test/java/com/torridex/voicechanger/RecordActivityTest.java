/*
 * Drives the recording screen the way a user reaches it from the launcher. openRecorder sets up
 * the host microphone, opens MainActivity2, taps its record button and builds RecordActivity from
 * the intent that tap started for a result. The tests then tap record/pause, stop and back, and
 * wait for recordState to change. Recording runs on its own thread while waitFor turns the main
 * looper. The tests expect 1 while recording, 2 while paused and 0 when the start fails.
 */
package com.torridex.voicechanger;

import static com.torridex.voicechanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.tordazo.voicechange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    /**
     * The launching screen, kept so the recorder's result can be handed back to it.
     */
    private MainActivity2 screen;
    /**
     * The recorder request; its intent is reused both to build RecordActivity and to deliver the
     * result.
     */
    private ShadowActivity.IntentForResult request;

    /**
     * When failingMicrophone is true, every microphone read returns an error. The asserts pin
     * request code 1 and require the file_name extra to equal the screen's pathFileRecord, so the
     * recorder writes where the screen expects.
     */
    private RecordActivity openRecorder(boolean failingMicrophone) {
        feedMicrophone(failingMicrophone);
        screen = openFromLauncher(R.id.btn_choose_celebrity, MainActivity2.class);
        screen.findViewById(R.id.btn_record).performClick();
        request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(screen.pathFileRecord, request.intent.getStringExtra("file_name"));
        return Robolectric.buildActivity(RecordActivity.class, request.intent).setup().get();
    }

    @Test
    public void recordingBecomesTheScreensVoiceFile() {
        RecordActivity recorder = openRecorder(false);
        recorder.btn_recordpause.performClick();
        // State 1 appears only after the recording thread has started, so the test polls while
        // idling the main looper.
        waitFor(() -> recorder.recordState == 1);
        // Real time must pass because the host microphone sleeps once per buffer. For example,
        // 4410 samples take 4410*1000/44100 = 100 ms, so 600 ms yields about six such buffers.
        sleep(600);
        recorder.btn_recordpause.performClick();
        waitFor(() -> recorder.recordState == 2);
        // A third tap resumes from the paused state, giving a second stretch of recording before
        // stop.
        recorder.btn_recordpause.performClick();
        waitFor(() -> recorder.recordState == 1);
        sleep(600);
        recorder.btn_recordstop.performClick();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        // Robolectric does not route results by itself, so the recorder's result intent is passed
        // to the screen as onActivityResult would receive it.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        assertEquals(screen.pathFileRecord, screen.fileName);
        assertTrue(new File(screen.fileName).length() > 0);
    }

    @Test
    public void backWhileRecordingAsksThenDeletes() {
        RecordActivity recorder = openRecorder(false);
        recorder.btn_recordpause.performClick();
        waitFor(() -> recorder.recordState == 1);
        // Back during a recording must not finish the activity; it first asks through the abandon
        // dialog.
        recorder.btn_recordback.performClick();
        assertFalse(recorder.isFinishing());
        assertEquals(recorder.getString(R.string.abandon_record_msg), message());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // In this dialog the negative button is the abandon choice. It closes the dialog, finishes
        // the recorder and removes the partly written file.
        confirm.findViewById(R.id.negativeButton).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(recorder.isFinishing());
        assertFalse(new File(screen.pathFileRecord).exists());
    }

    @Test
    public void failingMicrophoneShowsTheStartError() {
        RecordActivity recorder = openRecorder(true);
        recorder.btn_recordpause.performClick();
        // The start error surfaces after the failing read on the recording thread, so the test
        // waits for any dialog to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(recorder.getString(R.string.start_record_error), message());
        assertEquals(0, recorder.recordState);
    }

    /**
     * Reads the dlg_msg text of the most recent dialog; it fails if no dialog was shown.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_msg)).getText().toString();
    }
}
