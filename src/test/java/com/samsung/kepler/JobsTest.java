/*
 * The tests drive the game only through the base class's device-side helpers and Host time steps.
 * They then check screens, sounds and private fields. The screens covered are the menu, the space
 * battle, firing and shield damage, death and the ranking, and retry. Other tests cover switching
 * between cursor controllers and the activity's pause, focus, destroy and reset paths. The die
 * helper shortens a game by raising every enemy preset's attack and restores the values
 * afterwards.
 */
package com.samsung.kepler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.samsung.kepler.audio.AudioController;
import com.samsung.kepler.shooter.MainCockpit;
import com.samsung.kepler.ui.UIButton;

import java.util.List;

import org.gearvrf.GVRSceneObject;
import org.gearvrf.GearCursorController;
import org.gearvrf.scene_objects.GVRTextViewSceneObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** One test a job of shared/JOBS.md, run from MainActivity as the host runs it. */
public class JobsTest extends GameTest {

    private MediaPlayer music() {
        return (MediaPlayer) field(AudioController.getInstance(), "mMusicPlayer");
    }

    /** Plays until the shield is gone, with fighters that hit hard. */
    private void die() {
        GameConfig.Enemy[] presets = GameConfig.getInstance().enemy;
        // The old attacks are saved so the finally block can restore the shared presets even when
        // the assertion fails.
        int[] attacks = new int[presets.length];
        for (int i = 0; i < presets.length; i++) {
            attacks[i] = presets[i].attack;
            // 1000 damage against a shield of 100 ends the game on the first enemy hit.
            presets[i].attack = 1000;
        }
        try {
            startSpace();
            // The loop runs at most 60 one-second steps and stops as soon as the ranking shows.
            for (int i = 0; i < 60 && !screen("Ranking").isEnabled(); i++) {
                Host.run(1000);
            }
            assertTrue(screen("Ranking").isEnabled());
        } finally {
            for (int i = 0; i < presets.length; i++) {
                presets[i].attack = attacks[i];
            }
        }
    }

    @Test
    public void startShowsTheMenuWithLoopingMusicBehindARefusedEntitlement() {
        assertTrue(screen("Menu").isEnabled());
        assertFalse(screen("Space").isEnabled());
        assertFalse(screen("Ranking").isEnabled());
        assertTrue(music().isPlaying());
        assertTrue(music().isLooping());
        // The test host refuses the platform entitlement, so the flag stays false while the menu
        // still works.
        assertFalse((Boolean) field(field(activity, "mMain"), "mPlatformEntitlementResult"));
    }

    @Test
    public void aboutShowsTheBoardAndCloseHidesIt() {
        List<UIButton> menu = buttons("Menu");
        // Menu button 1 opens the about board and button 2 closes it; the close button's parent is
        // the board itself.
        GVRSceneObject board = menu.get(2).getParent();
        click(menu.get(1));
        assertTrue(board.isEnabled());
        assertTrue(played(R.raw.button_press));
        // Played sounds are cleared so the next check sees only the close click.
        clearPlayed();
        click(menu.get(2));
        assertFalse(board.isEnabled());
        assertTrue(played(R.raw.button_press));
    }

    @Test
    public void startSwitchesToSpaceWithAFullShieldAndNoScore() {
        startSpace();
        assertTrue(screen("Space").isEnabled());
        assertFalse(screen("Menu").isEnabled());
        assertEquals(100, shield());
        assertEquals(0, score());
        // Two seconds are longer than the 1500 ms between two fighters sent, so at least one
        // fighter should be flying.
        Host.run(2000);
        assertFalse(flyingFighters().isEmpty());
    }

    @Test
    public void fightersFlyTowardsThePlayerAndFire() {
        startSpace();
        clearPlayed();
        Host.run(6000);
        // get(0) is the first flying child in scene order, which need not be the first fighter
        // sent.
        GVRSceneObject fighter = flyingFighters().get(0);
        assertTrue(fighter.getTransform().getPositionZ() > -230);
        assertTrue(played(R.raw.fighter_fly_by01, R.raw.fighter_fly_by02, R.raw.fighter_fly_by03));
        // At one fire chance in 120 per frame, six more seconds give the fighters time to fire and
        // for a shot to reach the shield.
        Host.run(6000);
        assertTrue(played(R.raw.fighter_hit01, R.raw.fighter_hit02, R.raw.fighter_hit03));
        assertTrue(shield() < 100);
    }

    @Test
    public void aShotFighterScoresAHundredAndExplodes() {
        startSpace();
        Host.run(2000);
        GVRSceneObject fighter = flyingFighters().get(0);
        gaze().pointAt(fighter);
        clearPlayed();
        // The touch is held for 150 ms of game time before release; then up to 100 ten-millisecond
        // steps wait for the score to change.
        touch(MotionEvent.ACTION_DOWN);
        Host.run(150);
        touch(MotionEvent.ACTION_UP);
        for (int i = 0; i < 100 && score() == 0; i++) {
            Host.run(10);
        }
        assertEquals(100, score());
        // A fighter that is shot down is disabled until it is sent again.
        assertFalse(fighter.isEnabled());
        assertTrue(played(R.raw.turret_fire01, R.raw.turret_fire02, R.raw.turret_fire03));
        assertTrue(played(R.raw.fighter_explosion01, R.raw.fighter_explosion02,
                R.raw.fighter_explosion03));
    }

    /** The shield monitor's pixel at 20% of the width and 55% of the height, inside the bar. */
    private int shieldMonitorBar(Object spacecraft) {
        Bitmap monitor = ((MainCockpit) field(spacecraft, "mCockpit")).getShieldScreen().getBitmap();
        // Integer arithmetic picks the pixel; on a 200 by 100 bitmap it is (40, 55).
        return monitor.getPixel(monitor.getWidth() / 5, monitor.getHeight() * 55 / 100);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEnemyShotTakesItsDamageOffTheShieldAndRipplesIt() {
        startSpace();
        Object spacecraft = call(shooter(), "getMainSpacecraft");
        int fullShield = shieldMonitorBar(spacecraft);
        // The loop polls up to 2000 ten-millisecond steps, 20 s in all, until the first damage
        // lands.
        for (int i = 0; i < 2000 && shield() == 100; i++) {
            Host.run(10);
        }
        assertTrue(shield() < 100);
        // A further 20 ms lets the frames after the hit run before the monitor is read again.
        Host.run(20);
        assertNotEquals(fullShield, shieldMonitorBar(spacecraft));
        GVRSceneObject shieldObject = (GVRSceneObject) call(spacecraft, "getShield");
        assertTrue(shieldObject.getRenderData().getMaterial().getVec4("_Intensities0")[0] > 0);
        assertTrue((Float) field(field(spacecraft, "mCockpit"), "mHitTime") > 0);
    }

    @Test
    public void deathSavesTheScoreAndShowsTheRanking() {
        die();
        assertFalse(screen("Space").isEnabled());
        // The key "0" holds the first saved score; the default of -1 tells a missing entry apart
        // from the score 0.
        assertEquals(0, activity.getPreferences(Context.MODE_PRIVATE).getInt("0", -1));
        GVRTextViewSceneObject row = (GVRTextViewSceneObject) screen("Ranking")
                .getSceneObjectByName("lblScore0");
        // The row text is the rank and the score, separated by two spaces.
        assertEquals("1  0", row.getText().toString());
        assertEquals(Color.RED, row.getTextColor());
    }

    @Test
    public void retryStartsANewGame() {
        die();
        // The ranking's first button starts a new game.
        click(buttons("Ranking").get(0));
        assertTrue(screen("Space").isEnabled());
        assertFalse(screen("Ranking").isEnabled());
        assertEquals(100, shield());
    }

    @Test
    public void aGearControllerTakesTheSightAndGazeTakesItBack() {
        List<UIButton> menu = buttons("Menu");
        GVRSceneObject board = menu.get(2).getParent();
        GearCursorController gear = new GearCursorController(context);
        context.getInputManager().addCursorController(gear);
        click(menu.get(1));
        // With the Gear controller added, the gaze click no longer opens the board.
        assertFalse(board.isEnabled());
        gear.pointAt(menu.get(1));
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        // No Host.run is needed here; the board is already enabled right after the Gear
        // controller's touches are dispatched.
        assertTrue(board.isEnabled());

        // Once the Gear controller is inactive, the gaze controls the sight again.
        gear.setActive(false);
        click(menu.get(2));
        assertFalse(board.isEnabled());

        gear.setActive(true);
        context.getInputManager().removeCursorController(gear);
        click(menu.get(1));
        assertTrue(board.isEnabled());
    }

    @Test
    public void pauseStopsTheGameAndResumeGoesOn() {
        startSpace();
        Host.run(2000);
        GVRSceneObject fighter = flyingFighters().get(0);
        float z = fighter.getTransform().getPositionZ();
        controller.pause();
        assertTrue(KeplerContext.getInstance().isPaused());
        assertFalse(music().isPlaying());
        // runFrames advances only the main looper, so an unchanged Z shows the fighter stands
        // still while the game thread is paused.
        Host.runFrames(1000);
        assertEquals(z, fighter.getTransform().getPositionZ(), 0);

        controller.resume();
        assertTrue(music().isPlaying());
        // After resume, 100 ms of both threads is enough to move the fighter.
        Host.run(100);
        assertNotEquals(z, fighter.getTransform().getPositionZ(), 0);
    }

    @Test
    public void windowFocusStopsAndStartsTheSightListeners() {
        startSpace();
        Object cannon = call(shooter(), "getLaserSight");
        controller.windowFocusChanged(false);
        // Losing focus clears the cannon's sight; regaining focus gives it a MainSight again.
        assertNull(field(cannon, "mMainSight"));
        controller.windowFocusChanged(true);
        assertTrue(field(cannon, "mMainSight") instanceof MainSight);
    }

    @Test
    public void destroyUnloadsTheScreensReleasesTheSoundsAndEndsTheGameThread()
            throws InterruptedException {
        GVRSceneObject root = context.getMainScene().getRoot();
        // The thread is taken before destroy, because keplerLooper finds the game's looper by
        // thread name.
        Thread gameThread = Host.keplerLooper().getThread();
        AudioController audio = AudioController.getInstance();
        MediaPlayer music = music();
        controller.pause().destroy();
        assertNull(root.getSceneObjectByName("Menu"));
        assertNull(root.getSceneObjectByName("Space"));
        assertNull(field(audio, "mSfxSoundPool"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        // The join waits at most two seconds, then the thread must have ended.
        gameThread.join(2000);
        assertFalse(gameThread.isAlive());
    }

    @Test
    public void resetGoesBackToTheMenu() {
        startSpace();
        ((KeplerMain) field(activity, "mMain")).onReset();
        // The reset is called directly, then 1.5 s of both threads runs before the screens are
        // checked.
        Host.run(1500);
        assertTrue(screen("Menu").isEnabled());
        assertFalse(screen("Space").isEnabled());
    }
}
