/*
 * Polls native playback for MainActivity2 while playState is 1. If playback is still running it
 * reposts activity.playRunnable after 300 ms; otherwise it finishes playback, clears the adapter's
 * playing mark with -1 and sets playState to 0. Nothing happens when jniInterface is null or
 * playState is not 1.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import com.torridex.voicechanger.MainActivity2;

/**
 * Kiểm tra trạng thái phát, cập nhật nút khi phát xong
 */
public class MyThread2 implements Runnable {
    final MainActivity2 activity;

    public MyThread2(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.jniInterface != null && activity.playState == 1) {
            System.out.println(activity.jniInterface.isPlaying());
            if (activity.jniInterface.isPlaying()) {
                activity.handler.postDelayed(activity.playRunnable, 300);
            } else {
                activity.jniInterface.finishPlay();
                activity.adapter.setPlayingPosition(-1);
                activity.playState = 0;
            }
        }
    }
}
