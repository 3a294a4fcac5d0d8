package com.game.basketballshoot.scene.game;

import com.rabbit.gbd.Gbd;

/**
 * Rate popup: rate now (button kind 14, message 23), no thanks (15, message 24) and already
 * rated (20, message 30).
 */
public class CCRate extends CCPanel {
    public static final int PANEL_SPRITE = 230;
    public static final float[][] buttonConfigs = {
        {14, 850, 330, 250, 330, 0.35f, 0.05f, 8, 1},
        {15, 1000, 330, 400, 330, 0.35f, 0.05f, 8, 1},
        {20, 1150, 330, 550, 330, 0.35f, 0.05f, 8, 1},
    };

    public CCRate() {
        super(buttonConfigs);
    }

    public void show() {
        // Registered at once, after clearing the dispatcher, so the popup takes touches from its
        // first frame.
        setupButtons(true);
    }

    public void update(float dt) {
        Gbd.canvas.writeSprite(PANEL_SPRITE, 400, 220, 7);
        updateButtons(dt);
    }
}
