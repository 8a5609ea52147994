/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf.scene_objects;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRCursorController;
import org.gearvrf.GVRSceneObject;

/** Shows a cursor controller: its ray, and the cursor at the ray's depth. */
public class GVRCursorControllerSceneObject extends GVRSceneObject {
    private final GVRSceneObject mRay;
    private GVRCursorController mCursorController;
    private GVRSceneObject mCursor;
    private float mRayDepth;

    public GVRCursorControllerSceneObject(GVRContext gvrContext) {
        super(gvrContext);
        mRay = new GVRSceneObject(gvrContext, 0.01f, 1.0f);
        addChildObject(mRay);
    }

    public GVRSceneObject getRay() {
        return mRay;
    }

    /**
     * Only stored here; the framework moves the cursor to this depth.
     */
    public void setRayDepth(float rayDepth) {
        mRayDepth = rayDepth;
    }

    public void setCursorController(GVRCursorController controller) {
        mCursorController = controller;
    }

    public void setCursor(GVRSceneObject cursor) {
        mCursor = cursor;
    }
}
