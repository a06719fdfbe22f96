/*
 * Tests the saved-voices list. Before each test, three one-second tone MP3s are encoded into the
 * app's Saved music folder, and a create listener captures the MediaPlayer the app makes. open
 * reaches VoiceHistoryActivity through the launcher's records button and waits until
 * adapterDetailView is set by the list's load. Deleting reloads the list off the main thread.
 * assertListKeptUntilReloadEnds checks that the old rows stay on screen until that reload replaces
 * records, and waitFor then lets the main thread finish it and update the count text.
 */
package com.torridex.voicechanger;

import static com.torridex.voicechanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.phamhuudat.beatvoicechangeversion.voicechanger.RecordItem;
import com.tordazo.voicechange.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceHistoryActivityTest {
    /**
     * The Saved folder that the list reads; tests add files to it or empty it before calling open.
     */
    private File savedDir;
    /**
     * The most recently created player, set from the shadow create listener. It lets the panel
     * tests check playing state and position on the very player the app uses.
     */
    private MediaPlayer player;

    @Before
    public void threeSavedVoices() throws Exception {
        // Every file reports 2000 ms, which is where the panel's 00:02 total time and the seek
        // expectation come from.
        mediaLastsTwoSeconds();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        // The same folder under the external Music directory that the share URI later exposes
        // through the provider.
        savedDir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "0VoiceChangerVersion/Saved");
        for (String name : new String[]{"a.mp3", "b.mp3", "c.mp3"}) {
            toneMp3(new File(savedDir, name));
        }
    }

    /**
     * Waiting on adapterDetailView ensures the first load has finished before any rows are read.
     */
    private VoiceHistoryActivity open() {
        MainActivity main = openFromLauncher(R.id.btn_choose_funny, MainActivity.class);
        main.findViewById(R.id.btn_records).performClick();
        VoiceHistoryActivity activity = next(main, VoiceHistoryActivity.class);
        waitFor(() -> activity.adapterDetailView != null);
        return activity;
    }

    /**
     * The list shows count voices once its reload has finished.
     */
    private static boolean countShown(VoiceHistoryActivity activity, int count) {
        // Compares the whole formatted text rather than parsing a number, so it is true only once
        // the reload has set the new count.
        return activity.text_voice_list_count.getText().toString().equals(String.format(activity.getString(R.string.common_lang_count), count));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSavedVoicesWithSizes() throws Exception {
        // setLength makes a file of 3<<29 = 1,610,612,736 bytes without writing data. That is 1.5
        // * 2^30, which the row must show as Size: 1.5G.
        try (RandomAccessFile big = new RandomAccessFile(new File(savedDir, "big.mp3"), "rw")) {
            big.setLength(3L << 29);
        }
        VoiceHistoryActivity activity = open();
        assertEquals(4, activity.list_all_voices.getCount());
        assertTrue(countShown(activity, 4));
        assertEquals(View.GONE, activity.text_no_record.getVisibility());
        for (int i = 0; i < 4; i++) {
            View row = row(activity.list_all_voices, i);
            String name = text(row, R.id.record_file_name);
            // Row order is not fixed by the test, so each row is matched against any of the four
            // names.
            assertTrue(name.matches("[abc]\\.mp3|big\\.mp3"));
            // The one-second tones are expected in K units, and only big.mp3 in G.
            assertTrue(name, text(row, R.id.record_file_size).matches(name.equals("big.mp3") ? "Size: 1\\.5G" : "Size: [0-9.]+K"));
        }
    }

    @Test
    public void noVoicesShowsTheNoRecordsText() {
        // Removes the tone files created before this test, so the list loads with nothing to show.
        for (File f : savedDir.listFiles()) {
            f.delete();
        }
        VoiceHistoryActivity activity = open();
        assertEquals(View.VISIBLE, activity.text_no_record.getVisibility());
    }

    @Test
    public void checkedVoicesAreDeletedAfterTheConfirm() {
        VoiceHistoryActivity activity = open();
        // Ticking rows 0 and 2 puts the checked count, 2, at the end of the delete button label.
        row(activity.list_all_voices, 0).findViewById(R.id.record_check_box).performClick();
        row(activity.list_all_voices, 2).findViewById(R.id.record_check_box).performClick();
        assertTrue(activity.btn_voice_list_delete.getText().toString().endsWith("(2)"));
        activity.btn_voice_list_delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm text is formatted with the checked count and read through the dialog
        // window's decor view.
        assertEquals(String.format(activity.getString(R.string.common_lang_delete_confirm_msg), 2),
                text(confirm.getWindow().getDecorView(), R.id.dlg_msg));
        // Keeps the list object shown before the delete; the reload is detected by records
        // becoming a different object.
        List shown = activity.records;
        // Here the negative button confirms the delete.
        confirm.findViewById(R.id.negativeButton).performClick();
        assertFalse(confirm.isShowing());
        assertListKeptUntilReloadEnds(activity, shown, 3);
        // 3 files minus the 2 checked leaves 1, which must match both the folder and the list.
        waitFor(() -> countShown(activity, 1));
        assertEquals(1, savedDir.listFiles().length);
        assertEquals(1, activity.list_all_voices.getCount());
        assertEquals(savedDir.listFiles()[0].getName(), text(row(activity.list_all_voices, 0), R.id.record_file_name));
    }

    @Test
    public void selectAllThenNoneResetsTheCount() {
        VoiceHistoryActivity activity = open();
        // The check-all box toggles. A first tap checks all 3 rows and a second clears
        // checkedRecords back to 0.
        activity.check_voice_list_checkall.performClick();
        assertTrue(activity.btn_voice_list_delete.getText().toString().endsWith("(3)"));
        assertEquals(3, activity.checkedRecords.size());
        activity.check_voice_list_checkall.performClick();
        assertTrue(activity.btn_voice_list_delete.getText().toString().endsWith("(0)"));
        assertEquals(0, activity.checkedRecords.size());
    }

    @Test
    public void panelPlaysPausesStopsAndSeeks() {
        VoiceHistoryActivity activity = open();
        // Clicking a row opens the detail panel for that record; which of the three names it shows
        // depends on load order.
        clickItem(activity.list_all_voices, activity.records.get(1));
        VoiceDetailView panel = activity.voiceDetailView;
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(text(panel, R.id.text_file_name).matches("[abc]\\.mp3"));
        assertEquals("00:02", text(panel, R.id.text_palyer_total_time));

        View playPause = panel.findViewById(R.id.btn_player_play_pause);
        playPause.performClick();
        // The first tap plays and the icon switches to the pause drawable; the second tap pauses.
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.btn_pause_small_background, drawableId(playPause.getBackground()));
        playPause.performClick();
        assertFalse(player.isPlaying());
        SeekBar seekBar = panel.findViewById(R.id.seekbar_play_progress);
        // The listener is called directly with fromUser true, as a drag would. Progress 500 on a
        // 2000 ms file is expected to land at 1000 ms, half the length.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 500, true);
        // The seek and the icon updates are posted to the main thread, so the looper must run
        // before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals(1000, player.getCurrentPosition());
        playPause.performClick();
        // Stop after play must reset position to 0 and restore the play icon.
        panel.findViewById(R.id.btn_player_stop).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(player.isPlaying());
        assertEquals(0, player.getCurrentPosition());
        assertEquals(R.drawable.btn_play_small_background, drawableId(playPause.getBackground()));

        // Back while the panel is open is consumed (returns true) and only hides the panel; the
        // activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void panelRenamesDeletesAndShares() {
        VoiceHistoryActivity activity = open();
        clickItem(activity.list_all_voices, activity.records.get(0));
        String old = ((RecordItem) activity.records.get(0)).getFileName();
        // Picks the name of another existing tone, so the first rename attempt collides. If old is
        // a.mp3 the new name is b, otherwise a.
        String other = old.equals("a.mp3") ? "b" : "a";
        VoiceDetailView panel = activity.voiceDetailView;

        assertEquals(old, text(row(activity.list_all_voices, 0), R.id.record_file_name));
        panel.findViewById(R.id.btn_record_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText input = rename.findViewById(R.id.rename_input);
        assertEquals(old.replace(".mp3", ""), input.getText().toString());
        input.setText(other);
        // A colliding name shows a toast and leaves both the file and the dialog in place, so the
        // user can edit the name again.
        rename.findViewById(R.id.negativeButton).performClick();
        assertEquals(activity.getString(R.string.same_name_file_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(savedDir, old).exists());
        assertTrue(rename.isShowing());
        input.setText("renamed");
        // The input holds the name without .mp3, and the rename adds the extension back. The panel
        // and row 0 must both show the new name.
        rename.findViewById(R.id.negativeButton).performClick();
        assertFalse(rename.isShowing());
        assertTrue(new File(savedDir, "renamed.mp3").exists());
        assertFalse(new File(savedDir, old).exists());
        assertEquals("renamed.mp3", text(panel, R.id.text_file_name));
        assertEquals("renamed.mp3", text(row(activity.list_all_voices, 0), R.id.record_file_name));

        panel.findViewById(R.id.btn_record_share).performClick();
        assertSharesContent(activity, "renamed.mp3");
        // A row's more-detail button shares that row's file just as the panel's share button does.
        row(activity.list_all_voices, 1).findViewById(R.id.record_more_detail).performClick();
        assertSharesContent(activity, ((RecordItem) activity.records.get(1)).getFileName());

        panel.findViewById(R.id.btn_record_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.common_lang_delete_record_confirm_msg),
                text(confirm.getWindow().getDecorView(), R.id.dlg_msg));
        List shown = activity.records;
        // The negative button confirms. It deletes the file and hides the panel straight away,
        // while the list waits for the reload and then shows 2.
        confirm.findViewById(R.id.negativeButton).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(new File(savedDir, "renamed.mp3").exists());
        assertEquals(View.GONE, panel.getVisibility());
        assertListKeptUntilReloadEnds(activity, shown, 3);
        waitFor(() -> countShown(activity, 2));
    }

    /**
     * Waits, without running the main thread, until the reload has replaced records; until its
     * onFinish runs there, the list still shows the rows it had.
     */
    private static void assertListKeptUntilReloadEnds(VoiceHistoryActivity activity, List shown, int count) {
        // The main looper is not idled here, so anything posted to the main thread stays queued.
        // The loop ends when records is a new list or after 20 s, and the timeout alone does not
        // fail.
        long end = System.currentTimeMillis() + 20000;
        while (activity.records == shown && System.currentTimeMillis() < end) {
            sleep(10);
        }
        assertEquals(count, activity.list_all_voices.getAdapter().getCount());
        // The old list still has its size, so the reload builds a new list rather than emptying
        // the one on screen.
        assertEquals(count, shown.size());
    }

    private static void assertSharesContent(VoiceHistoryActivity activity, String fileName) {
        // Consumes the next started intent, which must be the share chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the provider's music root, not a file path, with the
        // file name appended after the Saved folder.
        assertEquals("content://com.tordazo.voicechange.provider/music/0VoiceChangerVersion/Saved/" + fileName, stream.toString());
    }
}
