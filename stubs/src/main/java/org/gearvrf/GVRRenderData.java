/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import java.util.ArrayList;
import java.util.List;

/** The mesh, material and passes of a scene object; the drawing settings have nothing to draw. */
public class GVRRenderData extends GVRComponent {
    private static final long TYPE_RENDER_DATA = 1;

    private final List<GVRRenderPass> mPasses = new ArrayList<>();
    private GVRMesh mMesh;
    private GVRMaterial mMaterial;
    private Class<? extends GVRShaderTemplate> mShaderTemplate;

    public GVRRenderData(GVRContext gvrContext) {
        super(gvrContext, 0);
        mType = TYPE_RENDER_DATA;
    }

    public static long getComponentType() {
        return TYPE_RENDER_DATA;
    }

    public GVRMesh getMesh() {
        return mMesh;
    }

    public void setMesh(GVRMesh mesh) {
        mMesh = mesh;
    }

    public GVRMaterial getMaterial() {
        return mMaterial;
    }

    public void setMaterial(GVRMaterial material) {
        mMaterial = material;
    }

    public void setShaderTemplate(Class<? extends GVRShaderTemplate> templateClass) {
        mShaderTemplate = templateClass;
    }

    public void addPass(GVRRenderPass pass) {
        mPasses.add(pass);
    }

    /**
     * These drawing settings (depth test, rendering order, blending, shadows, culling, lighting)
     * have empty bodies in this stub and nothing is stored, unlike GearVRf, which keeps each on
     * the render data and uses it when drawing.
     */
    public void setDepthTest(boolean depthTest) {
    }

    public void setRenderingOrder(int renderingOrder) {
    }

    public void setAlphaBlend(boolean alphaBlend) {
    }

    public void setAlphaToCoverage(boolean alphaToCoverage) {
    }

    public void setAlphaBlendFunc(int sourceBlend, int destBlend) {
    }

    public void setCastShadows(boolean castShadows) {
    }

    public void setCullFace(GVRRenderPass.GVRCullFaceEnum cullFace) {
    }

    public void disableLight() {
    }

    public void disableLightMap() {
    }
}
