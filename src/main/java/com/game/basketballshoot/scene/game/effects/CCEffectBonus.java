/*
 * Plays a one-shot bonus pop that init starts in state 1; each update advances the current stage
 * and then draws. The stage order is stretch, half-second hold, then fade, during which a second
 * sprite slides left, posts one message and fades too. State 0 means finished and is the
 * constructor's state, so a new instance counts as free.
 */
package com.game.basketballshoot.scene.game.effects;

import com.game.basketballshoot.pub.CCPub;
import com.rabbit.gbd.Gbd;

public class CCEffectBonus implements IEffect {
    public float alpha;
    public int baseX;
    public int baseY;
    public float lateAlpha;
    public boolean peaked;
    public float scaleY;
    public boolean sounded;
    public float speed;
    public int state;
    public int side;
    public float slideX;
    public float slideY;
    public float time;

    public CCEffectBonus() {
        setState(0);
    }

    public final void updateGrow(float dt) {
        if (!this.peaked) {
            this.scaleY += 5.3f * dt;
            // From 0, scaleY reaches 1.3 in about 0.25 s at 5.3 per second, and the shrink back to
            // 1 then takes 0.06 s.
            if (this.scaleY >= 1.3f) {
                this.scaleY = 1.3f;
                this.peaked = true;
                return;
            }
            return;
        }
        this.scaleY -= 5.0f * dt;
        if (this.scaleY <= 1.0f) {
            this.scaleY = 1.0f;
            setState(2);
        }
    }

    public final void updateHold(float dt) {
        this.time += dt;
        // The grow stage never touches time, so this hold counts from the 0 set by init.
        if (this.time >= 0.5f) {
            setState(3);
        }
    }

    public final void draw() {
        if (this.alpha > 0.0f) {
            // The base sprite is skipped once fully faded. The sliding sprite uses its own
            // lateAlpha and takes its image from side.
            Gbd.canvas.writeSprite(35, this.baseX, this.baseY, 3, 1.0f, 1.0f, 1.0f, this.alpha, 1.0f, this.scaleY, 0.0f, false, false);
        }
        Gbd.canvas.writeSprite(this.side + 36, this.slideX, this.slideY, 3, 1.0f, 1.0f, 1.0f, this.lateAlpha, 1.0f, this.scaleY, 0.0f, false, false);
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

    public void init(int side) {
        this.baseX = 169;
        this.baseY = 23;
        this.alpha = 1.0f;
        this.lateAlpha = 1.0f;
        this.slideX = 181.0f;
        this.slideY = 23.0f;
        this.side = side;
        this.scaleY = 0.0f;
        this.time = 0.0f;
        this.speed = 400.0f;
        this.peaked = false;
        this.sounded = false;
        setState(1);
    }

    public void reset() {
        setState(0);
    }

    public final void setState(int status) {
        this.state = status;
    }

    public final void updateFade(float dt) {
        this.alpha -= 2.0f * dt;
        if (this.alpha < 0.0f) {
            this.alpha = 0.0f;
        }
        if (this.speed < 1600.0f) {
            // Speed rises from 400 by 1800 per second and caps at 1600 after about 0.67 s.
            this.speed += 1800.0f * dt;
            if (this.speed >= 1600.0f) {
                this.speed = 1600.0f;
            }
        }
        this.slideX -= this.speed * dt;
        // The slide stops at x 95, 86 pixels left of its start, and only then does lateAlpha begin
        // to fade.
        if (this.slideX <= 95.0f) {
            this.slideX = 95.0f;
            // sounded limits the message to one per run; side 0 posts 7 and any other side posts
            // 8.
            if (!this.sounded) {
                this.sounded = true;
                CCPub.messageManager.addMessage(0, this.side == 0 ? 7 : 8, 0);
            }
            this.lateAlpha -= 2.0f * dt;
            if (this.lateAlpha < 0.0f) {
                this.lateAlpha = 0.0f;
            }
        }
        if (this.alpha == 0.0f && this.lateAlpha == 0.0f) {
            setState(0);
        }
    }
}
