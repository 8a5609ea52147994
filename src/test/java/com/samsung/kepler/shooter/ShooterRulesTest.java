/*
 * Checks the shooter's laser and explosion pools, the cannon's pitch and the shield on the objects
 * the shooter controller built, reading private fields by their names. The emitter takes ten shots
 * and refuses the eleventh, at most twenty explosions run at once and all end within a second. The
 * shield floors at zero, regains over time and stops at full.
 */
package com.samsung.kepler.shooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.kepler.GameTest;
import com.samsung.kepler.Host;
import com.samsung.kepler.MainSight;

import java.util.List;

import org.gearvrf.GVRSceneObject;
import org.joml.Vector3f;
import org.junit.Test;

/** The laser and explosion pools and the shield, as the shooter controller made them. */
public class ShooterRulesTest extends GameTest {

    /**
     * Counts the pooled explosions whose running flag is set.
     */
    private int runningExplosions(ExplosionManager explosions) {
        int running = 0;
        for (Object explosion : (List<?>) field(explosions, "mExplosions")) {
            running += (Boolean) field(explosion, "running") ? 1 : 0;
        }
        return running;
    }

    @Test
    public void aFullPoolFiresNoLaserAndShowsNoMoreExplosions() {
        ProjectileEmitter lasers = (ProjectileEmitter) field(shooter(), "mEmitter");
        for (int i = 0; i < 10; i++) {
            assertTrue(lasers.emit(null, new Vector3f(0, 0, -100)));
        }
        assertFalse(lasers.emit(null, new Vector3f(0, 0, -100)));

        ExplosionManager explosions = (ExplosionManager) field(shooter(), "mExplosionManager");
        explosions.showExplosion(0, 0, -10);
        assertEquals(1, runningExplosions(explosions));
        // Twenty-one calls in all, yet only twenty run: the pool has no free explosion for the
        // last.
        for (int i = 1; i < 21; i++) {
            explosions.showExplosion(0, 0, -10);
        }
        assertEquals(20, runningExplosions(explosions));
        Host.run(1000);
        assertEquals(0, runningExplosions(explosions));
    }

    @Test
    public void theCannonPitchesAsFarAsTheSight() {
        startSpace();
        MainCannon cannon = ((ShooterController) shooter()).getLaserSight();
        ((MainSight) field(cannon, "mMainSight")).getPivotTransform()
                .setRotationByAxis(60, 1, 0, 0);
        cannon.onDrawFrame(1 / 60f);
        // A 60 degree pitch gives a forward y of sin 60° ≈ 0.866; the absolute value ignores which
        // way the sign goes.
        assertEquals(Math.sin(Math.toRadians(60)), Math.abs(cannon.getForward().y), 0.01);
    }

    @Test
    public void theShieldStopsAtZeroAndRegainsAPointEveryTwoSecondsUpToFull() {
        MainSpacecraft spacecraft = ((ShooterController) shooter()).getMainSpacecraft();
        GVRSceneObject enemy = new GVRSceneObject(context);
        enemy.getTransform().setPosition(0, 0, -10);
        // A hit of 250 exceeds the full shield of 100, so the shield stops at 0 and the spacecraft
        // dies.
        spacecraft.onEnemyHit(enemy, 250);
        assertEquals(0, shield());
        assertFalse(spacecraft.isAlive());
        Host.run(2500);
        // 2.5 s regains one point, one per two seconds.
        assertEquals(1, shield());

        spacecraft.fullyRegenerate();
        Host.run(2500);
        // Regeneration does not go past full.
        assertEquals(100, shield());
    }
}
