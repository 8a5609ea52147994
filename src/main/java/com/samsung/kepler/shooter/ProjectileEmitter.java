/*
 * Keeps a pool of ten laser projectiles, built once in the constructor and then reused. emit scans
 * the pool round-robin from a shared cursor and takes the first projectile that is disabled,
 * treating disabled as free. start then aims, places and enables it. Each projectile is an empty
 * scene object holding two textured quads and a SpaceProjectile component, parented under the
 * given scene. Hit events from every projectile go to the one listener passed to the constructor.
 */
package com.samsung.kepler.shooter;

import android.opengl.GLES20;

import com.samsung.kepler.R;
import com.samsung.kepler.base.SpaceProjectile;
import com.samsung.kepler.util.LoadHelper;

import events.ISpaceProjectileEvents;

import java.util.ArrayList;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRMaterial;
import org.gearvrf.GVRMesh;
import org.gearvrf.GVRRenderPass;
import org.gearvrf.GVRSceneObject;
import org.joml.Quaternionf;
import org.joml.Vector3f;

class ProjectileEmitter {
    private final ISpaceProjectileEvents mProjectileListener;
    private final GVRContext mContext;
    private GVRSceneObject mScene;
    private ArrayList<SpaceProjectile> mProjectiles;
    /**
     * Index where the next emit starts its scan; it stays in 0..NUM_PROJECTILES-1 because every
     * step wraps it modulo the pool size.
     */
    private int mNextProjectile;
    private static final int NUM_PROJECTILES = 10;
    static final float OFFSET_X = 1.5f;
    static final float OFFSET_Y = 4.5f;
    static final float OFFSET_Z = 0f;
    static final float VELOCITY = 20f;

    ProjectileEmitter(GVRContext context, GVRSceneObject scene, ISpaceProjectileEvents listener) {
        mScene = scene;
        mProjectileListener = listener;
        mContext = context;
        createProjectiles();
    }

    private void createProjectiles() {
        // One quad mesh and one material are built here and shared by all pooled projectiles, so
        // changing either changes every shot.
        GVRMesh mesh = mContext.createQuad(0.3f, 1.5f);
        GVRMaterial material = LoadHelper.loadTextureMaterial(mContext, R.raw.projectile_texture);
        mProjectiles = new ArrayList<>(NUM_PROJECTILES);
        for (int i = 0; i < NUM_PROJECTILES; i++) {
            mProjectiles.add(createLaserProjectile(mContext, mesh, material, mScene));
        }
        mNextProjectile = 0;
    }

    /**
     * Emits the next free laser projectile towards lookAt.
     *
     * @return false if every projectile is already in flight
     */

    public boolean emit(GVRSceneObject target, Vector3f lookAt) {
        // Checks at most NUM_PROJECTILES slots and moves the cursor past busy ones too. With the
        // cursor at 3 and slots 3 and 4 in flight, slot 5 starts and the cursor ends at 6. A fully
        // busy pool brings the cursor back to where it began and returns false.
        for (int i = 0; i < NUM_PROJECTILES; i++) {
            SpaceProjectile projectile = mProjectiles.get(mNextProjectile);
            mNextProjectile = (mNextProjectile + 1) % NUM_PROJECTILES;
            if (!projectile.isEnabled()) {
                start(projectile, target, lookAt);
                return true;
            }
        }
        return false;
    }

    private void start(SpaceProjectile laserShot, GVRSceneObject target, Vector3f lookAt) {
        // get the rotation
        Vector3f axis = new Vector3f(0, 0, -1);
        Quaternionf q  = new Quaternionf();
        laserShot.setTarget(target);
        laserShot.setPosition(0,0,-1.6f);
        laserShot.shotAt(lookAt.x, lookAt.y, lookAt.z);

        // q becomes the rotation that turns the -Z axis onto lookAt; it is written to the
        // transform in w, x, y, z order.
        axis.rotationTo(lookAt, q);
        laserShot.getTransform().setRotation(q.w, q.x, q.y, q.z);
        laserShot.lookAlong(-lookAt.x, -lookAt.y, -lookAt.z);
        laserShot.setSpeed(VELOCITY);
        // Enabling is the last step, since from here on emit treats this slot as in flight.
        laserShot.setEnable(true);

    }

    private SpaceProjectile createLaserProjectile(GVRContext context, GVRMesh mesh,
                                                    GVRMaterial material, GVRSceneObject scene) {

        final GVRSceneObject faceOne = new GVRSceneObject(context, mesh);
        final GVRSceneObject faceTwo = new GVRSceneObject(context, mesh);
        final GVRSceneObject projectileSceneObject = new GVRSceneObject(context);
        faceOne.getRenderData().setAlphaBlend(true);
        faceOne.getRenderData().setAlphaToCoverage(true);
        faceOne.getRenderData().setCastShadows(false);
        // With no culling each quad shows from both sides, and GL_ONE/GL_ONE blending adds the
        // texture colour to whatever lies behind it.
        faceOne.getRenderData().setCullFace(GVRRenderPass.GVRCullFaceEnum.None);
        faceOne.getRenderData().setAlphaBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
        faceTwo.getRenderData().setAlphaBlend(true);
        faceTwo.getRenderData().setAlphaToCoverage(true);
        faceTwo.getRenderData().setCastShadows(false);
        faceTwo.getRenderData().setCullFace(GVRRenderPass.GVRCullFaceEnum.None);
        faceTwo.getRenderData().setAlphaBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
        faceOne.getRenderData().setMaterial(material);
        faceTwo.getRenderData().setMaterial(material);
        faceOne.getTransform().setPosition(-ProjectileEmitter.OFFSET_X, -ProjectileEmitter.OFFSET_Y, ProjectileEmitter.OFFSET_Z);
        faceTwo.getTransform().setPosition(ProjectileEmitter.OFFSET_X, -ProjectileEmitter.OFFSET_Y, ProjectileEmitter.OFFSET_Z);
        // The two quads' rotations differ only in the sign of their y and z quaternion components,
        // mirroring their opposite x offsets.
        faceOne.getTransform().setRotation(0.793f, -0.608f, -0.035f, -0.027f);
        faceTwo.getTransform().setRotation(0.793f, -0.608f, 0.035f, 0.027f);

        faceOne.getRenderData().setAlphaToCoverage(true);
        faceTwo.getRenderData().setAlphaToCoverage(true);
        faceOne.getTransform().setScale(4, 4, 4);
        faceTwo.getTransform().setScale(4, 4, 4);


        projectileSceneObject.addChildObject(faceOne);
        projectileSceneObject.addChildObject(faceTwo);


        SpaceProjectile spaceProjectile = new SpaceProjectile(context);
        spaceProjectile.setListener(mProjectileListener);
        projectileSceneObject.attachComponent(spaceProjectile);
        // Starts disabled so emit treats each new projectile as free; it stays in the scene and is
        // only switched on and off.
        spaceProjectile.setEnable(false);
        scene.addChildObject(projectileSceneObject);
        return spaceProjectile;
    }


}
