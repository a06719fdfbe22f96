package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.view.View;

import com.example.phamhuudat.beatvoicechangeversion.R;
import com.torridex.commonlib.dialog.LoadingDialog;
import com.torridex.commonlib.task.BackgroundTask;
import com.torridex.voicechanger.VoiceHistoryActivity;

import java.io.File;

/**
 * Deletes the checked records in the background, then reloads the list from storage.
 */
public class DeleteVoicesTask extends BackgroundTask {

	final VoiceHistoryActivity activity;
	private LoadingDialog deleteDialog;
	
	public DeleteVoicesTask(VoiceHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void doWork() {
		// checkedRecords holds indexes into records, so the files must be deleted before
		// checkedRecords is cleared.
		for (int i = 0; i < activity.checkedRecords.size(); i++) {
			new File(activity.pathFileSaved + ((RecordItem) activity.records.get((Integer) activity.checkedRecords.get(i))).getFileName()).delete();
		}
		
		activity.checkedRecords.clear();
		
		// The adapter keeps the old list untouched until onFinish hands it the new one.
		// Reloading means the list shows only the files that are actually left.
		activity.records = activity.loadSavedRecords();
	}
	
	@Override
	protected void onPrepare() {
		deleteDialog = new LoadingDialog(activity);
		deleteDialog.setLoadingText(activity.getString(R.string.text_delete));
		deleteDialog.show();
		
		super.onPrepare();
	}
	
	@Override
	protected void onFinish() {
		
		// Once the activity is destroyed, every UI update is skipped, and so is super.onFinish.
		if (!activity.destroyed) {
			deleteDialog.dismiss();
			
			activity.allChecked = false;
			activity.check_voice_list_checkall.setBackgroundResource(R.drawable.checkbox_unchecked);
			activity.updateDeleteCount(0);
			activity.text_voice_list_count.setText(String.format(activity.getString(R.string.common_lang_count), activity.records.size()));
			
			activity.adapterDetailView.setLists(activity.records, activity.checkedRecords);
			if (activity.records.size() == 0) {
				activity.text_no_record.setVisibility(View.VISIBLE);
			} else
				activity.text_no_record.setVisibility(View.GONE);
			
			activity.voiceDetailView.reset();
			activity.voiceDetailView.setVisibility(View.GONE);
			// -1 marks that no record is selected.
			activity.selectedPosition = -1;
		
			super.onFinish();
		}
	}

}
