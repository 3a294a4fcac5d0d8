/*
 * Mission tracking as static state. updateMissionData is called for each ball to add its score and
 * to advance or break the runs, and levelClear and gameClear reset the round and game counters.
 * checkMissions uses missionKinds to pick each active mission's counter through getCounter, then
 * compares it with missionTargets. A mission that meets its target is completed, its prop is
 * unlocked, a sound plays and its id is appended to popupQueue. update drains that queue one entry
 * per POPUP_TIME. init clears the counters and the queue before play.
 */
package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.rabbit.gbd.Gbd;

/**
 * The thirty missions: keeps the counters they read, completes an active mission that reaches
 * its target (mission i unlocks ball i), and shows each completed mission for a moment.
 */
public class CCMissionListener {
    public static final int PANEL_SPRITE = 232;
    /**
     * Seconds each popup stays on screen before the next queued one replaces it.
     */
    public static final float POPUP_TIME = 2.0f;

    /** Counter kinds a mission reads. */
    public static final int ROUND_SCORE = 0;
    public static final int GAME_SCORE = 1;
    public static final int RUN = 2;
    public static final int CLEAN_RUN = 3;
    public static final int CLEAN_TOTAL = 4;
    public static final int LUCKY_TOTAL = 5;
    public static final int ROUND = 6;

    /**
     * Indexed by mission id, as are missionKinds, missionTargets and CCGlobal.missionStates; the
     * three arrays here must keep the same length and order.
     */
    public static String[] missionDescriptions = {
        "Play your first game",
        "Score 1000 points in a round",
        "Make 2 baskets in a row",
        "Make a clean basket",
        "Reach round 2",
        "Make a lucky basket",
        "Make 3 baskets in a row",
        "Score 2000 points in a round",
        "Make 2 clean baskets in a row",
        "Score 5000 points in a game",
        "Reach round 3",
        "Make 10 clean baskets",
        "Make 5 baskets in a row",
        "Score 3000 points in a round",
        "Make 5 lucky baskets",
        "Score 10000 points in a game",
        "Make 3 clean baskets in a row",
        "Reach round 5",
        "Make 7 baskets in a row",
        "Make 30 clean baskets",
        "Score 4000 points in a round",
        "Score 20000 points in a game",
        "Make 10 lucky baskets",
        "Make 5 clean baskets in a row",
        "Reach round 7",
        "Make 10 baskets in a row",
        "Make 60 clean baskets",
        "Score 35000 points in a game",
        "Make 20 lucky baskets",
        "Reach round 10",
    };

    /** Parallel to missionDescriptions: the counter each mission reads, and its target. */
    public static final int[] missionKinds = {
        ROUND, ROUND_SCORE, RUN, CLEAN_TOTAL, ROUND,
        LUCKY_TOTAL, RUN, ROUND_SCORE, CLEAN_RUN, GAME_SCORE,
        ROUND, CLEAN_TOTAL, RUN, ROUND_SCORE, LUCKY_TOTAL,
        GAME_SCORE, CLEAN_RUN, ROUND, RUN, CLEAN_TOTAL,
        ROUND_SCORE, GAME_SCORE, LUCKY_TOTAL, CLEAN_RUN, ROUND,
        RUN, CLEAN_TOTAL, GAME_SCORE, LUCKY_TOTAL, ROUND,
    };
    /**
     * Example: mission 1 reads ROUND_SCORE with target 1000, so it completes once a round's score
     * reaches 1000.
     */
    public static final int[] missionTargets = {
        1, 1000, 2, 1, 2,
        1, 3, 2000, 2, 5000,
        3, 10, 5, 3000, 5,
        10000, 3, 5, 7, 30,
        4000, 20000, 10, 5, 7,
        10, 60, 35000, 20, 10,
    };

    /**
     * Score of the current round only; cleared by levelClear after each round and by gameClear.
     */
    public static int roundScore;
    /**
     * Score of the whole game; cleared only by gameClear.
     */
    public static int gameScore;
    /**
     * Baskets made in a row; a ball that lands without a basket sets it back to 0.
     */
    public static int run;
    /**
     * Clean baskets in a row; a miss or a made basket that is not clean sets it back to 0.
     */
    public static int cleanRun;

    /** Completed missions waiting for their popup, oldest first. */
    public static int[] popupQueue = new int[30];
    public static int popupCount;
    public static float popupTime;

    public static void init() {
        gameClear();
        popupCount = 0;
        popupTime = 0;
    }

    public static void gameClear() {
        roundScore = 0;
        gameScore = 0;
        run = 0;
        cleanRun = 0;
    }

    public static void levelClear() {
        // Checks before the reset, so missions still read this round's score.
        checkMissions();
        roundScore = 0;
    }

    /**
     * One basket: its score, 1 if clean, 1 if made and 1 if lucky; all 0 for a ball that landed
     * without a basket, which breaks both runs.
     */
    public static void updateMissionData(int score, int perfect, int made, int lucky) {
        roundScore += score;
        gameScore += score;
        if (made == 0) {
            run = 0;
            cleanRun = 0;
        } else {
            // Example: a plain basket, then a clean one, then a plain one gives run 1, 2, 3 and
            // cleanRun 0, 1, 0.
            run++;
            if (perfect > 0) {
                cleanRun++;
                // The clean and lucky totals live in CCGlobal and are saved on each increase;
                // gameClear leaves them, so they carry over between games.
                CCGlobal.cleanBallCount++;
                CCPub.saveCleanBallCount();
            } else {
                cleanRun = 0;
            }
        }
        if (lucky > 0) {
            CCGlobal.luckBallCount++;
            CCPub.saveLuckBallCount();
        }
        checkMissions();
    }

    public static int getCounter(int kind) {
        switch (kind) {
            case ROUND_SCORE:
                return roundScore;
            case GAME_SCORE:
                return gameScore;
            case RUN:
                return run;
            case CLEAN_RUN:
                return cleanRun;
            case CLEAN_TOTAL:
                return CCGlobal.cleanBallCount;
            case LUCKY_TOTAL:
                return CCGlobal.luckBallCount;
            default:
                // ROUND and any unknown kind read the round number, one more than gameCount, so a
                // ROUND target of 2 is met once gameCount reaches 1.
                return CCGlobal.gameCount + 1;
        }
    }

    public static void checkMissions() {
        for (int i = 0; i < missionKinds.length; i++) {
            // Only missions in state 1 are tested; several can complete in one call, and they are
            // queued in id order.
            if (CCGlobal.missionStates[i] == 1 && getCounter(missionKinds[i]) >= missionTargets[i]) {
                CCPub.completeMission(i);
                CCPub.unlockProps(i);
                CCMedia.playAchievment();
                CCPub.customStatistics2();
                popupQueue[popupCount++] = i;
            }
        }
    }

    /** Shows the oldest completed mission for POPUP_TIME seconds, then the next one. */
    public static void update(float dt) {
        // With nothing queued, nothing is drawn and the timer does not advance.
        if (popupCount == 0)
            return;
        Gbd.canvas.writeSprite(PANEL_SPRITE, 400, 110, 9);
        Gbd.fontCache.writeString(missionDescriptions[popupQueue[0]], 200, 110, 9);
        popupTime += dt;
        if (popupTime >= POPUP_TIME) {
            popupTime = 0;
            // Drops the shown entry by shifting the rest left; example: queue [3, 9] with count 2
            // becomes [9] with count 1 after two seconds.
            popupCount--;
            for (int i = 0; i < popupCount; i++)
                popupQueue[i] = popupQueue[i + 1];
        }
    }
}
