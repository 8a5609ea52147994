/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/**
 * Follows which object a controller's ray is on, and sends ITouchEvents onExit for the old one
 * and onEnter for the new one to the scene's event receiver. Only shown objects with a collider
 * count.
 */
public class GVRPicker {

    public static class GVRPickedObject {
        public final GVRSceneObject hitObject;

        GVRPickedObject(GVRSceneObject hitObject) {
            this.hitObject = hitObject;
        }
    }

    private final GVRScene mScene;
    private GVRSceneObject mPicked;

    GVRPicker(GVRScene scene) {
        mScene = scene;
    }

    /** Shown, with a collider: the object and all above it are enabled. */
    private static boolean isPickable(GVRSceneObject sceneObject) {
        boolean shown = true;
        for (GVRSceneObject o = sceneObject; o != null; o = o.getParent()) {
            shown &= o.isEnabled();
        }
        return shown && sceneObject.getComponent(GVRCollider.getComponentType()) != null;
    }

    void pick(GVRSceneObject sceneObject) {
        if (sceneObject != null && !isPickable(sceneObject)) {
            sceneObject = null;
        }
        if (sceneObject == mPicked) {
            return;
        }
        GVREventManager events = mScene.getGVRContext().getEventManager();
        if (mPicked != null) {
            events.sendEvent(mScene, ITouchEvents.class, "onExit", mPicked, new GVRPickedObject(mPicked));
        }
        mPicked = sceneObject;
        if (sceneObject != null) {
            events.sendEvent(mScene, ITouchEvents.class, "onEnter", sceneObject, new GVRPickedObject(sceneObject));
        }
    }
}
