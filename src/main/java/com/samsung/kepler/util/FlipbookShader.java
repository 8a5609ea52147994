package com.samsung.kepler.util;

import com.samsung.kepler.R;

import org.gearvrf.GVRContext;

/**
 * Shows one frame at a time of a texture laid out as columns by rows frames, read left to right
 * and top to bottom. The material's "u_frame" holds the frame's offset (x, y) and size (z, w) in
 * texture coordinates.
 */
public class FlipbookShader extends KeplerShader {

    /**
     * 30 frames in 20 ms steps play in the 0.6 s of an explosion.
     */
    private static final int DEFAULT_FRAME_DELAY = 20;

    private final int mColumns;
    private final int mRows;
    private final int mFrameDelay;
    private final boolean mLoop;
    private int mFrame;
    private Runnable engineRunnable;

    public FlipbookShader(GVRContext context, int textureResourceId, int columns, int rows) {
        this(context, textureResourceId, columns, rows, DEFAULT_FRAME_DELAY, false);
    }

    /**
     * @param frameDelay milliseconds each frame is shown
     * @param loop true to start again from the first frame after the last
     */
    public FlipbookShader(GVRContext context, int textureResourceId, int columns, int rows,
                          int frameDelay, boolean loop) {
        super(context, textureResourceId, R.raw.flipbookf, R.raw.flipbookv, "vec4 u_frame;\n");
        mColumns = columns;
        mRows = rows;
        mFrameDelay = frameDelay;
        mLoop = loop;
        // getMaterial is already set here, because the super constructor ran createMaterial. Zero
        // columns or rows make the modulo throw ArithmeticException.
        showFrame(0);
    }

    private void showFrame(int frame) {
        mFrame = frame;
        // frame / mColumns is integer division, giving the row. With 6 columns and 5 rows, frame 8
        // gives (0.333, 0.2, 0.167, 0.2): column 2, row 1.
        getMaterial().setVec4("u_frame", (float) (frame % mColumns) / mColumns,
                (float) (frame / mColumns) / mRows, 1.0f / mColumns, 1.0f / mRows);
    }

    /**
     * Shows the first frame and steps on every frame delay; without loop it stops on the last
     * frame.
     */
    @Override
    public void startAnimation() {
        // Built once, so removeTask always matches the instance that was scheduled.
        if (engineRunnable == null) {
            engineRunnable = new Runnable() {
                @Override
                public void run() {
                    int next = mFrame + 1;
                    // Without loop, the chain ends on the last frame. With loop, the modulo wraps
                    // back to frame 0.
                    if (next < mColumns * mRows || mLoop) {
                        showFrame(next % (mColumns * mRows));
                        mKeplerContext.runDelayedOnKeplerThread(this, mFrameDelay);
                    }
                }
            };
        }
        // Removing first means a second startAnimation restarts from frame 0 instead of running
        // two chains.
        mKeplerContext.removeTask(engineRunnable);
        showFrame(0);
        mKeplerContext.runDelayedOnKeplerThread(engineRunnable, mFrameDelay);
    }

    @Override
    public void stopAnimation() {
        if (engineRunnable != null) {
            mKeplerContext.removeTask(engineRunnable);
        }
    }
}
