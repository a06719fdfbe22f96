/*
 * Runs the celebrity and scary screens end to end. Saving or playing before any voice file exists
 * must show the no-voice-file toast. After a file is loaded through the browser, a row is
 * previewed until playState returns to 0 and then saved, and the MP3s from savedFiles are checked
 * by name. Work on other threads is awaited by polling with waitFor.
 */
package com.torridex.voicechanger;

import static com.torridex.voicechanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordazo.voicechange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * The celebrity screen (MainActivity2) and the scary screen (ScaryActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class EffectScreensTest {

    /**
     * Returns the drawable id of one row's play button, which tells whether that row is marked as
     * playing.
     */
    private static int playIcon(ListView list, int position) {
        return drawableId(((ImageView) row(list, position).findViewById(R.id.btn_effect_play)).getDrawable());
    }

    @Test
    public void celebrityVoicePreviewsThenSavesAndShares() throws Exception {
        MainActivity2 activity = openFromLauncher(R.id.btn_choose_celebrity, MainActivity2.class);
        ListView list = activity.findViewById(R.id.list_effects);
        // Row 1 is saved before any file is loaded, which must only raise the no-voice-file toast.
        row(list, 1).findViewById(R.id.btn_effect_save).performClick();
        assertEquals(activity.getString(R.string.error_no_voice_file), ShadowToast.getTextOfLatestToast());

        loadThroughBrowser(activity);
        // Row 1 of the celebrity list maps to effect 2 through MainActivity2's EFFECTS.
        row(list, 1).findViewById(R.id.btn_effect_play).performClick();
        assertEquals(R.drawable.ic_pause, playIcon(list, 1));
        waitFor(() -> activity.playState == 0);
        // The celebrity screen's idle icon is ic_play, while the scary screen uses play_new.
        assertEquals(R.drawable.ic_play, playIcon(list, 1));

        row(list, 1).findViewById(R.id.btn_effect_save).performClick();
        // progressDialog going back to null marks the end of saving.
        waitFor(() -> activity.progressDialog == null);
        List<File> saved = savedFiles(activity);
        assertEquals(1, saved.size());
        // Row 1's title is the harry string, and the saved name is that title, an underscore and
        // more.
        assertTrue(saved.get(0).getName().startsWith(activity.getString(R.string.harry) + "_"));
        // A celebrity save ends with a chooser. Its wrapped intent carries a content URI from the
        // app's file provider that points at the saved file.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.tordazo.voicechange.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(saved.get(0).getName()));
    }

    @Test
    public void scaryVoicesPreviewAndSaveFromBothLists() throws Exception {
        ScaryActivity activity = openFromLauncher(R.id.btn_choose_scary, ScaryActivity.class);
        ListView list = activity.findViewById(R.id.list_effects);
        ListView list2 = activity.findViewById(R.id.list_effects2);
        // The first list2 tap comes before any file is loaded, so preview must fail with the
        // toast.
        row(list2, 0).findViewById(R.id.btn_effect_play).performClick();
        assertEquals(activity.getString(R.string.error_no_voice_file), ShadowToast.getTextOfLatestToast());

        loadThroughBrowser(activity);
        row(list2, 0).findViewById(R.id.btn_effect_play).performClick();
        assertEquals(R.drawable.ic_pause, playIcon(list2, 0));
        waitFor(() -> activity.playState == 0);
        assertEquals(R.drawable.play_new, playIcon(list2, 0));

        // Row 2 of the first list is alien, effect 2 in ScaryActivity's EFFECTS.
        assertEquals(activity.getString(R.string.effect_name_alien), ((TextView) row(list, 2).findViewById(R.id.txt_effect_name_apdater)).getText().toString());
        row(list, 2).findViewById(R.id.btn_effect_save).performClick();
        waitFor(() -> activity.progressDialog == null);
        // Row 5 of list2 is space, effect 25, so both lists' save buttons are exercised.
        row(list2, 5).findViewById(R.id.btn_effect_save).performClick();
        waitFor(() -> activity.progressDialog == null);
        List<File> saved = savedFiles(activity);
        // Two saves give two files, each starting with its row title and an underscore and ending
        // in .mp3.
        assertEquals(2, saved.size());
        for (String title : new String[]{activity.getString(R.string.effect_name_alien), activity.getString(R.string.effect_name_space)}) {
            assertTrue(title, saved.stream().anyMatch(f -> f.getName().startsWith(title + "_") && f.getName().endsWith(".mp3")));
        }
    }
}
