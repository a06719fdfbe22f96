package com.torridex.voicechanger;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordazo.voicechange.R;
import com.torridex.commonlib.dialog.LoadingDialog;
import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.audiofilebrowser.AudioFileBrowserActivity;

import java.io.File;

import org.fmod.FMOD;

/**
 * What the celebrity and scary screens share: the voice file is recorded through RecordActivity
 * (request 1) or picked in AudioFileBrowserActivity (request 2), as MainActivity's
 * onActivityResult expects, and each row previews or saves it with the row's effect.
 */
public abstract class EffectScreenActivity extends AppCompatActivity implements View.OnClickListener {
    public JNIInterface jniInterface = null;
    public LoadingDialog progressDialog;
    /**
     * 0 is idle, 1 is previewing, and 2 is set while a save runs.
     */
    public int playState;
    public String fileName = "";
    public String pathFileRecord = null;
    public String pathFileSave = null;
    public String pathFileMp3;
    public Handler handler = new Handler();
    private int lastEffect = -1;

    /**
     * The runnable that checks a preview every 300 ms until it ends.
     */
    protected abstract Runnable playWatcher();

    /**
     * Shows play again on the playing row of every list.
     */
    protected abstract void clearPlayingRow();

    /**
     * Runs the screen's saving task with effect, from pathFileSave to pathFileMp3.
     */
    protected abstract void startSaving(int effect);

    protected void initScreen(int layoutResId, int titleResId) {
        setContentView(layoutResId);
        ((TextView) findViewById(R.id.screen_text)).setText(titleResId);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_record).setOnClickListener(this);
        findViewById(R.id.btn_file).setOnClickListener(this);
        jniInterface = JNIInterface.getJniInterface();
        FMOD.init(this);
        jniInterface.initFmod();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_record:
                pathFileRecord = FileUtils.createUniqueFilePath(getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/0VoiceChangerVersion/Records/",
                        getString(R.string.record_locale) + "_", ".mp3");
                startActivityForResult(new Intent(this, RecordActivity.class).putExtra("file_name", pathFileRecord), 1);
                return;
            case R.id.btn_file:
                startActivityForResult(new Intent(this, AudioFileBrowserActivity.class), 2);
                return;
            case R.id.back_btn:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * A recording (request 1) or a picked file (request 2) becomes the voice file if it exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = requestCode == 1 ? pathFileRecord : requestCode == 2 ? intent.getStringExtra("file_name") : null;
        if (path != null && new File(path).exists()) {
            fileName = path;
            Toast.makeText(this, R.string.voice_file_loaded, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * As in MainActivity: a tap on the effect that plays stops it, any other tap stops what plays
     * and starts the tapped effect. Returns true when it started, so the caller marks its row.
     */
    protected boolean preview(int effect) {
        if (!voiceFileExists()) {
            return false;
        }
        boolean sameEffect = playState == 1 && effect == lastEffect;
        stopPreview();
        lastEffect = effect;
        if (sameEffect) {
            return false;
        }
        jniInterface.playSound(fileName, effect);
        playState = 1;
        handler.postDelayed(playWatcher(), 300);
        return true;
    }

    private void stopPreview() {
        if (playState == 1) {
            clearPlayingRow();
            jniInterface.stopSound();
            playState = 0;
            handler.removeCallbacks(playWatcher());
        }
    }

    /**
     * Saves the voice file with effect as an MP3 under Music/0VoiceChangerVersion/Saved/, named
     * after the row's title. A tap while a save runs does nothing.
     */
    protected void save(int effect, int titleResId) {
        if (!voiceFileExists() || playState == 2) {
            return;
        }
        stopPreview();
        pathFileMp3 = FileUtils.createUniqueFilePath(getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/0VoiceChangerVersion/Saved/",
                getString(titleResId) + "_", ".mp3");
        pathFileSave = pathFileMp3 + ".wav";
        progressDialog = new LoadingDialog(this, "", false);
        progressDialog.setLoadingText(getString(R.string.common_lang_saving));
        progressDialog.show();
        playState = 2;
        startSaving(effect);
    }

    private boolean voiceFileExists() {
        if (TextUtils.isEmpty(fileName) || !new File(fileName).exists()) {
            Toast.makeText(this, R.string.error_no_voice_file, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(playWatcher());
        FMOD.close();
        jniInterface.releaseFmod();
        super.onDestroy();
    }
}
