package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;

/**
 * Round won: counts the round score into the game total a step a frame, then offers the next
 * round (button kind 3, message 12) once the count is done.
 */
public class CCGamePass extends CCPanel {
    public static final int PANEL_SPRITE = 227;
    public static final float[][] buttonConfigs = {
        {3, 1000, 360, 400, 360, 0.35f, 0.05f, 8, 1},
    };

    public boolean counted;

    public CCGamePass() {
        super(buttonConfigs);
    }

    public void init() {
        // Not registered yet: the button is drawn but takes no touches until the count is done.
        setupButtons(false);
        CCPub.customStatistics1();
        // Reset on every init, so the button is registered exactly once each time a round is won.
        counted = false;
    }

    public void update(float dt) {
        int rest = CCGlobal.roundScore;
        if (rest > 0) {
            int step = CCPub.getCountDownNum(rest);
            // Capped at what is left, so the round score never drops below zero: with 30 left and
            // a step of 50, 30 moves.
            if (step > rest)
                step = rest;
            // The amount moves from one total to the other, so their sum stays the same every
            // frame.
            CCGlobal.roundScore -= step;
            CCGlobal.stageScore += step;
            CCMedia.playCountDown();
        } else if (!counted) {
            // The next-round button takes touches only once the whole round score is moved,
            // since the next round clears what is left of it.
            counted = true;
            registerButtons();
        }

        Gbd.canvas.writeSprite(PANEL_SPRITE, 400, 220, 7);
        CCUIDraw.drawDecimal(CCGlobal.roundScore, 400, 180, 8, 20, 2, CCPub.ids0To9);
        CCUIDraw.drawDecimal(CCGlobal.stageScore, 400, 250, 8, 20, 2, CCPub.ids0To9);
        updateButtons(dt);
    }
}
