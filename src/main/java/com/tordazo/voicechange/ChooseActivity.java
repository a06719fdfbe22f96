/*
 * Starts one of four voice screens from the launcher. Each button's click reaches onClick, which
 * maps the tapped view's id to the activity class to open. It then starts that activity on top of
 * this one, which stays on the back stack.
 */
package com.tordazo.voicechange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tordazo.voicechange.voice.RealTimeActivity;
import com.torridex.voicechanger.MainActivity;
import com.torridex.voicechanger.MainActivity2;
import com.torridex.voicechanger.ScaryActivity;

/**
 * The launcher: one button for each voice screen.
 */
public class ChooseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        // The activity itself listens to all four buttons, so a button added to the layout needs
        // both a line here and a case in onClick.
        findViewById(R.id.btn_choose_funny).setOnClickListener(this);
        findViewById(R.id.btn_choose_celebrity).setOnClickListener(this);
        findViewById(R.id.btn_choose_scary).setOnClickListener(this);
        findViewById(R.id.btn_choose_real_time).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_funny:
                startActivity(new Intent(this, MainActivity.class));
                return;
            case R.id.btn_choose_celebrity:
                startActivity(new Intent(this, MainActivity2.class));
                return;
            case R.id.btn_choose_scary:
                startActivity(new Intent(this, ScaryActivity.class));
                return;
            case R.id.btn_choose_real_time:
                startActivity(new Intent(this, RealTimeActivity.class));
                return;
            // Any other view id starts nothing.
            default:
                return;
        }
    }
}
