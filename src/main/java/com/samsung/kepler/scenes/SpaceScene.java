/*
 * Builds the gameplay space scene. The constructor names it, sets the state to START, adds a
 * skybox cube with six textures loaded as futures, and adds the player's spacecraft and engines
 * from LoadHelper. setSceneState and getSceneState only store and return the state, and onResume,
 * updateState and onPause have empty bodies. createStars builds a particle emitter of star
 * sprites.
 */
package com.samsung.kepler.scenes;

import com.samsung.kepler.R;
import com.samsung.kepler.base.KeplerScene;
import com.samsung.kepler.util.LoadHelper;

import java.util.ArrayList;
import java.util.concurrent.Future;

import org.gearvrf.GVRAndroidResource;
import org.gearvrf.GVRContext;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.GVRTexture;
import org.gearvrf.particlesystem.GVRPlaneEmitter;
import org.gearvrf.scene_objects.GVRCubeSceneObject;
import org.joml.Vector3f;

public class SpaceScene extends KeplerScene {

    /**
     * The scene states
     */
    public enum SceneState {
        START,
        RETRY
    }

    private GVRContext mContext;
    /**
     * Scale applied to the skybox cube on all three axes.
     */
    private static final float CUBE_FACE_WIDTH = 3000.0f;

    private SceneState mState;

    public void setSceneState(SceneState state)
    {
        mState = state;
    }

    public SceneState getSceneState()
    {
        return mState;
    }

    public SpaceScene(GVRContext context)
    {
        super(context);
        setName("Space");
        mContext = context;
        mState = SceneState.START;

        createCubeMap();
        loadAlliedSpacecraft();
    }

    public void onResume() {
    }

    public void updateState(SceneState newState) {

    }

    public void onPause() {

    }

    /**
     * Creates the static background space
     */
    private void createCubeMap()
    {
        // The cube assigns the list entries to its faces by position, so this order of back,
        // right, forward, left, up and down must be kept; reordering them swaps the face images.
        ArrayList<Future<GVRTexture>> cubeTextureList = new ArrayList<>(6);
        cubeTextureList.add(getGVRContext().getAssetLoader().loadFutureTexture(new GVRAndroidResource(getGVRContext(), R.raw.skybox_back_v2)));
        cubeTextureList.add(getGVRContext().getAssetLoader().loadFutureTexture(new GVRAndroidResource(getGVRContext(), R.raw.skybox_right_v2)));
        cubeTextureList.add(getGVRContext().getAssetLoader().loadFutureTexture(new GVRAndroidResource(getGVRContext(), R.raw.skybox_forward_v2)));
        cubeTextureList.add(getGVRContext().getAssetLoader().loadFutureTexture(new GVRAndroidResource(getGVRContext(), R.raw.skybox_left_v2)));
        cubeTextureList.add(getGVRContext().getAssetLoader().loadFutureTexture(new GVRAndroidResource(getGVRContext(), R.raw.skybox_up_v2)));
        cubeTextureList.add(getGVRContext().getAssetLoader().loadFutureTexture(new GVRAndroidResource(getGVRContext(), R.raw.skybox_down_v2)));

        // The false flag builds the cube with its faces turned inward, so the viewer standing
        // inside the scaled cube sees the textures.
        GVRSceneObject cube = new GVRCubeSceneObject(getGVRContext(), false, cubeTextureList);
        cube.getTransform().setScale(CUBE_FACE_WIDTH, CUBE_FACE_WIDTH, CUBE_FACE_WIDTH);
        // Rendering order 1000 draws the skybox before the UI labels that use 4000.
        cube.getRenderData().setRenderingOrder(1000);
        addChildObject(cube);
    }

    /**
     * Loads the player spacecraft and its engines
     */
    private void loadAlliedSpacecraft()
    {
        addChildObject(LoadHelper.loadAlliedSpacecraft(mContext));
        addChildObject(LoadHelper.loadAlliedEngines(mContext));
    }

    /**
     * Emits 20 particles per second from a 400 by 400 plane, moving at 12 to 16 units per second
     * along local -y. Turning 90 degrees about z makes that travel toward +x, starting from x
     * -300, and with age 40 each particle travels about 480 to 640 units before it expires.
     */
    private void createStars()
    {
        GVRTexture texture = mContext.getAssetLoader().loadTexture(new GVRAndroidResource(mContext, R.drawable.stars));
        GVRPlaneEmitter emitter = new GVRPlaneEmitter(mContext);
        emitter.setPlaneWidth(400.0f);
        emitter.setPlaneHeight(400.0f);
        emitter.setParticleSize(5.0f);
        emitter.setVelocityRange(new Vector3f(0.0f, -12.0f, 0.0f), new Vector3f(0.0f, -16.0f, 0.0f));
        emitter.setEmitRate(20);
        emitter.setFadeWithAge(false);
        emitter.setEnvironmentAcceleration(new Vector3f(0.0f, 0.0f, 0.0f));
        emitter.setParticleVolume(50.0f, 100.0f, 50.0f);
        emitter.setParticleAge(40.0f);
        emitter.setParticleTexture(texture);
        emitter.getTransform().setPosition(-300.0f,0.0f, 0.0f);
        emitter.getTransform().setRotationByAxis(90.0f,0.0f,0.0f,1.0f);
        addChildObject(emitter);
    }
}
