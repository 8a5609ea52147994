/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/**
 * An input device that points a ray into the main scene. The device side (the start, a test)
 * says which scene object the ray is on, and whether the device is active.
 */
public class GVRCursorController {
    private final GVRContext mContext;
    private final GVRControllerType mControllerType;
    private final GVRPicker mPicker;
    private boolean mEnabled = true;

    GVRCursorController(GVRContext gvrContext, GVRControllerType controllerType) {
        mContext = gvrContext;
        mControllerType = controllerType;
        mPicker = new GVRPicker(gvrContext.getMainScene());
    }

    public GVRControllerType getControllerType() {
        return mControllerType;
    }

    /**
     * Always true here; GearVRf reports the device's real connection.
     */
    public boolean isConnected() {
        return true;
    }

    public void setEnable(boolean enable) {
        mEnabled = enable;
    }

    /** Device side: the ray is on the object, or on nothing. Only an enabled controller picks. */
    public void pointAt(GVRSceneObject sceneObject) {
        if (mEnabled) {
            mPicker.pick(sceneObject);
        }
    }

    /** Device side: tells the input manager's listeners that the device is active or not. */
    public void setActive(boolean active) {
        mContext.getInputManager().onActiveChanged(this, active);
    }
}
