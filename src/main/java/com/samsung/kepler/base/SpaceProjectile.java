package com.samsung.kepler.base;

import events.ISpaceProjectileEvents;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRSceneObject;
import org.joml.Vector3f;

/**
 * Projectile that flies toward a fixed point and finishes on the first frame its distance to that
 * point grows, which treats overshooting as arrival.
 */
public class SpaceProjectile extends DynamicBody
{
	protected Vector3f mShotAtVector = new Vector3f(0.0f, 0.0f, 1.0f);
	private float mCurrentDistance = 0.0f;
	private float mLastDistance = 0.0f;
	private GVRSceneObject mEmitter;
	private GVRSceneObject mTarget = null;	
	private int mDamage = 1;	
	private ISpaceProjectileEvents mProjectileListener = null;
	 	
	public SpaceProjectile(GVRContext gvrContext) 
    {
		super(gvrContext);
    }

	public void setListener(ISpaceProjectileEvents listener)
	{
		mProjectileListener = listener;
	}
	public void setEmitter(GVRSceneObject emitter)
	{
		mEmitter = emitter;
	}
	public void setTarget(GVRSceneObject target)
	{
		mTarget = target;
	}
	public void setDamage(int damage)
	{
		mDamage = damage;
		
		// Negative damage falls back to 1; zero is kept as given.
		if (mDamage < 0)
			mDamage = 1;
	}
	
	/**
	 * The vector passed to moveAlong is target minus current position, so the target is taken as
	 * absolute coordinates.
	 */
	public void shotAt(float targetX, float targetY, float targetZ)
	{
		mShotAtVector.set(targetX, targetY, targetZ);
		
		// Use the distance between the source coordinates and the destination coordinates to move_along
		super.moveAlong(targetX - mPositionVector.x, targetY - mPositionVector.y, targetZ - mPositionVector.z);
		calcDistance();
		// Seeding the last distance with the current one keeps the first frame from finishing the
		// projectile.
		mLastDistance = mCurrentDistance;
	}
	
	private void calcDistance()
	{
		mCurrentDistance = mPositionVector.distance(mShotAtVector);
	}	
	
	@Override
    public void onDrawFrame(float frameTime)
    {
		super.onDrawFrame(frameTime); // Call the super class's frame update

		// Track distance to coordinates to check end
		calcDistance();
		
		// Update component's owner position
		getTransform().setModelMatrix(getModelMatrix());
		
		// Check if we are moving away (distance to destination is increasing)
		if (mLastDistance > mCurrentDistance)
		{
			// All good, let's keep going this way!
			mLastDistance = mCurrentDistance;
		}
		else if (mLastDistance < mCurrentDistance)
		{
			// Damn, we are further away than before! So we must be going away!  
			onFinish();
		}
    }
	
	protected void onFinish()
	{
		// The projectile has reached a dead end! Destroy it
		disable();

		if (mProjectileListener != null)
		{
			// The scene object owning this component is reported as the projectile; emitter and
			// target may be null if never set.
			mProjectileListener.onHit(owner, mEmitter, mTarget, mDamage);
		}
	}
}
