/*
 * Pops up a combo badge with a count. init stores the level and the current combo chain and enters
 * state 1. Each update then grows the scale to 1 at 5.3 per second, holds one second and fades at
 * 2 per second back to finished state 0, drawing after every step. level indexes both sprite
 * tables, so it must be 0, 1 or 2.
 */
package com.game.basketballshoot.scene.game.effects;

import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.math.MathUtils;

public class CCEffectCombo implements IEffect {
    public static final int[] badgeSprites = new int[]{38, 39, 40};
    public static final int[][] digitSprites = new int[][]{new int[]{41, 42, 43, 44, 45, 46, 47, 48, 49, 50}, new int[]{51, 52, 53, 54, 55, 56, 57, 58, 59, 60}, new int[]{61, 62, 63, 64, 65, 66, 67, 68, 69, 70}};
    public float alpha;
    public int comboCount;
    public int level;
    public int posX;
    public int posY;
    public float scale;
    public int state;
    public float time;

    public CCEffectCombo() {
        setState(0);
    }

    public final void updateGrow(float dt) {
        this.scale += 5.3f * dt;
        if (this.scale >= 1.0f) {
            this.scale = 1.0f;
            setState(2);
        }
    }

    public final void updateHold(float dt) {
        this.time += dt;
        // The grow stage leaves time alone, so the hold lasts one second from the 0 set by init.
        if (this.time >= 1.0f) {
            setState(3);
        }
    }

    public void draw() {
        if (this.alpha != 0.0f && this.scale != 0.0f) {
            Gbd.canvas.writeSprite(badgeSprites[this.level], this.posX, this.posY, 1, 1.0f, 1.0f, 1.0f, this.alpha, this.scale, this.scale, 0.0f, false, false);
            // Single-digit counts start 14 pixels further left than longer ones.
            int dx = this.comboCount < 10 ? this.posX - 44 : this.posX - 30;
            CCUIDraw.drawDecimal(this.comboCount, dx, this.posY - 15, 1, 30, 1, this.scale, this.scale, this.alpha, digitSprites[this.level]);
        }
    }

    @Override
    public void update(float dt) {
        switch (this.state) {
            case 1:
                updateGrow(dt);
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

    public void randomPlace(int lastTrackX, int lastTrackY) {
        // Picks a random spot in the box 200–264 by 194–256 and tests sprite 38 there against
        // sprite 24 at the given point, whatever the level. On a hit, x becomes lastTrackX plus
        // sprite 24's right hit extent and sprite 38's left hit extent, and y is drawn again
        // without a second test.
        this.posX = MathUtils.random(200, 264);
        this.posY = MathUtils.random(194, 256);
        if (Gbd.canvas.collideSpriteonSprite(24, lastTrackX, lastTrackY, 38, this.posX, this.posY)) {
            this.posX = ((lastTrackX + Gbd.canvas.getSprite(24).getXHitR()) + Gbd.canvas.getSprite(38).getXHitL());
            this.posY = MathUtils.random(194, 256);
        }
    }

    @Override
    public boolean isFinished() {
        return this.state == 0;
    }

    public void init(int level) {
        this.posX = MathUtils.random(200, 264);
        this.posY = MathUtils.random(194, 256);
        this.level = level;
        // Shows the combo chain as it was at init, not later values.
        this.comboCount = CCGlobal.comboChain;
        this.time = 0.0f;
        this.scale = 0.0f;
        this.alpha = 1.0f;
        setState(1);
    }

    public void reset() {
        setState(0);
    }

    public void setState(int status) {
        this.state = status;
    }

    public final void updateFade(float dt) {
        this.alpha -= 2.0f * dt;
        if (this.alpha <= 0.0f) {
            this.alpha = 0.0f;
            setState(0);
        }
    }
}
