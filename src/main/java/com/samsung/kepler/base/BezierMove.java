/*
 * Moves its owner along a degree-four Bezier curve given by five control points that are static
 * and so shared by every instance. onEnable places the owner at the first point, resets progress
 * and registers for frame callbacks. Each frame advances progress by a fixed step scaled by a
 * shared speed factor and sets the owner's position from the curve. Movement stops once progress
 * passes 1, though the callback stays registered until onDisable.
 */
package com.samsung.kepler.base;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRDrawFrameListener;

/**
 * Movement component that follows a quartic Bezier curve frame by frame.
 */

public class BezierMove extends StaticBody implements GVRDrawFrameListener {

    /**
     * The step is fixed and frameTime is ignored, so at lower frame rates the path takes longer in
     * real time.
     */
    final float constFrameStep = 1.0f / 60.0f;

    // factor such that speed 200.0f gives 0.5f
    private static int Speed = 50;
    private static float Factor = 0.5f * Speed / 200.0f;

    private static long TYPE_BEZIERMOVE = newComponentType(BezierMove.class);

    private static float X0, X1, X2, X3, X4;
    private static float Y0, Y1, Y2, Y3, Y4;
    private static float Z0, Z1, Z2, Z3, Z4;

    protected float mElapsed;

    protected float mX;
    protected float mY;
    protected float mZ;

    public BezierMove(GVRContext context) {
        super(context);
        mType = getComponentType();
    }

    public static long getComponentType() { return TYPE_BEZIERMOVE; }

    public static void setPoints(float x0, float y0, float z0,
                                 float x1, float y1, float z1,
                                 float x2, float y2, float z2,
                                 float x3, float y3, float z3,
                                 float x4, float y4, float z4) {
        X0 = x0;    Y0 = y0;    Z0 = z0;
        X1 = x1;    Y1 = y1;    Z1 = z1;
        X2 = x2;    Y2 = y2;    Z2 = z2;
        X3 = x3;    Y3 = y3;    Z3 = z3;
        X4 = x4;    Y4 = y4;    Z4 = z4;
    }

    @Override
    public void onEnable() {
        super.onEnable();
        getOwnerObject().getTransform().setPosition(X0, Y0, Z0);
        startMoving();
        getGVRContext().registerDrawFrameListener(this);
    }

    @Override
    public void onDisable() {
        super.onDisable();
        getGVRContext().unregisterDrawFrameListener(this);
    }

    /**
     * Increments the speed
     */
    public static void increaseSpeed() {
        // Adds 10 each call and setSpeed caps the result at 200, so from the default 50 fifteen
        // calls reach the cap.
        setSpeed(Speed + 10);
    }

    /**
     * Clamps speed to 1..200 and maps it linearly to Factor = speed times 0.5 over 200: 50 gives
     * 0.125, 100 gives 0.25, anything from 200 up gives 0.5 and anything below 1 gives 0.0025.
     */
    public static void setSpeed(int speed) {
        if (speed < 1) {
            Factor = 0.005f * 0.5f;
            Speed = 1;
        }
        else if (speed < 200) {
            Factor = speed * 0.5f / 200.0f;
            Speed = speed;
        }
        else {
            Factor = 0.5f;
            Speed = 200;
        }
    }

    private void startMoving() {
        mElapsed = 0.f;
    }

    void move() {
         // De Casteljau evaluation: four rounds of blending neighbouring points with weights 1 - t
         // and t reduce five points to one, giving P0 at t = 0 and P4 at t = 1.
         float t0 = 1.0f - mElapsed;

        // X
         float A0 = t0 * X0 + mElapsed * X1;
         float A1 = t0 * X1 + mElapsed * X2;
         float A2 = t0 * X2 + mElapsed * X3;
         float A3 = t0 * X3 + mElapsed * X4;

         float B0 = t0 * A0 + mElapsed * A1;
         float B1 = t0 * A1 + mElapsed * A2;
         float B2 = t0 * A2 + mElapsed * A3;

         float C0 = t0 * B0 + mElapsed * B1;
         float C1 = t0 * B1 + mElapsed * B2;

        mX = t0 * C0 + mElapsed * C1;

        // Y
        A0 = t0 * Y0 + mElapsed * Y1;
        A1 = t0 * Y1 + mElapsed * Y2;
        A2 = t0 * Y2 + mElapsed * Y3;
        A3 = t0 * Y3 + mElapsed * Y4;

        B0 = t0 * A0 + mElapsed * A1;
        B1 = t0 * A1 + mElapsed * A2;
        B2 = t0 * A2 + mElapsed * A3;

        C0 = t0 * B0 + mElapsed * B1;
        C1 = t0 * B1 + mElapsed * B2;

        mY = t0 * C0 + mElapsed * C1;

        // Z
        A0 = t0 * Z0 + mElapsed * Z1;
        A1 = t0 * Z1 + mElapsed * Z2;
        A2 = t0 * Z2 + mElapsed * Z3;
        A3 = t0 * Z3 + mElapsed * Z4;

        B0 = t0 * A0 + mElapsed * A1;
        B1 = t0 * A1 + mElapsed * A2;
        B2 = t0 * A2 + mElapsed * A3;

        C0 = t0 * B0 + mElapsed * B1;
        C1 = t0 * B1 + mElapsed * B2;

        mZ = t0 * C0 + mElapsed * C1;

        getOwnerObject().getTransform().setPosition(mX, mY, mZ);
    }

    @Override
    public void onDrawFrame(float frameTime) {
        // At the default Factor 0.125 each frame adds about 0.00208, so about 480 frames pass
        // before progress exceeds 1; at Factor 0.5 it takes 120.
        mElapsed += Factor * constFrameStep;
        // The owner keeps the last position computed at or below t = 1, so it stops at or just
        // short of the final point.
        if (mElapsed > 1.0f) return;
        move();
    }
}
