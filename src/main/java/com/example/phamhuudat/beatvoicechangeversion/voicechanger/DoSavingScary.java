/*
 * Saves the recording with the selected effect id and encodes it to MP3. When fileName is set, it
 * then closes the progress dialog, deletes the intermediate file and media-scans the MP3.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import com.torridex.commonlib.task.BackgroundTask;
import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.ScaryActivity;
import com.torridex.voicechanger.lame.SimpleLame;

import java.io.File;

/**
 * Saves with saveEffectId into pathFileSave, then encodes that into pathFileMp3.
 */
public class DoSavingScary extends BackgroundTask {

    final ScaryActivity activity;

    public DoSavingScary(ScaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doWork() {
        // Only a zero result from saveSound leads on to finishSave and MP3 encoding.
        if (0 == activity.jniInterface.saveSound(activity.fileName, activity.pathFileSave, activity.saveEffectId)) {
            activity.jniInterface.finishSave();
            SimpleLame.encodeFile(activity.pathFileSave, activity.pathFileMp3);
        }
    }

    @Override
    protected void onFinish() {
        activity.playState = 0;
        // With fileName null the task skips cleanup and never calls super.onFinish, though
        // playState is already reset.
        if (activity.fileName != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
            File fileNoMP3 = new File(activity.pathFileSave);
            fileNoMP3.delete();
            if ((new File(activity.pathFileMp3)).exists()) {
                try {
                    FileUtils.scanMediaFile(activity, activity.pathFileMp3);
                } catch (Exception e) {
                }
            }

            super.onFinish();
        }
    }
}
