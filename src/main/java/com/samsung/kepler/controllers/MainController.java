package com.samsung.kepler.controllers;

import com.samsung.kepler.MainSight;
import com.samsung.kepler.base.KeplerController;

import events.IMenuControllerEvents;
import events.IRankingControllerEvents;
import events.ISpaceControllerEvents;

import org.gearvrf.GVRContext;

/**
 * Owns the three screen controllers and switches between them, keeping exactly one bound to the
 * sight input at a time.
 */
public class MainController  
{
	private boolean                     mIsLoaded = false;
	private MainSight                   mMainSight;
	
	private final MenuController        mMenuController = new MenuController();
	private final RankingController     mRankingController = new RankingController();
	private final SpaceController       mSpaceController = new SpaceController();
	private KeplerController            mCurrentController = null;

	// Constructor
	public MainController() 
	{
		mMenuController.setControllerListening(new MenuEventsHandler());
		mRankingController.setControllerListening(new RankingEventsHandler());
		mSpaceController.setControllerListening(new SpaceEventsHandler());
	}	

    private class MenuEventsHandler implements IMenuControllerEvents
    {
 		public void onSpace()
		{
			setCurrentController(mSpaceController);
		}

		public void onRanking()
		{
			setCurrentController(mRankingController);
		}     	
    }
    
    private class RankingEventsHandler implements IRankingControllerEvents
    {
		public void onSpace()
		{
			setCurrentController(mSpaceController);
		}

		public void onMenu()
		{
			setCurrentController(mMenuController);
		}    	
    }

    private class SpaceEventsHandler implements ISpaceControllerEvents
    {
 		/**
 		 * The score is stored before the switch, because RankingController.start refuses to start
 		 * without a player.
 		 */
 		public void onRanking(int score)
		{
			mRankingController.setScore(score);
			setCurrentController(mRankingController);
		}
    } 
	
	// Set the current scene according to its controller
    // Also connects the MainSight handlers to the current SceneController
	public void setCurrentController(KeplerController newController) 
	{
		// Switching to the controller already current does nothing, so start and stop are not
		// called twice.
		if (mCurrentController != newController)
		{
			onControllerChanged(mCurrentController, newController);

			mCurrentController = newController;
		}
	}   
 
	// Pause/disconnect events of old controller and resume/connect to the new controller 
    private void onControllerChanged(KeplerController oldController, KeplerController newController) 
    {  
    	// Disable actions and disconnect MainSight handler of old controller
    	if (oldController != null)
    	{
    		// The old controller is paused and stopped and its sight handler removed before the
    		// new one starts, so the two are never both listening.
    		oldController.pause();
    		oldController.stop();
    		mMainSight.unregisterListener(oldController.getSightListening());
    	}
    	
    	// Enable actions and connect MainSight handler of new controller
    	if (newController != null)
    	{
    		newController.start();
    		newController.resume();
    		mMainSight.registerListener(newController.getSightListening());
    	}
    }
    
	public boolean load(GVRContext gvrContext) 
	{
		if (!mIsLoaded)
		{
			// Short-circuit evaluation: if one controller fails to load, the later ones are not
			// loaded and mIsLoaded stays false.
			mIsLoaded = mSpaceController.load(gvrContext) && mMenuController.load(gvrContext) && mRankingController.load(gvrContext);

			// Create a sight manager to handle all MainSight events
			mMainSight = new MainSight(gvrContext, -20, gvrContext.getMainScene());
		}
		
		return mIsLoaded;
	}
	
	/**
	 * The current controller is stopped and cleared and mIsLoaded is cleared, so a later load
	 * creates a new MainSight and a later start binds it.
	 */
	public void unload() 
	{
		if (mIsLoaded)
		{
			setCurrentController(null);
			mMenuController.unload();
			mRankingController.unload();
			mSpaceController.unload();
			
			mIsLoaded = false;
		}
	}

	public void reset() 
	{
		if (mIsLoaded)
		{
			setCurrentController(mMenuController);
		}
	}	
	
	public boolean start() 
	{
		if (mIsLoaded)
		{
			setCurrentController(mMenuController);
		}
		
		return mIsLoaded;
	}
	
	public void stop() 
	{
		if (mIsLoaded)
		{
			setCurrentController(null);
		}
	}
	
	/**
	 * Throws if called before start has set a current controller, or after stop.
	 */
	public boolean resume() 
	{
		return mCurrentController.resume();
	}
	
	public void pause() 
	{
		mCurrentController.pause();
	}
	
}
