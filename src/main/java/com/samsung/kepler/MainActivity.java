/*
 * Hosts KeplerMain and forwards the Android lifecycle to the game's shared services. Pause and
 * resume go to KeplerContext and AudioController. Destroy finalizes the main controller, then
 * tears down audio and the Kepler context.
 */
package com.samsung.kepler;

import android.os.Bundle;
import android.util.Log;

import com.samsung.kepler.audio.AudioController;

import org.gearvrf.GVRActivity;

public class MainActivity extends GVRActivity {
    private KeplerMain mMain;

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        mMain = new KeplerMain(this);
        setMain(mMain, "gvr.xml");
        Log.d(KeplerContext.TAG, "Current activity state: onCreate");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(KeplerContext.TAG, "Current activity state: onPause");
        // A finishing activity posts no pause task to the Kepler thread, because onDestroy follows
        // and quits that thread's looper.
        if (!isFinishing()) {
            KeplerContext.getInstance().onPause();
        }
        AudioController.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(KeplerContext.TAG, "Current activity state: onResume");
        KeplerContext.getInstance().onResume();
        AudioController.getInstance().resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(KeplerContext.TAG, "Current activity state: onDestroy");
        // The main controller is finalized before the audio and the Kepler context it may still
        // use are torn down.
        mMain.onFinalize();
        AudioController.getInstance().onDestroy();
        KeplerContext.getInstance().onDestroy();
        mMain = null;
    }
}
