/*
 * Runs on the looper of the thread that created it and sets MainActivity's record button, stop
 * button, duration text and pause label to match each status code it gets. Codes not listed in the
 * switch leave the screen unchanged.
 */
package com.tordazo.voicechange.voice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tordazo.voicechange.R;
import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.MainActivity;

/**
 * Applies MyAudioRecord's status messages (msg.what, as MyHanderRecord reads them) to MainActivity's
 * record controls. isRecording mirrors the result: 0 not recording, 1 recording, 2 paused.
 */
public class HanderRecord extends Handler {
    final MainActivity activity;

    public HanderRecord(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // While trangThai is true every message is dropped, even the ending ones, so isRecording
        // and the buttons keep their last state.
        if (activity.trangThai) {
            return;
        }
        switch (msg.what) {
            // started
            case 0:
                activity.isRecording = 1;
                activity.layout_record_infor.setVisibility(View.VISIBLE);
                activity.btnRecord.setBackgroundResource(R.drawable.btn_pause_background);
                activity.btnStop.setBackgroundResource(R.drawable.btn_stop_background);
                // A fresh recording shows a zero duration until the first duration message
                // arrives.
                activity.text_duration.setText(FileUtils.formatDuration(0));
                activity.text_pause.setVisibility(View.INVISIBLE);
                break;
            // duration in seconds
            case 2:
                // arg1 carries the elapsed whole seconds, and FileUtils.formatDuration turns them
                // into the shown text.
                activity.text_duration.setText(FileUtils.formatDuration(msg.arg1));
                break;
            // paused
            case 3:
                activity.isRecording = 2;
                activity.btnRecord.setBackgroundResource(R.drawable.btn_record_background);
                activity.text_pause.setVisibility(View.VISIBLE);
                break;
            // resumed
            case 4:
                activity.isRecording = 1;
                activity.btnRecord.setBackgroundResource(R.drawable.btn_pause_background);
                activity.text_pause.setVisibility(View.INVISIBLE);
                break;
            // stopped, or an error that ends the recording
            case 1:
            case 34:
            case 35:
            case 39:
            case 40:
                // Every ending code resets the same controls: it hides the info row, restores the
                // record icon and shows the disabled stop icon.
                activity.isRecording = 0;
                activity.layout_record_infor.setVisibility(View.INVISIBLE);
                activity.btnRecord.setBackgroundResource(R.drawable.btn_record_background);
                activity.btnStop.setBackgroundResource(R.drawable.ic_stop_disable);
                activity.text_duration.setText("");
                activity.text_pause.setVisibility(View.INVISIBLE);
                // Only the plain stop, code 1, ends without a dialog; codes 34, 35, 39 and 40 also
                // open the activity's dialog 2.
                if (msg.what != 1) {
                    activity.showDialog(2);
                }
                break;
        }
    }
}
