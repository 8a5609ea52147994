package com.samsung.kepler.util;

import com.samsung.kepler.R;

import org.gearvrf.GVRContext;

/**
 * Material of the allied engines' second pass: the engine lights texture, unanimated.
 */
public class EngineFireShader extends KeplerShader {

    public EngineFireShader(GVRContext context, int textureResourceId) {
        // The empty descriptor declares no extra uniforms, so only the base material's
        // main_texture is set.
        super(context, textureResourceId, R.raw.enginefiref, R.raw.enginefirev, "");
    }
}
