/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf.scene_objects;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRSceneObject;

/** Shows the Gear controller: the controller's model besides the ray and cursor. */
public class GVRGearControllerSceneObject extends GVRCursorControllerSceneObject {
    private GVRSceneObject mControllerObject;

    public GVRGearControllerSceneObject(GVRContext gvrContext) {
        super(gvrContext);
    }

    public void setControllerObject(GVRSceneObject controllerObject) {
        mControllerObject = controllerObject;
    }
}
