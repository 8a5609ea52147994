/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** Turns its owner to face the camera. */
public class GVRBillboard extends GVRComponent {
    private static final long TYPE_BILLBOARD = 4;

    public GVRBillboard(GVRContext gvrContext) {
        super(gvrContext, 0);
        mType = TYPE_BILLBOARD;
    }
}
