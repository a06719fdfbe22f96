package com.torridex.voicechanger;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tordazo.voicechange.R;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoSavingScary;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyThreadScary;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.ScaryAdapter;

/**
 * Scary voices in two lists, as MainActivity shows its effects: lvType 1 (effect_item) and
 * lvType 2 (effect_item2).
 */
public class ScaryActivity extends EffectScreenActivity {
    /**
     * Effect id of each row of the first list: normal, monster, alien, death, hexafluoride, echo.
     * See JNIInterface.applyEffect.
     */
    private static final int[] EFFECTS = {0, 4, 2, 21, 22, 23};
    /**
     * Effect id of each row of the second list: alien, death, hexafluoride, echo, old radio, space.
     */
    private static final int[] EFFECTS2 = {2, 21, 22, 23, 24, 25};
    public ScaryAdapter adapter;
    public ScaryAdapter adapter2;
    public int saveEffectId;
    public Runnable thread = new MyThreadScary(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_scary, R.string.screen_scary);
        adapter = new ScaryAdapter(this, 1);
        adapter2 = new ScaryAdapter(this, 2);
        ((ListView) findViewById(R.id.list_effects)).setAdapter(adapter);
        ((ListView) findViewById(R.id.list_effects2)).setAdapter(adapter2);
    }

    public void onPlayBtnClicked(View v) {
        int index = (Integer) v.getTag();
        if (preview(EFFECTS[index])) {
            adapter.setPlayingPosition(index);
        }
    }

    public void onPlayBtnClicked2(View v) {
        int index = (Integer) v.getTag();
        if (preview(EFFECTS2[index])) {
            adapter2.setPlayingPosition(index);
        }
    }

    public void onSaveBtnClicked(View v) {
        int index = (Integer) v.getTag();
        save(EFFECTS[index], adapter.getTitle1(index));
    }

    public void onSaveBtnClicked2(View v) {
        int index = (Integer) v.getTag();
        save(EFFECTS2[index], adapter2.getTitle2(index));
    }

    @Override
    protected Runnable playWatcher() {
        return thread;
    }

    @Override
    protected void clearPlayingRow() {
        adapter.setPlayingPosition(-1);
        adapter2.setPlayingPosition(-1);
    }

    @Override
    protected void startSaving(int effect) {
        saveEffectId = effect;
        new DoSavingScary(this).start();
    }
}
