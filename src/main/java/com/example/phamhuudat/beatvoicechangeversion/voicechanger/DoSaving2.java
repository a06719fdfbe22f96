/*
 * Saves the recording with the chosen effect, encodes it to MP3 and then opens a share chooser for
 * the result. Cleanup, sharing and super.onFinish here run whether or not fileName is set; only
 * the dialog dismissal depends on it.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.torridex.commonlib.task.BackgroundTask;
import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.MainActivity2;
import com.torridex.voicechanger.lame.SimpleLame;

import java.io.File;

public class DoSaving2 extends BackgroundTask {

    final MainActivity2 activity;

    public DoSaving2(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void doWork() {
        // A nonzero result skips finishSave and encoding, so no new MP3 is written.
        if (0 == activity.jniInterface.saveSound(activity.fileName, activity.pathFileSave, activity.saveEffect)) {
            activity.jniInterface.finishSave();
            SimpleLame.encodeFile(activity.pathFileSave, activity.pathFileMp3);
        }
    }

    @Override
    protected void onFinish() {
        activity.playState = 0;
        if (activity.fileName != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        File fileNoMP3 = new File(activity.pathFileSave);
        fileNoMP3.delete();
        if ((new File(activity.pathFileMp3)).exists()) {
            try {
                FileUtils.scanMediaFile(activity, activity.pathFileMp3);
            } catch (Exception e) {
            }

            File file = new File(activity.pathFileMp3);
            // The file is exposed as a content URI through this FileProvider authority instead of
            // as a file path.
            Uri uri = FileProvider.getUriForFile(activity, "com.tordazo.voicechange.provider", file);

            // The read-permission flag lets the app picked in the chooser open the content URI.
            Intent intent = ShareCompat.IntentBuilder.from(activity)
                    .setType("audio/x-mpeg")
                    .setStream(uri)
                    .setChooserTitle("Share")
                    .createChooserIntent()
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


            activity.startActivity(intent);

        }

        super.onFinish();
    }
}
