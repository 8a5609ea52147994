package com.samsung.kepler.util;

import org.gearvrf.GVRHybridObject;
import org.gearvrf.GVRMaterial;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.animation.GVRAnimation;
import org.gearvrf.animation.GVRAnimationEngine;

/**
 * Takes the opacity of the target's material from the value it has when the animation starts to
 * the given one.
 */
public class OpacityAnimation extends GVRAnimation {

    private final GVRMaterial mMaterial;
    private final float mFinalOpacity;
    private float mInitialOpacity;

    public OpacityAnimation(GVRSceneObject target, float duration, float opacity) {
        super(target, duration);
        // The material is taken here. One set on the target later is not animated.
        mMaterial = target.getRenderData().getMaterial();
        mFinalOpacity = opacity;
    }

    @Override
    public GVRAnimation start(GVRAnimationEngine engine) {
        // Read at start rather than in the constructor, so the fade begins from whatever opacity
        // the material has by then. From 1.0 to 0.0, a ratio of 0.25 gives 0.75.
        mInitialOpacity = mMaterial.getOpacity();
        return super.start(engine);
    }

    @Override
    protected void animate(GVRHybridObject target, float ratio) {
        mMaterial.setOpacity(mInitialOpacity + (mFinalOpacity - mInitialOpacity) * ratio);
    }
}
