package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.CCMain;
import com.game.basketballshoot.ui.CCButton;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;

/**
 * Local score list of the main menu: the ten best scores with their ranks, and a back button
 * (kind 13, message 22).
 */
public class CCLocalScore {
    public static final int PANEL_SPRITE = 231;
    /** Rows in the argument order of CCButton.setup; the last value is read as a boolean. */
    public static final float[][] buttonConfigs = {
        {13, 100, 540, 100, 420, 0.35f, 0.05f, 8, 1},
    };

    public CCButton[] buttons;

    public CCLocalScore() {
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
        Gbd.canvas.writeSprite(PANEL_SPRITE, 400, 250, 7);
        for (int i = 0; i < CCGlobal.localScores.length; i++) {
            int y = 120 + i * 30;
            CCUIDraw.drawDecimal(i + 1, 330, y, 8, 11, 1, CCPub.ids10To19);
            CCUIDraw.drawDecimal(CCGlobal.localScores[i], 520, y, 8, 11, 1, CCPub.ids10To19);
        }
        for (CCButton button : buttons)
            button.update(dt);
    }
}
