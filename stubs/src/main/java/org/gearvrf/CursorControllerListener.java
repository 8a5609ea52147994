/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

public interface CursorControllerListener {
    void onCursorControllerAdded(GVRCursorController controller);

    void onCursorControllerRemoved(GVRCursorController controller);

    void onCursorControllerActive(GVRCursorController controller);

    void onCursorControllerInactive(GVRCursorController controller);
}
