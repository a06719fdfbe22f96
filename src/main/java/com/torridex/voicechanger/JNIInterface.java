package com.torridex.voicechanger;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * The voice engine shared by the screens: it decodes a voice file (MP3 through jump3r, or a 16-bit
 * PCM WAV), applies one of the voice effects, and plays the result through an AudioTrack on a
 * worker thread or writes it to a 16-bit PCM WAV file. Sound is handled as mono samples in -1..1.
 */
public class JNIInterface {
    private static JNIInterface jniInterface;

    /**
     * The worker of the sound that plays; it stops writing once this no longer names it.
     */
    private volatile Thread playThread;

    public static synchronized JNIInterface getJniInterface() {
        if (jniInterface == null) {
            jniInterface = new JNIInterface();
        }
        return jniInterface;
    }

    /**
     * Each sound gets its own AudioTrack, so there is nothing to set up before the first one.
     */
    public void initFmod() {
    }

    public void releaseFmod() {
        stopSound();
    }

    /**
     * Stops what plays, then decodes, applies the effect and plays on a worker thread. isPlaying
     * stays true until the sound has ended, failed or been stopped.
     */
    public int playSound(final String path, final int effect) {
        playThread = new Thread() {
            @Override
            public void run() {
                try {
                    Sound sound = decode(path);
                    play(applyEffect(sound.samples, sound.rate, effect), sound.rate, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        playThread.start();
        return 0;
    }

    public boolean isPlaying() {
        Thread worker = playThread;
        return worker != null && worker.isAlive();
    }

    public void stopSound() {
        playThread = null;
    }

    /**
     * The worker frees its AudioTrack itself; this drops the finished worker.
     */
    public void finishPlay() {
        if (!isPlaying()) {
            playThread = null;
        }
    }

    /**
     * Writes src with the effect applied to dst as a WAV. Returns 0 on success, 1 when src can't be
     * read and 2 when dst can't be written.
     */
    public int saveSound(String src, String dst, int effect) {
        Sound sound;
        try {
            sound = decode(src);
        } catch (Exception e) {
            return 1;
        }
        try {
            writeWav(new File(dst), applyEffect(sound.samples, sound.rate, effect), sound.rate);
        } catch (IOException e) {
            return 2;
        }
        return 0;
    }

    /**
     * saveSound holds nothing once it has returned.
     */
    public void finishSave() {
    }

    private void play(float[] samples, int rate, Thread owner) {
        byte[] pcm = toPcm(samples);
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        try {
            track.play();
            for (int offset = 0; offset < pcm.length && playThread == owner; offset += bufferSize) {
                if (track.write(pcm, offset, Math.min(bufferSize, pcm.length - offset)) < 0) {
                    break;
                }
            }
            track.stop();
        } finally {
            track.release();
        }
    }

    static class Sound {
        final float[] samples;
        final int rate;

        Sound(float[] samples, int rate) {
            this.samples = samples;
            this.rate = rate;
        }
    }

    /**
     * A file that starts with "RIFF" is read as a WAV; anything else is decoded as an MP3.
     */
    static Sound decode(String path) throws IOException {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) < 4) {
                throw new IOException("too short: " + path);
            }
        }
        if ("RIFF".equals(new String(head, "US-ASCII"))) {
            return readWav(new File(path));
        }
        File wav = File.createTempFile("decoded", ".wav");
        try {
            if (new de.sciss.jump3r.Main().run(new String[]{"--silent", "--decode", path, wav.getPath()}) != 0) {
                throw new IOException("cannot decode " + path);
            }
            return readWav(wav);
        } catch (RuntimeException e) {
            throw new IOException("cannot decode " + path, e);
        } finally {
            wav.delete();
        }
    }

    /**
     * Reads a 16-bit PCM WAV, mixing its channels down to one.
     */
    static Sound readWav(File file) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int channels = 0, rate = 0, bits = 0;
        buffer.position(12);
        while (buffer.remaining() >= 8) {
            String id = new String(new byte[]{buffer.get(), buffer.get(), buffer.get(), buffer.get()}, "US-ASCII");
            int size = buffer.getInt();
            int next = buffer.position() + size + (size & 1);
            if (id.equals("fmt ")) {
                buffer.getShort();
                channels = buffer.getShort();
                rate = buffer.getInt();
                buffer.getInt();
                buffer.getShort();
                bits = buffer.getShort();
            } else if (id.equals("data")) {
                if (bits != 16 || channels < 1) {
                    throw new IOException("not a 16-bit PCM WAV: " + file);
                }
                int frames = Math.min(size, buffer.remaining()) / (2 * channels);
                float[] samples = new float[frames];
                for (int i = 0; i < frames; i++) {
                    float sum = 0;
                    for (int c = 0; c < channels; c++) {
                        sum += buffer.getShort() / 32768f;
                    }
                    samples[i] = sum / channels;
                }
                return new Sound(samples, rate);
            }
            if (next > buffer.limit() || next < 0) {
                break;
            }
            buffer.position(next);
        }
        throw new IOException("no audio data: " + file);
    }

    static void writeWav(File file, float[] samples, int rate) throws IOException {
        byte[] pcm = toPcm(samples);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + pcm.length).put("WAVE".getBytes("US-ASCII"));
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes("US-ASCII")).putInt(pcm.length);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm);
        }
    }

    private static byte[] toPcm(float[] samples) {
        byte[] pcm = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            int value = Math.round(Math.max(-1f, Math.min(1f, samples[i])) * 32767);
            pcm[2 * i] = (byte) value;
            pcm[2 * i + 1] = (byte) (value >> 8);
        }
        return pcm;
    }

    /**
     * Effect ids: MainActivity's 0 normal, 1 robot, 3 kid, 5 bathroom, 6 bee, 7 chipmunk, 8 chorus,
     * 11 fast, 12 helium, 14 telephone, 15 lazy, 16 tremolo, 17 underwater, 19 smurf; the celebrity
     * voices 2 alien, 9 britney, 10 donald, 13 chuk, 18 tentacion, 20 margo; the scary voices 4
     * monster, 21 death, 22 hexafluoride, 23 echo, 24 old radio, 25 space (and 2 alien). Any other
     * id leaves the sound unchanged, as 0 does.
     */
    static float[] applyEffect(float[] x, int rate, int effect) {
        float[] y;
        switch (effect) {
            case 1:
                y = echo(ring(x, rate, 50), rate, 0.012f, 0.6f);
                break;
            case 2:
                y = ring(resample(x, 0.9f), rate, 30);
                break;
            case 3:
                y = resample(x, 1.3f);
                break;
            case 4:
                y = lowPass(resample(x, 0.65f), rate, 1200);
                break;
            case 5:
                y = echo(x, rate, 0.08f, 0.5f);
                break;
            case 6:
                y = tremolo(resample(x, 1.6f), rate, 40, 0.7f);
                break;
            case 7:
                y = resample(x, 1.9f);
                break;
            case 8:
                y = chorus(x, rate, 0.025f, 0.006f, 1.5f);
                break;
            case 9:
                y = chorus(resample(x, 1.15f), rate, 0.02f, 0.004f, 0.8f);
                break;
            case 10:
                y = lowPass(resample(x, 0.85f), rate, 3000);
                break;
            case 11:
                y = resample(x, 1.5f);
                break;
            case 12:
                y = highPass(resample(x, 1.6f), rate, 300);
                break;
            case 13:
                y = echo(resample(x, 0.8f), rate, 0.03f, 0.3f);
                break;
            case 14:
                y = lowPass(highPass(x, rate, 400), rate, 3000);
                break;
            case 15:
                y = resample(x, 0.7f);
                break;
            case 16:
                y = tremolo(x, rate, 6, 0.8f);
                break;
            case 17:
                y = chorus(lowPass(x, rate, 500), rate, 0.01f, 0.004f, 1f);
                break;
            case 18:
                y = tremolo(resample(x, 0.9f), rate, 3, 0.3f);
                break;
            case 19:
                y = chorus(resample(x, 1.4f), rate, 0.015f, 0.003f, 2f);
                break;
            case 20:
                y = highPass(resample(x, 1.1f), rate, 200);
                break;
            case 21:
                y = echo(resample(x, 0.5f), rate, 0.2f, 0.4f);
                break;
            case 22:
                y = resample(x, 0.6f);
                break;
            case 23:
                y = echo(x, rate, 0.25f, 0.5f);
                break;
            case 24:
                y = tremolo(lowPass(highPass(x, rate, 600), rate, 2500), rate, 50, 0.2f);
                break;
            case 25:
                y = chorus(echo(x, rate, 0.15f, 0.6f), rate, 0.03f, 0.01f, 0.3f);
                break;
            default:
                return x;
        }
        // Feedback and mixing can pass full scale: bring the peak back to 1.
        float peak = 0;
        for (float v : y) {
            peak = Math.max(peak, Math.abs(v));
        }
        if (peak > 1) {
            for (int i = 0; i < y.length; i++) {
                y[i] /= peak;
            }
        }
        return y;
    }

    /**
     * Reads the sound factor times as fast: above 1 higher and shorter, below 1 lower and longer.
     */
    static float[] resample(float[] x, float factor) {
        float[] y = new float[(int) (x.length / factor)];
        for (int i = 0; i < y.length; i++) {
            y[i] = at(x, i * factor);
        }
        return y;
    }

    /**
     * The sample at a fractional index, linearly interpolated; 0 outside the sound.
     */
    private static float at(float[] x, float index) {
        int i = (int) Math.floor(index);
        if (i < 0 || i >= x.length) {
            return 0;
        }
        float next = i + 1 < x.length ? x[i + 1] : 0;
        return x[i] + (next - x[i]) * (index - i);
    }

    /**
     * Feedback delay: each sample comes back after delay seconds, scaled by feedback each time.
     */
    static float[] echo(float[] x, int rate, float delay, float feedback) {
        int d = Math.max(1, (int) (delay * rate));
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            y[i] = x[i] + (i >= d ? feedback * y[i - d] : 0);
        }
        return y;
    }

    /**
     * Ring modulation: multiplies the sound by a sine of frequency hz.
     */
    static float[] ring(float[] x, int rate, float hz) {
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            y[i] = x[i] * (float) Math.sin(2 * Math.PI * hz * i / rate);
        }
        return y;
    }

    /**
     * Amplitude modulation: the level dips by up to depth, hz times a second.
     */
    static float[] tremolo(float[] x, int rate, float hz, float depth) {
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            y[i] = x[i] * (1 - depth * (0.5f + 0.5f * (float) Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return y;
    }

    /**
     * One-pole low-pass filter with the given cut-off frequency.
     */
    static float[] lowPass(float[] x, int rate, float cutoff) {
        float dt = 1f / rate;
        float alpha = dt / (dt + 1f / (2 * (float) Math.PI * cutoff));
        float[] y = new float[x.length];
        float last = 0;
        for (int i = 0; i < x.length; i++) {
            last += alpha * (x[i] - last);
            y[i] = last;
        }
        return y;
    }

    /**
     * What the one-pole low-pass filter with this cut-off removes.
     */
    static float[] highPass(float[] x, int rate, float cutoff) {
        float[] low = lowPass(x, rate, cutoff);
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            y[i] = x[i] - low[i];
        }
        return y;
    }

    /**
     * Mixes the sound with a copy behind it by a delay that swings around base by depth seconds,
     * hz times a second.
     */
    static float[] chorus(float[] x, int rate, float base, float depth, float hz) {
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            float delay = (base + depth * (float) Math.sin(2 * Math.PI * hz * i / rate)) * rate;
            y[i] = 0.5f * (x[i] + at(x, i - delay));
        }
        return y;
    }
}
