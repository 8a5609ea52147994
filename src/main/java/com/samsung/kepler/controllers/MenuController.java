package com.samsung.kepler.controllers;

import com.samsung.kepler.MainSight;
import com.samsung.kepler.base.KeplerController;
import com.samsung.kepler.scenes.MenuScene;
import com.samsung.kepler.ui.UIButton;

import events.ISightEvents;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRScene;
import org.gearvrf.GVRSceneObject;

/**
 * Main menu screen: loads its scene into the main scene and turns sight touches on buttons into
 * clicks.
 */
public class MenuController extends KeplerController 
{ 
	public MenuController() 
	{ 
	}
	
	public boolean onLoad(GVRContext gvrContext) 
	{
		GVRScene mainScene = gvrContext.getMainScene();
		      
		// Create the Main menu scene
 		mScene = new MenuScene(gvrContext);
		mainScene.addSceneObject(mScene); // Add the scene to the main scene
		 
		// Create main menu event handler
        mSightListening = new MainSightEventsHandler();
        
        // Loaded means the scene has a parent, so this is true once it is added to the main scene.
        return isLoaded();
	}
	
	public void onUnload() 
	{
		if (isLoaded())
		{
			mScene.getParent().removeChildObject(mScene);

			// Unbind this scene's event handler
			mSightListening = null; 
		}
	}
	
	public boolean start()
	{
		if (!isLoaded())
		{
			return false;
		}
		
		mScene.start();

		// Bind the scene's events to the controller event handler
		if (mControllerListening != null)
		{
			mScene.getEventReceiver().addListener(mControllerListening);
		}
		
		return isStarted();
	}
	
	/**
	 * Does not check isLoaded, so calling it before onLoad throws on the null scene.
	 */
	public void stop()
	{
		mScene.stop();

		// Unbind the Controller events from the scene's event handler
		if (mControllerListening != null)
		{
			mScene.getEventReceiver().removeListener(mControllerListening);
		}
	}	

	/**
	 * Returns false, so MainController.resume reports failure while the menu is current.
	 */
	public boolean resume()
	{
		return false;
	}
	
	public void pause()
	{
	}	
	
	public boolean isLoaded()
	{
		// Throws if onLoad never ran, because mScene is still null.
		return (mScene.getParent() != null);
	}
		
	public boolean isStarted()
	{
		return mScene.isEnabled(); 
	}	
	 
	// Handles MainSight events: a button is clicked when touch down and up hit the same button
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
			// A click needs touch down and touch up on the same button; releasing anywhere else
			// cancels the selection.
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
