/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import java.util.HashMap;
import java.util.Map;

/** Keeps the opacity, colour, textures and uniform values that are set, and gives them back. */
public class GVRMaterial extends GVRHybridObject {

    public static class GVRShaderType {
        public static class Texture {
            public static final GVRCustomMaterialShaderId ID = new GVRCustomMaterialShaderId(-1);
        }

        public static class BeingGenerated {
            public static final GVRCustomMaterialShaderId ID = new GVRCustomMaterialShaderId(-2);
        }
    }

    private static final String MAIN_TEXTURE = "main_texture";

    private final GVRCustomMaterialShaderId mShaderId;
    private final Map<String, GVRTexture> mTextures = new HashMap<>();
    private final Map<String, float[]> mUniforms = new HashMap<>();
    private GVRShaderTemplate mShaderTemplate;
    private float mOpacity = 1.0f;

    public GVRMaterial(GVRContext gvrContext) {
        this(gvrContext, GVRShaderType.Texture.ID);
    }

    public GVRMaterial(GVRContext gvrContext, GVRCustomMaterialShaderId shaderId) {
        super(gvrContext);
        mShaderId = shaderId;
    }

    void setShaderTemplate(GVRShaderTemplate template) {
        mShaderTemplate = template;
    }

    public float getOpacity() {
        return mOpacity;
    }

    public void setOpacity(float opacity) {
        mOpacity = opacity;
    }

    public void setDiffuseColor(float r, float g, float b, float a) {
        mUniforms.put("diffuse_color", new float[] {r, g, b, a});
    }

    public GVRTexture getMainTexture() {
        return mTextures.get(MAIN_TEXTURE);
    }

    public void setMainTexture(GVRTexture texture) {
        mTextures.put(MAIN_TEXTURE, texture);
    }

    public void setTexture(String name, GVRTexture texture) {
        mTextures.put(name, texture);
    }

    public void setFloat(String name, float value) {
        mUniforms.put(name, new float[] {value});
    }

    public float getFloat(String name) {
        return mUniforms.get(name)[0];
    }

    public void setVec4(String name, float x, float y, float z, float w) {
        mUniforms.put(name, new float[] {x, y, z, w});
    }

    public float[] getVec4(String name) {
        return mUniforms.get(name).clone();
    }

    public void setMat4(String name, float... values) {
        mUniforms.put(name, values.clone());
    }
}
