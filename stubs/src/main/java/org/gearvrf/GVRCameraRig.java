/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** The camera rig: what is added to it follows the camera; the head object follows the head. */
public class GVRCameraRig extends GVRSceneObject {
    private final GVRSceneObject mHeadTransformObject;
    private float mNearClippingDistance = 0.1f;
    private float mFarClippingDistance = 1000.0f;

    GVRCameraRig(GVRContext gvrContext) {
        super(gvrContext);
        mHeadTransformObject = new GVRSceneObject(gvrContext);
        addChildObject(mHeadTransformObject);
    }

    public GVRSceneObject getHeadTransformObject() {
        return mHeadTransformObject;
    }

    public void setNearClippingDistance(float near) {
        mNearClippingDistance = near;
    }

    public void setFarClippingDistance(float far) {
        mFarClippingDistance = far;
    }
}
