package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import com.torridex.voicechanger.MainActivity;

/**
 * Checks the preview every 300 ms; when the sound has ended it frees the player, clears the
 * playing row in both lists and sets playState 0.
 */
public class MyThread implements Runnable {
    final MainActivity activity;

    public MyThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.jniInterface != null && activity.playState == 1) {
            if (activity.jniInterface.isPlaying()) {
                activity.handler.postDelayed(activity.thread, 300);
            } else {
                activity.jniInterface.finishPlay();
                activity.adapter.setPlayingPosition(-1);
                activity.adapter2.setPlayingPosition(-1);
                activity.playState = 0;
            }
        }
    }
}
