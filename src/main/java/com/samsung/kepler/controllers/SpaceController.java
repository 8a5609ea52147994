package com.samsung.kepler.controllers;

import com.samsung.kepler.MainSight;
import com.samsung.kepler.audio.AudioController;
import com.samsung.kepler.base.KeplerController;
import com.samsung.kepler.enemy.EnemiesController;
import com.samsung.kepler.scenes.SpaceScene;
import com.samsung.kepler.shooter.ShooterController;

import events.ISightEvents;
import events.ISpaceControllerEvents;
import events.ISpaceProjectileEvents;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRScene;
import org.gearvrf.GVRSceneObject;

/**
 * Gameplay screen: drives the shooter and enemy sub-controllers and sends the ranking event when
 * the player dies.
 */
public class SpaceController extends KeplerController 
{
	private EnemiesController           mEnemiesController;
	private ShooterController           mShooterController;
	private MainSight                   mMainSight;
	
	public SpaceController() 
	{
	}
	
	public boolean onLoad(GVRContext gvrContext) 
	{
		GVRScene mainScene = gvrContext.getMainScene();
		    
		// Create the Space scene and its 3D objects
		mScene = new SpaceScene(gvrContext);
		mainScene.addSceneObject(mScene); // Add the scene to the 3D root scene to render
		
	    // Create the MainSight event handler
	    mSightListening = new MainSightEventsHandler();
	        
	    // Create sub-controllers for specific game logic
	    mShooterController = new ShooterController(gvrContext, mScene); // Attach shooting components to the 3D scene
	    // The shield goes to the enemies so their projectiles can be checked against it; hits are
	    // reported to EnemyProjectileHandler.
	    mEnemiesController = new EnemiesController(gvrContext, -230, mScene, new EnemyProjectileHandler(), mShooterController.getShield());
	        
	    return isLoaded();
	}
	
	public void onUnload() 
	{
		if (isLoaded())
		{
			// Unlike the other controllers, mScene and the sub-controllers stay set, so start
			// after reload sees the old ones.
			mScene.getParent().removeChildObject(mScene);
		}
	}
		
	public boolean start()
	{
		if (!isLoaded())
		{
			return false;
		}
		
		mScene.start();

		// Bind controller events to scene's event handlers
		if (mControllerListening != null)
		{
			mScene.getEventReceiver().addListener(mControllerListening);
		}
		
		// Bootstrap the shooter
		mShooterController.getMainSpacecraft().fullyRegenerate();
		mShooterController.getMainSpacecraft().showShieldStatus(1.0f);
		mShooterController.resetScore();
		
		// And fire up the enemies
		mEnemiesController.resumeEnemies();
		
		return isStarted();
	}
	
	public void stop()
	{
		// Enemies are paused before the scene stops so they do not keep acting while the scene is
		// disabled.
		mEnemiesController.pauseEnemies();

		mScene.stop();

		// Disable controller handler
		if (mControllerListening != null)
		{
			mScene.getEventReceiver().removeListener(mControllerListening);
		}
	}	

	public boolean resume()
	{
		// Returns true with no work, so resume always succeeds while this screen is current.
		return true;
	}
	
	public void pause()
	{
	}	
	
	public boolean isLoaded()
	{
		return (mScene.getParent() != null);
	}
		
	public boolean isStarted()
	{
		return mScene.isEnabled(); 
	}	
	
    private class MainSightEventsHandler implements ISightEvents
    {
    	public void onHover(GVRSceneObject sceneObj)
        {
    		mShooterController.getLaserSight().onSight(sceneObj, true);		           	
        }

        public void onHoverOut(GVRSceneObject sceneObj)
        {
        	mShooterController.getLaserSight().onSight(sceneObj, false);
        }
        
        public void onTouch(GVRSceneObject sceneObj)
        {
        	// Input devices pass control to Controllers which pass control to the specific controller game logic handlers
        	mShooterController.getLaserSight().startShooting();
        }
        
        public void onTouchUp(GVRSceneObject sceneObj)
        {
        	mShooterController.getLaserSight().stopShooting();
        }
        
		/**
		 * The sight is remembered so onStopListening only tears down state for the same sight.
		 */
		public void onStartListening(MainSight sight)
		{
			// Keep the sight that is now listening
			mMainSight = sight;
			
			// Attach shooter controller to the MainSight manager to follow laser's hits
			mShooterController.getMainSpacecraft().setSightObject(mMainSight);
			// Attach the MainSight manager to the laser's ray
			mShooterController.getLaserSight().setMainSight(mMainSight);
		}

        public void onStopListening(MainSight sight)
        {
        	// A stop from a different sight is ignored so it cannot detach the active one.
        	if (mMainSight == sight)
        	{
        		// Disable controller logic
        		mShooterController.getMainSpacecraft().setSightObject(null);
        		mShooterController.getLaserSight().stop();
        		mShooterController.getLaserSight().setMainSight(null);
        	}
        }
    } 	

    private class EnemyProjectileHandler implements ISpaceProjectileEvents
    {
		public void onHit(GVRSceneObject projectile, GVRSceneObject emitter, GVRSceneObject target, int damage)
		{
			// Throws if the projectile had no emitter set; clearing the tag marks the emitter as
			// free.
			emitter.setTag(null); // No emitter any more
			
			// Hits on a missing or disabled target are ignored, so no damage or sound happens
			// after the player is gone.
			if (target != null && target.isEnabled())
			{
				// Main gamer has been hit! Decrease life points
				mShooterController.onEnemyHit(projectile, damage);

				AudioController.getInstance().playSound(AudioController.SFX.PLAYER_HIT);
				
				if (!mShooterController.getMainSpacecraft().isAlive())
				{
					// Player is dead
					// Go to ranking screen
					mScene.getGVRContext().getEventManager().sendEvent(mScene, ISpaceControllerEvents.class, "onRanking", mShooterController.getScore());

					AudioController.getInstance().playSound(AudioController.SFX.PLAYER_DEATH);
				}
			}
		}    	
    }
}
