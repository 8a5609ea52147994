/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** One more drawing of a mesh, with its own material. */
public class GVRRenderPass extends GVRHybridObject {

    public enum GVRCullFaceEnum {
        Back, Front, None
    }

    private GVRMaterial mMaterial;

    public GVRRenderPass(GVRContext gvrContext) {
        super(gvrContext);
    }

    public void setMaterial(GVRMaterial material) {
        mMaterial = material;
    }

    /**
     * Ignored in this stub; in GearVRf the pass is drawn with this face culled.
     */
    public void setCullFace(GVRCullFaceEnum cullFace) {
    }
}
