package com.samsung.kepler.controllers;

import com.samsung.kepler.MainSight;
import com.samsung.kepler.base.KeplerController;
import com.samsung.kepler.base.KeplerGamer;
import com.samsung.kepler.scenes.RankingScene;
import com.samsung.kepler.ui.UIButton;
import com.samsung.kepler.util.RankingStorage;

import events.ISightEvents;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRScene;
import org.gearvrf.GVRSceneObject;

/**
 * Ranking screen: stores the final score and shows the ranking table with the current player.
 */
public class RankingController extends KeplerController 
{
	private int             mScore;                 // Current gamer's score 
	private RankingStorage  mRankingStorage;        // Ranking data storage manager
	private KeplerGamer     mPlayer;                // Player of the current gamer
	
	public RankingController() 
	{
	}
	
	public boolean onLoad(GVRContext gvrContext) 
	{
		GVRScene mainScene = gvrContext.getMainScene();
		
		mPlayer = null;
		
		// Create a Ranking storage manager
		mRankingStorage = new RankingStorage(gvrContext);
		
		// Create the ranking scene
		mScene = new RankingScene(gvrContext, mRankingStorage);
		mainScene.addSceneObject(mScene);

		// Bind controller to the scene's event handlers
        mSightListening = new MainSightEventsHandler();
		
        return isLoaded();
	}	

	public void onUnload() 
	{
		if (isLoaded())
		{
			// Already known to be true from isLoaded; kept only as a guard.
			if (mScene.getParent() != null)
			{
				mScene.getParent().removeChildObject(mScene);
			}
			
			// Release the scene, its event handler and the storage manager
			mScene = null;
			mSightListening = null;
			mRankingStorage = null;
		}
	}	
	
	public boolean start()
	{
		// Without a player from setScore the screen does not start.
		if (!isLoaded() || mPlayer == null)
		{
			return false;
		}
		
		// Update the ranking table with current player's score
		((RankingScene)mScene).showRanking(mPlayer);
		
		// Start reacting to input events
		mScene.start();

		// Bind the scene's events with the controller event handler
		if (mControllerListening != null)
		{
			mScene.getEventReceiver().addListener(mControllerListening);
		}
		
		return isStarted();
	}
	
	public void stop()
	{
		// Stop receiving input events
		mScene.stop();

		// Unbind the controller's and scene's event handlers 
		if (mControllerListening != null)
		{
			mScene.getEventReceiver().removeListener(mControllerListening);
		}
	}

	public boolean resume()
	{
		return false;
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
	
	// Save the ranking score in the storage structure
	public void setScore(int score)
	{
		mScore = score;
		
		// Scores set before onLoad or after onUnload are dropped, and mPlayer keeps its old value.
		if (mRankingStorage != null)
		{
			// Create a new Kepler Gamer for scored points
			mPlayer = new KeplerGamer(String.valueOf(mScore), mScore);
	
			// Save new points to the Ranking storage system
			mRankingStorage.saveScore(mPlayer);
		}
	}

	private static class MainSightEventsHandler implements ISightEvents
	{
		UIButton mSelectedOption = null;
		
		public MainSightEventsHandler() 
		{	
		}
	    
		public void onHover(GVRSceneObject sceneObj)
		{
		}

		public void onHoverOut(GVRSceneObject sceneObj)
		{
		}
		
		public void onTouch(GVRSceneObject sceneObj)
		{
			if (sceneObj != null && sceneObj instanceof UIButton)
			{
				mSelectedOption = (UIButton) sceneObj;
			}
		}
		
		public void onTouchUp(GVRSceneObject sceneObj)
		{
			if (sceneObj != null && sceneObj == mSelectedOption) 
			{
				// over the same button as touched before. Activate
				mSelectedOption.getButtonEventsListener().onClick();
			} 
			mSelectedOption = null;
		} 	
		
		public void onStartListening(MainSight sight)
		{
		}

        public void onStopListening(MainSight sight)
        {
        }
	}     
}
