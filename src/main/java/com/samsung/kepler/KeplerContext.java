package com.samsung.kepler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

/**
 * Process-wide owner of the "kepler-main" thread; game tasks posted here run in order on that one
 * looper.
 */
public class KeplerContext {
    private static KeplerContext mInstance = null;

    public static final String TAG = "Kepler";

    private final HandlerThread mHandlerThread;
    private final Handler mHandler;
    private final Runnable mPauseTask;
    private long mResumeTime;
    /**
     * Starts true so the game counts as paused until the first onResume().
     */
    private boolean mPaused;

    /**
     * Synchronized so two first callers cannot each build a context and start two threads.
     */
    public static synchronized KeplerContext getInstance() {
        if (mInstance == null) {
            mInstance = new KeplerContext();
        }
        return mInstance;
    }

    private KeplerContext() {
        super();
        mHandlerThread = new HandlerThread("kepler-main");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mResumeTime = 0;
        mPaused = true;
        // Blocks the Kepler thread until onResume() notifies it.
        mPauseTask = new Runnable() {
            @Override
            public void run() {
                synchronized (mPauseTask) {
                    try {
                        // A resume or destroy that came before this block has already cleared
                        // mPaused, and its notify found no one waiting.
                        if (mPaused) {
                            mPauseTask.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    public long getResumeTime() {
        return mResumeTime;
    }

    public boolean runOnKeplerThread(Runnable task) {
        return mHandler.post(task);
    }

    public boolean runDelayedOnKeplerThread(Runnable task, long delayMillis) {
        return mHandler.postDelayed(task, delayMillis);
    }

    /**
     * uptimeMillis is on the SystemClock.uptimeMillis() clock, the same clock as getResumeTime().
     */
    public boolean runAtTimeOnKeplerThread(Runnable task, long uptimeMillis) {
        return mHandler.postAtTime(task, uptimeMillis);
    }

    public void removeTask(Runnable task) {
        mHandler.removeCallbacks(task);
    }

    /**
     * mPaused is set before the blocking task is queued, so isPaused() reads true before the
     * thread stops.
     */
    void onPause() {
        mPaused = true;
        mHandler.postAtFrontOfQueue(mPauseTask);
    }

    /**
     * removeCallbacks drops a pause task still queued; notify wakes one already waiting, under the
     * same lock it waits on, and one already taken off the queue finds mPaused false.
     */
    void onResume() {
        mPaused = false;
        mResumeTime = SystemClock.uptimeMillis();
        synchronized (mPauseTask) {
            mHandler.removeCallbacks(mPauseTask);
            mPauseTask.notify();
        }
    }

    /**
     * Wakes the thread first, because a looper blocked in wait() could never run quitSafely's
     * pending tasks and exit.
     */
    void onDestroy() {
        synchronized (mPauseTask) {
            mPaused = false;
            mHandler.removeCallbacks(mPauseTask);
            mPauseTask.notify();
        }
        if (mHandlerThread.getLooper() != null) {
            mHandlerThread.getLooper().quitSafely();
        }
        // Clearing the instance lets the next getInstance() build a fresh context with a new
        // thread.
        mInstance = null;
    }
    public boolean isPaused() {
        return mPaused;
    }
}
