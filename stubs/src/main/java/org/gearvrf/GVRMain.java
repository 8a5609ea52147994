/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** The application's entry: onInit and onAfterInit run once on the GL thread, onStep every frame. */
public abstract class GVRMain {
    public abstract void onInit(GVRContext gvrContext);

    public void onAfterInit() {
    }

    public void onStep() {
    }
}
