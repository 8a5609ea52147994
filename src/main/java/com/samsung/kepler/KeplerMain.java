/*
 * Bridges the GVR framework lifecycle to the game's MainController. Construction creates the
 * controller and loads sounds through the shared AudioController. onInit sets the camera clipping
 * range, loads and then starts the controller, and starts the platform entitlement check. onReset
 * resets the controller, and onFinalize stops it and then unloads it; MainActivity calls
 * onFinalize from its onDestroy.
 */
package com.samsung.kepler;

import android.app.Activity;

import com.samsung.kepler.audio.AudioController;
import com.samsung.kepler.controllers.MainController;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRMain;
import org.gearvrf.GVRScene;
import org.gearvrf.PlatformEntitlementCheck;

public class KeplerMain extends GVRMain {

    private final Activity mActivity;
    private final MainController mMainController;
    /**
     * This is static, so a successful check outlives this instance, and later onInit calls in the
     * same process skip the check.
     */
    private static boolean mPlatformEntitlementResult = false;

    KeplerMain(Activity activity) {
        mActivity = activity;
        mMainController = new MainController();
        // Sounds are loaded here, before the framework calls onInit.
        loadSounds(mActivity);
    }

    @Override
    public void onInit(GVRContext context) {
        GVRScene scene = context.getMainScene();
        scene.getMainCameraRig().setFarClippingDistance(3010F);
        scene.getMainCameraRig().setNearClippingDistance(0.1F);

        // The controller is loaded and then started, in that order, once the camera range is set.
        mMainController.load(context);
        mMainController.start();
        showFPSCounter(context);

        if (!mPlatformEntitlementResult) {
            // The listener only records the outcome. A failure leaves the flag false, so the next
            // onInit runs the check again.
            PlatformEntitlementCheck.start(context, "<app-id>",
                    new PlatformEntitlementCheck.ResultListener() {
                        @Override
                        public void onSuccess() {
                            mPlatformEntitlementResult = true;
                        }

                        @Override
                        public void onFailure() {
                            mPlatformEntitlementResult = false;
                        }
                    });
        }
    }

    public void onReset() {
        mMainController.reset();
    }

    public void onFinalize() {
        // The controller is stopped before it is unloaded.
        mMainController.stop();
        mMainController.unload();
    }

    @Override
    public void onAfterInit(){
        super.onAfterInit();
    }

    @Override
    public void onStep() {}

    private void showFPSCounter(final GVRContext context) {
    }

    private void loadSounds(Activity activity) {
        AudioController.getInstance().loadSounds(activity);
    }
}
