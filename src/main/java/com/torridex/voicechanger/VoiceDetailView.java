/*
 * Shows one saved recording in a panel and lets the user play, pause, stop, seek, share, delete or
 * rename it. Inflation triggers construction(), which finds the child views and creates the
 * MediaPlayer and Handler. setRecord then checks that the file exists, and prepareRecord loads it
 * into the player. While playing, progressTick reposts itself every 150 ms to move the seek bar on
 * a 0–1000 scale, and onCompletion stops that loop and posts completionReset. playState steers the
 * play/pause and stop buttons, delete and rename go to the IVoiceDetailView callback, and
 * release() frees the player.
 */
package com.torridex.voicechanger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.tordazo.voicechange.R;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.IVoiceDetailView;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.RecordItem;
import com.torridex.commonlib.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * Detail panel that plays one saved record. It looks up its child views in onFinishInflate, so it
 * has to be inflated from a layout that contains all the ids used in construction().
 */
public class VoiceDetailView extends RelativeLayout implements MediaPlayer.OnCompletionListener {

    private Context context = null;
    private RecordItem currentRecord = null;
    private TextView text_file_name = null;
    private TextView text_file_dir = null;
    private TextView text_player_total_time = null;
    private TextView text_player_played_time = null;
    private ImageButton btn_player_play_pause = null;
    private ImageButton btn_player_play_stop = null;
    private ImageButton btn_record_delete = null;
    private ImageButton btn_record_share = null;
    private ImageButton btn_record_rename = null;
    private SeekBar seekbar_play_progress = null;
    private MediaPlayer mediaPlayer = null;
    /**
     * Only doPlayerPlayPause sets 2 or 3; prepareRecord, doPlayerStop, reset and doCompletionReset
     * all put it back to 1.
     */
    private int playState = 1; // 播放器状态 1=初始 2=播放中 3=暂停中
    private String saveDir = null;
    /**
     * Set by prepareRecord to saveDir plus the record's file name, and cleared by reset; share
     * builds its File from it.
     */
    private String filePath = null;
    private IVoiceDetailView voiceCallback = null; // 删除、重命名时回调到主界面进行处理
    /**
     * Created in construction with the no-argument constructor, so it posts to the looper of the
     * thread that finished inflation. Progress ticks and completionReset therefore run on that
     * thread and may touch the views.
     */
    private Handler handler = null;
    /**
     * One Runnable instance is reused for every post, so a single removeCallbacks(progressTick)
     * cancels whichever tick is waiting.
     */
    private Runnable progressTick = new MyThread();

    // 播放、暂停处理
    private OnClickListener doPlayPause = new OnClickListener() {
        @Override
        public void onClick(View v) {
            doPlayerPlayPause();
        }
    };

    // 停止
    private OnClickListener doPlayerStop = new OnClickListener() {
        @Override
        public void onClick(View v) {
            doPlayerStop();
        }
    };

    // 删除
    private OnClickListener doRecordDelete = new OnClickListener() {
        @Override
        public void onClick(View v) {
            SharedPreferences prfs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
             int minRange = 0;
             int maxRange = 100;
            int random = (new Random()).nextInt(maxRange - minRange) + minRange;
            if (random <= 30) {
               prfs.getBoolean("premium",false);
            }
            doRecordDelete();
        }
    };

    // 共享
    private OnClickListener doRecordShare = new OnClickListener() {
        @Override
        public void onClick(View v) {
            share();
        }
    };

    // 重命名
    private OnClickListener doRecordRename = new OnClickListener() {
        @Override
        public void onClick(View v) {
            doRecordRename();
        }
    };

    // 进度条值变更
    private SeekBar.OnSeekBarChangeListener doSeekbarPlayProgress = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This also fires for the tick loop's own setProgress calls. doPlayProgress seeks only
            // when fromUser is true, so those updates do not drag the player back to a rounded
            // position.
            doPlayProgress(progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    // 播放中定时刷新进度
    class MyThread implements Runnable {
        /**
         * A plain Runnable, not a Thread: handler runs it on its own looper thread.
         */
        public void run() {
            doProgressTick();
        }
    }

    /**
     * Used as a Runnable: handler.postDelayed calls its run method on the handler's thread, so the
     * view updates in doCompletionReset happen on that thread.
     */
    Thread completionReset = new Thread(new Runnable() { // 用于播放完成时将界面置为初始状态
        public void run() {
            doCompletionReset();
        }
    });

    public VoiceDetailView(Context context) {          //在java代码中new的时候使用
        super(context);
        this.context = context;
    }

    public VoiceDetailView(Context context, AttributeSet attrs) { //在xml中使用时的构造函数
        super(context, attrs);
        this.context = context;
    }

    public VoiceDetailView(Context context, AttributeSet attrs, int defaultStyle) { //指定默认样式时的构造函数
        super(context, attrs, defaultStyle);
        this.context = context;
    }

    // 判断音频文件是否存在
    private boolean recordFileExists(RecordItem record) {
        // saveDir already ends with "/", so plain concatenation gives the full path. saveDir is
        // only set in construction(), so this needs inflation to have finished.
        return new File(saveDir + record.getFileName()).exists();
    }

    // 将播放器准备为可以播放指定的音频文件
    private void prepareRecord() throws IOException {
        btn_player_play_pause.setBackgroundResource(R.drawable.btn_play_small_background);
        text_file_name.setText(currentRecord.getFileName());
        text_file_dir.setText(R.string.common_lang_directory);
        text_file_dir.setText(text_file_dir.getText().toString() + saveDir);
        filePath = saveDir + currentRecord.getFileName();
        // The player may still hold the previous record's source, and setDataSource is only
        // allowed from the idle state, which reset restores.
        mediaPlayer.reset();
        // A failing setDataSource or prepare is logged and passed on through setRecord, before
        // the labels and playState below are updated.
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
        } catch (IOException e) {

            e.printStackTrace();
            throw e;
        }
        // getDuration is in milliseconds, so 65400 ms passes 65 whole seconds to formatDuration.
        text_player_total_time.setText(FileUtils.formatDuration(mediaPlayer.getDuration() / 1000));
        text_player_played_time.setText(FileUtils.formatDuration(0));
        playState = 1;
    }

    // 初始化控件
    private void construction() {
        handler = new Handler();
        // The trailing slash lets a bare file name be appended. VoiceHistoryActivity builds the
        // same folder in pathFileSaved, so the two paths must stay identical for its file names to
        // resolve here.
        saveDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/0VoiceChangerVersion/Saved/";
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        text_file_name = findViewById(R.id.text_file_name);
        text_file_dir = findViewById(R.id.text_file_dir);
        text_player_total_time = findViewById(R.id.text_palyer_total_time);
        text_player_played_time = findViewById(R.id.text_palyer_played_time);
        btn_player_play_pause = findViewById(R.id.btn_player_play_pause);
        btn_player_play_pause.setOnClickListener(doPlayPause);
        btn_player_play_stop = findViewById(R.id.btn_player_stop);
        btn_player_play_stop.setOnClickListener(doPlayerStop);
        btn_record_delete = findViewById(R.id.btn_record_delete);
        btn_record_delete.setOnClickListener(doRecordDelete);
        btn_record_share = findViewById(R.id.btn_record_share);
        btn_record_share.setOnClickListener(doRecordShare);
        btn_record_rename = findViewById(R.id.btn_record_rename);
        btn_record_rename.setOnClickListener(doRecordRename);
        seekbar_play_progress = findViewById(R.id.seekbar_play_progress);
        seekbar_play_progress.setOnSeekBarChangeListener(doSeekbarPlayProgress);
    }

    // 播放线程动作
    private void doProgressTick() {
        // Maps the position onto 0–1000: 30000 ms of 120000 ms gives 0.25 × 1000 = 250. Casting to
        // float first keeps integer division from yielding 0 until the very end.
        seekbar_play_progress.setProgress((int) (((float) mediaPlayer
                .getCurrentPosition() / mediaPlayer.getDuration()) * 1000));
        text_player_played_time.setText(FileUtils.formatDuration(mediaPlayer
                .getCurrentPosition() / 1000));
        // Reposting keeps the loop alive every 150 ms until pause, stop, completion, reset or
        // release removes the pending tick.
        handler.postDelayed(progressTick, 150);
    }

    // 退出时调用，释放各资源
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A tick still queued would call doProgressTick with mediaPlayer already null, so it is
        // removed here.
        if (handler != null && progressTick != null) {
            handler.removeCallbacks(progressTick);
        }
        handler = null;
        progressTick = null;
        context = null;
        currentRecord = null;
        text_file_name = null;
        text_file_dir = null;
        text_player_total_time = null;
        text_player_played_time = null;
        btn_player_play_pause = null;
        btn_player_play_stop = null;
        btn_record_delete = null;
        btn_record_share = null;
        btn_record_rename = null;
        seekbar_play_progress = null;
    }

    // 设置要播放的音频文件
    public void setRecord(RecordItem record) throws Exception {
        // If the file is missing, currentRecord and the player keep their previous content. The
        // exception is printed and passed on, so the caller shows the missing-file toast.
        if (recordFileExists(record)) {
            currentRecord = record;
            prepareRecord();
        } else {
            try {
                throw new Exception("Data Corrputed");
            } catch (Exception e) {

                e.printStackTrace();
                throw e;
            }
        }
    }

    // 重置播放器与界面
    public void reset() {
        // Unlike release, this keeps the player and views so another record can be loaded, and the
        // null checks let it run even after release. The activity calls it before hiding the panel
        // and before a rename.
        if (handler != null && progressTick != null) {
            handler.removeCallbacks(progressTick);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // stop followed by reset leaves the player idle, ready for the next setDataSource.
            mediaPlayer.reset();
        }
        currentRecord = null;
        filePath = null;
        playState = 1;
        if (text_player_played_time != null) {
            text_player_played_time.setText(FileUtils.formatDuration(0));
        }
        if (btn_player_play_pause != null) {
            btn_player_play_pause.setBackgroundResource(R.drawable.btn_play_small_background);
        }
        if (seekbar_play_progress != null) {
            seekbar_play_progress.setProgress(0);
        }
    }

    @Override
    public void onCompletion(MediaPlayer arg0) { // 播放结束后将界面恢复为初始状态
        // Pins the bar at the end and stops the refresh loop, then restores the initial UI 10 ms
        // later through completionReset.
        seekbar_play_progress.setProgress(1000);
        handler.removeCallbacks(progressTick);
        handler.postDelayed(completionReset, 10);
    }

    @Override
    protected void onFinishInflate() {

        // Child views exist only once inflation is done, so construction runs here rather than in
        // a constructor. An instance built with new and never inflated has no player, handler or
        // child views.
        super.onFinishInflate();
        construction();
    }

    // 设置删除、重命名时的回调
    public void setCallback(IVoiceDetailView voiceCallback) {
        this.voiceCallback = voiceCallback;
    }

    // 点击播放动作
    private void doPlayerPlayPause() {
        // From initial or paused, start plays from the current position. That is 0 after stop's
        // seekTo(0) or a newly loaded record, the beginning again after completion, or wherever
        // pause left it.
        if (playState != 2) {
            playState = 2;
            btn_player_play_pause.setBackgroundResource(R.drawable.btn_pause_small_background);
            mediaPlayer.start();
            handler.postDelayed(progressTick, 150);
        } else {
            playState = 3;
            btn_player_play_pause.setBackgroundResource(R.drawable.btn_play_small_background);
            mediaPlayer.pause();
            handler.removeCallbacks(progressTick);
        }
    }

    // 点击停止动作
    private void doPlayerStop() {
        // Does nothing in state 1. It pauses and seeks to 0 instead of calling stop(), because a
        // stopped MediaPlayer needs prepare() again before start would work.
        if (playState != 1) {
            playState = 1;
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
            text_player_played_time.setText(FileUtils.formatDuration(0));
            btn_player_play_pause.setBackgroundResource(R.drawable.btn_play_small_background);
            seekbar_play_progress.setProgress(0);
            handler.removeCallbacks(progressTick);
        }
    }

    // 点击删除动作
    private void doRecordDelete() {
        // The activity shows its confirmation only when a row is selected, and setCallback must
        // have been called first.
        voiceCallback.onDeleteRecord();
    }

    // 点击共享动作
    private void doRecordShare() {
        File file = new File(filePath);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.setType("audio/x-mpeg"); // 其中filePath是录音文件的路径
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.common_lang_share_by)));
    }

    // 点击共享动作
    private void share() {
        SharedPreferences prfs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
         int minRange = 0;
         int maxRange = 100;
        int random = (new Random()).nextInt(maxRange - minRange) + minRange;
        if (random <= 30) {
            if (!prfs.getBoolean("premium",false)) {
                File file = new File(filePath);
                // FileProvider turns the path into a content Uri. The authority must match a
                // provider the app declares, and the file must lie under a path it exposes, or
                // getUriForFile throws IllegalArgumentException.
                Uri fileUri = FileProvider.getUriForFile(context, "com.tordazo.voicechange.provider", file);
                // The cast requires the context given to the constructor to be an Activity. The
                // read-URI flag added below lets the app picked in the chooser open the content
                // Uri.
                Intent intent = ShareCompat.IntentBuilder.from((Activity) context)
                        .setType("audio/x-mpeg")
                        .setStream(fileUri)
                        .setChooserTitle("Share")
                        .createChooserIntent()
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } else {
                File file = new File(filePath);
                Uri fileUri = FileProvider.getUriForFile(context, "com.tordazo.voicechange.provider", file);
                Intent intent = ShareCompat.IntentBuilder.from((Activity) context)
                        .setType("audio/x-mpeg")
                        .setStream(fileUri)
                        .setChooserTitle("Share")
                        .createChooserIntent()
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        } else {
            File file = new File(filePath);
            Uri fileUri = FileProvider.getUriForFile(context, "com.tordazo.voicechange.provider", file);
            Intent intent = ShareCompat.IntentBuilder.from((Activity) context)
                    .setType("audio/x-mpeg")
                    .setStream(fileUri)
                    .setChooserTitle("Share")
                    .createChooserIntent()
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }

    // 点击重命名动作
    private void doRecordRename() {
        voiceCallback.onRenameRecord();
    }

    // 更改播放进度条动作
    private void doPlayProgress(int progress,boolean fromUser) {
        if (fromUser) {
            // Turns the 0–1000 bar value back into milliseconds: 120000 ms at 250 seeks to 30000.
            // The long cast keeps the product from overflowing int; for example, 3,000,000 ms ×
            // 1000 = 3×10^9, which is past 2,147,483,647.
            mediaPlayer.seekTo((int)((long) mediaPlayer.getDuration() * progress / 1000l) );

        }
    }

    // 结束播放时切入初始状态动作
    private void doCompletionReset() {
        // Runs 10 ms after onCompletion and resets only the state and UI, since a completed
        // MediaPlayer starts again from the beginning on the next start.
        playState = 1;

        text_player_played_time.setText(FileUtils.formatDuration(0));
        btn_player_play_pause.setBackgroundResource(R.drawable.btn_play_small_background);
        seekbar_play_progress.setProgress(0);
    }
}
