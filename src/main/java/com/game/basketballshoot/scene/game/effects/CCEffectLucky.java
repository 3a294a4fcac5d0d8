/*
 * Shows a popup at the fixed point (175,130). init enters state 1. Each update then grows the
 * scale to 1 at 5.3 per second (about 0.19 s), holds one second and fades at 2.5 per second (0.4
 * s) back to finished state 0, drawing after every step.
 */
package com.game.basketballshoot.scene.game.effects;

import com.rabbit.gbd.Gbd;

public class CCEffectLucky implements IEffect {
    public float alpha;
    public int posX;
    public int posY;
    public float scale;
    public int state;
    public float time;

    public CCEffectLucky() {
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
        // init sets time to 0 and the grow stage leaves it alone, so the hold runs one full
        // second.
        if (this.time >= 1.0f) {
            setState(3);
        }
    }

    public void draw() {
        Gbd.canvas.writeSprite(72, this.posX, this.posY, 3, 1.0f, 1.0f, 1.0f, this.alpha, this.scale, this.scale, 0.0f, false, false);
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

    @Override
    public boolean isFinished() {
        return this.state == 0;
    }

    public void init(int level) {
        this.posX = 175;
        this.posY = 130;
        this.time = 0.0f;
        this.scale = 0.0f;
        this.alpha = 1.0f;
        setState(1);
    }

    /**
     * State 0 marks the instance free for the manager's pool without changing its other fields.
     */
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
