package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.scene.CCMain;
import com.game.basketballshoot.ui.CCButton;
import com.rabbit.gbd.Gbd;

/**
 * Pause screen: resume (button kind 5), restart (6), exit (2), music (7, or 9 when off) and
 * sound (8, or 10 when off), over the three current missions, each marked when done.
 */
public class CCGamePause {
    public static final int PANEL_SPRITE = 229;
    /** Rows in the argument order of CCButton.setup; the last value is read as a boolean. */
    public static final float[][] buttonConfigs = {
        {5, 760, 330, 160, 330, 0.35f, 0.05f, 8, 1},
        {6, 880, 330, 280, 330, 0.35f, 0.05f, 8, 1},
        {2, 1000, 330, 400, 330, 0.35f, 0.05f, 8, 1},
        {7, 1120, 330, 520, 330, 0.35f, 0.05f, 8, 1},
        {8, 1240, 330, 640, 330, 0.35f, 0.05f, 8, 1},
    };

    public CCButton[] buttons;

    public CCGamePause() {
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
            if (row[0] == 7 && !Gbd.audio.getMusicEnable())
                buttons[i].setFrames(9);
            if (row[0] == 8 && !Gbd.audio.getSoundEnable())
                buttons[i].setFrames(10);
            CCMain.touchDispatcher.addTouch(buttons[i]);
        }
    }

    public void update(float dt) {
        Gbd.canvas.writeSprite(PANEL_SPRITE, 400, 220, 7);
        for (int i = 0; i < CCGlobal.missionSlots.length; i++) {
            int id = CCGlobal.missionSlots[i];
            String text = CCMissionListener.missionDescriptions[id];
            if (CCGlobal.missionStates[id] == 2)
                text += " (done)";
            Gbd.fontCache.writeString(text, 160, 140 + i * 40, 8);
        }
        for (CCButton button : buttons)
            button.update(dt);
    }
}
