/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** Names the shader that a material is drawn with. */
public class GVRCustomMaterialShaderId {
    private final int mId;

    public GVRCustomMaterialShaderId(int id) {
        mId = id;
    }
}
