package com.samsung.kepler.util;

import com.samsung.kepler.KeplerContext;

import org.gearvrf.GVRAndroidResource;
import org.gearvrf.GVRContext;
import org.gearvrf.GVRMaterial;
import org.gearvrf.GVRShaderTemplate;
import org.gearvrf.utility.TextFile;

/**
 * Base of the game's shaders: reads the GLSL sources from raw resources and keeps the material
 * that a subclass creates; animated subclasses time their steps on the Kepler thread.
 */
public abstract class KeplerShader extends GVRShaderTemplate {

    protected final KeplerContext mKeplerContext;
    /**
     * Null until createMaterial runs. An override that never calls setMaterial leaves getMaterial
     * returning null.
     */
    private GVRMaterial mMaterial;

    public KeplerShader(GVRContext context, int resourceId, int fragmentShader, int vertexShader,
                        String uniformDescriptor) {
        // GLSL version 300, as the other templates of the game.
        super(uniformDescriptor, 300);
        // The GLSL sources are read from raw resources into the template's fragment and vertex
        // segments.
        setSegment("FragmentTemplate", TextFile.readTextFile(context.getContext(), fragmentShader));
        setSegment("VertexTemplate", TextFile.readTextFile(context.getContext(), vertexShader));
        // Set before createMaterial, so an override called from this constructor can already use
        // it.
        mKeplerContext = KeplerContext.getInstance();
        // Runs before the subclass constructor body, so it cannot use the subclass fields.
        createMaterial(context, resourceId);
    }

    /**
     * A material that shows the texture resource as "main_texture"; shaders with other uniforms
     * override it.
     */
    protected void createMaterial(GVRContext context, int resourceId) {
        setMaterial(new GVRMaterial(context, GVRMaterial.GVRShaderType.BeingGenerated.ID));
        getMaterial().setTexture("main_texture", context.getAssetLoader().loadTexture(
                new GVRAndroidResource(context, resourceId)));
    }

    /**
     * Subclasses set uniforms through this material, so createMaterial must have set it.
     */
    public GVRMaterial getMaterial() {
        return mMaterial;
    }

    protected void setMaterial(GVRMaterial material) {
        mMaterial = material;
    }

    /**
     * No animation here; animated shaders override both.
     */
    public void startAnimation() {
    }

    public void stopAnimation() {
    }
}
