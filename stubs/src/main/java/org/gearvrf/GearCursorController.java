/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** The Gear controller held in the hand; the device side makes one when it connects. */
public class GearCursorController extends GVRCursorController {
    public GearCursorController(GVRContext gvrContext) {
        super(gvrContext, GVRControllerType.CONTROLLER);
    }
}
