/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.IOException;

/**
 * Runs the GVRMain on the GL thread, which is the main looper: while the activity is resumed, a
 * frame runs every 1/60 s. Passes its pause, resume, window focus and touches on to the
 * IActivityEvents listeners of its event receiver.
 */
public class GVRActivity extends Activity implements IEventReceiver {
    private static final float FRAME_TIME = 1.0f / 60.0f;

    private final GVREventReceiver mEventReceiver = new GVREventReceiver();
    private final Handler mGlHandler = new Handler(Looper.getMainLooper());
    private GVRContext mGVRContext;
    private GVRMain mMain;
    private long mFramesStart;
    private long mFrameCount;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            mGVRContext.drawFrame(mMain, FRAME_TIME);
            mFrameCount++;
            mGlHandler.postAtTime(this, mFramesStart + mFrameCount * 1000L / 60L);
        }
    };

    /**
     * @param settings the framework settings asset; a missing one is an error
     */
    public void setMain(final GVRMain main, String settings) {
        // This stub only checks that the settings asset opens; GearVRf also reads its settings
        // from it.
        try {
            getAssets().open(settings).close();
        } catch (IOException e) {
            throw new IllegalArgumentException("Missing settings " + settings, e);
        }
        mMain = main;
        mGVRContext = new GVRContext(this);
        mGlHandler.post(new Runnable() {
            @Override
            public void run() {
                main.onInit(mGVRContext);
                main.onAfterInit();
            }
        });
    }

    public GVRContext getGVRContext() {
        return mGVRContext;
    }

    @Override
    public GVREventReceiver getEventReceiver() {
        return mEventReceiver;
    }

    private void sendActivityEvent(String eventName, Object... params) {
        if (mGVRContext != null) {
            mGVRContext.getEventManager().sendEvent(this, IActivityEvents.class, eventName, params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFramesStart = SystemClock.uptimeMillis();
        mFrameCount = 1;
        mGlHandler.removeCallbacks(mFrame);
        mGlHandler.postAtTime(mFrame, mFramesStart + 1000L / 60L);
        sendActivityEvent("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGlHandler.removeCallbacks(mFrame);
        sendActivityEvent("onPause");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        sendActivityEvent("onWindowFocusChanged", hasFocus);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        sendActivityEvent("dispatchTouchEvent", event);
        return handled;
    }
}
