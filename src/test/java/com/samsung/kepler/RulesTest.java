/*
 * Checks rules that the game's live objects keep: the game thread's pause and resume handshake,
 * screen switching, reloading, shader animation, sound throttling, ranking display and storage,
 * projectile ends and fighter paths. Private fields and methods are reached by their names as
 * strings through field and call, so renaming one breaks these tests only at run time. Host.run
 * lets the game advance by the milliseconds given before the asserts read the result.
 */
package com.samsung.kepler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import com.samsung.kepler.audio.AudioController;
import com.samsung.kepler.base.BezierMove;
import com.samsung.kepler.base.KeplerGamer;
import com.samsung.kepler.base.SpaceProjectile;
import com.samsung.kepler.controllers.MainController;
import com.samsung.kepler.scenes.RankingScene;
import com.samsung.kepler.ui.UIButton;
import com.samsung.kepler.util.RankingStorage;
import com.samsung.kepler.util.ShootoutShader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.gearvrf.GVRSceneObject;
import org.gearvrf.scene_objects.GVRTextViewSceneObject;
import org.junit.Test;

/** The rules that the jobs rest on, on the objects that the game made. */
public class RulesTest extends GameTest {

    @Test
    public void theGameThreadWaitsWhilePausedAndGoesOnAtResume() throws InterruptedException {
        KeplerContext kepler = KeplerContext.getInstance();
        CountDownLatch ran = new CountDownLatch(1);
        // While paused, a task queued for the game thread must not run within 300 ms; the resume
        // must let it run within 2 s.
        kepler.onPause();
        kepler.runOnKeplerThread(ran::countDown);
        assertFalse(ran.await(300, TimeUnit.MILLISECONDS));
        kepler.onResume();
        assertTrue(ran.await(2, TimeUnit.SECONDS));

        // A resume, then a destroy, that comes once the pause task has left the queue, before it
        // waits.
        Object pauseTask = field(kepler, "mPauseTask");
        Thread gameThread = Host.keplerLooper().getThread();
        CountDownLatch ranAgain = new CountDownLatch(1);
        // Holding the pause task's monitor stops the game thread between taking the pause task and
        // waiting, so this resume lands in that gap; ranAgain running proves the thread did not
        // then wait for good.
        synchronized (pauseTask) {
            pauseUntilTaken(kepler, gameThread);
            kepler.onResume();
        }
        kepler.runOnKeplerThread(ranAgain::countDown);
        assertTrue(ranAgain.await(2, TimeUnit.SECONDS));
        // The same gap with a destroy: the game thread must end, and join gives it 2 s before
        // isAlive is checked.
        synchronized (pauseTask) {
            pauseUntilTaken(kepler, gameThread);
            kepler.onDestroy();
        }
        gameThread.join(2000);
        assertFalse(gameThread.isAlive());
    }

    /** The caller holds the pause task's lock, so the game thread stops before its wait. */
    private static void pauseUntilTaken(KeplerContext kepler, Thread gameThread)
            throws InterruptedException {
        kepler.onPause();
        // Polls up to 200 times at 10 ms, about 2 s, for the game thread to block on the held
        // lock; if it never blocks, the loop gives up and the test goes on anyway.
        for (int i = 0; i < 200 && gameThread.getState() != Thread.State.BLOCKED; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void theScreenChangesOnlyWhenTheControllerDoes() {
        startSpace();
        Object spacecraft = call(shooter(), "getMainSpacecraft");
        // A hit of 30 on a full shield of 100 leaves 70.
        call(spacecraft, "onEnemyHit", new GVRSceneObject(context), 30);
        // Sets the controller that space already runs under, which must change nothing.
        call(mainController(), "setCurrentController", field(mainController(), "mSpaceController"));
        Host.run(500);
        assertTrue(screen("Space").isEnabled());
        // Still 70, so setting the same controller again did not reset the spacecraft.
        assertEquals(70, shield());
    }

    @Test
    public void aGameUnloadedAndLoadedAgainListensToItsNewSight() {
        MainController main = (MainController) mainController();
        // A full unload, load and start must wire the menu to the new sight; the click after 1 s
        // of running checks that the menu still answers.
        main.unload();
        main.load(context);
        main.start();
        Host.run(1000);
        List<UIButton> menu = buttons("Menu");
        click(menu.get(1));
        // Clicking the second menu button must enable the parent of the third.
        assertTrue(menu.get(2).getParent().isEnabled());
    }

    @Test
    public void aStoppedShootoutShaderStartsAgain() {
        ShootoutShader shader = new ShootoutShader(context);
        shader.startAnimation();
        shader.stopAnimation();
        // Writes a marker value after the stop, so only an animation running again can overwrite
        // it.
        shader.getMaterial().setFloat("tuner", -1);
        shader.startAnimation();
        Host.run(500);
        shader.stopAnimation();
        // A delta of 0 demands any change at all from -1 after 500 ms of the restarted animation.
        assertNotEquals(-1, shader.getMaterial().getFloat("tuner"), 0);
    }

    @Test
    public void everyThirdEnemyShotIsHeardAndNothingWhileTheMusicIsPaused() {
        AudioController audio = AudioController.getInstance();
        clearPlayed();
        // Six enemy shots in a row.
        for (int i = 0; i < 6; i++) {
            audio.playSound(AudioController.SFX.ENEMY_FIRE);
        }
        int heard = 0;
        for (int clip : new int[] {R.raw.fighter_hit01, R.raw.fighter_hit02, R.raw.fighter_hit03}) {
            heard += shadowOf(soundPool()).getResourcePlaybacks(clip).size();
        }
        // Playbacks summed over the three hit clips are 2 of 6, one shot in three.
        assertEquals(2, heard);

        audio.pause();
        // A click while paused must not play, even later.
        audio.playSound(AudioController.SFX.BUTTON_CLICK);
        assertFalse(played(R.raw.button_press));
        audio.resume();
        audio.playSound(AudioController.SFX.BUTTON_CLICK);
        // The same click after resume plays.
        assertTrue(played(R.raw.button_press));
    }

    private GVRTextViewSceneObject row(int row) {
        // Each ranking row is a text label named lblScore followed by its row index, from 0.
        return (GVRTextViewSceneObject) screen("Ranking").getSceneObjectByName("lblScore" + row);
    }

    @Test
    public void theRankingShowsTheBestFirstAndThePlayerInRedOnTheLastRowPastTheTopTen() {
        RankingStorage storage = new RankingStorage(context);
        // Scores 10 to 120 for p1 to p12, then the player's 5: 13 entries, the player last.
        for (int i = 1; i <= 12; i++) {
            storage.saveScore(new KeplerGamer("p" + i, i * 10));
        }
        KeplerGamer player = new KeplerGamer("me", 5);
        storage.saveScore(player);
        RankingScene ranking = (RankingScene) screen("Ranking");

        ranking.showRanking(player);
        // Best first: row 0 is rank 1 with 120; row 9 is rank 10 with 120 - 9 * 10 = 30.
        assertEquals("1  120", row(0).getText().toString());
        assertEquals("10  30", row(9).getText().toString());
        assertEquals(Color.WHITE, row(0).getTextColor());
        // The player, rank 13, outside the top ten, takes row 10, in red, while the top rows stay
        // white.
        assertEquals("13  5", row(10).getText().toString());
        assertEquals(Color.RED, row(10).getTextColor());

        // A player given only by name is found at rank 2 with 110 and turned red in its own row,
        // leaving row 10 empty.
        ranking.showRanking(new KeplerGamer("p11"));
        assertEquals("2  110", row(1).getText().toString());
        assertEquals(Color.RED, row(1).getTextColor());
        assertEquals("", row(10).getText().toString());
    }

    @Test
    public void theRankingsToggleSwapsRetryForBackToMenuAndBack() {
        RankingScene ranking = (RankingScene) screen("Ranking");
        Object retry = field(ranking, "tryAgainButton");
        // The first toggle leaves only the back-to-menu button on the screen; the second brings
        // back only retry.
        ranking.toggleRetryButton();
        assertEquals(List.of(field(ranking, "backToMenuButton")), buttons("Ranking"));
        ranking.toggleRetryButton();
        assertEquals(List.of(retry), buttons("Ranking"));
    }

    @Test
    public void aSecondSaveUnderOneNameReplacesTheFirstAndAnUnknownNameReadsMinusOne() {
        RankingStorage storage = new RankingStorage(context);
        storage.saveScore(new KeplerGamer("me", 300));
        // The later save replaces the earlier one though its score is lower.
        storage.saveScore(new KeplerGamer("me", 200));
        assertEquals(200, storage.getScore("me"));
        // A name never saved reads -1.
        assertEquals(-1, storage.getScore("nobody"));
    }

    @Test
    public void aProjectileEndsWhenItsDistanceGrowsWithDamageNeverNegative() {
        GVRSceneObject shot = new GVRSceneObject(context);
        SpaceProjectile projectile = new SpaceProjectile(context);
        shot.attachComponent(projectile);
        List<Integer> hits = new ArrayList<>();
        projectile.setListener((object, emitter, target, damage) -> hits.add(damage));
        // Two rounds on one projectile, reused by resetting its damage, position, target and
        // speed.
        for (int damage : new int[] {-5, 0}) {
            projectile.setDamage(damage);
            projectile.setPosition(0, 0, 0);
            projectile.shotAt(0, 0, -10);
            projectile.setSpeed(3);
            for (int frame = 0; frame < 3; frame++) {
                projectile.onDrawFrame(1 / 60f);
            }
            // Within three frames the round with damage -5 reports no hit and the round with 0
            // reports one.
            assertEquals(damage == -5 ? 0 : 1, hits.size());
            projectile.onDrawFrame(1 / 60f);
            // One more frame, as the distance to the target grows, ends the shot by disabling the
            // component.
            assertFalse(projectile.isEnabled());
            // Re-enabled so that the next round starts from an enabled projectile.
            projectile.setEnable(true);
        }
        // The damages passed to the listener, in order, are 1 and 0; no negative value is passed
        // on.
        assertEquals(List.of(1, 0), hits);
    }

    @Test
    public void aFighterFliesTheCurveFromEndToEndAtASpeedHeldWithinItsBounds() {
        BezierMove fighter = null;
        // Takes the last child of the Space screen that carries a BezierMove; if none does,
        // fighter stays null and the test fails there.
        for (GVRSceneObject object : screen("Space").getChildren()) {
            if (object.getComponent(BezierMove.getComponentType()) != null) {
                fighter = (BezierMove) object.getComponent(BezierMove.getComponentType());
            }
        }
        try {
            // A speed far above the allowed range; the asserts show it is held to a bound, since
            // the whole curve then takes about 120 frames.
            BezierMove.setSpeed(1000);
            fighter.setEnable(true);
            assertEquals(-230, fighter.getTransform().getPositionZ(), 0);
            assertEquals(40, fighter.getTransform().getPositionY(), 0);
            for (int frame = 0; frame < 119; frame++) {
                fighter.onDrawFrame(1 / 60f);
            }
            assertTrue(fighter.isEnabled());
            // After 119 frames the fighter is near its end point, z 57.5 and y 5, and still
            // flying.
            assertEquals(57.5f, fighter.getTransform().getPositionZ(), 5);
            assertEquals(5, fighter.getTransform().getPositionY(), 1);
            fighter.onDrawFrame(1 / 60f);
            fighter.onDrawFrame(1 / 60f);
            // Two frames more finish the curve and disable the fighter.
            assertFalse(fighter.isEnabled());

            // A negative speed is held to a lower bound too: after 121 frames the fighter is still
            // flying, near its starting z of -230.
            BezierMove.setSpeed(-3);
            fighter.setEnable(true);
            for (int frame = 0; frame < 121; frame++) {
                fighter.onDrawFrame(1 / 60f);
            }
            assertTrue(fighter.isEnabled());
            assertEquals(-230, fighter.getTransform().getPositionZ(), 2);
        } finally {
            // The speed is static and shared by every fighter, so it goes back to 50 for the other
            // tests even when an assert fails.
            BezierMove.setSpeed(50);
        }
    }
}
