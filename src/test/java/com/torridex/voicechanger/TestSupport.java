package com.torridex.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.tordazo.voicechange.ChooseActivity;
import com.tordazo.voicechange.R;
import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.audiofilebrowser.AudioFileBrowserActivity;
import com.torridex.voicechanger.lame.SimpleLame;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The host's side of the tests: a microphone that sends a tone at a real microphone's pace, a
 * media player that knows every file, and ways to follow the app from its launcher.
 */
public final class TestSupport {
    public static final int RATE = 44100;

    /**
     * The app holds the record permission and the microphone sends a 440 Hz tone, one buffer per
     * buffer's worth of time; a source that answers error instead makes every read fail.
     */
    public static void feedMicrophone(final boolean error) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                if (error) {
                    return -3;
                }
                for (int i = 0; i < size; i++, sample++) {
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / RATE));
                }
                sleep(size * 1000L / RATE);
                return size;
            }
        });
        mediaLastsTwoSeconds();
    }

    /**
     * The host's media player takes every file as two seconds of sound.
     */
    public static void mediaLastsTwoSeconds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until condition holds (20 s at most).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep(10);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts the launcher, taps the button for a screen and starts the activity it asked for.
     */
    public static <T extends Activity> T openFromLauncher(int buttonId, Class<T> type) {
        forgetFileProviderRoots();
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        choose.findViewById(buttonId).performClick();
        return next(choose, type);
    }

    /**
     * FileProvider keeps the roots it has read in a static map, which outlives one test's
     * temporary folders in the host; each test starts without them, as a new app process does.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the activity that from asked for last, which must be of type.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The shown row at position of a list, scrolled into view.
     */
    public static View row(ListView list, int position) {
        ShadowLooper.idleMainLooper();
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            ShadowLooper.idleMainLooper();
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static int drawableId(Drawable drawable) {
        return ((ShadowDrawable) Shadow.extract(drawable)).getCreatedFromResId();
    }

    /**
     * A one-second 440 Hz tone, encoded to MP3 by the app's own encoder.
     */
    public static File toneMp3(File file) throws Exception {
        float[] samples = new float[RATE];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = 0.5f * (float) Math.sin(2 * Math.PI * 440 * i / RATE);
        }
        File wav = new File(file.getPath() + ".wav");
        file.getParentFile().mkdirs();
        JNIInterface.writeWav(wav, samples, RATE);
        assertEquals(0, SimpleLame.encodeFile(wav.getPath(), file.getPath()));
        wav.delete();
        return file;
    }

    /**
     * Taps the screen's file button; in the browser walks into a folder, back up and in again,
     * and picks a tone MP3 there, whose path the screen receives. Returns that path.
     */
    public static String loadThroughBrowser(Activity activity) throws Exception {
        File mp3 = toneMp3(new File(FileUtils.getStoragePath(activity), "voices/tone.mp3"));
        activity.findViewById(R.id.btn_file).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        AudioFileBrowserActivity browser = Robolectric.buildActivity(AudioFileBrowserActivity.class, request.intent).setup().get();
        ListView list = browser.findViewById(R.id.list_browser_files);
        clickItem(list, "voices/");
        assertEquals(Arrays.asList("..", "tone.mp3"), items(list));
        clickItem(list, "..");
        assertTrue(items(list).contains("voices/"));
        clickItem(list, "voices/");
        clickItem(list, "tone.mp3");
        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(browser).getResultIntent());
        assertEquals(activity.getString(R.string.voice_file_loaded), ShadowToast.getTextOfLatestToast());
        return mp3.getPath();
    }

    public static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i));
        }
        return items;
    }

    public static void clickItem(ListView list, Object item) {
        int position = items(list).indexOf(item);
        assertTrue(item + " listed", position >= 0);
        list.performItemClick(null, position, position);
    }

    /**
     * The MP3 files of the app's Saved folder.
     */
    public static List<File> savedFiles(Activity activity) {
        File[] files = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "0VoiceChangerVersion/Saved").listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
