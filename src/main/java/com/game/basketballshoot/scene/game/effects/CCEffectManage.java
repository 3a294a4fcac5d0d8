package com.game.basketballshoot.scene.game.effects;

import com.game.basketballshoot.pub.CCGlobal;
import com.rabbit.gbd.utils.Array;

/**
 * Fixed pools of 10 per effect type; while all 10 are active, new requests of that type are
 * dropped without notice.
 */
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
        for (int i2 = 0; i2 < 10; i2++) {
            this.combos[i2] = new CCEffectCombo();
        }
        this.cleans = new CCEffectClean[10];
        for (int i3 = 0; i3 < 10; i3++) {
            this.cleans[i3] = new CCEffectClean();
        }
        this.luckys = new CCEffectLucky[10];
        for (int i4 = 0; i4 < 10; i4++) {
            this.luckys[i4] = new CCEffectLucky();
        }
    }

    /**
     * Shows the global prop total plus one.
     */
    public void addClean() {
        CCEffectClean[] pool = this.cleans;
        int count = pool.length;
        for (int i = 0; i < count; i++) {
            CCEffectClean e = pool[i];
            if (e.isFinished()) {
                e.init(CCGlobal.propsTotal + 1);
                this.activeEffects.add(e);
                return;
            }
        }
    }

    public void addLucky() {
        CCEffectLucky[] pool = this.luckys;
        int count = pool.length;
        for (int i = 0; i < count; i++) {
            CCEffectLucky e = pool[i];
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
        // Walks backwards, so removeIndex does not skip the next effect.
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
        CCEffectCombo[] pool = this.combos;
        int count = pool.length;
        for (int i = 0; i < count; i++) {
            CCEffectCombo e = pool[i];
            if (e.isFinished()) {
                e.init(level);
                e.randomPlace(x, y);
                this.activeEffects.add(e);
                return;
            }
        }
    }

    /**
     * Clears the active list and idles every pooled effect, so all pools are free again.
     */
    public void init() {
        this.activeEffects.clear();
        for (CCEffectBonus e : this.bonuses) {
            e.reset();
        }
        for (CCEffectCombo e2 : this.combos) {
            e2.reset();
        }
        for (CCEffectClean e3 : this.cleans) {
            e3.reset();
        }
        for (CCEffectLucky e4 : this.luckys) {
            e4.reset();
        }
    }

    public void addBonus(int side) {
        CCEffectBonus[] pool = this.bonuses;
        int count = pool.length;
        for (int i = 0; i < count; i++) {
            CCEffectBonus e = pool[i];
            if (e.isFinished()) {
                e.init(side);
                this.activeEffects.add(e);
                return;
            }
        }
    }
}
