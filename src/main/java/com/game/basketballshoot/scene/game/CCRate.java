package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.scene.CCMain;
import com.game.basketballshoot.ui.CCButton;
import com.rabbit.gbd.Gbd;

/**
 * Rate popup: rate now (button kind 14, message 23), no thanks (15, message 24) and already
 * rated (20, message 30).
 */
public class CCRate {
    public static final int PANEL_SPRITE = 230;
    /** Rows in the argument order of CCButton.setup; the last value is read as a boolean. */
    public static final float[][] buttonConfigs = {
        {14, 850, 330, 250, 330, 0.35f, 0.05f, 8, 1},
        {15, 1000, 330, 400, 330, 0.35f, 0.05f, 8, 1},
        {20, 1150, 330, 550, 330, 0.35f, 0.05f, 8, 1},
    };

    public CCButton[] buttons;

    public CCRate() {
        buttons = new CCButton[buttonConfigs.length];
        for (int i = 0; i < buttons.length; i++)
            buttons[i] = new CCButton();
    }

    public void show() {
        CCMain.touchDispatcher.init();
        for (int i = 0; i < buttons.length; i++) {
            float[] row = buttonConfigs[i];
            buttons[i].setup((int)row[0], (int)row[1], (int)row[2], (int)row[3], (int)row[4],
                             row[5], row[6], (int)row[7], row[8] != 0);
            CCMain.touchDispatcher.addTouch(buttons[i]);
        }
    }

    public void update(float dt) {
        Gbd.canvas.writeSprite(PANEL_SPRITE, 400, 220, 7);
        for (CCButton button : buttons)
            button.update(dt);
    }
}
