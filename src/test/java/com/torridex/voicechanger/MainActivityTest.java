/*
 * Tests the funny effects screen MainActivity. It covers recording with pause and resume from a
 * fake microphone, a failing microphone, loading a file through the browser, preview and stop,
 * saving an MP3 named after its row, and a file that can't be decoded. It also checks the buttons
 * and menu items that open other screens. Background work is awaited by polling isRecording,
 * playState and progressDialog with waitFor.
 */
package com.torridex.voicechanger;

import static com.torridex.voicechanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordazo.voicechange.ChooseActivity;
import com.tordazo.voicechange.PremiumActivity;
import com.tordazo.voicechange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void recordPauseResumeStopLoadsTheRecording() throws Exception {
        // feedMicrophone(false) gives a working microphone; the failing-microphone test passes
        // true.
        feedMicrophone(false);
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the screen creates is collected, so the test can check that exactly
        // one, the tick, is playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity activity = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        activity.btnRecord.performClick();
        // As the waits below show, isRecording is 1 while recording, 2 while paused and 0 when
        // stopped.
        waitFor(() -> activity.isRecording == 1);
        assertEquals(View.VISIBLE, activity.layout_record_infor.getVisibility());
        long started = System.currentTimeMillis();
        // The sleeps run in real time. Timestamps taken around each tap give the expected length
        // of the recording.
        sleep(1200);
        activity.btnRecord.performClick();
        waitFor(() -> activity.isRecording == 2);
        long paused = System.currentTimeMillis();
        assertEquals(View.VISIBLE, activity.text_pause.getVisibility());
        sleep(1000);
        activity.btnRecord.performClick();
        waitFor(() -> activity.isRecording == 1);
        long resumed = System.currentTimeMillis();
        sleep(1000);
        // After about 2.2 s of recording, the shown duration must read 00:01 or 00:02.
        waitFor(() -> activity.text_duration.getText().toString().matches("00:0[12]"));
        activity.btnStop.performClick();
        long stopped = System.currentTimeMillis();
        waitFor(() -> activity.isRecording == 0);

        assertEquals(1, players.size());
        assertTrue("tick plays", players.get(0).isPlaying());
        // Once stopped, the recording becomes the voice file, so pathFileRecord and fileName
        // match.
        assertEquals(activity.pathFileRecord, activity.fileName);
        assertTrue(activity.fileName.startsWith(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/0VoiceChangerVersion/Records/"));
        assertEquals(activity.getString(R.string.voice_file_loaded), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.layout_record_infor.getVisibility());
        JNIInterface.Sound sound = JNIInterface.decode(activity.fileName);
        // Only recorded spans count: about 1.2 s before the pause plus 1 s after resuming, or
        // roughly 2.2 s. The paused second must be left out. The 0.8 s tolerance covers the waits
        // around each tap.
        assertEquals((paused - started + stopped - resumed) / 1000.0, sound.samples.length / (double) sound.rate, 0.8);
    }

    @Test
    public void failingMicrophoneShowsTheStartError() {
        feedMicrophone(true);
        MainActivity activity = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        activity.btnRecord.performClick();
        // The start error appears in a dialog whose dlg_msg text is checked, and isRecording stays
        // 0.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.start_record_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_msg)).getText().toString());
        assertEquals(0, activity.isRecording);
    }

    @Test
    public void browsedFileBecomesTheVoiceFile() throws Exception {
        MainActivity activity = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        // loadThroughBrowser returns the path it picked, which must become fileName.
        assertEquals(loadThroughBrowser(activity), activity.fileName);
    }

    @Test
    public void previewMarksTheRowUntilTheSoundEnds() throws Exception {
        MainActivity activity = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        row(activity.lvMain2, 0).findViewById(R.id.btn_effect_play).performClick();
        assertEquals(activity.getString(R.string.error_no_voice_file), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.playState);

        loadThroughBrowser(activity);
        row(activity.lvMain2, 0).findViewById(R.id.btn_effect_play).performClick();
        // playState is 1 right after the tap, so the preview starts before the click returns.
        assertEquals(1, activity.playState);
        assertEquals(R.drawable.ic_pause, playIcon(activity, 0));
        waitFor(() -> activity.playState == 0);
        assertEquals(R.drawable.play_new, playIcon(activity, 0));
    }

    @Test
    public void secondTapStopsThePreview() throws Exception {
        MainActivity activity = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        loadThroughBrowser(activity);
        // A second tap on the same row must stop playback at once, with no wait.
        row(activity.lvMain2, 3).findViewById(R.id.btn_effect_play).performClick();
        row(activity.lvMain2, 3).findViewById(R.id.btn_effect_play).performClick();
        assertEquals(0, activity.playState);
        assertFalse(activity.jniInterface.isPlaying());
        assertEquals(R.drawable.play_new, playIcon(activity, 3));
    }

    private static int playIcon(MainActivity activity, int position) {
        return drawableId(((ImageView) row(activity.lvMain2, position).findViewById(R.id.btn_effect_play)).getDrawable());
    }

    @Test
    public void saveWritesAnMp3NamedAfterTheRow() throws Exception {
        MainActivity activity = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        loadThroughBrowser(activity);
        row(activity.lvMain2, 0).findViewById(R.id.btn_effect_play).performClick();
        // Saving while a preview plays stops it: the icon is already play_new while progressDialog
        // shows.
        row(activity.lvMain2, 0).findViewById(R.id.btn_effect_save).performClick();
        assertTrue(activity.progressDialog.isShowing());
        assertEquals(R.drawable.play_new, playIcon(activity, 0));
        waitFor(() -> activity.progressDialog == null);
        List<File> saved = savedFiles(activity);
        assertEquals(1, saved.size());
        // The name is the row title Kid, an underscore, then only digits and underscores before
        // .mp3.
        assertTrue(saved.get(0).getName().matches("Kid_[0-9_]+\\.mp3"));
        // Decoding the saved file must give samples, so it is a readable MP3.
        assertTrue(JNIInterface.decode(saved.get(0).getPath()).samples.length > 0);
        assertEquals(0, activity.playState);
    }

    @Test
    public void unreadableVoiceFileLeavesNoMp3() throws Exception {
        MainActivity activity = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        // A file of plain text in app storage stands in for audio that can't be decoded.
        File broken = new File(activity.getFilesDir(), "broken.mp3");
        Files.write(broken.toPath(), "no sound in here".getBytes());
        activity.findViewById(R.id.btn_file).performClick();
        // The browser's start request is answered by hand with RESULT_OK and a file_name extra, as
        // AudioFileBrowserActivity returns it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("file_name", broken.getPath()));
        assertEquals(broken.getPath(), activity.fileName);
        // Saving row 1 of lvMain from the broken file must finish and leave no MP3.
        row(activity.lvMain, 1).findViewById(R.id.btn_effect_save).performClick();
        waitFor(() -> activity.progressDialog == null);
        assertTrue(savedFiles(activity).isEmpty());
    }

    @Test
    public void doorsOpenTheirScreens() {
        MainActivity activity = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        activity.findViewById(R.id.btn_records).performClick();
        next(activity, VoiceHistoryActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        next(activity, SettingsActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_more);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // action_more must open a view intent whose data is a store developer page.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer"));
        shadowOf(activity).clickMenuItem(R.id.no_ads);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PremiumActivity);
        // The first dialog is dismissed, so the prem_btn check proves a new dialog is showing.
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.prem_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(activity).clickMenuItem(R.id.home);
        next(activity, ChooseActivity.class);
        // Home opens the choose screen and finishes this one.
        assertTrue(activity.isFinishing());
    }
}
