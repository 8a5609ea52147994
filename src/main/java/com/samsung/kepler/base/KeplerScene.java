/*
 * Scene root that fades in and out behind a black quad fixed in front of the camera. start waits
 * on the Kepler thread, then on the GL thread enables the scene, makes the quad opaque and runs
 * the start animation, hiding the quad when it finishes. stop passes through the Kepler thread to
 * the GL thread, makes the quad transparent and runs the stop animation, then disables both the
 * scene and the quad. Both animations act on the same quad.
 */
package com.samsung.kepler.base;

import com.samsung.kepler.KeplerContext;
import com.samsung.kepler.util.OpacityAnimation;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRMaterial;
import org.gearvrf.GVRPhongShader;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.animation.GVRAnimation;
import org.gearvrf.animation.GVRAnimationEngine;
import org.gearvrf.animation.GVROnFinish;
import org.gearvrf.utility.Log;

public class KeplerScene extends GVRSceneObject {

    private GVRSceneObject quadScreen;

    protected GVRAnimation mStartAnim;
    protected GVRAnimation mStopAnim;

    /**
     * Order matters: the quad must exist before the animations that target it are built.
     */
    public KeplerScene(GVRContext context) {
        super(context);
        createQuadScreen(context);
        createStartAnimation();
        createStopAnimation();
    }

    @Override
    public void setEnable(boolean enable) {
        super.setEnable(enable);
        Log.d("Kepler", getName() + " enabled is " + enable);
    }

    public void start() {

        KeplerContext.getInstance().runDelayedOnKeplerThread(new Runnable() {
            @Override
            public void run() {
                Log.d("Kepler", "Starting " + getName());
                getGVRContext().runOnGlThread(new Runnable() {
                    @Override
                    public void run() {
                        // Scene-graph changes are made on the GL thread; the Kepler thread only
                        // schedules them.
                        onStarting();
                    }
                });
            }
        }, 410L);
    }

    private void onStarting() {
        // Showing this scene
        setEnable(true);

        // Subclasses may clear the protected animation fields; then the step completes at once.
        if (mStartAnim != null) {
            // Opacity is reset before each run so the fade always starts from the same value.
            quadScreen.getRenderData().getMaterial().setOpacity(1.0f);
            quadScreen.setEnable(true);
            mStartAnim.setOnFinish(new GVROnFinish() {
                @Override
                public void finished(GVRAnimation anim) {
                    onStarted();
                }
            });
            mStartAnim.start(GVRAnimationEngine.getInstance(getGVRContext()));
        } else {
            onStarted();
        }
    }

    private void onStarted() {
        quadScreen.setEnable(false);
        Log.d("Kepler", "Started " + getName());
    }

    public void stop() {
        // If activity is finishing, no additional call will be made.
        if (!getGVRContext().getActivity().isFinishing()) {
            KeplerContext.getInstance().runOnKeplerThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("Kepler", "Stopping " + getName());
                    getGVRContext().runOnGlThread(new Runnable() {
                        @Override
                        public void run() {
                            onStopping();
                        }
                    });
                }
            });
        }
    }

    private void onStopping() {
        if (mStopAnim != null) {
            quadScreen.getRenderData().getMaterial().setOpacity(0.0f);
            quadScreen.setEnable(true);
            mStopAnim.setOnFinish(new GVROnFinish() {
                @Override
                public void finished(GVRAnimation anim) {
                    onStopped();
                }
            });
            mStopAnim.start(GVRAnimationEngine.getInstance(getGVRContext()));
        } else {
            onStopped();
        }
    }

    private void onStopped() {
        // The quad is a child of the camera rig, not of this scene, so disabling the scene does
        // not hide it and it is switched off separately.
        setEnable(false);
        quadScreen.setEnable(false);
        Log.d("Kepler", "Stopped " + getName());
    }

    /**
     * Create an inner quad screen for scene animations.
     */
    private void createQuadScreen(GVRContext context) {
        quadScreen = new GVRSceneObject(context, 10.0f, 10.0f);
        GVRMaterial material = new GVRMaterial(context);
        quadScreen.getRenderData().setShaderTemplate(GVRPhongShader.class);
        quadScreen.getRenderData().setMaterial(material);
        // A high rendering order and a position just in front of the camera (z = -0.2) place the
        // quad over the view.
        quadScreen.getRenderData().setRenderingOrder(4000);
        quadScreen.getTransform().setPosition(0.0f, 0.0f, -0.2f);
        context.getMainScene().getMainCameraRig().addChildObject(quadScreen);
        quadScreen.setEnable(true);
    }

    private void createStartAnimation() {
        quadScreen.getRenderData().getMaterial().setDiffuseColor(0.0f, 0.0f, 0.0f, 1.0f);
        quadScreen.getRenderData().getMaterial().setOpacity(1.0f);
        mStartAnim = new OpacityAnimation(quadScreen, 0.4f, 0.0f);
    }

    private void createStopAnimation() {
        // This runs after createStartAnimation on the shared material, so after construction the
        // quad holds colour (0, 0, 0, 0) and opacity 0 until onStarting sets the opacity again.
        quadScreen.getRenderData().getMaterial().setDiffuseColor(0.0f, 0.0f, 0.0f, 0.0f);
        quadScreen.getRenderData().getMaterial().setOpacity(0.0f);
        mStopAnim = new OpacityAnimation(quadScreen, 0.4f, 1.0f);
    }
}
