package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.view.View;

import com.example.phamhuudat.beatvoicechangeversion.R;
import com.torridex.commonlib.dialog.LoadingDialog;
import com.torridex.commonlib.task.BackgroundTask;
import com.torridex.voicechanger.VoiceHistoryActivity;

/**
 * Tải danh sách bản ghi đã lưu
 */
public class MyAdapterVoiceHistory extends BackgroundTask {
    /**
     * Reloads activity.records, then binds them to the voice list.
     */
    final VoiceHistoryActivity activity;
    private LoadingDialog loadingDialog;

    public MyAdapterVoiceHistory(VoiceHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * The loading dialog is shown before the work starts and is dismissed only in onFinish.
     */
    @Override
    protected void onPrepare() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText(activity.getString(R.string.common_lang_loading));
        loadingDialog.show();
        super.onPrepare();
    }

    @Override
    protected void onFinish() {
        // Once the activity is destroyed, every UI update is skipped, including dismissing the
        // dialog.
        if (activity.destroyed) return;

        loadingDialog.dismiss();
        activity.text_voice_list_count.setText(String.format(activity.getString(R.string.common_lang_count), activity.records.size()));
        // On a refresh, the existing adapter is given the new lists and the flag is cleared.
        // Otherwise this is the first load, which creates the adapter and attaches it and the item
        // click handler.
        if (activity.needsRefresh) {
            activity.adapterDetailView.setLists(activity.records, activity.checkedRecords);
            activity.needsRefresh = false;
        } else {
            activity.adapterDetailView = new MyAdapterDetailView(activity, activity, activity.records, activity.checkedRecords);
            activity.list_all_voices.setAdapter(activity.adapterDetailView);
            activity.list_all_voices.setOnItemClickListener(activity);
        }

        // Lệnh hiển thị text ‘Không có bản ghi’ nếu không có ghi âm nào trong thư mục.
        if (activity.records.size() == 0)
            activity.text_no_record.setVisibility(View.VISIBLE);
        else
            activity.text_no_record.setVisibility(View.GONE);

        super.onFinish();
    }

    @Override
    protected void doWork() {
        // Only the reference is replaced: the adapter keeps showing the old list untouched until
        // onFinish hands it the new one on the UI thread.
        activity.records = activity.loadSavedRecords();
    }
}
