package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import com.torridex.voicechanger.ScaryActivity;

public class MyThreadScary implements Runnable {

    final ScaryActivity activity;

    public MyThreadScary(ScaryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // Runs only while playState is 1. It reposts activity.thread every 300 ms until playback
        // ends, then clears the highlighted row in both lists and sets playState to 0.
        if (this.activity.jniInterface != null && activity.playState == 1) {
            System.out.println(activity.jniInterface.isPlaying());
            if (this.activity.jniInterface.isPlaying()){
                this.activity.handler.postDelayed(this.activity.thread, 300L);
            } else {
                this.activity.jniInterface.finishPlay();
                this.activity.adapter.setPlayingPosition(-1);
                this.activity.adapter2.setPlayingPosition(-1);
                this.activity.playState = 0;
            }

        }
    }


}
