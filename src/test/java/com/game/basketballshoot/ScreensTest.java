/*
 * Runs the game under Robolectric through the shared Play harness, which steps game time in
 * frames, taps buttons by id and sends keys. Each test builds its own Play and checks the scene's
 * numeric state, CCGlobal fields and the saved preferences. The first three tests play through the
 * screens. The last four let the logo run for 500 ms and then call CCMissionListener and CCPub
 * directly, with mission arrays set by hand. Game states used here: 2 in play, 5 game over, 6
 * paused, 7 the rate popup.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.CCMainMenu;
import com.game.basketballshoot.scene.game.CCMissionListener;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import unnamed.Statistics;

/** Pause, the rate popup and the missions, and the mission rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** Lets frames run until the condition holds, for at most maxMillis of game time. */
    private static boolean until(Play play, BooleanSupplier condition, long maxMillis) {
        // The condition is checked before every 100 ms step, so a condition that already holds
        // costs no frames; maxMillis 5000 allows at most 50 steps.
        for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 100) {
            play.frames(100);
        }
        // Checked once more so the result reflects the state after the last step, even when the
        // loop stopped on time.
        return condition.getAsBoolean();
    }

    @Test
    public void pauseByButtonKeyAndAppThenResumeMusicSoundRestartExit() throws Exception {
        Play play = Play.toRound();
        assertEquals(2, play.game().state);
        // One miss takes life from 10 to 9 before the pause, so the later restart can show life
        // coming back to full.
        play.miss();
        play.frames(500);
        assertEquals(9, CCGlobal.life);

        // Button 11 pauses; the pause screen's text must contain the description of the mission in
        // each current slot.
        play.tapButton(11);
        play.frames(500);
        assertEquals(6, play.game().state);
        String text = play.text();
        for (int slot : CCGlobal.missionSlots) {
            assertTrue(text, text.contains(CCMissionListener.missionDescriptions[slot]));
        }
        // Each toggle is saved at once; every getBoolean default is the opposite of the expected
        // value, so a missing key fails the check.
        play.tapButton(7);
        assertFalse(Gbd.audio.musicPlaying);
        assertFalse(play.prefs().getBoolean("music", true));
        play.tapButton(9);
        assertTrue(Gbd.audio.musicPlaying);
        assertTrue(play.prefs().getBoolean("music", false));
        play.tapButton(8);
        assertFalse(Gbd.audio.getSoundEnable());
        assertFalse(play.prefs().getBoolean("sound", true));
        play.tapButton(10);
        assertTrue(play.prefs().getBoolean("sound", false));
        // Button 5 resumes play.
        play.tapButton(5);
        assertEquals(2, play.game().state);

        // The back key toggles the pause screen both ways.
        play.key(KeyEvent.KEYCODE_BACK);
        assertEquals(6, play.game().state);
        play.key(KeyEvent.KEYCODE_BACK);
        assertEquals(2, play.game().state);

        // The app going to the background and back lands in the pause screen, not straight back in
        // play.
        play.controller.pause();
        play.controller.resume();
        play.frames(500);
        assertEquals(6, play.game().state);

        // Restart: a fresh round with full life comes back to play.
        play.tapButton(6);
        // shotCount 0 together with full life shows that a new round started and did not carry on
        // the paused one.
        assertTrue(until(play, () -> play.game().state == 2, 5000));
        assertEquals(10, CCGlobal.life);
        assertEquals(0, play.game().shotCount);

        play.tapButton(11);
        play.frames(500);
        // Button 2 on the pause screen leaves for the main menu.
        play.tapButton(2);
        assertTrue(until(play, () -> play.main().currentScene instanceof CCMainMenu, 3000));
    }

    @Test
    public void ratePopupAtGameOverRateNoAndAlready() throws Exception {
        Play play = Play.toRound();
        // No thanks first, so that "rate" is saved only by already (20) and rate (14).
        for (int kind : new int[] {15, 20, 14}) {
            // A fresh player who has played five games over eight minutes.
            CCGlobal.rated = false;
            // Five games played and no rating yet, so the popup can appear at game over.
            CCGlobal.gameCount = 5;
            // Sets the last rate minute 8 minutes before now, across the hour: at minute 5 it
            // becomes (5 + 52) % 60 = 57.
            CCGlobal.lastRateMinute = (Calendar.getInstance().get(Calendar.MINUTE) + 52) % 60;
            for (int i = 0; i < 10; i++) {
                play.miss();
                play.frames(300);
            }
            // Ten misses use up all life; the popup (state 7) can take a while because the balls
            // land and fade first.
            assertTrue(until(play, () -> play.game().state == 7, 15000));
            play.frames(500);
            play.tapButton(kind);
            // Every choice marks the player as rated and falls back to the game over screen (state
            // 5).
            assertTrue(CCGlobal.rated);
            assertEquals(5, play.game().state);
            assertEquals(kind != 15, play.prefs().getBoolean("rate", false));
            // Only the rate button starts an activity, a view of the store page for this package;
            // the other two start none.
            Intent started = shadowOf(play.activity).getNextStartedActivity();
            if (kind == 14) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals("market://details?id=" + play.activity.getPackageName(),
                        started.getDataString());
            } else {
                assertEquals(null, started);
            }
            play.frames(500);
            // Restarting before the next kind gives each choice its own game over.
            play.tapButton(6);
            assertTrue(until(play, () -> play.game().state == 2, 5000));
        }
    }

    @Test
    public void basketsCompleteAMissionUnlockItsBallAndShowIt() throws Exception {
        // Mission slot 1 holds mission 2, which is active (state 1).
        Play play = Play.toRound();
        // A fresh player: missions 1 to 3 are the current ones; mission 2 is two baskets in a row.
        assertEquals(2, CCGlobal.missionSlots[1]);
        assertEquals(1, CCGlobal.missionStates[2]);
        String description = CCMissionListener.missionDescriptions[2];
        // The pause between the two baskets lets the first one finish counting before the second
        // is shot.
        play.basket();
        play.frames(1500);
        play.basket();
        assertTrue(until(play, () -> play.text().contains(description), 8000));
        // Done is state 2; the ball tied to the mission is unlocked (state 1), and both are saved
        // under keys mi2 and pr2.
        assertEquals(2, CCGlobal.missionStates[2]);
        assertEquals(1, CCGlobal.propsStates[2]);
        assertEquals(2, play.prefs().getInt("mi2", 0));
        assertEquals(1, play.prefs().getInt("pr2", 0));
    }

    @Test
    public void missionCountersRunsAndSavedTotals() throws Exception {
        Play play = new Play();
        play.frames(500);
        // After the logo, mission 0 is already done and saved.
        assertEquals(2, CCGlobal.missionStates[0]);
        assertEquals(2, play.prefs().getInt("mi0", 0));

        // Resets the mission counters before the calls below count from zero.
        CCMissionListener.gameClear();
        int clean = CCGlobal.cleanBallCount;
        int lucky = CCGlobal.luckBallCount;
        // The second argument counts a clean ball and the fourth a lucky one, as the cbc and lbc
        // totals show; a zero third argument breaks both runs.
        CCMissionListener.updateMissionData(400, 1, 1, 0);
        CCMissionListener.updateMissionData(300, 1, 1, 1);
        assertEquals(2, CCMissionListener.run);
        assertEquals(2, CCMissionListener.cleanRun);
        assertEquals(clean + 2, play.prefs().getInt("cbc", 0));
        assertEquals(lucky + 1, play.prefs().getInt("lbc", 0));
        // A ball landing without a basket breaks both runs.
        CCMissionListener.updateMissionData(0, 0, 0, 0);
        // A landing with no basket sets both runs back to zero.
        assertEquals(0, CCMissionListener.run);
        assertEquals(0, CCMissionListener.cleanRun);
        // A good (not clean) basket keeps the run but breaks the clean run.
        CCMissionListener.updateMissionData(500, 1, 1, 0);
        CCMissionListener.updateMissionData(500, 0, 1, 0);
        assertEquals(2, CCMissionListener.run);
        assertEquals(0, CCMissionListener.cleanRun);
        CCMissionListener.levelClear();
        assertEquals(0, CCMissionListener.roundScore);
        // levelClear moves the round's score into the game score: 400 + 300 + 500 + 500 = 1700,
        // and the round starts again at 0.
        assertEquals(1700, CCMissionListener.gameScore);
    }

    @Test
    public void updateMissionFillsSlotsActiveThenUnlockedThenDone() throws Exception {
        Play play = new Play();
        play.frames(500);
        int[] states = CCGlobal.missionStates;
        // Fresh: the three active missions.
        CCPub.updateMission();
        // A fresh player's slots hold the three active missions 1, 2 and 3 in order.
        assertEquals(1, CCGlobal.missionSlots[0]);
        assertEquals(2, CCGlobal.missionSlots[1]);
        assertEquals(3, CCGlobal.missionSlots[2]);
        // Mission 2 done: the next locked one after the last slot is unlocked and saved.
        states[2] = 2;
        // With mission 2 done, the remaining active ones move up and mission 4 is unlocked (state
        // 1) into the last slot.
        CCPub.updateMission();
        assertEquals(1, CCGlobal.missionSlots[0]);
        assertEquals(3, CCGlobal.missionSlots[1]);
        assertEquals(4, CCGlobal.missionSlots[2]);
        assertEquals(1, play.prefs().getInt("mi4", 0));
        // Only the last mission left: done ones below are shown.
        for (int i = 0; i < 29; i++) {
            states[i] = 2;
        }
        states[29] = 1;
        // Slot 1 is set to 28 beforehand; the result still shows the active 29 first and then the
        // done missions 27 and 26 below it.
        CCGlobal.missionSlots[1] = 28;
        CCPub.updateMission();
        assertEquals(29, CCGlobal.missionSlots[0]);
        assertEquals(27, CCGlobal.missionSlots[1]);
        assertEquals(26, CCGlobal.missionSlots[2]);
    }

    @Test
    public void statisticTwoSentOnceAtTwentyMissionsDone() throws Exception {
        Play play = new Play();
        play.frames(500);
        // Counts only the sends added by this test, since Statistics.sent can already hold
        // entries.
        int before = Collections.frequency(Statistics.sent, 2);
        for (int i = 0; i < 19; i++) {
            CCGlobal.missionStates[i] = 2;
        }
        // Nineteen done missions (indexes 0 to 18) are not enough to send anything.
        CCPub.customStatistics2();
        assertEquals(before, Collections.frequency(Statistics.sent, 2));
        CCGlobal.missionStates[19] = 2;
        CCPub.customStatistics2();
        // The second call after the twentieth mission sends nothing more; the cs2 flag saved with
        // the first send blocks any repeat.
        CCPub.customStatistics2();
        assertEquals(before + 1, Collections.frequency(Statistics.sent, 2));
        assertTrue(play.prefs().getBoolean("cs2", false));
    }
}
