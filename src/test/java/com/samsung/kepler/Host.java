package com.samsung.kepler;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part, as on a headset: Android starts MainActivity with window focus, and time goes
 * on for the GL thread (the main looper) and the game's "kepler-main" thread.
 */
public final class Host {
    /**
     * Each step runs 10 ms of time, so run(1000) takes 100 steps.
     */
    private static final long STEP_MILLIS = 10;

    private Host() {
    }

    /**
     * MediaPlayer.create finds its raw clip, as on a device; Robolectric resets this after each
     * test.
     */
    static void provideMedia() {
        // Every clip reports 60000 ms long with no preparation delay, so MediaPlayer.create and
        // play succeed.
        ShadowMediaPlayer.setMediaInfoProvider(
                dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static ActivityController<MainActivity> start() {
        provideMedia();
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        // The game starts its sight listeners on window focus.
        controller.windowFocusChanged(true);
        return controller;
    }

    static Looper keplerLooper() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Found by thread name. Before that thread exists this returns null, and run skips the
            // game looper.
            if (looper.getThread().getName().equals("kepler-main")) {
                return looper;
            }
        }
        return null;
    }

    /** Time goes on for the GL thread alone, as while the game thread is paused. */
    static void runFrames(long millis) {
        // idleFor moves the main clock forward and runs everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A delayed task of a HandlerThread runs only once the main clock has passed it: the main
     * looper is advanced, then the game's looper idled, then the main looper again.
     */
    public static void run(long millis) {
        for (long time = 0; time < millis; time += STEP_MILLIS) {
            runFrames(STEP_MILLIS);
            Looper kepler = keplerLooper();
            if (kepler != null) {
                shadowOf(kepler).idle();
            }
            // Idles the main looper again so GL work posted by the game thread in this step runs
            // within it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
