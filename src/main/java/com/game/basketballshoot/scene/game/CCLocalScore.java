package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;

/**
 * Local score list of the main menu: the ten best scores with their ranks, and a back button
 * (kind 13, message 22).
 */
public class CCLocalScore extends CCPanel {
    public static final int PANEL_SPRITE = 231;
    public static final float[][] buttonConfigs = {
        {13, 100, 540, 100, 420, 0.35f, 0.05f, 8, 1},
    };

    public CCLocalScore() {
        super(buttonConfigs);
    }

    public void show() {
        setupButtons(true);
    }

    public void update(float dt) {
        Gbd.canvas.writeSprite(PANEL_SPRITE, 400, 250, 7);
        for (int i = 0; i < CCGlobal.localScores.length; i++) {
            // Rows are 30 px apart, so the tenth row sits at y 390.
            int y = 120 + i * 30;
            CCUIDraw.drawDecimal(i + 1, 330, y, 8, 11, 1, CCPub.ids10To19);
            // Align 1 ends each score at x 520, so the last digits line up whatever the length.
            CCUIDraw.drawDecimal(CCGlobal.localScores[i], 520, y, 8, 11, 1, CCPub.ids10To19);
        }
        updateButtons(dt);
    }
}
