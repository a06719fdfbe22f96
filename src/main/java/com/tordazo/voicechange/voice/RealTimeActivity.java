/*
 * Sets up the FMOD audio engine and the platform speech recognizer, and toggles speech listening
 * from a single record button. Each click flips isListening: starting swaps the button to its
 * listening icon and begins recognition with a prebuilt intent, while stopping restores the icon
 * and cancels recognition. The recognition listener logs its callbacks. On an error or a result it
 * clears isListening and restores the icon, so the next click starts a new session. It can also
 * record the microphone to numbered files and play sound through the native interface, and
 * onDestroy releases the recognizer, any recorder and FMOD.
 */
package com.tordazo.voicechange.voice;

import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordazo.voicechange.R;
import com.torridex.voicechanger.JNIInterface;

import java.io.File;
import java.util.ArrayList;

import org.fmod.FMOD;

public class RealTimeActivity extends AppCompatActivity {

    private SpeechRecognizer speechRecognizer;
    private VoiceRecognitionListener voiceRecognitionListener;
    private Intent voiceRecognitionIntent;
    private ImageView voiceButton;
    private MediaRecorder mediaRecorder;
    private String filePath = "";
    /**
     * Incremented by each startRecord call to give every recording its own file name.
     */
    private int count = 0;
    /**
     * Tracks whether a recognition session is running; the click handler and listener callbacks
     * keep it in step with the button icon.
     */
    private boolean isListening = false;
    private JNIInterface jniInterface = null;
    private String TAG = "devuser";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time);
        init();
        initSpeechRecognition();
    }

    private void init() {
        jniInterface = JNIInterface.getJniInterface();
        // FMOD.init runs before the native initFmod, and onDestroy closes both.
        FMOD.init(this);
        jniInterface.initFmod();
        voiceButton = findViewById(R.id.iv_record);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVoiceButtonClicked(v);
            }
        });
    }

    private void initSpeechRecognition() {
        isListening = false;
        createVoiceRecognitionIntent();
        voiceRecognitionListener = new VoiceRecognitionListener();
        // The recognizer is created once and reused for every session until onDestroy destroys it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(voiceRecognitionListener);
    }



    private void createVoiceRecognitionIntent() {
        voiceRecognitionIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        voiceRecognitionIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH
        );
        // Recognition is asked for Vietnamese only, with at most one result.
        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi");
        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "vi");
        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, "vi");
        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        // The timing extras ask for at least 3000 ms of input and treat 1000 ms of silence as
        // possibly complete.
        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 3000);
        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 1000);
        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
    }

    public void onVoiceButtonClicked(View view) {
        if (isListening) {
            stopSpeechRecognition();
        } else {
            startSpeechRecognition();
        }
    }



    private void startSpeechRecognition() {
        // isListening is set before startListening so a quick second click takes the stop path.
        isListening = true;
        changeVoiceButtonColor();
        speechRecognizer.startListening(voiceRecognitionIntent);
    }

    private void stopSpeechRecognition() {
        isListening = false;
        changeVoiceButtonColorToDefault();
        speechRecognizer.stopListening();
        // cancel follows stopListening so the session is ended outright instead of being left to
        // finish on its own.
        speechRecognizer.cancel();
    }

    public void changeVoiceButtonColor() {
        voiceButton.setImageResource(R.drawable.ic_voice_button_listening);
    }

    public void changeVoiceButtonColorToDefault() {
        voiceButton.setImageResource(R.drawable.ic_voice_button);
    }

    public void startRecord() {
        count++;
        // Each call writes a new file; the third call, for example, writes track3.mp3.
        filePath = "/storage/emulated/0/track" + count + ".mp3";

        // A recorder left from an earlier call is released before a new one replaces it.
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        mediaRecorder = new MediaRecorder();

        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(filePath);

        // Exceptions from prepare or start are printed and not rethrown; the toast shows only
        // after a successful start.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            Toast.makeText(this, "Recording started", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a recorder started by startRecord, since it stops mediaRecorder and then sets it to
     * null.
     */
    public void stopRecord() {
        mediaRecorder.stop();
        mediaRecorder.release();
        mediaRecorder = null;
        // The scan broadcast asks the media scanner to index the finished file so other apps can
        // see it.
        Intent intentScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File fileTmp = new File(filePath);
        Uri uri = Uri.fromFile(fileTmp);
        intentScan.setData(uri);
        sendBroadcast(intentScan);
        Toast.makeText(this, "Recording Completed", Toast.LENGTH_SHORT).show();
    }

    private void play(String path) {
        jniInterface.playSound("/storage/emulated/0/xxx.mp3", 4);
    }

    @Override
    protected void onDestroy() {
        // The recognizer is destroyed first, then any recorder, then FMOD and the native engine;
        // jniInterface is nulled after its release.
        speechRecognizer.destroy();
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        FMOD.close();
        if (jniInterface != null) {
            jniInterface.releaseFmod();
            jniInterface = null;
        }
        super.onDestroy();
    }

    private class VoiceRecognitionListener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d(TAG, "onReadyForSpeech");
        }

        @Override
        public void onBeginningOfSpeech() {
            Log.d(TAG, "onBeginningOfSpeech");
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            Log.d(TAG, "onRmsChanged");
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            Log.d(TAG, "onBufferReceived");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "onEndofSpeech");
        }

        @Override
        public void onError(int error) {
            Log.d(TAG, "error " + error);
            // Resetting the state here lets the next click start a fresh session after a failure.
            isListening = false;
            changeVoiceButtonColorToDefault();
            Toast.makeText(RealTimeActivity.this, "Không nhận diện được!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResults(Bundle results) {
            Log.d(TAG, "onResults " + results);
            // A null result list is skipped; otherwise every returned string is logged before the
            // state is reset.
            ArrayList<String> resultsList = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (resultsList != null) {
                for (int i = 0; i < resultsList.size(); i++) {
                    Log.d(TAG, "result " + resultsList.get(i));
                }
            }
            isListening = false;
            changeVoiceButtonColorToDefault();
            Toast.makeText(RealTimeActivity.this, results + "", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            Log.d(TAG, "onPartialResults");
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            Log.d(TAG, "onEvent " + eventType);
        }
    }
}
