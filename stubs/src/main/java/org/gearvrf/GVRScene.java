/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** The scene graph under one root, with the camera rig; the picker sends its events here. */
public class GVRScene extends GVRHybridObject implements IEventReceiver {
    private final GVRSceneObject mRoot;
    private final GVRCameraRig mMainCameraRig;
    private final GVREventReceiver mEventReceiver = new GVREventReceiver();

    GVRScene(GVRContext gvrContext) {
        super(gvrContext);
        mRoot = new GVRSceneObject(gvrContext);
        mMainCameraRig = new GVRCameraRig(gvrContext);
        mRoot.addChildObject(mMainCameraRig);
    }

    public GVRCameraRig getMainCameraRig() {
        return mMainCameraRig;
    }

    public void addSceneObject(GVRSceneObject sceneObject) {
        mRoot.addChildObject(sceneObject);
    }

    public GVRSceneObject getRoot() {
        return mRoot;
    }

    @Override
    public GVREventReceiver getEventReceiver() {
        return mEventReceiver;
    }
}
