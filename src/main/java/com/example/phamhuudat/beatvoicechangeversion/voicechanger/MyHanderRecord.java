/*
 * Turns recorder status codes, carried in Message.what, into record-screen updates on
 * RecordActivity: start, elapsed time, pause, resume, stop and several error codes. Each state
 * change sets recordState: 1 on start and resume, 2 on pause, 0 on stop or error. The no-argument
 * Handler constructor binds to the creating thread's Looper, so this must be built on the UI
 * thread, since every case touches views. Codes not listed pass through the switch with no effect.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.phamhuudat.beatvoicechangeversion.R;
import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.RecordActivity;

public class MyHanderRecord extends Handler {
    final RecordActivity activityRecord;
    public MyHanderRecord(RecordActivity activityRecord) {
        this.activityRecord= activityRecord;
    }
    @Override
    public void handleMessage(Message msg) {

        // While trangThai is set, every message is discarded, including errors.
        if (activityRecord.trangThai) {
            return;
        }
        int status = msg.what;
        switch (status) {
            case 0: {
                activityRecord.recordState = 1;
                activityRecord.layout_record_infor.setVisibility(View.VISIBLE);
                activityRecord.btn_recordpause.setBackgroundResource(R.drawable.btn_pause_background);
                activityRecord.btn_recordstop.setBackgroundResource(R.drawable.btn_stop_background);
                // Shows a zero duration right away rather than waiting for the first progress
                // message.
                activityRecord.text_duration.setText(FileUtils.formatDuration(0));
                activityRecord.text_pause.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                // arg1 carries the elapsed time given to formatDuration; MyAudioRecord.sendMessage
                // places its val argument there.
                activityRecord.text_duration.setText(FileUtils.formatDuration(msg.arg1));
                break;
            }
            //tạm dừng ghi âm
            case 3: {
                activityRecord.recordState = 2;
                activityRecord.layout_record_infor.setVisibility(View.VISIBLE);
                // While paused, the pause button shows the record image, so tapping it reads as
                // resume.
                activityRecord.btn_recordpause.setBackgroundResource(R.drawable.btn_record_background);
                activityRecord.btn_recordstop.setBackgroundResource(R.drawable.btn_stop_background);
                activityRecord.text_pause.setVisibility(View.VISIBLE);
                break;
            }
            //tiếp tục ghi âm
            case 4: {
                activityRecord.recordState = 1;
                activityRecord.btn_recordpause.setBackgroundResource(R.drawable.btn_pause_background);
                activityRecord.btn_recordstop.setBackgroundResource(R.drawable.btn_stop_background);
                activityRecord.text_pause.setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                activityRecord.layout_record_infor.setVisibility(View.INVISIBLE);
                activityRecord.btn_recordpause.setBackgroundResource(R.drawable.btn_record_background);
                // Stop shows its disabled image because nothing is recording.
                activityRecord.btn_recordstop.setBackgroundResource(R.drawable.ic_stop_disable);
                activityRecord.text_duration.setText("");
                activityRecord.text_pause.setVisibility(View.INVISIBLE);
                activityRecord.recordState = 0;
                break;
            }
            //Dừng ghi âm
            case 34:
            // These codes reset the UI exactly as case 1 does, then show dialog 2.
            // MyAudioRecord.start sends 39 when no input configuration initializes.
            case 35:
            case 39:
            case 40: {
                activityRecord.layout_record_infor.setVisibility(View.INVISIBLE);
                activityRecord.btn_recordpause.setBackgroundResource(R.drawable.btn_record_background);
                activityRecord.btn_recordstop.setBackgroundResource(R.drawable.ic_stop_disable);
                activityRecord.text_duration.setText("");
                activityRecord.text_pause.setVisibility(View.INVISIBLE);
                activityRecord.recordState = 0;
                // The reset runs before the dialog, so the screen is already idle when the error
                // appears.
                activityRecord.showDialog(2);
                break;
            }
        }
    }
}
