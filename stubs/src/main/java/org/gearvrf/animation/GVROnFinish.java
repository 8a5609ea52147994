/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf.animation;

public interface GVROnFinish {
    void finished(GVRAnimation animation);
}
