/*
 * Round start banner driven by update every frame. It draws the round number until time reaches
 * DURATION, then posts message 2 once and plays the start sound. After that it draws nothing until
 * init resets the timer and the flag.
 */
package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;

/**
 * Round banner: shows the round number for about a second, then starts play with message 2.
 */
public class CCRoundAnimation {
    public static final int PANEL_SPRITE = 226;
    public static final float DURATION = 1.0f;

    public float time;
    public boolean started;

    public void init() {
        time = 0;
        started = false;
    }

    public void update(float dt) {
        if (started)
            return;
        Gbd.canvas.writeSprite(PANEL_SPRITE, 400, 240, 7);
        // The round number is one more than gameCount and is centred (align 2) on x 400, with
        // digits 20 apart.
        CCUIDraw.drawDecimal(CCGlobal.gameCount + 1, 400, 240, 8, 20, 2, CCPub.ids0To9);
        time += dt;
        // At 60 frames per second this fires on about the sixtieth frame.
        if (time >= DURATION) {
            started = true;
            CCPub.messageManager.addMessage(0, 2, 0);
            CCMedia.playGameStart();
        }
    }
}
