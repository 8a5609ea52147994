/*
 * Drives the player's cannon: each frame it turns the cannon to follow the main sight's rotation
 * and plays a short recoil, and it fires shots through an Android Handler. startShooting queues a
 * repeating shot that re-queues itself every double-tap timeout until stopShooting or stop cancels
 * it; stopShooting also queues one last single shot. Each shot aims at the sighted target, or
 * along the sight when there is none, and reports the aim point to the listener. The per-frame
 * work starts only once both a sight and an owner exist.
 */
package com.samsung.kepler.shooter;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.samsung.kepler.MainSight;
import com.samsung.kepler.base.DynamicBody;

import events.IMainCannonEvents;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.GVRTransform;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class MainCannon extends DynamicBody {
  private static final String TAG = MainCannon.class.getSimpleName();
  private static final int SINGLE_SHOT = 1;
  private static final int REPEAT_SHOT = 2;
  private static final int STOP_SHOOTING = 3;

  private final IMainCannonEvents mShotListener;
  private GVRSceneObject mCurrentTarget;
  private long mLastShotTime;
  private MainSight mMainSight;
  private final Object mSightSync = new Object();
  private ShotAnimHandler mShotAnimHandler;
  private Vector3f axis = new Vector3f();
  private Vector3f cross1 = new Vector3f();
  private Vector3f cross2 = new Vector3f();
  private Vector3f forward = new Vector3f(0.f, 0.f, -1.f);
  private Vector3f lookVector = new Vector3f();
  private Quaternionf pitchRotation = new Quaternionf();
  private Quaternionf yawRotation = new Quaternionf();
  private Quaternionf mQuat = new Quaternionf();

  private Handler mShotHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      switch (msg.what) {
      // REPEAT_SHOT falls through into SINGLE_SHOT, so it schedules the next repeat and then fires
      // a shot right away.
      case REPEAT_SHOT: {
        Message nextShot = Message.obtain();
        nextShot.what = REPEAT_SHOT;
        sendMessageDelayed(nextShot, ViewConfiguration.getDoubleTapTimeout());
      }
      case SINGLE_SHOT: {

        onShot(mCurrentTarget);
        break;
      }
      case STOP_SHOOTING: {
        removeMessages(REPEAT_SHOT);
        break;
      }
      }
    }
  };

  private final Vector3f mLookAt = new Vector3f(0f, 0f, -1f);

  public MainCannon(GVRContext gvrContext, IMainCannonEvents shotlistener) {
    super(gvrContext);
    mShotListener = shotlistener;
    mCurrentTarget = null;
    mLastShotTime = 0L;
    mMainSight = null;
    mShotAnimHandler = new ShotAnimHandler();
    setEnable(false);
  }

  public void setMainSight(final MainSight sight) {
    mMainSight = sight;
  }

  public void stop() {
    if (!getGVRContext().getActivity().isFinishing()) {
      // stop shooting the cannon
      mShotHandler.sendEmptyMessage(STOP_SHOOTING);
    }
  }

  /**
   * Shots closer together than the double-tap timeout are ignored, which also caps the repeat
   * rate. With a target, the aim point is the target's position. Without one, a point 150 units
   * down -Z is rotated by the sight pivot's rotation. If there is no sight either, the last aim
   * point is kept.
   */
  private void onShot(GVRSceneObject target) {
    final long shotTime = SystemClock.uptimeMillis();
    if (shotTime - mLastShotTime >= ViewConfiguration.getDoubleTapTimeout()) {
      mLastShotTime = shotTime;
      if (target != null) {
        mLookAt.set(target.getTransform().getPositionX(), target
            .getTransform().getPositionY(), target.getTransform()
            .getPositionZ());
      } else {
        synchronized (mSightSync) {
          if (mMainSight != null) {
            final GVRTransform t = mMainSight.getPivotTransform();
            mLookAt.set(0f, 0f, -150f);
            mQuat.set(t.getRotationX(), t.getRotationY(), t.getRotationZ(),
                t.getRotationW());
            mLookAt.rotate(mQuat);
          }
        }
      }
      mShotAnimHandler.start();
      if (mShotListener != null) {
        mShotListener.onShot(target, mLookAt);
      }
    }
  }

  public void onSight(GVRSceneObject target, boolean startSight) {
    if (startSight) {
      mCurrentTarget = target;
    } else {
      mCurrentTarget = null;
    }
  }

  public void startShooting() {
    final Message nextShot = Message.obtain();
    nextShot.what = REPEAT_SHOT;
    mShotHandler.sendMessageDelayed(nextShot, ViewConfiguration.getTapTimeout());    
  }

  /**
   * Cancels pending repeats and fires one shot after the tap timeout; onShot drops that shot if
   * another came within the double-tap timeout.
   */
  public  void stopShooting() {
    final Message nextShot = Message.obtain();
    nextShot.what = SINGLE_SHOT;
    mShotHandler.removeMessages(REPEAT_SHOT);
    mShotHandler.sendMessageDelayed(nextShot, ViewConfiguration.getTapTimeout());    
  }

  /**
   * Rotates the forward vector (0,0,-1) by the sight pivot's quaternion with the identity v +
   * 2w(q×v) + 2q×(q×v), then splits the result into pitch and yaw. Both angles are halved because
   * a rotation by θ about an axis is the quaternion (sin(θ/2)·axis, cos(θ/2)). Pitch and then yaw
   * are applied to +Z to get the look-along vector. This method needs a non-null sight.
   */
  private void rotateCannon() {
    GVRTransform t = mMainSight.getPivotTransform();
    axis.set(t.getRotationX(), t.getRotationY(), t.getRotationZ());

    // compute rotation
    axis.cross(forward, cross1);
    axis.cross(cross1, cross2);
    cross1.mul(t.getRotationW());
    cross1.add(cross2);
    cross1.mul(2.0f);
    forward.add(cross1, lookVector);
    final float pitch = (float) Math.atan2(lookVector.y,
        Math.sqrt(lookVector.x * lookVector.x + lookVector.z * lookVector.z)) * .5f;
    final float yaw = (float) Math.atan2(-lookVector.x, -lookVector.z) * .5f;

    pitchRotation.set((float) Math.sin(pitch), 0, 0, (float) Math.cos(pitch));
    yawRotation.set(0, (float) Math.sin(yaw), 0, (float) Math.cos(yaw));
    yawRotation.mul(pitchRotation);
    mLookAlongVector.set(0f, 0f, 1f);
    mLookAlongVector.rotate(yawRotation);

  }

  @Override
  public void onDrawFrame(float drawFrameTime) {
    if (mMainSight != null && owner != null) {
      rotateCannon();
      super.onDrawFrame(drawFrameTime);
      //Make the transform and modelMatrix the same
      getTransform().setModelMatrix(getModelMatrix());
      mShotAnimHandler.onShot(drawFrameTime);
    }
  }

  /**
   * Recoil: for one tap timeout after start, the cannon is pushed along the horizontal part of its
   * look-along direction by 0.2·sin(π·√(t/d)). That offset is 0 at t=0, peaks at 0.2 at t=d/4 and
   * returns to 0 at t=d. stop sets the time past the duration, so the handler idles until start.
   */
  private class ShotAnimHandler {
    private float mTime;
    private final float mDuration = ViewConfiguration.getTapTimeout() / 1000.0f;
    private final float mAmplitude = 0.2f;
    private Vector3f mDirection = new Vector3f();

    public ShotAnimHandler() {
      stop();
    }

    public void start() {
      mTime = 0.0f;
    }

    public void stop() {
      mTime = mDuration + 1.0f;
    }

    public void onShot(float drawFrameTime) {
      if (mTime > mDuration) {
        return;
      }
      mTime += drawFrameTime;
      mLookAlongVector.normalize(mDirection);
      float factor = mAmplitude * (float) Math.sin(Math.PI * Math.sqrt(
          mTime / mDuration));
      getTransform().setPosition(mPositionVector.x + mDirection.x * factor,
          mPositionVector.y,
          mPositionVector.z + mDirection.z * factor);
    }
  }
}
