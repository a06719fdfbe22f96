/*
 * Tests JNIInterface's audio path off device: WAV round trips, decoding an MP3 from toneMp3, the
 * effect function for every id, and saveSound's failure results. saveSound returns 0 on success
 * and anything else on failure. The shared test signal from voice mixes a 220 Hz and a 1250 Hz
 * sine, each scaled by 0.3.
 */
package com.torridex.voicechanger;

import static com.torridex.voicechanger.TestSupport.RATE;
import static com.torridex.voicechanger.TestSupport.toneMp3;
import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JNIInterfaceTest {
    /**
     * Every effect id that MainActivity, MainActivity2 and ScaryActivity pass.
     */
    private static final int[] EFFECTS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final JNIInterface jni = JNIInterface.getJniInterface();

    /**
     * Builds length samples of the two-tone signal at RATE; voice(RATE / 2) is half a second. Its
     * absolute value never exceeds 0.6.
     */
    private static float[] voice(int length) {
        float[] x = new float[length];
        for (int i = 0; i < length; i++) {
            x[i] = 0.3f * (float) (Math.sin(2 * Math.PI * 220 * i / RATE) + Math.sin(2 * Math.PI * 1250 * i / RATE));
        }
        return x;
    }

    @Test
    public void normalKeepsAWavsSamples() throws Exception {
        float[] input = voice(RATE / 2);
        File wav = folder.newFile("in.wav");
        JNIInterface.writeWav(wav, input, RATE);
        File out = new File(folder.getRoot(), "out.wav");
        assertEquals(0, jni.saveSound(wav.getPath(), out.getPath(), 0));
        JNIInterface.Sound sound = JNIInterface.readWav(out);
        assertEquals(RATE, sound.rate);
        // Effect 0 on a WAV must give back the input to within 1e-4, a margin for rounding in the
        // stored samples.
        assertArrayEquals(input, sound.samples, 1e-4f);
    }

    @Test
    public void normalOfAnMp3FollowsItsTone() throws Exception {
        File mp3 = toneMp3(new File(folder.getRoot(), "tone.mp3"));
        File out = new File(folder.getRoot(), "out.wav");
        assertEquals(0, jni.saveSound(mp3.getPath(), out.getPath(), 0));
        float[] samples = JNIInterface.readWav(out).samples;
        // About one second is expected, with RATE / 20, or 50 ms, of slack for MP3 padding.
        assertEquals(RATE, samples.length, RATE / 20);
        // dot / energy projects the output onto a 440 Hz sine of amplitude 0.5. A ratio within 0.1
        // of 1 means the decoded sound keeps that tone's phase and level.
        double dot = 0, energy = 0;
        for (int i = 0; i < Math.min(samples.length, RATE); i++) {
            double tone = 0.5 * Math.sin(2 * Math.PI * 440 * i / RATE);
            dot += samples[i] * tone;
            energy += tone * tone;
        }
        assertEquals(1, dot / energy, 0.1);
    }

    @Test
    public void eachEffectGivesItsOwnSound() {
        float[] input = voice(RATE / 2);
        float[][] outputs = new float[EFFECTS.length][];
        for (int i = 0; i < EFFECTS.length; i++) {
            // Each effect gets its own copy of the input, so an effect that changes its array in
            // place can't affect later runs.
            outputs[i] = JNIInterface.applyEffect(input.clone(), RATE, EFFECTS[i]);
            for (float v : outputs[i]) {
                // Every output sample must stay within -1 to 1.
                assertTrue("effect " + EFFECTS[i] + " stays in range", Math.abs(v) <= 1);
            }
            // Each output is compared with all earlier ones, so all 26 effects must differ
            // pairwise, in 325 comparisons.
            for (int j = 0; j < i; j++) {
                assertTrue("effects " + EFFECTS[j] + " and " + EFFECTS[i] + " differ", differ(outputs[i], outputs[j]));
            }
        }
        // With a tolerance of 0, effect 0 must return the input exactly.
        assertArrayEquals(input, outputs[0], 0);
    }

    /**
     * Arrays of different length count as different; otherwise some sample must differ by more
     * than 0.01.
     */
    private static boolean differ(float[] a, float[] b) {
        if (a.length != b.length) {
            return true;
        }
        for (int i = 0; i < a.length; i++) {
            if (Math.abs(a[i] - b[i]) > 0.01f) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void unreadableInputOrUnwritableOutputFails() throws Exception {
        File out = new File(folder.getRoot(), "out.wav");
        // A missing input file must fail.
        assertNotEquals(0, jni.saveSound(new File(folder.getRoot(), "missing.mp3").getPath(), out.getPath(), 0));
        File garbage = folder.newFile("garbage.mp3");
        Files.write(garbage.toPath(), "not a sound at all".getBytes());
        // Bytes that are no audio must fail, here with effect 3.
        assertNotEquals(0, jni.saveSound(garbage.getPath(), out.getPath(), 3));
        File eightBit = folder.newFile("eight.wav");
        // Keeps the 44-byte header of a real WAV and sets byte 34, the bits-per-sample field in
        // the canonical header, to 8; the file then has no data.
        byte[] header = Arrays.copyOf(Files.readAllBytes(writeTone(folder.newFile("t.wav")).toPath()), 44);
        header[34] = 8;
        Files.write(eightBit.toPath(), header);
        assertNotEquals(0, jni.saveSound(eightBit.getPath(), out.getPath(), 0));
        // None of the failed inputs may leave out.wav behind.
        assertFalse(out.exists());
        File wav = writeTone(folder.newFile("in.wav"));
        // A readable WAV with an output path in folders that don't exist must also fail.
        assertNotEquals(0, jni.saveSound(wav.getPath(), new File(folder.getRoot(), "no/such/dir/out.wav").getPath(), 0));
    }

    private static File writeTone(File file) throws Exception {
        JNIInterface.writeWav(file, voice(1000), RATE);
        return file;
    }
}
