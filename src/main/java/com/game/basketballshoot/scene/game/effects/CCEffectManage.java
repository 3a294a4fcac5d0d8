/*
 * Owns fixed pools of ten of each effect type plus a list of the running ones. Each add method
 * takes the first finished instance, initialises it and appends it to activeEffects. When all ten
 * of a type are running, the request is dropped silently. update runs each listed effect once per
 * frame and drops those that finish, and init clears the list and resets every pooled instance.
 */
package com.game.basketballshoot.scene.game.effects;

import com.game.basketballshoot.pub.CCGlobal;
import com.rabbit.gbd.utils.Array;

public class CCEffectManage {
    public CCEffectBonus[] bonuses = new CCEffectBonus[10];
    public Array activeEffects = new Array();
    public CCEffectCombo[] combos;
    public CCEffectClean[] cleans;
    public CCEffectLucky[] luckys;

    public CCEffectManage() {
        for (int i = 0; i < 10; i++) {
            this.bonuses[i] = new CCEffectBonus();
        }
        this.combos = new CCEffectCombo[10];
        for (int i = 0; i < 10; i++) {
            this.combos[i] = new CCEffectCombo();
        }
        this.cleans = new CCEffectClean[10];
        for (int i = 0; i < 10; i++) {
            this.cleans[i] = new CCEffectClean();
        }
        this.luckys = new CCEffectLucky[10];
        for (int i = 0; i < 10; i++) {
            this.luckys[i] = new CCEffectLucky();
        }
    }

    public void addClean() {
        for (CCEffectClean e : this.cleans) {
            if (e.isFinished()) {
                // The amount shown is one more than the current props total.
                e.init(CCGlobal.propsTotal + 1);
                this.activeEffects.add(e);
                return;
            }
        }
    }

    public void addLucky() {
        for (CCEffectLucky e : this.luckys) {
            if (e.isFinished()) {
                e.init(0);
                this.activeEffects.add(e);
                return;
            }
        }
    }

    public boolean isEmpty() {
        return this.activeEffects.size == 0;
    }

    public void update(float dt) {
        // Walking backwards lets removeIndex drop an entry without skipping the one after it.
        for (int i = this.activeEffects.size - 1; i >= 0; i--) {
            IEffect effect = (IEffect) this.activeEffects.get(i);
            effect.update(dt);
            if (effect.isFinished()) {
                this.activeEffects.removeIndex(i);
            }
        }
    }

    /**
     * x and y go to randomPlace as the point to avoid.
     */
    public void addCombo(int level, int x, int y) {
        for (CCEffectCombo e : this.combos) {
            if (e.isFinished()) {
                e.init(level);
                // randomPlace runs after init, so it replaces the position that init picked.
                e.randomPlace(x, y);
                this.activeEffects.add(e);
                return;
            }
        }
    }

    public void init() {
        // Clearing the list and resetting each instance to state 0 makes every pooled effect
        // available again.
        this.activeEffects.clear();
        for (CCEffectBonus e : this.bonuses) {
            e.reset();
        }
        for (CCEffectCombo e : this.combos) {
            e.reset();
        }
        for (CCEffectClean e : this.cleans) {
            e.reset();
        }
        for (CCEffectLucky e : this.luckys) {
            e.reset();
        }
    }

    public void addBonus(int side) {
        for (CCEffectBonus e : this.bonuses) {
            if (e.isFinished()) {
                e.init(side);
                this.activeEffects.add(e);
                return;
            }
        }
    }
}
