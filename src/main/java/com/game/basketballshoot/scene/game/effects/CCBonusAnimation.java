/*
 * Pulses scale from 1 up to 1.5 and back. startGrow enters phase 1, where scale grows at 5.3 per
 * second; then it shrinks at 5 per second to 1 and returns to idle phase 0.
 */
package com.game.basketballshoot.scene.game.effects;

public class CCBonusAnimation {
    public int phase;
    public float scale;

    public CCBonusAnimation() {
        this.scale = 1.0f;
        this.phase = 0;
    }

    public void update(float dt) {
        switch (this.phase) {
            case 1:
                this.scale += 5.3f * dt;
                if (this.scale >= 1.5f) {
                    this.scale = 1.5f;
                    this.phase = 2;
                    return;
                }
                return;
            case 2:
                this.scale -= 5.0f * dt;
                if (this.scale <= 1.0f) {
                    this.scale = 1.0f;
                    this.phase = 0;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Scale is not reset, so a call mid-pulse grows from the current value.
     */
    public void startGrow() {
        this.phase = 1;
    }
}
