/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** The headset's gaze: its ray follows the head. */
public class GVRGazeCursorController extends GVRCursorController {
    GVRGazeCursorController(GVRContext gvrContext) {
        super(gvrContext, GVRControllerType.GAZE);
    }
}
