/*
 * Captures microphone audio by probing for an AudioRecord configuration the device accepts, then
 * handing itself to a new MyThreadRecord. The state field, read across threads, goes from 0 or 1
 * to 2 on start and switches between 2 and 3 on pause and resume. awaitStopped sets it to 4 and
 * blocks on lock until another thread changes it and notifies. Status reports reach the client
 * through the optional Messenger; stop waits out that handshake, frees the recorder and drops the
 * messenger.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Message;
import android.os.Messenger;

public class MyAudioRecord {
    public int bitRate;
    public int sampleRate;
    public int bufferSize;
    /**
     * Monitor for awaitStopped; whatever ends the recording must change state away from 4 and call
     * notify on this object for the waiter to wake.
     */
    public Object lock = new Object();
    public String fileName = null;
    public volatile int state = 0;
    public volatile long startTime = 0;
    public volatile long durationMillis = 0;
    public AudioRecord audioRecord = null;
    public volatile long lastUpdateTime = 0;
    public volatile Messenger messenger = null;

    public MyAudioRecord() {
        this.state = 0;
    }

    public void sendStatus(int status) {
        sendMessage(status, 0, null);
    }

    /**
     * Message.obtain puts status in what, val in arg1 and ext in obj; with no messenger the
     * message is dropped, and a failed send is printed and swallowed.
     */
    public void sendMessage(int status, int val, Object ext) {
        if (messenger != null) {
            Message msg = Message.obtain(null, status);
            if (ext != null)
                msg.obj = ext;
            msg.arg1 = val;
            try {
                messenger.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    private boolean initAudioRecord(int sampleRate) {
        audioRecord = null;
        // The requested rate is tried first, then the fallbacks; within each rate 16-bit comes
        // before 8-bit and mono before stereo. E.g. if 48000 yields no valid buffer size for any
        // format, 22050 mono 16-bit is tried next.
        int[] sampleRateList = new int[]{sampleRate, 22050, 44100, 11025, 16000, 8000, 32000};
        for (int eachSampleRate : sampleRateList) {
            short[] bitsList = new short[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT};
            for (short encodeBit : bitsList) {
                short[] chanList = new short[]{AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO};
                for (short chan : chanList) {
                    try {
                        int tmpBufferSize = AudioRecord.getMinBufferSize(eachSampleRate, chan, encodeBit);
                        // A size of zero or less marks the combination as unsupported, so no
                        // recorder is built for it.
                        if (tmpBufferSize <= 0) continue;

                        bufferSize = tmpBufferSize;
                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, eachSampleRate, chan, encodeBit, bufferSize);
                        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                            this.sampleRate = eachSampleRate;
                            state = 1;
                            return true;
                        } else {
                            // A recorder that failed to initialize is released at once so it stops
                            // holding native resources.
                            audioRecord.release();
                            audioRecord = null;
                        }

                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return false;
    }

    public boolean start(String filename, int samplerate, int bitRate) {
        // Only state 0 or 1 may start; calls while recording, paused or stopping return false.
        if ((state == 1) || (state == 0)) {
            if (initAudioRecord(samplerate)) {
                this.bitRate = bitRate;
                fileName = filename;
                // Timing fields are zeroed before the thread starts so it never sees values left
                // from the previous take.
                startTime = 0;
                durationMillis = 0;
                lastUpdateTime = 0;
                try {
                    new MyThreadRecord(this).start();
                    state = 2;
                    return true;
                } catch (Exception e) {
                    return false;
                }
            } else {
                sendStatus(39);
                return false;
            }
        } else
            return false;
    }

    public void stop() {

        // Waiting first keeps the recorder alive until the stopping handshake has finished.
        awaitStopped();


        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        // Later sendMessage calls do nothing until setMessenger is called again.
        messenger = null;

        state = 0;
    }

    public void awaitStopped() {
        synchronized (lock) {
            if (state == 1 || state == 0) {
                return;
            }
            try {
                state = 4; // stop
                while (state == 4) { // stop
                    // Looping on the state guards against spurious wakeups; an interrupt ends the
                    // wait through the ignored exception.
                    lock.wait(); // wait for stop
                }
            } catch (Exception ignored) {
            }
        }
    }

    // pause recording
    public void pause() {
        if (state == 2) { // record
            state = 3; // pause
        }
    }

    // Resume recording
    public void resume() {
        if (state == 3) { // pause
            state = 2; // record
        }
    }

    public int getState() {
        return state;
    }

}
