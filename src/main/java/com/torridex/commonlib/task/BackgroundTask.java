/*
 * Runs doWork on a new thread, then calls onFinish on the thread whose Looper the Handler
 * captured. The state field, guarded by lock, is 1 while running, 2 while stop waits and 0 once
 * the worker ends. start restarts a running task by stopping it first. stop blocks until doWork
 * returns.
 */
package com.torridex.commonlib.task;

import android.os.Handler;

public abstract class BackgroundTask
{
    protected Object           lock     = new Object();
    protected volatile int     state    = 0;                // 0 - stop, 1 - run, 2 - stopping

    protected Thread           thread   = null;
    /**
     * new Handler() binds to the constructing thread's Looper, so the task must be created on a
     * thread that has one, such as the main thread.
     */
    protected Handler          handler  = new Handler();
    protected Runnable         runnable = new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                onFinish();
                                            }
                                        };

    // start task
    public void start()
    {
        if (state == 1) {
            stop();
        }

        state = 0;
        onPrepare();

        thread = new Thread()
        {
            public void run()
            {
                doWork();
                // wake up a waiting stop()
                synchronized (lock) {
                    state = 0;
                    lock.notifyAll();
                }
                handler.post(runnable);
            }
        };

        // state is 1 before the worker runs, so a doWork that ends at once still leaves it at 0.
        state = 1;
        try {
            thread.start();
        } catch (Exception e) {
            state = 0;
        }
    }

    protected void onPrepare()
    {
    }

    protected abstract void doWork();

    // stop task
    public void stop()
    {
        synchronized (lock) {
            if (state == 0) {
                return;
            }

            // Drops an onFinish that is already queued, so a stopped task does not report
            // finishing.
            handler.removeCallbacks(runnable);

            try {
                state = 2;
                while (state == 2)
                    lock.wait();
            } catch(Exception e){
            }
            state = 0;
            thread = null;
        }
    }

    protected void onFinish() {}
}
