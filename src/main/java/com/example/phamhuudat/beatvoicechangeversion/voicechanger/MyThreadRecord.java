/*
 * Records microphone audio on its own thread and writes it to a file as MP3. run reads PCM chunks
 * from the AudioRecord held by the shared MyAudioRecord, encodes them with SimpleLame and appends
 * the bytes to a FileOutputStream, polling myAudioRecord.state to decide whether to record, pause
 * or finish. Progress and errors go out through sendStatus and sendMessage. On every exit path
 * state is set back to 1 under myAudioRecord.lock. When state was 4 at that moment, one thread
 * waiting on the lock is also woken.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.media.AudioRecord;

import com.torridex.voicechanger.lame.SimpleLame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyThreadRecord extends Thread{

    /**
     * Shared with the rest of the recorder: run reads its audioRecord, buffer size, rates and file
     * name, and writes state, startTime, durationMillis and lastUpdateTime on it, mostly outside
     * the lock.
     */
    final MyAudioRecord myAudioRecord;

    public MyThreadRecord(MyAudioRecord myAudioRecord){
        this.myAudioRecord = myAudioRecord;
    }

    public void run() {
        short[] audioData;
        byte[] mp3buf;
        try {
            // Holds bufferSize 16-bit samples, so each read below asks for at most that many.
            audioData = new short[this.myAudioRecord.bufferSize];
            // MP3 output buffer: 1.25 * PCM bytes + 7200
            mp3buf = new byte[(int) (7200 + this.myAudioRecord.bufferSize * 2 * 1.25)];
            // An output file that cannot be opened throws FileNotFoundException here, before the
            // encoder or recorder starts; the outer handler sends status 33 and resets state.
            FileOutputStream outputStream = new FileOutputStream(new File(this.myAudioRecord.fileName));
            long lastTime = System.currentTimeMillis();

            try {
                // Set up before recording starts so the first chunk can be encoded;
                // SimpleLame.close releases it on the normal path and on the IllegalStateException
                // path.
                SimpleLame.initEncoder(this.myAudioRecord.sampleRate, 1, this.myAudioRecord.sampleRate, this.myAudioRecord.bitRate);
                this.myAudioRecord.audioRecord.startRecording();
                // Status 0 only goes out after startRecording has returned, so a start failure
                // reports 34 instead.
                this.myAudioRecord.sendStatus(0);
                // Setting state to 2 here lets the loop below begin reading; a later change to
                // state by other code steers the loop.
                this.myAudioRecord.state = 2;
                this.myAudioRecord.startTime = System.currentTimeMillis();
                // lastTime holds the time of the last accounting step. Each encoded chunk adds
                // the milliseconds since then.
                lastTime = System.currentTimeMillis();

                while(true) {
                    // Leaves for the flush step when state becomes 0 or 4; state 3 pauses, and any
                    // other value reads and encodes one chunk per pass.
                    while(this.myAudioRecord.state != 0) {
                        if(this.myAudioRecord.state == 3) {
                            // lastTime keeps moving while state is 3. The first chunk after
                            // resuming then adds at most about 100 ms, not the whole paused span.
                            lastTime = System.currentTimeMillis();
                            // Stopping only while the recorder still records means
                            // stop() and status 3 happen once per pause, not on every 100 ms poll.
                            if(this.myAudioRecord.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                                this.myAudioRecord.audioRecord.stop();
                                this.myAudioRecord.sendStatus(3);
                            }

                            try {
                                // Polling every 100 ms keeps a paused thread from spinning while
                                // it still notices the next state change.
                                Thread.sleep(100L);
                            } catch (Exception ignored) {
                            }
                        } else {
                            // Breaking here skips the rest of the pass, so no further chunk is
                            // read once state is 4.
                            if(this.myAudioRecord.state == 4) {
                                break;
                            }

                            // recorder was stopped (e.g. after a pause): start it again before reading
                            if(this.myAudioRecord.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                                try {
                                    this.myAudioRecord.audioRecord.startRecording();
                                    this.myAudioRecord.sendStatus(4);
                                } catch (IllegalStateException restartError) {
                                    restartError.printStackTrace();
                                    this.myAudioRecord.sendStatus(34);
                                }
                            }

                            // Blocks until data arrives and returns the number of shorts filled,
                            // or a negative error code, which sends status 35 and goes straight to
                            // the flush.
                            int numberRead = this.myAudioRecord.audioRecord.read(audioData, 0, this.myAudioRecord.bufferSize);
                            if(numberRead < 0) {
                                this.myAudioRecord.sendStatus(35);
                                break;
                            }

                            // A zero-length read skips encoding and leaves durationMillis and
                            // lastTime untouched, so that span is counted with the next nonempty
                            // chunk.
                            if(numberRead != 0) {
                                long currentTime = System.currentTimeMillis();
                                // lastUpdateTime is refreshed at most once every 150 ms.
                                if(currentTime - this.myAudioRecord.lastUpdateTime >= 150L) {
                                    this.myAudioRecord.lastUpdateTime = currentTime;
                                }

                                if(this.myAudioRecord.messenger != null) {
                                    // Reports whole elapsed seconds with each chunk, using the
                                    // total before this chunk is added: 2999 ms sends 2, 3000 ms
                                    // sends 3.
                                    this.myAudioRecord.sendMessage(2, (int)(this.myAudioRecord.durationMillis / 1000L), null);
                                }

                                // Gets back the number of MP3 bytes placed in mp3buf; zero writes
                                // nothing, and a negative value sends 36 and ends the loop before
                                // the flush.
                                int encoded = SimpleLame.encode(audioData, audioData, numberRead, mp3buf);
                                if(encoded < 0) {
                                    this.myAudioRecord.sendStatus(36);
                                    break;
                                }

                                if(encoded != 0) {
                                    try {
                                        outputStream.write(mp3buf, 0, encoded);
                                    } catch (IOException writeError) {
                                        // A failed write is reported but the loop goes on, so
                                        // later chunks are still written after the gap.
                                        this.myAudioRecord.sendStatus(37);
                                    }
                                }

                                long now = System.currentTimeMillis();
                                // Adds wall-clock time, not samples read: lastTime 10000 and now
                                // 10093 add 93 ms.
                                this.myAudioRecord.durationMillis += now - lastTime;
                                lastTime = now;
                            }
                        }
                    }

                    // Drains what the encoder still holds into mp3buf after the last chunk; this
                    // runs for state 0 and 4 and after read or encode errors.
                    int flushed = SimpleLame.flush(mp3buf);
                    if(flushed < 0) {
                        this.myAudioRecord.sendStatus(36);
                    }

                    if(flushed > 0) {
                        try {
                            outputStream.write(mp3buf, 0, flushed);
                        } catch (IOException writeError) {
                            this.myAudioRecord.sendStatus(37);
                        }
                    }

                    // Stops the recorder only after the flush, then frees the encoder and sends
                    // status 1; the outer while(true) runs just once because of the break.
                    this.myAudioRecord.audioRecord.stop();
                    SimpleLame.close();
                    this.myAudioRecord.sendStatus(1);
                    break;
                }
            } catch (IllegalStateException stateError) {
                // Reached when startRecording or another recorder call throws
                // IllegalStateException; the encoder is closed, and the code after this try still
                // closes the stream and resets state.
                this.myAudioRecord.sendStatus(34);
                SimpleLame.close();
            } catch (Throwable error) {
                try {
                    // For any other throwable the stream is closed and state reset here; the
                    // rethrow is then caught by the outer handler, which resets state again and
                    // prints the trace.
                    outputStream.close();
                } catch (IOException closeError) {
                }

                synchronized(this.myAudioRecord.lock) {
                    // notify wakes at most one thread waiting on lock, and only when state was 4;
                    // other values are simply replaced by 1.
                    if(this.myAudioRecord.state == 4) {
                        this.myAudioRecord.state = 1;
                        this.myAudioRecord.lock.notify();
                    } else {
                        this.myAudioRecord.state = 1;
                    }
                }
                throw error;
            }

            try {
                outputStream.close();
            } catch (IOException closeError) {
            }

            synchronized(this.myAudioRecord.lock) {
                if(this.myAudioRecord.state == 4) {
                    this.myAudioRecord.state = 1;
                    this.myAudioRecord.lock.notify();
                } else {
                    this.myAudioRecord.state = 1;
                }
            }

            return;
        } catch (FileNotFoundException fileError) {
            // Sends status 33 before the reset; no encoder or recorder was started, so only state
            // needs restoring.
            this.myAudioRecord.sendStatus(33);
            synchronized(this.myAudioRecord.lock) {
                if(this.myAudioRecord.state == 4) {
                    this.myAudioRecord.state = 1;
                    this.myAudioRecord.lock.notify();
                } else {
                    this.myAudioRecord.state = 1;
                }
            }
        } catch (Throwable error) {
            // Also covers throwables rethrown from the inner handler, so state is reset before the
            // trace is printed.
            synchronized(this.myAudioRecord.lock) {
                if(this.myAudioRecord.state == 4) {
                    this.myAudioRecord.state = 1;
                    this.myAudioRecord.lock.notify();
                } else {
                    this.myAudioRecord.state = 1;
                }
            }
            error.printStackTrace();
        }

    }
}
