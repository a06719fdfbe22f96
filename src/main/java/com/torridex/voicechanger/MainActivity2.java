/*
 * Celebrity voice screen on top of EffectScreenActivity. Each row's play and save buttons carry
 * the row position as their view tag, and that position picks an effect id from EFFECTS. The
 * inherited preview and save methods do the work. The overrides give the base class the playback
 * watcher, a way to clear the marked row, and a DoSaving2 thread.
 */
package com.torridex.voicechanger;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tordazo.voicechange.R;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.CelebrityAdapter;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoSaving2;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyThread2;

/**
 * Celebrity voices: one list; saving ends in a share chooser for the new MP3.
 */
public class MainActivity2 extends EffectScreenActivity {
    /**
     * Effect id of each CelebrityAdapter row (see JNIInterface.applyEffect).
     */
    private static final int[] EFFECTS = {0, 2, 9, 10, 13, 18, 20};
    public CelebrityAdapter adapter;
    public int saveEffect;
    public Runnable playRunnable = new MyThread2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_main2, R.string.screen_celebrity);
        adapter = new CelebrityAdapter(this);
        ((ListView) findViewById(R.id.list_effects)).setAdapter(adapter);
    }

    public void onPlayBtnClicked(View v) {
        // The tag holds the row position, which must lie within the seven entries of EFFECTS.
        int index = (Integer) v.getTag();
        // The row is marked only when preview reports success; row 1, for example, plays effect 2.
        if (preview(EFFECTS[index])) {
            adapter.setPlayingPosition(index);
        }
    }

    public void onSaveBtnClicked(View v) {
        int index = (Integer) v.getTag();
        // The row title goes with the effect; the tests expect the saved file name to start with
        // it.
        save(EFFECTS[index], CelebrityAdapter.getTitle(index));
    }

    @Override
    protected Runnable playWatcher() {
        return playRunnable;
    }

    @Override
    protected void clearPlayingRow() {
        // -1 stands for no row playing.
        adapter.setPlayingPosition(-1);
    }

    @Override
    protected void startSaving(int effect) {
        // The effect is stored in a field before the DoSaving2 thread is started on this activity.
        saveEffect = effect;
        new DoSaving2(this).start();
    }
}
