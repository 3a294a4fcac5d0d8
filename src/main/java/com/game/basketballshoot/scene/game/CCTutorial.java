/*
 * Runs a scripted demo throw on the given balls as a five-state machine driven by update. It waits
 * until every button reports state 1, pauses half a second and sends an action 0 touch. It then
 * drags the pointer with action 2 events, holds a second and sends action 1. Finally it waits for
 * the ball to land and loops back to the pause. start must run first, because it stores the balls
 * and registers both buttons with the shared touch dispatcher. time is zeroed whenever a timed
 * state ends. touchX and touchY are both sent to the ball and drawn every frame.
 */
package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.input.CCTouchEvent;
import com.game.basketballshoot.scene.CCMain;
import com.game.basketballshoot.ui.CCButton;
import com.rabbit.gbd.Gbd;

public class CCTutorial {
    public static final float[][] presets = new float[][]{new float[]{16.0f, 1327.0f, 356.0f, 727.0f, 356.0f, 0.35f, 0.05f, 1.0f, 1.0f}, new float[]{17.0f, 1327.0f, 424.0f, 727.0f, 424.0f, 0.45f, 0.05f, 1.0f, 1.0f}};
    public CCLogicBall[] balls;
    public CCButton[] buttons;
    public boolean holding;
    public int ballIndex;
    public int touchY;
    public int touchX;
    public CCTouchEvent touchEvent;
    public float time;
    public int state;

    public CCTutorial() {
        this.buttons = new CCButton[2];
        this.touchEvent = new CCTouchEvent();
        for (int i = 0; i < 2; i++) {
            this.buttons[i] = new CCButton();
        }
    }

    // Picks the first ball whose cursor is visible, or the first ball if there is none.
    public void advanceBallIndex() {
        // balls must be non-empty, because callers index it even when the fallback 0 is taken.
        this.ballIndex = 0;
        for (CCLogicBall ball : this.balls) {
            if (ball.isCursorVisible()) {
                return;
            }
            this.ballIndex++;
        }
        this.ballIndex = 0;
    }

    public void checkButtonsReady() {
        for (CCButton button : this.buttons) {
            if (button.getState() != 1) {
                return;
            }
        }
        setState(1);
    }

    public final void moveBall(float dt) {
        // After time 1.3 the clock runs at a tenth of its speed, so the last 0.7 of the path takes
        // 7 seconds.
        if (this.time >= 1.3f) {
            this.time += 0.1f * dt;
        } else {
            this.time += dt;
        }
        if (this.time >= 2.0f) {
            this.time = 0.0f;
            setState(3);
            this.touchX = 600;
            this.touchY = 256;
            this.touchEvent.setAction(2);
        } else {
            // Linear path from (500,100). For example, time 1.0 gives (550,178), and time 2.0
            // would give (600,256), the end point set above.
            this.touchX = (int) ((50.0f * this.time) + 500.0f);
            this.touchY = (int) ((78.0f * this.time) + 100.0f);
            this.touchEvent.setAction(2);
        }
        this.touchEvent.setX(this.touchX);
        this.touchEvent.setY(this.touchY);
        this.balls[this.ballIndex].handleTouch(this.touchEvent);
    }

    public final void updatePrepare(float dt) {
        this.time += dt;
        if (this.time >= 0.5f) {
            this.time = 0.0f;
            this.touchX = 500;
            this.touchY = 100;
            this.holding = true;
            setState(2);
            advanceBallIndex();
            this.touchEvent.setAction(0);
            this.touchEvent.setX(this.touchX);
            this.touchEvent.setY(this.touchY);
            this.balls[this.ballIndex].handleTouch(this.touchEvent);
            return;
        }
        // Keeps the pointer at the drag start (500,100) during the half-second wait.
        this.touchX = (int) ((0.0f * this.time) + 500.0f);
        this.touchY = (int) ((0.0f * this.time) + 100.0f);
    }

    public final void updateFinish(float dt) {
        // Only the ball picked when the press was sent is watched; the index stays fixed until the
        // next prepare picks again.
        if (this.balls[this.ballIndex].isLanded()) {
            this.touchX = 500;
            this.touchY = 100;
            setState(1);
        }
    }

    public final void updateReturn(float dt) {
        this.time += dt;
        // The release comes one second after the drag reaches its end point.
        if (this.time >= 1.0f) {
            this.time = 0.0f;
            this.holding = false;
            setState(4);
            this.touchEvent.setAction(1);
            this.touchEvent.setX(this.touchX);
            this.touchEvent.setY(this.touchY);
            this.balls[this.ballIndex].handleTouch(this.touchEvent);
        }
    }

    public void layoutButtons() {
        // Each preset row maps to setup's arguments in order, and the last value becomes a boolean
        // by comparison with zero. presets must not have more rows than buttons has entries.
        for (int i = 0; i < presets.length; i++) {
            this.buttons[i].setup((int) presets[i][0], (int) presets[i][1], (int) presets[i][2], (int) presets[i][3], (int) presets[i][4], presets[i][5], presets[i][6], (int) presets[i][7], presets[i][8] != 0.0f);
        }
    }

    public final void draw() {
        Gbd.canvas.writeSprite(173, 202, 340, 6);
        if (this.holding) {
            Gbd.canvas.writeSprite(176, this.touchX, this.touchY, 6);
        }
        Gbd.canvas.writeSprite(174, this.touchX, this.touchY, 6);
    }

    public void start(CCLogicBall[] balls) {
        CCMain.touchDispatcher.init();
        this.balls = balls;
        setState(0);
        this.holding = false;
        this.time = 0.0f;
        this.touchX = 500;
        this.touchY = 100;
        layoutButtons();
        for (CCButton button : this.buttons) {
            CCMain.touchDispatcher.addTouch(button);
        }
    }

    public final void setState(int status) {
        this.state = status;
    }

    public void update(float dt) {
        for (CCButton button : this.buttons) {
            button.update(dt);
        }
        // Any other state runs no stage, but the frame is still drawn.
        switch (this.state) {
            case 0:
                checkButtonsReady();
                break;
            case 1:
                updatePrepare(dt);
                break;
            case 2:
                moveBall(dt);
                break;
            case 3:
                updateReturn(dt);
                break;
            case 4:
                updateFinish(dt);
                break;
        }
        draw();
    }
}
