/*
 * Places a sight quad in the scene and makes it the cursor of whichever input controller is
 * active, preferring the Gear controller over gaze. Input-manager callbacks route to the add,
 * remove, active and inactive methods, which keep mSightController and mControllerModel pointing
 * at the same controller or both null. Picker enter and exit events become hover events, and touch
 * down and up become touch events, for the registered ISightEvents listeners. Window focus changes
 * start or stop those listeners, and KeplerContext's paused flag suppresses hover-out and touch
 * delivery.
 */
package com.samsung.kepler;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.view.MotionEvent;

import events.ISightEvents;

import java.util.ArrayList;

import org.gearvrf.CursorControllerListener;
import org.gearvrf.GVRActivity;
import org.gearvrf.GVRAndroidResource;
import org.gearvrf.GVRContext;
import org.gearvrf.GVRControllerType;
import org.gearvrf.GVRCursorController;
import org.gearvrf.GVRGazeCursorController;
import org.gearvrf.GVRInputManager;
import org.gearvrf.GVRMain;
import org.gearvrf.GVRPicker;
import org.gearvrf.GVRScene;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.GVRTransform;
import org.gearvrf.GearCursorController;
import org.gearvrf.IActivityEvents;
import org.gearvrf.ITouchEvents;
import org.gearvrf.scene_objects.GVRCursorControllerSceneObject;
import org.gearvrf.scene_objects.GVRGearControllerSceneObject;
import org.gearvrf.utility.Log;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class MainSight {
    private static final String TAG = MainSight.class.getSimpleName();

    private final GVRActivity mActivity;
    private final GVRScene mScene;
    private GVRContext mContext;

    /**
     * This ray depth is applied to both controller models when they are built.
     */
    private final float mPickerDepth;

    /**
     * This is the last object the picker entered, and it is null after that object's exit. Touch
     * events carry this value, so listeners can get null.
     */
    private GVRSceneObject mCurrentTarget;
    private GVRSceneObject mSight;
    private GVRSceneObject mControllerModel;

    private GVRGearControllerSceneObject mGearModel;
    private GVRCursorControllerSceneObject mGazeModel;

    private GearCursorController mGearController;
    private GVRGazeCursorController mGazeController;

    /**
     * This is the controller now driving the sight: the Gear one, the gaze one or null. A model is
     * enabled only while its controller is this one.
     */
    private GVRCursorController mSightController;

    private ArrayList<ISightEvents> mSightListeners = new ArrayList<>();

    private CursorControllerListener mCursorControllerHandler = new CursorControllerListener() {
        @Override
        public void onCursorControllerAdded(GVRCursorController controller) {
            Log.d(TAG, "onCursorControllerAdded " + controller.getControllerType() );
            // Controllers of any other type are disabled and never drive the sight.
            if (controller.getControllerType() == GVRControllerType.CONTROLLER) {
                onGearControllerAdded(controller);
            } else if (controller.getControllerType() == GVRControllerType.GAZE) {
                onGazeControllerAdded(controller);
            } else {
                controller.setEnable(false);
            }
        }

        @Override
        public void onCursorControllerRemoved(GVRCursorController controller) {
            Log.d(TAG, "onCursorControllerRemoved " + controller.getControllerType() );
            if (controller.getControllerType() == GVRControllerType.CONTROLLER) {
                onGearControllerRemoved(controller);
            } else if (controller.getControllerType() == GVRControllerType.GAZE) {
                onGazeControllerRemoved(controller);
            }
        }

        @Override
        public void onCursorControllerActive(GVRCursorController controller) {
            if (controller.getControllerType() == GVRControllerType.CONTROLLER) {
                onGearControllerActive(controller);
            } else if (controller.getControllerType() == GVRControllerType.GAZE) {
                // Gaze activates only when nothing drives the sight, so it never displaces an
                // active Gear controller.
                if (mSightController == null) {
                    onGazeControllerActive(controller);
                }
            }
        }

        @Override
        public void onCursorControllerInactive(GVRCursorController controller) {
            // Only Gear deactivation is handled here, because onGearControllerInactive itself
            // falls back to gaze.
            if (controller.getControllerType() == GVRControllerType.CONTROLLER) {
                onGearControllerInactive(controller);
            }
        }
    };


    private ITouchEvents mPickerHandler = new ITouchEvents() {
        @Override
        public void onEnter(GVRSceneObject sceneObj, GVRPicker.GVRPickedObject collision) {
            Log.d(TAG, "onEnter");
            // The old target's hover-out is sent only when not paused, yet the new target always
            // gets onHover and the sight's enlarged scale.
            if (mCurrentTarget != null) {
                if (!KeplerContext.getInstance().isPaused()) {
                    onHoverOut(mCurrentTarget);
                }
            }
            mCurrentTarget = sceneObj;
            onHover(mCurrentTarget);
        }

        @Override
        public void onExit(GVRSceneObject sceneObj, GVRPicker.GVRPickedObject collision) {
            Log.d(TAG, "onExit");
            // An exit for an object other than the current target is ignored, since a later
            // onEnter has already moved the target on.
            if (sceneObj == mCurrentTarget) {
                if (!KeplerContext.getInstance().isPaused()) {
                    onHoverOut(mCurrentTarget);
                }
                mCurrentTarget = null;
            }
        }

        @Override
        public void onTouchStart(GVRSceneObject sceneObj, GVRPicker.GVRPickedObject collision) {}

        @Override
        public void onTouchEnd(GVRSceneObject sceneObj, GVRPicker.GVRPickedObject collision) {}

        @Override
        public void onInside(GVRSceneObject sceneObj, GVRPicker.GVRPickedObject collision) {}
    };

    private IActivityEvents mActivityHandler = new IActivityEvents() {
        @Override
        public void onPause() {}

        @Override
        public void onResume() {}

        @Override
        public void onDestroy() {}

        @Override
        public void onSetMain(GVRMain main) {}

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            // Gaining focus restarts the listeners and losing it stops them, through
            // onStartListening and onStopListening.
            if (hasFocus) {
                MainSight.this.onResume();
            } else {
                MainSight.this.onPause();
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {}

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {}

        @Override
        public void onTouchEvent(MotionEvent event) {}

        @Override
        public void onControllerEvent(Vector3f position, Quaternionf orientation, PointF touchPoint) {}

        @Override
        public void dispatchTouchEvent(MotionEvent event) {
            // Only down and up are forwarded, and only when a controller drives the sight and
            // Kepler is not paused. A tap thus becomes onTouch and then onTouchUp on the current
            // target.
            if (mSightController != null) {
                if (!KeplerContext.getInstance().isPaused()) {
                    int action = event.getAction();
                    boolean processEvent = (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP);
                    if (processEvent) {
                        onActionEvent(action);
                    }
                }
            }
        }
    };

    public MainSight(GVRContext context, float pickerDepth, GVRScene scene) {
        Log.d(TAG, "New instance!");
        mContext = context;
        mPickerDepth = pickerDepth;
        mScene = scene;
        mActivity = mContext.getActivity();
        mCurrentTarget = null;
        mControllerModel = null;
        mGearModel = null;
        mGazeModel = null;
        mGearController = null;
        mGazeController = null;
        mSightController = null;

        // The sight must exist before controllers are listened for, because every activation sets
        // mSight as the model's cursor.
        createSight();

        startGearVRControllerListen(context);

        mScene.getEventReceiver().addListener(mPickerHandler);
        mActivity.getEventReceiver().addListener(mActivityHandler);
    }

    /**
     * The list allows duplicates, so a listener registered twice gets each event twice.
     * Registration immediately calls onStartListening.
     */
    public void registerListener(ISightEvents listener) {
        mSightListeners.add(listener);
        listener.onStartListening(this);
    }

    public void unregisterListener(ISightEvents listener) {
        mSightListeners.remove(listener);
        listener.onStopListening(this);
    }

    public GVRSceneObject getSight() {
        return mSight;
    }

    private void createSight() {
        mSight = new GVRSceneObject(mContext, mContext.createQuad(1.0F, 1.0F),
            mContext.getAssetLoader().loadTexture(
                new GVRAndroidResource(mContext, R.drawable.headtrackingpointer)));
        // The quad sits four units ahead. Depth testing is off and a late rendering order is used,
        // so scene geometry doesn't hide it.
        mSight.getTransform().setPosition(0.0f, 0.0f, -4.0f);
        mSight.getRenderData().setDepthTest(false);
        mSight.getRenderData().setRenderingOrder(4000);
    }

    private void onTouch(GVRSceneObject sceneObject) {
        for (ISightEvents listener : mSightListeners) {
            listener.onTouch(sceneObject);
        }
    }

    private void onTouchUp(GVRSceneObject sceneObject) {
        for (ISightEvents listener : mSightListeners) {
            listener.onTouchUp(sceneObject);
        }
    }

    private void onHover(GVRSceneObject sceneObject) {
        // Hovering scales the sight to 1.5 in x and y, and onHoverOut restores it to 1.
        mSight.getTransform().setScale(1.5f, 1.5f, 1.0f);
        for (ISightEvents listener : mSightListeners) {
            listener.onHover(sceneObject);
        }
    }

    private void onHoverOut(GVRSceneObject sceneObject) {
        mSight.getTransform().setScale(1.0f, 1.0f, 1.0f);
        for (ISightEvents listener : mSightListeners) {
            listener.onHoverOut(sceneObject);
        }
    }

    private void onActionEvent(int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // mCurrentTarget may be null here when the touch lands outside any picked object.
                onTouch(mCurrentTarget);
                break;
            }
            case MotionEvent.ACTION_UP: {
                onTouchUp(mCurrentTarget);
                break;
            }
        }
    }

    private void onResume() {
        for (ISightEvents listener : mSightListeners) {
            listener.onStartListening(this);
        }
    }

    private void onPause() {
        for (ISightEvents listener : mSightListeners) {
            listener.onStopListening(this);
        }
    }

    private void startGearVRControllerListen(GVRContext ctx) {
        final GVRInputManager inputManager = ctx.getInputManager();
        inputManager.addCursorControllerListener(mCursorControllerHandler);
    }

    public void onGearControllerAdded(GVRCursorController controller) {
        // Adding the same controller again is a no-op.
        if (controller == mGearController) {
            Log.w(TAG, "Gear Controller already added!");
            return;
        }
        Log.d(TAG, "Gear Controller added!");
        mGearController = (GearCursorController)controller;
        // The model is built only once and reused if a Gear controller is added again. It starts
        // disabled with its ray hidden, and an empty scene object serves as its controller object.
        if (mGearModel == null) {
            mGearModel = new GVRGearControllerSceneObject(mContext);
            mGearModel.setRayDepth(mPickerDepth);
            mGearModel.setCursorController(mGearController);
            mGearModel.setEnable(false);
            mGearModel.getRay().getRenderData().setEnable(false);
            mGearModel.setControllerObject(new GVRSceneObject(mContext));
        }

        // A controller that is already connected activates at once; otherwise activation waits for
        // onCursorControllerActive.
        if ( mGearController.isConnected() ) {
            onGearControllerActive(controller);
        }
    }

    public void onGazeControllerAdded(GVRCursorController controller) {

        if (controller == mGazeController) {
            Log.w(TAG, "Gaze Controller already added!");
            return;
        }
        Log.d(TAG, "Gaze Controller added!");
        mGazeController = (GVRGazeCursorController)controller;
        if (mGazeModel == null) {
            mGazeModel = new GVRCursorControllerSceneObject(mContext);
            // The gaze model is a child of the camera rig's head transform object, so it follows
            // head movement.
            mScene.getMainCameraRig().getHeadTransformObject().addChildObject(mGazeModel);
            mGazeModel.setRayDepth(mPickerDepth);
            mGazeModel.setCursorController(mGazeController);
            mGazeModel.setEnable(false);
            mGazeModel.getRay().getRenderData().setEnable(false);
        }

        // Gaze activates on add only if nothing drives the sight yet.
        if( mSightController == null ) {
            onGazeControllerActive(controller);
        }
    }

    public void onGearControllerRemoved(GVRCursorController controller) {
        // A removal for a controller other than the tracked one is ignored.
        if (controller != mGearController) {
            Log.w(TAG, "Gear Controller already removed!?");
            return;
        }
        Log.d(TAG, "Gear Controller removed!");
        // Removal is handled as deactivation. The model and controller references stay, so the
        // same controller can be re-added or reactivated later.
        onGearControllerInactive(controller);
    }

    public void onGazeControllerRemoved(GVRCursorController controller) {
        if (controller != mGazeController) {
            Log.w(TAG, "Gaze Controller already removed!?");
            return;
        }
        Log.d(TAG, "Gaze Controller removed!");
        onGazeControllerInactive(controller);
    }

    public void onGearControllerActive(GVRCursorController controller) {
        if (controller != mGearController) {
            Log.w(TAG, "Gear Controller doesn't added before activate!");
            return;
        }

        // This guard makes repeated active callbacks no-ops.
        if (mSightController == mGearController) {
            Log.w(TAG, "Gear Controller already activated!");
            return;
        }

        // Gear displaces gaze. For example, if gaze is active and a connected Gear controller is
        // added, gaze is first disabled and cleared, then the Gear model takes the sight.
        if (mGazeController != null && mGazeController == mSightController) {
            onGazeControllerInactive(mGazeController);
        }

        Log.w(TAG, "Gear Controller activated!");

        mSightController = mGearController;
        mControllerModel = mGearModel;
        // The sight becomes this model's cursor; it is reassigned on every activation because only
        // one model drives it at a time.
        mGearModel.setCursor(mSight);
        mGearModel.setEnable(true);
        mGearController.setEnable(true);
    }

    public void onGazeControllerActive(GVRCursorController controller) {
        if (controller != mGazeController) {
            Log.w(TAG, "Gaze Controller doesn't added before activate!");
            return;
        }

        if (mSightController == mGazeController) {
            Log.w(TAG, "Gaze Controller already activated!");
            return;
        }

        Log.w(TAG, "Gaze Controller activated!");

        mSightController = mGazeController;
        mControllerModel = mGazeModel;
        mGazeModel.setCursor(mSight);
        mGazeModel.setEnable(true);
        mGazeController.setEnable(true);
    }

    public void onGearControllerInactive(GVRCursorController controller) {
        // This acts only if Gear drives the sight, so calling it while gaze is active changes
        // nothing.
        if (mSightController != mGearController) {
            Log.w(TAG, "Gear Controller already is inactive!");
            return;
        }
        Log.w(TAG, "Gear Controller inactive!");
        mGearModel.setEnable(false);
        mGearController.setEnable(false);

        mSightController = null;
        mControllerModel = null;

        // After Gear deactivation, an added gaze controller takes over again. Otherwise the sight
        // stays without a controller until one activates.
        if (mGazeController != null) {
            onGazeControllerActive(mGazeController);
        }
    }

    public void onGazeControllerInactive(GVRCursorController controller) {
        // Unlike Gear, gaze deactivation installs no fallback; Gear regains the sight only through
        // its own active callback.
        if (mSightController != mGazeController) {
            Log.w(TAG, "Gaze Controller already is inactive!");
            return;
        }
        Log.w(TAG, "Gaze Controller inactive!");
        mGazeModel.setEnable(false);
        mGazeController.setEnable(false);

        mSightController = null;
        mControllerModel = null;
    }

    private boolean isGearVRControllerConnected() {
        return (mSightController != null && mSightController.isConnected());
    }

    public GVRTransform getPivotTransform() {
        // The pivot is the transform of the active model's parent; for gaze that is the head
        // transform object it was added to. With no active model or no parent, the sight's own
        // transform is returned.
        return (mControllerModel != null && mControllerModel.getParent() != null) ? mControllerModel.getParent().getTransform() : mSight.getTransform();
    }
}
