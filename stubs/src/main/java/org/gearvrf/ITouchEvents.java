/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** Picker events, sent to the scene's event receiver. */
public interface ITouchEvents extends IEvents {
    void onEnter(GVRSceneObject sceneObj, GVRPicker.GVRPickedObject collision);

    void onExit(GVRSceneObject sceneObj, GVRPicker.GVRPickedObject collision);

    void onTouchStart(GVRSceneObject sceneObj, GVRPicker.GVRPickedObject collision);

    void onTouchEnd(GVRSceneObject sceneObj, GVRPicker.GVRPickedObject collision);

    void onInside(GVRSceneObject sceneObj, GVRPicker.GVRPickedObject collision);
}
