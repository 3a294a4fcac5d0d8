/*
 * Shows a rising badge with a number. init places it and stores the amount, and the rise stage
 * grows it while lifting it from y 193 to 115. A 1.25 s hold follows, then it fades at 2.5 per
 * second back to finished state 0. Each update runs the current stage and then draws.
 */
package com.game.basketballshoot.scene.game.effects;

import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;

public class CCEffectClean implements IEffect {
    public static final int[] digitSprites = new int[]{73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83};
    public float accel;
    public int amount;
    public float alpha;
    public float posY;
    public float scale;
    public float startY;
    public int state;
    public float targetY;
    public float posX;
    public float time;

    public CCEffectClean() {
        setState(0);
    }

    public final void updateRise(float dt) {
        // accel is multiplied by 1.2 on each call rather than each second, so the rise speeds up
        // every frame and its length depends on the frame count.
        this.time += this.accel * dt;
        this.accel *= 1.2f;
        float progress = this.time;
        if (progress >= 0.35f) {
            // time is zeroed so the hold counts its 1.25 s from the end of the rise.
            this.time = 0.0f;
            this.scale = 1.0f;
            setState(2);
            progress = 0.35f;
        } else {
            // Scale and position follow the same fraction. For example, time 0.175 gives scale 0.5
            // and posY 193 + 0.5 × (115 − 193) = 154.
            this.scale = progress / 0.35f;
        }
        this.posY = this.startY + ((progress / 0.35f) * (this.targetY - this.startY));
    }

    public final void updateHold(float dt) {
        this.time += dt;
        if (this.time >= 1.25f) {
            setState(3);
        }
    }

    public void draw() {
        Gbd.canvas.writeSprite(71, this.posX, this.posY, 3, 1.0f, 1.0f, 1.0f, this.alpha, this.scale, this.scale, 0.0f, false, false);
        int cx;
        int cy;
        float digitX;
        // One-digit and longer amounts use different offsets for both the extra sprite
        // digitSprites[10] and the number drawn after it.
        if (this.amount < 10) {
            cx = (int) ((this.posX - 10.0f) + 2.0f);
            cy = (int) (this.posY + 8.0f);
            digitX = (this.posX + 4.0f) + 2.0f;
        } else {
            cx = (int) (this.posX - 23.0f);
            cy = (int) (this.posY + 12.0f);
            digitX = this.posX - 7.0f;
        }
        Gbd.canvas.writeSprite(digitSprites[10], cx, cy, 3, 1.0f, 1.0f, 1.0f, this.alpha, this.scale, this.scale, 0.0f, false, false);
        CCUIDraw.drawDecimal(this.amount, (int) digitX, (int) (this.posY + 8.0f), 3, 13, 0, this.scale, this.scale, this.alpha, digitSprites);
    }

    @Override
    public void update(float dt) {
        switch (this.state) {
            case 1:
                updateRise(dt);
                break;
            case 2:
                updateHold(dt);
                break;
            case 3:
                updateFade(dt);
                break;
        }
        draw();
    }

    @Override
    public boolean isFinished() {
        return this.state == 0;
    }

    public void init(int amount) {
        setState(1);
        this.posX = 104.0f;
        this.posY = 193.0f;
        this.startY = this.posY;
        this.targetY = 115.0f;
        this.scale = 0.0f;
        this.time = 0.0f;
        this.alpha = 1.0f;
        this.accel = 1.0f;
        this.amount = amount;
    }

    public void reset() {
        setState(0);
    }

    public void setState(int status) {
        this.state = status;
    }

    public final void updateFade(float dt) {
        this.alpha -= 2.5f * dt;
        if (this.alpha <= 0.0f) {
            this.alpha = 0.0f;
            setState(0);
        }
    }
}
