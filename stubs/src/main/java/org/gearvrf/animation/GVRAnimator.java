/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf.animation;

import org.gearvrf.GVRComponent;
import org.gearvrf.GVRContext;

/** Plays the animations that come with a model; the loader here gives models none. */
public class GVRAnimator extends GVRComponent {
    private static final long TYPE_ANIMATOR = 5;

    public GVRAnimator(GVRContext gvrContext) {
        super(gvrContext, 0);
        mType = TYPE_ANIMATOR;
    }

    public static long getComponentType() {
        return TYPE_ANIMATOR;
    }

    /**
     * Does nothing in this stub; in GearVRf it starts the model's animations.
     */
    public void start() {
    }

    public void setRepeatMode(int repeatMode) {
    }

    public void setRepeatCount(int repeatCount) {
    }
}
