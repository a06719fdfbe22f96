/*
 * Saves the current recording with the chosen effect and converts it to MP3 in the background. On
 * completion it resets the play state and, if a file name is set, closes the progress dialog,
 * drops the intermediate file and registers the MP3 with the media scanner.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import com.torridex.commonlib.task.BackgroundTask;
import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.MainActivity;
import com.torridex.voicechanger.lame.SimpleLame;

import java.io.File;

/**
 * Renders fileName with saveEffect into pathFileSave, then encodes that into pathFileMp3.
 */
public class DoSaving extends BackgroundTask {

	final MainActivity activity;
	
	public DoSaving(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void doWork() {
		// finishSave and encoding follow only a zero result from saveSound.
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
			// The intermediate file is removed once encoding has produced pathFileMp3.
			File fileNoMP3 = new File(activity.pathFileSave);
	    	fileNoMP3.delete();
	    	if ((new File(activity.pathFileMp3)).exists()){
				try {
					// A failed scan is ignored so finishing still reaches super.onFinish.
					FileUtils.scanMediaFile(activity, activity.pathFileMp3);
				} catch (Exception e) {
				}
			}
			
			super.onFinish();
		}
	}
}
