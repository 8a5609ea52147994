/*
 * Each test starts MainActivity through Host, runs a second of game time, and ends by pausing and
 * destroying the activity. The helpers act as the device would: they point the first cursor
 * controller at an object, dispatch touches through the activity, then let both threads run. They
 * find screens by scene-object name and read the game's private state by reflection. The sound
 * checks read the Robolectric shadow of the AudioController's SoundPool.
 */
package com.samsung.kepler;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;

import com.samsung.kepler.audio.AudioController;
import com.samsung.kepler.base.BezierMove;
import com.samsung.kepler.ui.UIButton;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRCursorController;
import org.gearvrf.GVRSceneObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as the host does before each test and destroys it after; the device side
 * (the sight on an object, touches) is the only input.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected GVRContext context;

    @Before
    public void startGame() {
        // Host.start also installs the media info provider, which Robolectric resets after each
        // test, so it must run again for every test.
        controller = Host.start();
        activity = controller.get();
        // One second of both threads runs before the GVRContext is read and any test looks at the
        // scene.
        Host.run(1000);
        context = activity.getGVRContext();
    }

    @After
    public void destroyGame() {
        // A test may destroy the activity itself, so the teardown skips activity.isDestroyed()
        // cases.
        if (!activity.isDestroyed()) {
            controller.pause().destroy();
        }
    }

    protected GVRSceneObject screen(String name) {
        return context.getMainScene().getRoot().getSceneObjectByName(name);
    }

    protected GVRCursorController gaze() {
        // The first registered cursor controller is taken as the gaze; a controller a test adds
        // later does not move it from index 0.
        return context.getInputManager().getCursorControllers().get(0);
    }

    protected void touch(int action) {
        // The event has zero time, position and meta state; what is hit comes from where the
        // cursor controller points, not from the touch.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    protected void click(GVRSceneObject button) {
        gaze().pointAt(button);
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        // The run lets the click's handlers finish on both threads before the test asserts
        // anything.
        Host.run(1000);
    }

    /** The screen's buttons, depth first. */
    protected List<UIButton> buttons(String screen) {
        List<UIButton> buttons = new ArrayList<>();
        // Returning true keeps the walk going into every descendant, so list indexes follow scene
        // order; index 0 of "Menu" is the start button.
        screen(screen).forAllDescendants(o -> {
            if (o instanceof UIButton) {
                buttons.add((UIButton) o);
            }
            return true;
        });
        return buttons;
    }

    protected void startSpace() {
        click(buttons("Menu").get(0));
    }

    protected List<GVRSceneObject> flyingFighters() {
        List<GVRSceneObject> fighters = new ArrayList<>();
        // Only direct children of "Space" are checked; a child without a BezierMove gets null and
        // is skipped, and a disabled fighter is one waiting to be sent.
        for (GVRSceneObject object : screen("Space").getChildren()) {
            BezierMove move = (BezierMove) object.getComponent(BezierMove.getComponentType());
            if (move != null && move.isEnabled()) {
                fighters.add(object);
            }
        }
        return fighters;
    }

    protected static SoundPool soundPool() {
        return (SoundPool) field(AudioController.getInstance(), "mSfxSoundPool");
    }

    /** Whether one of the sound effects was played since the last clearPlayed. */
    protected static boolean played(int... resources) {
        boolean played = false;
        for (int resource : resources) {
            // Any one of the given resources counts, so a call can list every variant of an
            // effect.
            played |= shadowOf(soundPool()).wasResourcePlayed(resource);
        }
        return played;
    }

    protected static void clearPlayed() {
        shadowOf(soundPool()).clearPlayed();
    }

    protected Object mainController() {
        return field(field(activity, "mMain"), "mMainController");
    }

    protected Object shooter() {
        return field(field(mainController(), "mSpaceController"), "mShooterController");
    }

    protected int score() {
        return (Integer) call(shooter(), "getScore");
    }

    protected int shield() {
        return (Integer) call(field(call(shooter(), "getMainSpacecraft"), "mLifeBar"), "getHealth");
    }

    /** A private field of the game's object, read where the game leaves it. */
    public static Object field(Object object, String name) {
        // The walk goes from the runtime class up through its superclasses, so an inherited
        // private field is found; where names repeat, the most derived declaration wins.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // Declared further up.
            } catch (IllegalAccessException e) {
                // Reflection failures become AssertionError, so the test fails without checked
                // exceptions in its signature.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("No field " + name);
    }

    public static Object call(Object object, String name, Object... args) {
        // Unlike field, only methods declared on the runtime class itself are searched; overloads
        // are told apart by argument count alone.
        for (Method method : object.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.setAccessible(true);
                    // A primitive result comes back boxed, which is why score and shield cast to
                    // Integer.
                    return method.invoke(object, args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("No method " + name);
    }
}
