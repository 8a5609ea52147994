/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

public class GVRBehavior extends GVRComponent {
    private static final long TYPE_BEHAVIOR = 3;

    public GVRBehavior(GVRContext gvrContext) {
        super(gvrContext, 0);
        mType = TYPE_BEHAVIOR;
    }

    public static long getComponentType() {
        return TYPE_BEHAVIOR;
    }
}
