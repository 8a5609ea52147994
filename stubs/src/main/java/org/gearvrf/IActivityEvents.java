/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.view.MotionEvent;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Activity events; GVRActivity sends onPause, onResume, onWindowFocusChanged and dispatchTouchEvent. */
public interface IActivityEvents extends IEvents {
    void onPause();

    void onResume();

    void onDestroy();

    void onSetMain(GVRMain main);

    void onWindowFocusChanged(boolean hasFocus);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onTouchEvent(MotionEvent event);

    void onControllerEvent(Vector3f position, Quaternionf orientation, PointF touchPoint);

    void dispatchTouchEvent(MotionEvent event);
}
