/*
 * Base for scene controllers: subclasses implement the load, start, pause, resume, stop and unload
 * steps and own a KeplerScene. load runs onLoad on the calling thread and, if that succeeds, hands
 * work to the Kepler thread. That thread blocks until every main texture in the scene has an id
 * and then hides the scene on the GL thread. The listener fields and the running flag are held
 * here for subclasses and callers.
 */
package com.samsung.kepler.base;

import com.samsung.kepler.KeplerContext;

import events.ISightEvents;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.gearvrf.GVRComponent;
import org.gearvrf.GVRContext;
import org.gearvrf.GVRRenderData;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.IEvents;
import org.gearvrf.utility.Log;

/**
 * Base controller for application scene.
 */
public abstract class KeplerController {
    protected KeplerScene mScene;
    protected ISightEvents mSightListening;
    protected IEvents mControllerListening;

    protected boolean mIsRunning = false;

    public abstract boolean onLoad(GVRContext context);

    public boolean load(final GVRContext gvrContext) {
        // onLoad must set mScene through setScene before returning true, because the background
        // task reads it.
        boolean loaded = onLoad(gvrContext);
        if (loaded) {
            KeplerContext.getInstance().runOnKeplerThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("Kepler", "Loading textures " + mScene.getName());
                    // The wait runs on the Kepler thread, so load returns before the textures are
                    // ready.
                    waitForBitmapTexture();
                    // Hide all things after loading textures
                    gvrContext.runOnGlThread(new Runnable() {
                        @Override
                        public void run() {
                            // The scene stays hidden until its start enables it again.
                            mScene.setEnable(false);
                        }
                    });
                    Log.d("Kepler", "Textures loaded " + mScene.getName());
                }
            });
        }

        return loaded;
    }

    private void waitForBitmapTexture() {
        mScene.forAllComponents(new GVRSceneObject.ComponentVisitor() {
            @Override
            public boolean visit(GVRComponent c) {
                // The cast holds because the visit is limited to GVRRenderData components.
                GVRRenderData renderData = (GVRRenderData)c;
                if (renderData.getMaterial() != null) {
                    // Check main texture
                    if (renderData.getMaterial().getMainTexture() != null) {
                        Future<Integer> futureId = renderData.getMaterial().getMainTexture()
                                .getFutureId();
                        try {
                            // An interrupted or failed wait is only printed, and the visit carries
                            // on with the next component.
                            futureId.get(); // Waiting for the texture generate an id.
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
        }, GVRRenderData.getComponentType());
    }

    public abstract boolean start();
    public abstract void pause();
    public abstract boolean resume();
    public abstract void stop();
    public abstract void onUnload();
    public abstract boolean isLoaded();
    public abstract boolean isStarted();

    public void unload() {
        // unload only delegates; any teardown is up to the subclass.
        onUnload();
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void setScene(KeplerScene scene) {
        mScene = scene;
    }

    public KeplerScene getScene() {
        return mScene;
    }

    public ISightEvents getSightListening() {
        return mSightListening;
    }

    public IEvents getControllerListening() {
        return mControllerListening;
    }

    public void setControllerListening(IEvents listening) {
        mControllerListening = listening;
    }
}
