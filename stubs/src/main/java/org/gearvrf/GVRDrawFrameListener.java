/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

public interface GVRDrawFrameListener {
    /** @param frameTime seconds since the frame before */
    void onDrawFrame(float frameTime);
}
