package com.samsung.kepler.util;

import com.samsung.kepler.R;

import org.gearvrf.GVRAndroidResource;
import org.gearvrf.GVRContext;
import org.gearvrf.GVRMaterial;

/**
 * Material of the allied engines' second pass: the engine lights texture, unanimated.
 */
public class EngineFireShader extends KeplerShader {

    public EngineFireShader(GVRContext context, int textureResourceId) {
        super(context, textureResourceId, R.raw.enginefiref, R.raw.enginefirev, "");
    }

    @Override
    protected void createMaterial(GVRContext context, int resourceId) {
        setMaterial(new GVRMaterial(context, GVRMaterial.GVRShaderType.BeingGenerated.ID));
        getMaterial().setTexture("main_texture", context.getAssetLoader().loadTexture(
                new GVRAndroidResource(context, resourceId)));
    }
}
