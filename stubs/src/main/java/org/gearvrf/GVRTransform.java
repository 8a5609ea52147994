/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Position, rotation and scale of a scene object, relative to its parent; angles in degrees. */
public class GVRTransform {
    private final Vector3f mPosition = new Vector3f();
    private final Quaternionf mRotation = new Quaternionf();
    private final Vector3f mScale = new Vector3f(1.0f, 1.0f, 1.0f);

    GVRTransform() {
    }

    public GVRTransform setPosition(float x, float y, float z) {
        mPosition.set(x, y, z);
        return this;
    }

    public GVRTransform setPositionY(float y) {
        mPosition.y = y;
        return this;
    }

    public GVRTransform setPositionZ(float z) {
        mPosition.z = z;
        return this;
    }

    public float getPositionX() {
        return mPosition.x;
    }

    public float getPositionY() {
        return mPosition.y;
    }

    public float getPositionZ() {
        return mPosition.z;
    }

    public GVRTransform setScale(float x, float y, float z) {
        mScale.set(x, y, z);
        return this;
    }

    public GVRTransform setScaleY(float y) {
        mScale.y = y;
        return this;
    }

    public GVRTransform setRotation(float w, float x, float y, float z) {
        mRotation.set(x, y, z, w);
        return this;
    }

    public float getRotationW() {
        return mRotation.w;
    }

    public float getRotationX() {
        return mRotation.x;
    }

    public float getRotationY() {
        return mRotation.y;
    }

    public float getRotationZ() {
        return mRotation.z;
    }

    public void setRotationByAxis(float angle, float x, float y, float z) {
        mRotation.fromAxisAngleDeg(x, y, z, angle);
    }

    /** Turns the current rotation further about the axis. */
    public void rotateByAxis(float angle, float x, float y, float z) {
        new Quaternionf().fromAxisAngleDeg(x, y, z, angle).mul(mRotation, mRotation);
    }

    /** Sets position, rotation and scale from the matrix. */
    public void setModelMatrix(Matrix4f matrix) {
        matrix.getTranslation(mPosition);
        matrix.getScale(mScale);
        matrix.getNormalizedRotation(mRotation);
    }
}
