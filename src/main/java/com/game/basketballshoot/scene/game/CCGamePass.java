package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.CCMain;
import com.game.basketballshoot.ui.CCButton;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;

/**
 * Round won: counts the round score into the game total a step a frame, then offers the next
 * round (button kind 3, message 12) once the count is done.
 */
public class CCGamePass {
    public static final int PANEL_SPRITE = 227;
    /** Rows in the argument order of CCButton.setup; the last value is read as a boolean. */
    public static final float[][] buttonConfigs = {
        {3, 1000, 360, 400, 360, 0.35f, 0.05f, 8, 1},
    };

    public CCButton[] buttons;
    public boolean counted;

    public CCGamePass() {
        buttons = new CCButton[buttonConfigs.length];
        for (int i = 0; i < buttons.length; i++)
            buttons[i] = new CCButton();
    }

    public void init() {
        CCMain.touchDispatcher.init();
        CCPub.customStatistics1();
        counted = false;
        for (int i = 0; i < buttons.length; i++) {
            float[] row = buttonConfigs[i];
            buttons[i].setup((int)row[0], (int)row[1], (int)row[2], (int)row[3], (int)row[4],
                             row[5], row[6], (int)row[7], row[8] != 0);
        }
    }

    public void update(float dt) {
        int rest = CCGlobal.missCount;
        if (rest > 0) {
            int step = CCPub.getCountDownNum(rest);
            if (step > rest)
                step = rest;
            CCGlobal.missCount -= step;
            CCGlobal.stageScore += step;
            CCMedia.playCountDown();
        } else if (!counted) {
            // The next-round button takes touches only once the whole round score is moved,
            // since the next round clears what is left of it.
            counted = true;
            for (CCButton button : buttons)
                CCMain.touchDispatcher.addTouch(button);
        }

        Gbd.canvas.writeSprite(PANEL_SPRITE, 400, 220, 7);
        CCUIDraw.drawDecimal(CCGlobal.missCount, 400, 180, 8, 20, 2, CCPub.ids0To9);
        CCUIDraw.drawDecimal(CCGlobal.stageScore, 400, 250, 8, 20, 2, CCPub.ids0To9);
        for (CCButton button : buttons)
            button.update(dt);
    }
}
