/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf.animation;

import java.util.ArrayList;
import java.util.List;

import org.gearvrf.GVRContext;

/** Steps the running animations once a frame, and drops each one that has finished. */
public class GVRAnimationEngine {
    private final List<GVRAnimation> mAnimations = new ArrayList<>();

    public static GVRAnimationEngine getInstance(GVRContext gvrContext) {
        return gvrContext.getAnimationEngine();
    }

    void start(GVRAnimation animation) {
        if (!mAnimations.contains(animation)) {
            mAnimations.add(animation);
        }
    }

    /** Called by the frame loop on the GL thread. */
    public void step(float frameTime) {
        for (GVRAnimation animation : new ArrayList<>(mAnimations)) {
            if (!animation.step(frameTime)) {
                mAnimations.remove(animation);
                animation.finish();
            }
        }
    }
}
