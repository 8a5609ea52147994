/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** Makes its owner one that the picker can pick. */
public class GVRCollider extends GVRComponent {
    private static final long TYPE_COLLIDER = 2;

    public GVRCollider(GVRContext gvrContext) {
        super(gvrContext, 0);
        mType = TYPE_COLLIDER;
    }

    public static long getComponentType() {
        return TYPE_COLLIDER;
    }
}
