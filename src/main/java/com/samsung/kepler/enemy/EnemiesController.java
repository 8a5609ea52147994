package com.samsung.kepler.enemy;

import com.samsung.kepler.GameConfig;
import com.samsung.kepler.KeplerContext;
import com.samsung.kepler.R;
import com.samsung.kepler.audio.AudioController;
import com.samsung.kepler.base.BezierMove;
import com.samsung.kepler.base.SpaceProjectile;
import com.samsung.kepler.util.LoadHelper;

import events.ISpaceProjectileEvents;

import java.util.ArrayList;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRMaterial;
import org.gearvrf.GVRMesh;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.GVRTexture;
import org.gearvrf.GVRTransform;

/**
 * Sends the enemy fighters one after another along the shared path, from the given depth ahead
 * past the player's ship, and gives each fighter its shot at the shield. A fighter that is shot
 * down or has ended its path is disabled, and is sent again later.
 */
public class EnemiesController {

    /**
     * Presets are reused in turn (i % presets.length), so six fighters work with fewer presets. An
     * empty preset array throws ArithmeticException here.
     */
    private static final int NUM_FIGHTERS = 6;
    /**
     * Milliseconds between two fighters sent out.
     */
    private static final long SEND_DELAY = 1500L;
    private static final float SHOT_SIZE = 1.0f;

    private final GVRContext mContext;
    private final GVRSceneObject mScene;
    private final ISpaceProjectileEvents mProjectileListener;
    private final GVRSceneObject mShield;
    private final GVRMaterial mShotMaterial;
    private final ArrayList<TieFighter> mFighters = new ArrayList<>(NUM_FIGHTERS);
    private final ArrayList<SpaceProjectile> mShots = new ArrayList<>(NUM_FIGHTERS);
    /**
     * Starts true, so nothing is sent until resumeEnemies. It is read on both the GL and Kepler
     * threads, hence volatile.
     */
    private volatile boolean mPaused = true;

    /**
     * Runs on the Kepler thread; the fighter itself is sent on the GL thread.
     */
    private final Runnable mSendTask = new Runnable() {
        @Override
        public void run() {
            // The send is posted even if a pause is on its way. sendFighter checks mPaused again
            // on the GL thread for that reason.
            mContext.runOnGlThread(new Runnable() {
                @Override
                public void run() {
                    sendFighter();
                }
            });
            // The task schedules itself again every SEND_DELAY. The chain ends after the first run
            // that sees mPaused.
            if (!mPaused) {
                KeplerContext.getInstance().runDelayedOnKeplerThread(this, SEND_DELAY);
            }
        }
    };

    /**
     * The path depth is shared by all fighters through BezierMove.setPoints. Each fighter and its
     * shot are added to the scene disabled.
     */
    public EnemiesController(GVRContext context, float depth, GVRSceneObject scene,
                             ISpaceProjectileEvents listener, GVRSceneObject shield) {
        mContext = context;
        mScene = scene;
        mProjectileListener = listener;
        mShield = shield;
        mShotMaterial = LoadHelper.loadTextureMaterial(context, R.raw.projectile_texture);

        // From the depth ahead, swinging side to side, to a point behind the player.
        BezierMove.setPoints(0.0f, 40.0f, depth,
                -120.0f, 20.0f, depth * 0.75f,
                120.0f, -20.0f, depth * 0.5f,
                -40.0f, 10.0f, depth * 0.25f,
                0.0f, 5.0f, -depth * 0.25f);

        GVRMesh mesh = LoadHelper.loadMesh(context, "TieFighter.FBX");
        GVRTexture texture = LoadHelper.loadTexture(context, "TX_TieFighter_DIF.jpg");
        GameConfig.Enemy[] presets = GameConfig.getInstance().enemy;
        for (int i = 0; i < NUM_FIGHTERS; i++) {
            TieFighter fighter = LoadHelper.loadTieFighter(context,
                    new FighterGun(presets[i % presets.length]), mesh, texture);
            mScene.addChildObject(fighter.getOwnerObject());
            // Hidden until it is sent.
            fighter.setEnable(false);
            mFighters.add(fighter);
        }
    }

    public void resumeEnemies() {
        mPaused = false;
        // Removing first keeps a single chain. Two resume calls would otherwise send fighters
        // twice as often.
        KeplerContext.getInstance().removeTask(mSendTask);
        KeplerContext.getInstance().runDelayedOnKeplerThread(mSendTask, SEND_DELAY);
    }

    /**
     * Hides every fighter and shot; the fighters' shots in flight are dropped, so each can fire
     * again once sent.
     */
    public void pauseEnemies() {
        mPaused = true;
        KeplerContext.getInstance().removeTask(mSendTask);
        for (TieFighter fighter : mFighters) {
            fighter.setEnable(false);
            fighter.getOwnerObject().setTag(null);
        }
        for (SpaceProjectile shot : mShots) {
            shot.setEnable(false);
        }
    }

    /**
     * Sends the first fighter that is not flying; enabling it restarts its path.
     */
    private void sendFighter() {
        if (mPaused) {
            return;
        }
        // With all six flying, this round sends nothing.
        for (TieFighter fighter : mFighters) {
            if (!fighter.isEnabled()) {
                fighter.setEnable(true);
                AudioController.getInstance().playSound(AudioController.SFX.ENEMY_FLY_BY);
                return;
            }
        }
    }

    /**
     * A fighter's gun: one shot, with the damage and speed of the fighter's preset.
     */
    private class FighterGun implements TieFighter.TieFighterFireListener {
        private final GameConfig.Enemy mPreset;
        private final SpaceProjectile mShot;

        FighterGun(GameConfig.Enemy preset) {
            mPreset = preset;
            // Each gun owns exactly one shot quad, so a fighter never has two shots in flight.
            // mShots lets pauseEnemies hide them all.
            GVRSceneObject shotObject = new GVRSceneObject(mContext, SHOT_SIZE, SHOT_SIZE);
            shotObject.getRenderData().setMaterial(mShotMaterial);
            mShot = new SpaceProjectile(mContext);
            mShot.setListener(mProjectileListener);
            mShot.setTarget(mShield);
            shotObject.attachComponent(mShot);
            mShot.setEnable(false);
            mScene.addChildObject(shotObject);
            mShots.add(mShot);
        }

        @Override
        public void onFire(TieFighter fighter) {
            GVRSceneObject emitter = fighter.getOwnerObject();
            GVRTransform from = emitter.getTransform();
            GVRTransform to = mShield.getTransform();
            mShot.setEmitter(emitter);
            // The shot starts at the fighter's position at the moment of firing and is aimed at
            // where the shield is now.
            mShot.setPosition(from.getPositionX(), from.getPositionY(), from.getPositionZ());
            mShot.shotAt(to.getPositionX(), to.getPositionY(), to.getPositionZ());
            mShot.setDamage(mPreset.attack);
            mShot.setSpeed(mPreset.speed);
            // The tag marks the shot in flight; the projectile's listener clears it.
            emitter.setTag(mShot.getOwnerObject());
            // Enabled last, after position, aim, damage and speed are set, so the shot's first
            // frame sees them all.
            mShot.setEnable(true);
            AudioController.getInstance().playSound(AudioController.SFX.ENEMY_FIRE);
        }
    }
}
