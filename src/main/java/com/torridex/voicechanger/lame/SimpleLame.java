package com.torridex.voicechanger.lame;

import de.sciss.jump3r.Main;
import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;

/**
 * MP3 encoding on jump3r (LAME in Java): one mono stream encoder for the recorder
 * (initEncoder, encode, flush, close) and a whole-file encoder for saving.
 */
public class SimpleLame {
    private static LameEncoder encoder;
    private static byte[] out;

    /**
     * The stream is mono at inSampleRate (outChannel and outSampleRate are taken as 1 and
     * inSampleRate), outBitrate in kbit/s.
     */
    public static void initEncoder(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
        encoder = new LameEncoder(new AudioFormat(inSampleRate, 16, 1, true, false), outBitrate,
                LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        out = new byte[encoder.getMP3BufferSize()];
    }

    /**
     * Encodes the first samples of bufferLeft (the stream is mono, so bufferRight is not read)
     * into mp3buf. Returns the MP3 bytes written, or -1 when they don't fit in mp3buf.
     */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            pcm[2 * i] = (byte) bufferLeft[i];
            pcm[2 * i + 1] = (byte) (bufferLeft[i] >> 8);
        }
        int written = 0;
        for (int offset = 0; offset < pcm.length; offset += encoder.getPCMBufferSize()) {
            int encoded = encoder.encodeBuffer(pcm, offset, Math.min(encoder.getPCMBufferSize(), pcm.length - offset), out);
            written = append(encoded, mp3buf, written);
            if (written < 0) {
                return -1;
            }
        }
        return written;
    }

    /**
     * Writes what the encoder still holds into mp3buf and returns its length, or -1 when it
     * doesn't fit.
     */
    public static int flush(byte[] mp3buf) {
        return append(encoder.encodeFinish(out), mp3buf, 0);
    }

    public static void close() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }

    private static int append(int encoded, byte[] mp3buf, int written) {
        if (encoded < 0 || written + encoded > mp3buf.length) {
            return -1;
        }
        System.arraycopy(out, 0, mp3buf, written, encoded);
        return written + encoded;
    }

    /**
     * Encodes a WAV file into an MP3 file. Returns 0 on success, non-zero on failure.
     */
    public static int encodeFile(String inputFile, String outputFile) {
        try {
            return new Main().run(new String[]{"--silent", inputFile, outputFile});
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }
}
