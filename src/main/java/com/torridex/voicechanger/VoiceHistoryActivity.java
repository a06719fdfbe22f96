/*
 * Lists the recordings saved in the app's external music folder and lets the user tick several for
 * a batch delete. A single row can be opened in the VoiceDetailView panel for playback, single
 * delete or rename. construction() wires the views and starts a MyAdapterVoiceHistory, the panel
 * reports delete and rename requests back through IVoiceDetailView, and onCheckedCountChanged
 * keeps the delete count current. Confirmations are managed dialogs: showDialog ids 1 (batch
 * delete), 2 (single delete) and 3 (rename) are built once in onCreateDialog and refreshed in
 * onPrepareDialog. selectedPosition ties the panel to an index in records.
 */
package com.torridex.voicechanger;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordazo.voicechange.R;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DeleteVoicesTask;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.IVoiceDetailView;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyAdapterDetailView;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyAdapterVoiceHistory;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.RecordItem;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.VoiceListCallback;
import com.torridex.commonlib.dialog.CustomDialogBuilder;
import com.torridex.commonlib.dialog.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoiceHistoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        IVoiceDetailView, VoiceListCallback {

    public ListView list_all_voices;
    public VoiceDetailView voiceDetailView;
    /**
     * Only its size is read here, for the delete button count and the batch-delete message.
     * construction creates it empty and resetSelection empties it.
     */
    public List checkedRecords = null; // 将被删除的音频文件的选定信息
    /**
     * Read as RecordItem entries indexed by selectedPosition; onItemClick and the check-all
     * handler do nothing while it is null.
     */
    public List records = null; // 加载后的音频文件信息
    public boolean allChecked = false; // 是否选定所有音频文件
    public boolean needsRefresh = false; // 是否需要刷新
    public MyAdapterDetailView adapterDetailView = null;
    public ImageView check_voice_list_checkall;
    public TextView text_voice_list_count;
    public TextView text_no_record;
    public String pathFileSaved;
    EditText editText = null; // 重命名文件名的输入框
    public boolean destroyed = false; // 是否结束，释放时使用
    /**
     * -1 means no row is open in the panel. onItemClick sets it only after setRecord succeeds, and
     * onDeleteRecord and onRenameRecord ignore requests while it is -1.
     */
    public int selectedPosition = -1;
    Button btn_voice_list_delete;
    ImageView backBtn;
    private View.OnClickListener doVoiceListDelete = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doVoiceListDelete();
        }
    };

    // 点击全选按钮处理
    private View.OnClickListener doCheckVoiceListCheckAll = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doCheckVoiceListCheckAll();
        }
    };

    // 删除确认
    private DialogInterface.OnClickListener doDeleteCommon = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            doDeleteCommon();
        }
    };

    // 删除记录确认
    private DialogInterface.OnClickListener doDeleteRecord = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            doDeleteRecord();
        }
    };

    // 重命名文件
    private DialogInterface.OnClickListener doOk = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            doOk();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_history);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        construction();
    }

    // 更新删除按钮上的数目
    public void updateDeleteCount(int count) {
        btn_voice_list_delete.setText(getString(R.string.common_lang_delete) + " " + "(" + count + ")");
    }

    // 初始化控件
    private void construction() {
        checkedRecords = new ArrayList();
        checkedRecords.clear();
        // Built from the same expression as VoiceDetailView's saveDir, so a name taken from
        // records points at the file the panel plays.
        pathFileSaved = this.getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/0VoiceChangerVersion/Saved/";
        btn_voice_list_delete = findViewById(R.id.button_voice_list_delete);
        check_voice_list_checkall = findViewById(R.id.check_voice_list_checkall);
        text_voice_list_count = findViewById(R.id.text_voice_list_count);
        text_no_record = findViewById(R.id.text_no_records);
        list_all_voices = findViewById(R.id.list_all_voices);
        voiceDetailView = findViewById(R.id.layout_voice_detail);
        backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_voice_list_delete.setOnClickListener(doVoiceListDelete);
        check_voice_list_checkall.setOnClickListener(doCheckVoiceListCheckAll);
        voiceDetailView.setCallback(this);
        editText = null;
        // The list is loaded by a MyAdapterVoiceHistory started with this activity; resetSelection
        // starts another one to reload.
        new MyAdapterVoiceHistory(this).start();
        updateDeleteCount(0);
    }

    // 点击删除按钮处理
    private void doVoiceListDelete() {
        if (checkedRecords.size() > 0) {
            showDialog(1);
        }
    }

    // 点击全选按钮处理
    private void doCheckVoiceListCheckAll() {
        if (this.records != null && this.records.size() != 0) {
            // The icon is chosen from allChecked before it flips. From false, the box shows
            // checked, allChecked becomes true and the count becomes records.size(), e.g. 7;
            // pressing again shows unchecked and 0.
            check_voice_list_checkall
                    .setBackgroundResource(allChecked ? R.drawable.checkbox_unchecked
                            : R.drawable.checkbox_checked);
            allChecked = !allChecked;
            if (adapterDetailView != null) {
                adapterDetailView.setAllChecked(allChecked);
            }
            updateDeleteCount(allChecked ? this.records.size() : 0);
        }
    }

    // 获取已保存文件
    public List loadSavedRecords() {
        // Takes only plain files and skips subfolders. listFiles returns null when the folder is
        // missing or unreadable, which gives an empty list, and a file whose RecordItem
        // construction throws is left out.
        List newRecords = new ArrayList();
        File[] names = (new File(pathFileSaved)).listFiles();
        if (names != null) {
            for (File f : names) {
                if (f.isFile()) {
                    try {
                        Log.d("A", f.length() + "");
                        newRecords.add(new RecordItem(f.getName(), f.length()));
                    } catch (Exception exception) {
                    }
                }
            }
        }
        return newRecords;
    }


    // 回调：选定数目变更
    @Override
    public void onCheckedCountChanged() {
        updateDeleteCount(checkedRecords.size());
    }

    // 回调：删除
    @Override
    public void onDeleteRecord() {
        if (selectedPosition >= 0) {
            showDialog(2);
        }
    }

    // 回调：重命名
    @Override
    public void onRenameRecord() {
        if (selectedPosition >= 0) {
            showDialog(3);
        }
    }

    // 创建批量删除确认窗口
    private Dialog createDeleteCommonDialog() {
        // The message is left empty because onPrepareDialog sets the count each time the dialog is
        // shown. Cancel sits on the positive button and Delete on the negative one, so
        // doDeleteCommon runs from the negative click.
        Dialog d = new CustomDialogBuilder(this).setMessage("")
                .setDefaultButton(0).setPositiveButton(R.string.common_lang_cancel,
                        null).setNegativeButton(R.string.common_lang_delete,
                        doDeleteCommon).create();
        return d;
    }

    // 确认删除，执行批量删除
    private void doDeleteCommon() {
        // The batch delete is carried out by DeleteVoicesTask, started with this activity.
        new DeleteVoicesTask(this).start();
    }

    // 创建删除确认窗口
    private Dialog createDeleteRecordDialog() {
        Dialog d = new CustomDialogBuilder(this).setMessageResId(R.string.common_lang_delete_record_confirm_msg)
                .setDefaultButton(0).setPositiveButton(R.string.common_lang_cancel,
                        null).setNegativeButton(R.string.common_lang_delete, doDeleteRecord)
                .create();
        return d;
    }

    // 确认删除（文件操作）
    private void doDeleteRecord() {
        if (selectedPosition >= 0) {
            // Resolves the file by name in pathFileSaved, using the row currently open in the
            // panel.
            String fileName = ((RecordItem) records.get(selectedPosition)).getFileName();
            File file = new File(pathFileSaved + fileName);
            file.delete();
            // Resetting before hiding stops playback and the progress loop for the file just
            // removed.
            voiceDetailView.reset();
            voiceDetailView.setVisibility(View.GONE);
            resetSelection();
        }
    }

    // 重置选定状态并重新加载列表
    private void resetSelection() {
        // Clears every piece of selection state together, down to the check-all icon and delete
        // count, before a new MyAdapterVoiceHistory reloads the list. This way no stale index into
        // the old records survives.
        needsRefresh = true;
        allChecked = false;
        checkedRecords.clear();
        check_voice_list_checkall
                .setBackgroundResource(R.drawable.checkbox_unchecked);
        updateDeleteCount(0);
        selectedPosition = -1;
        new MyAdapterVoiceHistory(this).start();
    }

    // 填写重命名文件名
    private void fillRenameText() {
        // Shows the name without its last extension: 'take.01.mp3' becomes 'take.01'. With no dot
        // (-1, forced to 0) or a leading dot such as '.hidden', the whole name is kept. The catch
        // covers a selectedPosition of -1 or one past the end of records.
        try {
            if (editText != null) {
                String fileName = ((RecordItem) records.get(selectedPosition)).getFileName();
                int dotPos = fileName.lastIndexOf('.');
                if (dotPos < 0) {
                    dotPos = 0;
                }
                if (dotPos > 0) {
                    fileName = fileName.substring(0, dotPos);
                }
                editText.setText(fileName);
            }
        } catch (IndexOutOfBoundsException exception) {
        }
    }

    // 创建重命名界面
    private Dialog createRenameDialog() {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.file_rename, null);
        // Kept in a field because doOk reads it after the dialog closes, and onPrepareDialog
        // refills it.
        editText = layout.findViewById(R.id.rename_input);
        fillRenameText();
        Dialog d = new CustomDialogBuilder(this).setContentView(layout)
                .setDefaultButton(0).setPositiveButton(R.string.common_lang_cancel,
                        null).setNegativeButton(R.string.common_lang_ok, doOk)
                .create();
        return d;
    }

    // 完成重命名（文件操作）
    private void doOk() {
        String newName = editText.getText().toString();
        if (!TextUtils.isEmpty(newName)) {
            RecordItem record = (RecordItem) records.get(selectedPosition);
            // The extension is always .mp3. For 'song.mp3' with 'song' typed, the names match
            // ignoring case and nothing happens; for 'a.wav' with 'a' typed, the file is renamed
            // to 'a.mp3'.
            newName += ".mp3";
            if (!newName.equalsIgnoreCase(record.getFileName())) {
                File file = new File(pathFileSaved + newName);
                // On a clash the toast shows and showDialog(3) reopens the rename dialog, which
                // onPrepareDialog refills with the current name.
                if (file.exists()) {
                    Toast.makeText(this, R.string.same_name_file_exists, Toast.LENGTH_SHORT).show();
                    showDialog(3);
                    return;
                }
                // Resetting first makes the player let go of the old path before the file is
                // moved.
                voiceDetailView.reset();
                File oldFile = new File(pathFileSaved
                        + record.getFileName());
                if (oldFile.renameTo(file)) {
                    // The in-memory item is updated and its row redrawn; the list is not
                    // reloaded. If renameTo fails, the panel stays reset.
                    record.setFileName(newName);
                    adapterDetailView.notifyDataSetChanged();
                    try {
                        voiceDetailView.setRecord(record);
                    } catch (Exception e) {
                        Toast.makeText(this, R.string.common_lang_error_missing_file, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    // 创建删除、重命名对话框
    @Override
    protected Dialog onCreateDialog(int id) {
        // With managed dialogs this runs once per id and the Dialog is cached for later showDialog
        // calls, so anything that changes between shows belongs in onPrepareDialog.
        switch (id) {
            case 1:
                return createDeleteCommonDialog();
            case 2:
                return createDeleteRecordDialog();
            case 3:
                return createRenameDialog();
            default:
                return null;
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {

        switch (id) {
            // The dialog built by CustomDialogBuilder is used as a MessageDialog here, and the
            // format string receives the number of checked records.
            case 1:
                ((MessageDialog) dialog)
                        .setMessage(String.format(getString(R.string.common_lang_delete_confirm_msg),
                                        checkedRecords.size()
                                )
                        );
                break;
            case 3: {
                fillRenameText();
                break;
            }
        }
        super.onPrepareDialog(id, dialog);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        if (records != null) {
            // setRecord throws before the panel is shown or selectedPosition changes when the file
            // is gone, so a missing file only shows the toast and keeps the previous selection.
            try {
                voiceDetailView.setRecord((RecordItem) records.get(pos));
                if (voiceDetailView.getVisibility() == View.GONE) {
                    voiceDetailView.setVisibility(View.VISIBLE);
                }
                selectedPosition = pos;
                adapterDetailView.setSelectedItem(pos);
            } catch (Exception e) {

                Toast.makeText(this, R.string.common_lang_error_missing_file, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {

        // The panel's release frees its MediaPlayer; the lists are emptied and every view
        // reference is dropped.
        destroyed = true;
        if (voiceDetailView != null) {
            voiceDetailView.release();
            voiceDetailView = null;
        }
        if (adapterDetailView != null) {
            adapterDetailView.release();
            adapterDetailView = null;
        }
        if (records != null) {
            records.clear();
            records = null;
        }
        if (checkedRecords != null) {
            checkedRecords.clear();
            checkedRecords = null;
        }
        text_no_record = null;
        text_voice_list_count = null;
        check_voice_list_checkall = null;
        btn_voice_list_delete = null;
        list_all_voices = null;
        editText = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open panel by resetting it, hiding it and clearing the row
        // highlight, and consumes the key. Only with the panel hidden does the key reach the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && voiceDetailView.getVisibility() == View.VISIBLE) {
            voiceDetailView.reset();
            voiceDetailView.setVisibility(View.GONE);
            adapterDetailView.setSelectedItem(-1);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
