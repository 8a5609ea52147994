package events;

import com.samsung.kepler.MainSight;

import org.gearvrf.GVRSceneObject;

/**
 * Sight input sent by MainSight to the current screen controller; the scene object is the one
 * under the sight and may be null.
 */
public interface ISightEvents {
    void onHover(GVRSceneObject sceneObj);

    void onHoverOut(GVRSceneObject sceneObj);

    void onTouch(GVRSceneObject sceneObj);

    void onTouchUp(GVRSceneObject sceneObj);

    /**
     * Start and stop follow window focus. The cannon holds the sight only between the two calls.
     */
    void onStartListening(MainSight sight);

    void onStopListening(MainSight sight);
}
