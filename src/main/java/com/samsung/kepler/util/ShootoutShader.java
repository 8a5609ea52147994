/*
 * Builds a material whose texture wraps in both directions, then animates two uniforms on the
 * Kepler thread. On each tick, a random draw either advances and shows the scroll offset or hides
 * the beam for a random, longer delay, and the tick then reschedules itself. startAnimation
 * schedules the loop only once until stopAnimation removes it.
 */
package com.samsung.kepler.util;

import com.samsung.kepler.R;

import java.util.Random;

import org.gearvrf.GVRAndroidResource;
import org.gearvrf.GVRContext;
import org.gearvrf.GVRMaterial;
import org.gearvrf.GVRTexture;
import org.gearvrf.GVRTextureParameters;

/**
 * Scrolls a repeating texture and flickers it off at random intervals.
 */
public final class ShootoutShader extends KeplerShader {

    private final Random mRandom;
    private final int mDelayDelta;
    private final float mScrollingDelta;
    private Runnable engineRunnable;

    public ShootoutShader(GVRContext context, int fallbackResourceId, float scrollingDelta, int delayDelta) {
        super(context, fallbackResourceId, R.raw.shootoutf, R.raw.shootoutv, "float iTime;\n" +
                "float tuner;\n");
        mScrollingDelta = scrollingDelta;
        mDelayDelta = delayDelta;

        // The generator is seeded from the clock, so each instance flickers in a different
        // pattern.
        mRandom = new Random(System.currentTimeMillis());
    }

    public ShootoutShader(GVRContext context) {
        // By default it uses the laser beam texture, a scroll step of 0.5 and a base delay of 100.
        this(context, R.raw.tx_laserbeam_vfx, 0.5f, 100);

    }

    @Override
    protected void createMaterial(GVRContext context, int resourceID)
    {
        // Repeat wrapping lets the shader offset texture coordinates by iTime past 1 and still
        // sample a tiled image.
        GVRTextureParameters textureParameters = new GVRTextureParameters(context);
        textureParameters.setWrapSType(GVRTextureParameters.TextureWrapType.GL_REPEAT);
        textureParameters.setWrapTType(GVRTextureParameters.TextureWrapType.GL_REPEAT);
        GVRTexture tempTex = context.getAssetLoader().loadTexture(
            new GVRAndroidResource(context, resourceID), textureParameters);

        setMaterial(new GVRMaterial(context, GVRMaterial.GVRShaderType.BeingGenerated.ID));
        getMaterial().setTexture("main_texture", tempTex);
        getMaterial().setFloat("iTime", 0);
        getMaterial().setFloat("tuner", 1.0f);
    }

    @Override
    public void startAnimation() {
        // The null check stops a second start from queuing a second loop alongside the first.
        if (engineRunnable == null) {
            engineRunnable = new Runnable() {
                float i = 0;
                float tuner = 1;

                @Override
                public void run() {
                    tuner = mRandom.nextFloat();
                    // nextFloat is in [0, 1), so about half the ticks show the beam and the rest
                    // hide it.
                    if (tuner > .5f) {
                        getMaterial().setFloat("iTime", i);
                        getMaterial().setFloat("tuner", 1.0f);
                        mKeplerContext.runDelayedOnKeplerThread(this, mDelayDelta);
                        i += mScrollingDelta;
                        // With the default step of 0.5, i takes the values 0, 0.5 … 4.5 and then
                        // resets to 0, so there are ten scroll positions.
                        if (i >= 5f) {
                            i = 0;
                        }
                    } else {
                        getMaterial().setFloat("tuner", 0.0f);
                        // The dark pause grows as the draw shrinks. For example, a tuner of 0.25
                        // with a delay of 100 gives 400 before the next tick.
                        mKeplerContext.runDelayedOnKeplerThread(this, (long) (mDelayDelta * 1.0 / tuner));
                    }
                }
            };
            mKeplerContext.runDelayedOnKeplerThread(engineRunnable, mDelayDelta);
        }
    }

    @Override
    public void stopAnimation() {
        // Cleared so a later start schedules a new runnable.
        mKeplerContext.removeTask(engineRunnable);
        engineRunnable = null;
    }
}
