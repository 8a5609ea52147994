/*
 * Drives a portal effect by writing a time-based pair of uniforms into a material built from the
 * portal shader resources. The owner calls startAnimation to reset the clock, then onAnimStep once
 * per step until it returns false, and stopAnimation to end the effect early. Until startAnimation
 * runs, time already equals the duration, so steps do nothing.
 */
package com.samsung.kepler.util;

import com.samsung.kepler.R;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRMaterial;

public class PortalShader extends KeplerShader {
    /**
     * This is the length of one run in the same units as the omega passed to onAnimStep; the
     * no-argument constructor uses 6.
     */
    private final float mDuration;
    private Runnable engineRunnable;
    private float mTime;

    public PortalShader(GVRContext context,final float duration) {
        super(context, 0, R.raw.portalf, R.raw.portalv, "float iTime;\n" +
                "float tuner;\n");
        mDuration = duration;
        mTime = mDuration; /* start as warped */
    }

    public PortalShader(GVRContext context) {
        super(context, 0, R.raw.portalf, R.raw.portalv, "float iTime;\n" +
                "float tuner;\n");
        mDuration = 6.00f;
        mTime = mDuration; /* start as warped */
    }

    @Override
    protected void createMaterial(GVRContext context, int resourceID)
    {
        // Both uniforms get starting values so the shader has defined inputs before any animation
        // step writes to them.
        setMaterial(new GVRMaterial(context, GVRMaterial.GVRShaderType.BeingGenerated.ID));
        getMaterial().setFloat("iTime", 0);
        getMaterial().setFloat("tuner", 1.0f);
    }

    public boolean onAnimStep(float omega) {
        // Advances the animation by the given step; returns false once the duration is reached
        if (mTime >= mDuration) {
            return false;
        } else {
            // iTime receives sin and tuner receives cos of the current time. For example, at time
            // 0 they are 0 and 1, and at about 1.57 they are about 1 and 0.
            getMaterial().setFloat("iTime", (float) Math.sin(mTime));
            getMaterial().setFloat("tuner", (float) Math.cos(mTime));
            // Time advances after the write, so the first step after a start uses time 0. With a
            // duration of 6 and an omega of 0.1, about 60 steps run.
            mTime += omega;
            return true;
        }
    }

    @Override
    public void startAnimation() {
        mTime = 0.0f;
        getMaterial().setFloat("tuner", 1.0f);
    }

    @Override
    public void stopAnimation() {
        mTime = mDuration; /* start as warped */
        // Zeroing tuner here, together with time reaching the duration, leaves the uniforms fixed,
        // since onAnimStep writes nothing more.
        getMaterial().setFloat("tuner", 0.0f);
    }
}
