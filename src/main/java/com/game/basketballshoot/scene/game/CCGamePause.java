/*
 * Pause panel built on CCPanel. show rebuilds and registers its buttons, then swaps the music and
 * sound buttons to their off frames to match the audio settings. update draws the panel, writes
 * the mission of each slot as a line of text, and then animates the buttons.
 */
package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.pub.CCGlobal;
import com.rabbit.gbd.Gbd;

/**
 * Pause screen: resume (button kind 5), restart (6), exit (2), music (7, or 9 when off) and
 * sound (8, or 10 when off), over the three current missions, each marked when done.
 */
public class CCGamePause extends CCPanel {
    public static final int PANEL_SPRITE = 229;
    public static final float[][] buttonConfigs = {
        {5, 760, 330, 160, 330, 0.35f, 0.05f, 8, 1},
        {6, 880, 330, 280, 330, 0.35f, 0.05f, 8, 1},
        {2, 1000, 330, 400, 330, 0.35f, 0.05f, 8, 1},
        {7, 1120, 330, 520, 330, 0.35f, 0.05f, 8, 1},
        {8, 1240, 330, 640, 330, 0.35f, 0.05f, 8, 1},
    };

    public CCGamePause() {
        super(buttonConfigs);
    }

    public void show() {
        setupButtons(true);
        // Must follow setupButtons, which sets every button up from its row again.
        if (!Gbd.audio.getMusicEnable())
            buttons[3].setFrames(9);
        if (!Gbd.audio.getSoundEnable())
            buttons[4].setFrames(10);
    }

    public void update(float dt) {
        Gbd.canvas.writeSprite(PANEL_SPRITE, 400, 220, 7);
        for (int i = 0; i < CCGlobal.missionSlots.length; i++) {
            int id = CCGlobal.missionSlots[i];
            String text = CCMissionListener.missionDescriptions[id];
            // A mission state of 2 is read as done; each slot holds a mission id that indexes both
            // the states and the descriptions.
            if (CCGlobal.missionStates[id] == 2)
                text += " (done)";
            // Lines run 40 px apart from y 140: slot 0 at 140, slot 1 at 180, and so on.
            Gbd.fontCache.writeString(text, 160, 140 + i * 40, 8);
        }
        updateButtons(dt);
    }
}
