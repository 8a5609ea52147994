/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

public class GVRHybridObject {
    private final GVRContext mGVRContext;

    public GVRHybridObject(GVRContext gvrContext) {
        mGVRContext = gvrContext;
    }

    public GVRContext getGVRContext() {
        return mGVRContext;
    }
}
