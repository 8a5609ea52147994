/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf.animation;

import org.gearvrf.GVRHybridObject;

/** Changes its target over a duration in seconds; animate gets the ratio of it that has passed. */
public abstract class GVRAnimation {
    private final GVRHybridObject mTarget;
    private final float mDuration;
    private float mElapsed;
    private GVROnFinish mOnFinish;

    public GVRAnimation(GVRHybridObject target, float duration) {
        mTarget = target;
        mDuration = duration;
    }

    protected abstract void animate(GVRHybridObject target, float ratio);

    public GVRAnimation setOnFinish(GVROnFinish onFinish) {
        mOnFinish = onFinish;
        return this;
    }

    /** Starts from the beginning, also when it runs already. */
    public GVRAnimation start(GVRAnimationEngine engine) {
        mElapsed = 0.0f;
        engine.start(this);
        return this;
    }

    /** @return false once the whole duration has passed */
    boolean step(float frameTime) {
        mElapsed += frameTime;
        float ratio = Math.min(mElapsed / mDuration, 1.0f);
        animate(mTarget, ratio);
        return ratio < 1.0f;
    }

    void finish() {
        if (mOnFinish != null) {
            mOnFinish.finished(this);
        }
    }
}
