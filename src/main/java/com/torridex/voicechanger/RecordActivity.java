/*
 * Records microphone audio into the file path passed as the "file_name" intent extra, using one
 * toggle button to start, pause and resume, a stop button that keeps the file and a back button
 * that can discard it. Each button handler branches on the activity's recordState (0, 1 or 2), and
 * each recorder call is then guarded by MyAudioRecord.getState(), which uses a separate numbering.
 * The recorder reports back through a Messenger wrapping the handler built with this activity.
 * Stopping waits for the recorder, asks for a media scan and returns RESULT_OK; abandoning waits,
 * deletes the file and finishes without setting a result.
 */
package com.torridex.voicechanger;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tordazo.voicechange.R;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyAudioRecord;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyHanderRecord;
import com.torridex.commonlib.dialog.CustomDialogBuilder;
import com.torridex.commonlib.util.FileUtils;

import java.io.File;

@SuppressLint("NewApi")
public class RecordActivity extends AppCompatActivity {

    public TextView text_duration;
    public TextView text_pause;
    public Button btn_recordpause; //pause/resume/record button
    public Button btn_recordback; // back button
    public Button btn_recordstop; // stop button
    public RelativeLayout layout_record_infor = null;
    /**
     * Becomes true at the start of onDestroy, before the recorder is stopped.
     */
    public Boolean trangThai = false;
    // 0 = not started, 1 = recording, 2 = paused
    public int recordState;
    /**
     * Built with this activity; khoiTao wraps it in the messenger given to the recorder, and
     * onDestroy sets it to null.
     */
    public Handler handler = new MyHanderRecord(this);
    private Messenger messenger = null;
    private MyAudioRecord myAudioRecord = null;
    private String fileName;
    /**
     * The same code is used for the first request and for the retry from the rationale dialog, so
     * both results reach the same check in onRequestPermissionsResult.
     */
    private final static int REQUEST_AUDIO = 200;

    private View.OnClickListener doRecordPause = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doPause();
        }
    }; // button action pause

    private View.OnClickListener doRecordBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doBack();

        }
    };


    private View.OnClickListener doStop = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            doStop();

        }
    };

    /**
     * This runs from the abandon dialog's OK button. awaitStopped runs before the delete, and
     * finish then leaves the result at the default RESULT_CANCELED.
     */
    private DialogInterface.OnClickListener deleteFile = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            myAudioRecord.awaitStopped();
            new File(fileName).delete();
            finish();

        }
    };




    // activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // This is null if the caller gave no extra. The same path is used to record, to delete on
        // abandon and to scan on save.
        fileName = getIntent().getStringExtra("file_name");
        // Views and the recorder are set up before the permission check, so the screen works
        // whatever the permission outcome is.
        khoiTao();

        // The request only starts here and nothing waits for it; the answer arrives later in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(RecordActivity.this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(RecordActivity.this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_AUDIO);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is interrupted, so that case is ignored.
        if (requestCode == REQUEST_AUDIO && grantResults.length > 0) {
            // Granting starts nothing; recording begins only when the user presses the record
            // button.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // True only after a denial where the system still allows asking again. The
                    // dialog's OK repeats the request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.RECORD_AUDIO)) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(RecordActivity.this);


                        builder.setMessage("This permission is important to record audio.")
                                .setTitle("Important permission required");

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                ActivityCompat.requestPermissions(RecordActivity.this,
                                        new String[]{Manifest.permission.RECORD_AUDIO},
                                        REQUEST_AUDIO);
                            }
                        });


                        builder.create().show();
                    }
                }

            }
        }
    }

    private void khoiTao() {

        // The recorder is given this Messenger rather than the activity, so its messages reach the
        // handler.
        messenger = new Messenger(handler);
        myAudioRecord = new MyAudioRecord();
        myAudioRecord.setMessenger(messenger);

        layout_record_infor = findViewById(R.id.layout_record_info);
        btn_recordpause = findViewById(R.id.btn_recordpause);
        btn_recordpause.setOnClickListener(doRecordPause);

        btn_recordback = findViewById(R.id.btn_record_back);
        btn_recordback.setOnClickListener(doRecordBack);

        btn_recordstop = findViewById(R.id.btn_stop);
        btn_recordstop.setOnClickListener(doStop);

        text_duration = findViewById(R.id.text_duration);
        text_pause = findViewById(R.id.text_paused);
        recordState = 0;

    }

    /**
     * In state 0 nothing has been recorded, so stop does nothing there.
     */
    private void doStop() {
        switch (recordState) {
            case 1:
            case 2:
                stopAndSave();

        }
    }

    /**
     * Saves only when the recorder's own state is neither 0 nor 1. Otherwise the tap is ignored
     * and the activity stays open.
     */
    private void stopAndSave() {
        if (myAudioRecord.getState() != 1
                && myAudioRecord.getState() != 0) {
            myAudioRecord.awaitStopped();
            try {
                // A failed media scan is swallowed, and the activity still returns RESULT_OK.
                FileUtils.scanMediaFile(this, fileName);
            } catch (Exception ex) {

            }

            // The result intent is empty, so the caller has to know the path it passed in
            // fileName.
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            finish();

        }
    }

    /**
     * While a recording exists (state 1 or 2), back asks for confirmation through dialog 1. In
     * state 0 it finishes at once and deletes nothing.
     */
    private void doBack() {
        switch (recordState) {
            case 1:
            case 2:
                showDialog(1); //hoi xem thu am don ca cu khong
                break;

            default:
                finish();
        }

    }

    /**
     * One button cycles through the recordState values, for example 0 → startRecording, 1 →
     * pauseRecording, 2 → resumeRecording. recordState is not changed here.
     */
    private void doPause() {
        switch (recordState) {
            case 0:
                startRecording();
                break;
            case 1:
                pauseRecording();
                break;
            case 2:
                resumeRecording();
                break;
        }

    }

    /**
     * Pause playing in recording
     */
    public void pauseRecording() {
        // getState uses its own numbering, separate from recordState. Pausing needs 2 and
        // resuming needs 3.
        if (myAudioRecord.getState() == 2) {
            myAudioRecord.pause();
        }

    }

    public void startRecording() {

        // Starts only when the recorder reports state 0 or 1. If start returns false, dialog 2
        // shows the start error.
        if (myAudioRecord.getState() == 1
                || myAudioRecord.getState() == 0) {
            if (!myAudioRecord.start(fileName, 44100, 64)) {
                showDialog(2);
            }
        }

    }

    /**
     * Resume playing in recording state
     */
    private void resumeRecording() {
        // Resumes only when the recorder's own state is 3.
        if (myAudioRecord.getState() == 3) {
            myAudioRecord.resume();
        }

    }

    private Dialog startRecordError() {
        return new CustomDialogBuilder(RecordActivity.this)
                .setMessageResId(R.string.start_record_error)
                .setDefaultButton(0)
                .setPositiveButton(R.string.common_lang_ok, null)
                .create();

    }

    /**
     * The labels are crossed on purpose. The positive button shows "cancel" and only closes, while
     * the negative button shows "ok" and runs deleteFile.
     */
    private Dialog abandonRecord_msg() {
        return new CustomDialogBuilder(RecordActivity.this)
                .setMessageResId(R.string.abandon_record_msg)
                .setDefaultButton(0)
                .setPositiveButton(R.string.common_lang_cancel, null)
                .setNegativeButton(R.string.common_lang_ok, deleteFile)
                .create();

    }

    /**
     * With the showDialog API, the activity creates each id's dialog once and reuses it. Id 1 is
     * the abandon confirmation, id 2 is the start error, and any other id gives no dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {
            case 1:
                return abandonRecord_msg();
            case 2:
                return startRecordError();
        }

        return null;
    }

    /**
     * The recorder is stopped but not awaited here, unlike on the abandon path. The references are
     * then cleared before the superclass call.
     */
    @Override
    public void onDestroy() {
        trangThai = true;
        if (myAudioRecord != null) {
            myAudioRecord.stop();

            myAudioRecord = null;
        }


        messenger = null;
        handler = null;
        btn_recordstop = null;
        btn_recordpause = null;
        btn_recordback = null;
        text_duration = null;
        text_pause = null;
        super.onDestroy();
    }

}
