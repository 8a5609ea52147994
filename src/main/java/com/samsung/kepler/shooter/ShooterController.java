/*
 * Builds the player's shooting setup and routes its events. When the cannon fires, onShot asks the
 * emitter for a free laser. Only if one starts does it flash each child of the spacecraft's cannon
 * object and play a shot sound. Projectile hits come back through LaserProjectileHandler, which
 * raises the shared score in mKillCount, stops the target's BezierMove, shows an explosion and
 * plays a sound. The spacecraft displays the score each time it changes.
 */
package com.samsung.kepler.shooter;

import android.os.SystemClock;

import com.samsung.kepler.audio.AudioController;
import com.samsung.kepler.base.BezierMove;

import events.IMainCannonEvents;
import events.ISpaceProjectileEvents;

import java.util.Random;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRHybridObject;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.animation.GVRAnimation;
import org.gearvrf.animation.GVROnFinish;
import org.gearvrf.utility.Log;
import org.joml.Vector3f;

public class ShooterController {

    private final GVRContext mContext;
    private final GVRSceneObject mScene;
    private final ProjectileEmitter mEmitter;
    private final ExplosionManager mExplosionManager;
    private final MainSpacecraft mSpacecraftShooter;

    private int mKillCount;
    private MainCannon mMainCannon;
    private Random random;



    public ShooterController(GVRContext context, GVRSceneObject scene) {
        mContext = context;
        mScene = scene;
        mExplosionManager = new ExplosionManager(mContext, mScene);
        mEmitter = new ProjectileEmitter(context, mScene, new LaserProjectileHandler());
        mMainCannon = new MainCannon(context, new MainCannonEventsHandler());
        mSpacecraftShooter = new MainSpacecraft(mContext);
        mScene.addChildObject(mSpacecraftShooter);
        mKillCount = 0;
        // Seeded from uptime; used only to give each muzzle flash a random roll.
        random = new Random(SystemClock.uptimeMillis());
        // The spacecraft is already in the scene when the cannon component is attached to its
        // cannon object, positioned and enabled.
        mSpacecraftShooter.getCannon().attachComponent(mMainCannon);
        mMainCannon.setPosition(0.0f, -3.5f, -1.6f);
        mMainCannon.setEnable(true);
    }

    public MainCannon getLaserSight(){
        return mMainCannon;
    }

    public void resetScore() {
        mKillCount = 0;
        mSpacecraftShooter.showKillCount(mKillCount);
    }
    public int getScore() {
        return mKillCount;
    }


    public MainSpacecraft getMainSpacecraft(){
        return  mSpacecraftShooter;
    }

    public GVRSceneObject getShield() {
        return mSpacecraftShooter.getShield();
    }

    public void onEnemyHit(GVRSceneObject enemy, int aBulletDamage) {
        mSpacecraftShooter.onEnemyHit(enemy, aBulletDamage);
    }

    private class MainCannonEventsHandler implements IMainCannonEvents {
        @Override
        public void onShot(GVRSceneObject target, Vector3f shotAt) {
            if (mEmitter.emit(target, shotAt)) {
                for (GVRSceneObject muzzleFlash : mSpacecraftShooter.getCannon().getChildren()) {
                    new MuzzleFlashAnimation(muzzleFlash).start(mContext.getAnimationEngine());
                }
                AudioController.getInstance().playSound(AudioController.SFX.PLAYER_SHOT);
            }
            else {
                // Reached when all pooled projectiles are in flight; the shot is dropped, with no
                // flash or sound.
                Log.w("Kepler", "Failure to emit laser! Is it missing!?");
            }
        }
    }

    private class LaserProjectileHandler implements ISpaceProjectileEvents {

        @Override
        public void onHit(GVRSceneObject laserShot, GVRSceneObject emitter, GVRSceneObject targeted, int damage) {
            // Null or disabled targets score nothing. Each counted hit adds 100, so three hits
            // after a reset show 300.
            if( targeted != null && targeted.isEnabled()) {
                mKillCount = mKillCount + 100;
                mSpacecraftShooter.showKillCount(mKillCount);
                BezierMove bezier = (BezierMove) targeted.getComponent(BezierMove.getComponentType());
                if( bezier != null){
                    // Only the movement component is disabled; the enemy object itself stays
                    // enabled here.
                    bezier.setEnable(false);
                }
                mExplosionManager.showExplosion(targeted.getTransform().getPositionX(),
                        targeted.getTransform().getPositionY(),
                        targeted.getTransform().getPositionZ());
                AudioController.getInstance().playSound(AudioController.SFX.ENEMY_EXPLOSION);
            }
        }
    }

    private class  MuzzleFlashAnimation extends GVRAnimation {
        private static final float DURATION = 0.15f;
        private GVRSceneObject mTarget;

        MuzzleFlashAnimation(GVRSceneObject target) {
            super(target, DURATION);
            mTarget = target;
            // Each flash gets a further random rotation of 0 to 180 about the z axis before it is
            // shown, and the finish callback hides it again.
            mTarget.getTransform().rotateByAxis(random.nextFloat() * 180, 0, 0, 1);
            mTarget.setEnable(true);
            setOnFinish(new GVROnFinish() {
                @Override
                public void finished(GVRAnimation gvrAnimation) {
                    mTarget.setEnable(false);
                }
            });
        }

        @Override
        protected void animate(GVRHybridObject gvrHybridObject, float ratio) {
            // The Y scale follows cos(2π·ratio): 1 at the start, 0 at ratio 0.25, -1 at 0.5, and
            // back to 1 when the 0.15 duration ends.
            mTarget.getTransform().setScaleY((float) org.joml.Math.cos(2 * ratio * Math.PI));
        }
    };
}
