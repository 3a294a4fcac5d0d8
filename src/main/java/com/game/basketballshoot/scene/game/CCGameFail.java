package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;

/**
 * Game over: saves the score among the local scores, shows it with the best score and its rank
 * when it placed, and offers restart (button kind 6, message 15) and exit (kind 2, message 11).
 */
public class CCGameFail extends CCPanel {
    public static final int PANEL_SPRITE = 228;
    public static final float[][] buttonConfigs = {
        {6, 920, 370, 320, 370, 0.35f, 0.05f, 8, 1},
        {2, 1080, 370, 480, 370, 0.45f, 0.05f, 8, 1},
    };

    public int score;

    public CCGameFail() {
        super(buttonConfigs);
    }

    public void init() {
        // The game total is the banked stage score plus what is left of the round, e.g. 1200 + 300
        // = 1500.
        score = CCGlobal.stageScore + CCGlobal.roundScore;
        CCPub.upgradeLocalScore(score);
        // Read after the upgrade, so a score that just became the record shows as the best
        // straight away.
        CCGlobal.bestScore = CCGlobal.localScores[0];
        setupButtons(true);
    }

    public void update(float dt) {
        Gbd.canvas.writeSprite(PANEL_SPRITE, 400, 220, 7);
        CCUIDraw.drawDecimal(score, 400, 160, 8, 20, 2, CCPub.ids0To9);
        CCUIDraw.drawDecimal(CCGlobal.bestScore, 400, 220, 8, 11, 2, CCPub.ids10To19);
        // lastScoreRank is zero-based and negative when the score did not place. It is shown
        // one-based, so rank 0 draws as 1.
        if (CCGlobal.lastScoreRank >= 0)
            CCUIDraw.drawDecimal(CCGlobal.lastScoreRank + 1, 400, 270, 8, 11, 2, CCPub.ids10To19);
        updateButtons(dt);
    }
}
