package com.game.basketballshoot;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.scene.CCGameScene;
import com.game.basketballshoot.scene.CCMain;
import com.game.basketballshoot.scene.CCMainMenu;
import com.game.basketballshoot.ui.CCButton;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;
import com.rabbit.gbd.math.MathUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Plays the game from its launcher activity: frames by idling the main looper, touches into
 * onTouchEvent at the game's 800x480 coordinates, keys into onKeyUp.
 */
public class Play {
    /**
     * setup() takes the activity through create, start and resume.
     */
    public final ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
    public final main activity = controller.get();
    public float dragX;
    public float dragY;

    /** Starts the game and waits through the logo (six seconds of real time) to the main menu. */
    public static Play toMenu() throws InterruptedException {
        Play play = new Play();
        // The logo takes real time, so this sleeps. The 15 s cap stops a stuck start from hanging
        // the test.
        long end = System.currentTimeMillis() + 15000;
        while (!(play.main().currentScene instanceof CCMainMenu) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            play.frames(100);
        }
        play.frames(500);
        // Ball spots and bonus slots are random: one seed plays every run from the menu alike.
        MathUtils.random.setSeed(7);
        return play;
    }

    /** From the menu into a round in play, past the tutorial when it shows. */
    public static Play toRound() throws InterruptedException {
        Play play = toMenu();
        play.playRound();
        return play;
    }

    /** Presses play on the menu and waits into a round, ending the tutorial when it shows. */
    public void playRound() {
        tapButton(0);
        frames(1500);
        if (game().tutorialMode) {
            tapButton(16);
        }
        frames(2000);
    }

    public CCMain main() {
        return CCGameRenderer.mainScene;
    }

    public CCGameScene game() {
        return main().gameScene;
    }

    /** The game's saved settings and progress. */
    public SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return activity.getSharedPreferences("config", 0);
    }

    public void frames(long millis) {
        // Runs everything the main looper has due within this span, frames included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the last frame showed with this sprite id, or null. */
    public CCCanvas.Drawn shown(int id) {
        for (CCCanvas.Drawn d : Gbd.canvas.shown) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    /** The lines of text the last frame showed. */
    public String text() {
        StringBuilder sb = new StringBuilder();
        for (CCCanvas.Drawn d : Gbd.canvas.shown) {
            if (d.text != null) {
                sb.append(d.text).append('\n');
            }
        }
        return sb.toString();
    }

    public void touch(int action, float x, float y) {
        // Scales from the 800x480 game space to the layout, e.g. x 400 on a 1600 px wide layout
        // becomes 800.
        float px = x * activity.getLayout().getWidth() / 800;
        float py = y * activity.getLayout().getHeight() / 480;
        MotionEvent event = MotionEvent.obtain(0, 0, action, px, py, 0);
        activity.onTouchEvent(event);
        event.recycle();
    }

    /** Presses and releases the drawn button of this kind, then lets its press run out. */
    public void tapButton(int kind) {
        // Frame 0 of a kind's sprite marks that button. It must have been drawn in the last frame.
        CCCanvas.Drawn d = shown(CCButton.spriteFrames[kind][0]);
        if (d == null) {
            throw new AssertionError("button " + kind + " is not shown");
        }
        touch(MotionEvent.ACTION_DOWN, d.x, d.y);
        frames(50);
        touch(MotionEvent.ACTION_UP, d.x, d.y);
        // 600 ms lets the press animation and its action finish.
        frames(600);
    }

    public void key(int keyCode) {
        activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(600);
    }

    /**
     * Drags from (300, 100) so that the waiting ball, once released, flies in an arc of the given
     * time to the point (x, y).
     */
    public void aim(float x, float y, float time) {
        CCCanvas.Drawn ball = shown(175);
        if (ball == null) {
            throw new AssertionError("no ball waits");
        }
        float g = 1280.0f;
        // The physics steps velocity before position, which lands lower by g * t * dt / 2.
        float vx = (x - ball.x) / time;
        // 0.016 is one frame's dt. That term raises the aim to make up for the lower landing.
        float vy = (y - 0.5f * g * time * 0.016f - ball.y - 0.5f * g * time * time) / time;
        float power = (float) Math.sqrt(vx * vx + vy * vy);
        // The drag length grows with power: a power of 1500 needs a 420 px drag.
        float len = power * 420.0f / 1500.0f;
        float sx = 300.0f;
        float sy = 100.0f;
        touch(MotionEvent.ACTION_DOWN, sx, sy);
        frames(50);
        // The drag points away from the shot, so the ball flies opposite to it.
        dragX = sx - vx / power * len;
        dragY = sy - vy / power * len;
        touch(MotionEvent.ACTION_MOVE, dragX, dragY);
        frames(50);
    }

    public void release() {
        touch(MotionEvent.ACTION_UP, dragX, dragY);
        frames(50);
    }

    /** A shot through the middle of the hoop. */
    public void basket() {
        // 104.5 is midway between the sensor's ends at 75 and 134, and y 168 is two units from its
        // line at 170.
        aim(104.5f, 168.0f, 1.4f);
        release();
    }

    /** A shot straight to the right, away from the hoop. */
    public void miss() {
        touch(MotionEvent.ACTION_DOWN, 300, 100);
        frames(50);
        // A 200 px drag to the left shoots the ball to the right.
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        frames(50);
        touch(MotionEvent.ACTION_UP, 100, 100);
        frames(50);
    }
}
