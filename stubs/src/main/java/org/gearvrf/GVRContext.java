/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.gearvrf.animation.GVRAnimationEngine;
import org.gearvrf.utility.MeshUtils;

/**
 * The framework's state for one activity. A frame runs, on the GL thread, the tasks queued by
 * runOnGlThread, the main's onStep, the draw frame listeners and then the animations.
 */
public class GVRContext {
    private final GVRActivity mActivity;
    private final GVRScene mMainScene;
    private final GVRAssetLoader mAssetLoader;
    private final GVRInputManager mInputManager;
    private final GVREventManager mEventManager = new GVREventManager();
    private final GVRMaterialShaderManager mMaterialShaderManager;
    private final GVRAnimationEngine mAnimationEngine = new GVRAnimationEngine();
    private final ConcurrentLinkedQueue<Runnable> mGlTasks = new ConcurrentLinkedQueue<>();
    private final List<GVRDrawFrameListener> mDrawFrameListeners = new ArrayList<>();

    GVRContext(GVRActivity activity) {
        mActivity = activity;
        mMainScene = new GVRScene(this);
        mAssetLoader = new GVRAssetLoader(this);
        mInputManager = new GVRInputManager(this);
        mMaterialShaderManager = new GVRMaterialShaderManager(this);
    }

    public GVRActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public GVRScene getMainScene() {
        return mMainScene;
    }

    public GVRAssetLoader getAssetLoader() {
        return mAssetLoader;
    }

    public GVRInputManager getInputManager() {
        return mInputManager;
    }

    public GVREventManager getEventManager() {
        return mEventManager;
    }

    public GVRMaterialShaderManager getMaterialShaderManager() {
        return mMaterialShaderManager;
    }

    public GVRAnimationEngine getAnimationEngine() {
        return mAnimationEngine;
    }

    public GVRMesh createQuad(float width, float height) {
        return MeshUtils.createQuad(this, width, height);
    }

    public synchronized void registerDrawFrameListener(GVRDrawFrameListener listener) {
        mDrawFrameListeners.add(listener);
    }

    public synchronized void unregisterDrawFrameListener(GVRDrawFrameListener listener) {
        mDrawFrameListeners.remove(listener);
    }

    /** Runs the task at the start of the next frame; any thread may call it. */
    public void runOnGlThread(Runnable task) {
        mGlTasks.add(task);
    }

    private synchronized boolean isRegistered(GVRDrawFrameListener listener) {
        return mDrawFrameListeners.contains(listener);
    }

    void drawFrame(GVRMain main, float frameTime) {
        for (Runnable task = mGlTasks.poll(); task != null; task = mGlTasks.poll()) {
            task.run();
        }
        main.onStep();
        List<GVRDrawFrameListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(mDrawFrameListeners);
        }
        for (GVRDrawFrameListener listener : listeners) {
            // One unregistered by an earlier listener of this frame is not called.
            if (isRegistered(listener)) {
                listener.onDrawFrame(frameTime);
            }
        }
        mAnimationEngine.step(frameTime);
    }
}
