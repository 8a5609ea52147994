package com.samsung.kepler;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game in its host, Robolectric, and lets it run for the seconds given (5 by default):
 * mvn -q test-compile exec:java -Dexec.args=SECONDS
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    public static void main(String[] args) {
        // The seconds go through a system property, since JUnitCore passes no arguments to the
        // test.
        System.setProperty("kepler.seconds", args.length > 0 ? args[0] : "5");
        Result result = JUnitCore.runClasses(StartGame.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's threads would keep the JVM waiting otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        // Android log output goes to the console.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Host.start();
        Host.run(Long.parseLong(System.getProperty("kepler.seconds", "5")) * 1000L);
        // Paused before destroyed, in the order Android's lifecycle expects.
        controller.pause().destroy();
        System.out.println("Kepler: activity destroyed");
    }
}
