/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import java.util.ArrayList;
import java.util.List;

/** The connected cursor controllers; the headset's gaze is connected from the start. */
public class GVRInputManager {
    private final List<GVRCursorController> mControllers = new ArrayList<>();
    private final List<CursorControllerListener> mListeners = new ArrayList<>();

    GVRInputManager(GVRContext gvrContext) {
        mControllers.add(new GVRGazeCursorController(gvrContext));
    }

    /** The listener hears at once of the controllers already connected. */
    public void addCursorControllerListener(CursorControllerListener listener) {
        mListeners.add(listener);
        for (GVRCursorController controller : new ArrayList<>(mControllers)) {
            listener.onCursorControllerAdded(controller);
        }
    }

    public List<GVRCursorController> getCursorControllers() {
        return new ArrayList<>(mControllers);
    }

    /** Device side: a controller is connected. */
    public void addCursorController(GVRCursorController controller) {
        mControllers.add(controller);
        for (CursorControllerListener listener : new ArrayList<>(mListeners)) {
            listener.onCursorControllerAdded(controller);
        }
    }

    /** Device side: a controller is removed. */
    public void removeCursorController(GVRCursorController controller) {
        mControllers.remove(controller);
        for (CursorControllerListener listener : new ArrayList<>(mListeners)) {
            listener.onCursorControllerRemoved(controller);
        }
    }

    void onActiveChanged(GVRCursorController controller, boolean active) {
        for (CursorControllerListener listener : new ArrayList<>(mListeners)) {
            if (active) {
                listener.onCursorControllerActive(controller);
            } else {
                listener.onCursorControllerInactive(controller);
            }
        }
    }
}
