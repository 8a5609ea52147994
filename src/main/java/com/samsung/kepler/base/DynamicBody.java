/*
 * Keeps a position, scale and orientation for its owner and steps them every frame while enabled.
 * Each frame adds the move direction times mSpeed to the position and rebuilds a rotation whose
 * forward axis is the look direction. setPosition and setScale also write through to the owner's
 * transform. getModelMatrix combines the translation, rotation and scale matrices kept here into
 * one model matrix.
 */
package com.samsung.kepler.base;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRDrawFrameListener;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class DynamicBody extends StaticBody implements GVRDrawFrameListener {

    private Matrix4f mModelMatrix = new Matrix4f();
    private Matrix4f mScaleMatrix = new Matrix4f();
    private Matrix4f mPositionMatrix = new Matrix4f();
    private Matrix4f mRotationMatrix = new Matrix4f();

    protected Vector3f mPositionVector = new Vector3f(0,0,0);
    protected Vector3f mMoveAlongVector = new Vector3f(0,0,1.0f);
    protected Vector3f mLookAlongVector = new Vector3f(0,0,1.0f);
    protected Vector3f mScaleVector = new Vector3f(1.0f,1.0f,1.0f);
    protected float mSpeed = 0.f;


    private Vector3f up = new Vector3f(0,1.0f,0);
    private Vector3f ownerXaxis = new Vector3f(0,0,0);
    private Vector3f ownerYaxis = new Vector3f(0,0,0);

    public DynamicBody(GVRContext gvrContext) {super(gvrContext);}

    /**
     * The direction is normalized, so mSpeed alone sets the distance per frame.
     */
    public void moveAlong(float x, float y, float z) {
        mMoveAlongVector.set(x,y,z);
        mMoveAlongVector.normalize();
    }

    public void lookAlong(float x, float y, float z) {
        mLookAlongVector.set(x,y,z);
        mLookAlongVector = mLookAlongVector.normalize();
    }

    public void setPosition(float x, float y, float z) {
        mPositionVector.set(x,y,z);
        mPositionMatrix.set(
                1.0f,   0.f,    0.f,    0.f,
                0.f,    1.0f,   0.f,    0.f,
                0.f,    0.f,    1.0f,   0.f,
                x,      y,      z,    1.0f);
        if(owner != null) {
            owner.getTransform().setPosition(x, y, z);
        }
    }

    /**
     * Returns the live vector, so changes made by the caller move the body.
     */
    public Vector3f getPosition() {
        return mPositionVector;
    }

    public void setScale(float x, float y, float z) {
        mScaleVector.set(x,y,z);
        mScaleMatrix.set(
                x,      0.f,    0.f,    0.f,
                0.f,    y,      0.f,    0.f,
                0.f,    0.f,    z,      0.f,
                0.f,    0.f,    0.f,    1.0f
        );
        if(owner != null) {
            owner.getTransform().setScale(x,y,z);
        }
    }

    public Vector3f getForward() {
        return mLookAlongVector;
    }

    /**
     * JOML's mul(right, dest) stores this times right, so the result is translation times rotation
     * times scale: scale first, then rotate, then translate. The same matrix object is overwritten
     * and returned on each call.
     */
    public Matrix4f getModelMatrix() {
        mRotationMatrix.mul(mScaleMatrix, mModelMatrix);
        mPositionMatrix.mul(mModelMatrix,mModelMatrix);
        return mModelMatrix;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    @Override
    public void onEnable() {
        super.onEnable();
        getGVRContext().registerDrawFrameListener(this);
    }

    @Override
    public void onDisable() {
        super.onDisable();
        getGVRContext().unregisterDrawFrameListener(this);
    }

    private void onMove() {
        // Distance is per frame, not per second: with mSpeed 0.1 and direction (0, 0, 1), z grows
        // by 0.1 each frame, which is 6 per second at 60 frames. Only the internal vector and
        // matrix change here, not the owner's transform.
        mPositionVector.set(
                mPositionVector.x + (mMoveAlongVector.x() * mSpeed),
                mPositionVector.y + (mMoveAlongVector.y() * mSpeed),
                mPositionVector.z + (mMoveAlongVector.z() * mSpeed)
        );

        // The fourth group of four values is the translation column in JOML's column-major order.
        mPositionMatrix.set(
                1.0f,   0.f,    0.f,    0.f,
                0.f,    1.0f,   0.f,    0.f,
                0.f,    0.f,    1.0f,   0.f,
                mPositionVector.x,   mPositionVector.y,   mPositionVector.z,   1.0f
        );
    }

    private void onRotate() {
            // The side axis is up crossed with forward, and the new up axis is forward crossed
            // with side, giving three perpendicular unit columns for the rotation matrix.
            up.cross(mLookAlongVector.x, mLookAlongVector.y, mLookAlongVector.z,
                    ownerXaxis);
            ownerXaxis = ownerXaxis.normalize();
            mLookAlongVector.cross(ownerXaxis.x, ownerXaxis.y, ownerXaxis.z,
                    ownerYaxis);
            ownerYaxis = ownerYaxis.normalize();

            mRotationMatrix.set(
                    ownerXaxis.x, ownerXaxis.y, ownerXaxis.z, 0,
                    ownerYaxis.x, ownerYaxis.y, ownerYaxis.z, 0,
                    mLookAlongVector.x, mLookAlongVector.y, mLookAlongVector.z, 0,
                    0, 0, 0, 1);

    }

    @Override
    public void onDrawFrame(float frameTime) {
        onMove();
        onRotate();
    }
}
