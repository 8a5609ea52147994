package com.samsung.kepler.enemy;

import com.samsung.kepler.base.BezierMove;

import java.util.Random;

import org.gearvrf.GVRContext;

/**
 * An enemy fighter: flies the shared Bezier path and fires now and then while it has no shot in
 * flight. Its owner's tag holds that shot.
 */
public class TieFighter extends BezierMove {

    public interface TieFighterFireListener {
        void onFire(TieFighter fighter);
    }

    /**
     * One chance in FIRE_CHANCE each frame, so about one shot in two seconds at 60 frames.
     */
    private static final int FIRE_CHANCE = 120;
    /**
     * One generator is shared by every fighter.
     */
    private static final Random mRandom = new Random();

    private final TieFighterFireListener mFireListener;

    public TieFighter(GVRContext context, TieFighterFireListener listener) {
        super(context);
        mFireListener = listener;
    }

    /**
     * Disabling at the end of the path hides the fighter until it is sent again.
     */
    @Override
    public void onDrawFrame(float frameTime) {
        super.onDrawFrame(frameTime);
        // Returning here keeps a fighter that has just finished its path from firing in the same
        // frame.
        if (mElapsed > 1.0f) {
            setEnable(false);
            return;
        }
        // A non-null tag means this fighter's single shot is still in flight.
        if (getOwnerObject().getTag() == null && mRandom.nextInt(FIRE_CHANCE) == 0) {
            mFireListener.onFire(this);
        }
    }
}
