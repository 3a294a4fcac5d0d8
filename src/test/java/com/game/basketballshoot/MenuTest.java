/*
 * Robolectric tests that drive the real game through Play. Each starts the game at the main menu,
 * taps drawn buttons by kind and sends keys. It then checks CCGlobal, the saved preferences, the
 * sprites of the last frame, and the counters of AdManager and LeaderboardHelper. Static state
 * outlives the activity, so one test can restart the game and see what was reloaded.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.CCMainMenu;
import com.game.basketballshoot.scene.CCSelectBallMenu;
import com.game.basketballshoot.scene.game.CCLocalScore;
import com.game.basketballshoot.ui.CCButton;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

import unnamed.AdManager;
import unnamed.LeaderboardHelper;

/** The main menu: music/sound, local scores, leaderboard, ball select, back key, saved state, ads. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /** Touches down and up where the sprite was drawn. */
    private static void tap(Play play, CCCanvas.Drawn d) {
        // Down and up at the same point, with 50 ms of frames after each.
        play.touch(MotionEvent.ACTION_DOWN, d.x, d.y);
        play.frames(50);
        play.touch(MotionEvent.ACTION_UP, d.x, d.y);
        play.frames(50);
    }

    /** Leaving ball select returns to the menu with the ball chosen and saved. */
    private static void assertBallSaved(Play play, int id) {
        // Waits out the change of scene, then checks that the ball id is both in memory and under
        // the "prid" preference.
        play.frames(1500);
        assertTrue(play.main().currentScene instanceof CCMainMenu);
        assertEquals(id, CCGlobal.propsId);
        assertEquals(id, play.prefs().getInt("prid", 0));
    }

    @Test
    public void musicAndSoundTogglesAndProgressLoadAtTheNextStart() throws Exception {
        Play play = Play.toMenu();
        // Kind 7 turns music off: the setting, the playing flag and the "music" preference all
        // change, and the button now draws the sprite of frame 9.
        play.tapButton(7);
        assertFalse(Gbd.audio.getMusicEnable());
        assertFalse(Gbd.audio.musicPlaying);
        assertFalse(play.prefs().getBoolean("music", true));
        assertNotNull(play.shown(CCButton.spriteFrames[9][0]));
        play.tapButton(8);
        assertFalse(Gbd.audio.getSoundEnable());
        assertFalse(play.prefs().getBoolean("sound", true));
        assertNotNull(play.shown(CCButton.spriteFrames[10][0]));
        // Progress to be saved: a score of 480, and ball 4 unlocked and chosen.
        CCPub.upgradeLocalScore(480);
        CCPub.unlockProps(4);
        CCPub.updatePropsId(4);

        // The next start forgets what memory held and reads the saved values.
        play.controller.pause().stop().destroy();
        // Static fields keep their values across the destroyed activity, so they are zeroed here;
        // each check after the restart can then pass only through a reload.
        Arrays.fill(CCGlobal.localScores, 0);
        CCGlobal.bestScore = 0;
        CCGlobal.propsStates[4] = 0;
        CCGlobal.propsId = 0;
        play = Play.toMenu();
        assertFalse(Gbd.audio.getMusicEnable());
        assertFalse(Gbd.audio.musicPlaying);
        assertFalse(Gbd.audio.getSoundEnable());
        assertNotNull(play.shown(CCButton.spriteFrames[9][0]));
        assertNotNull(play.shown(CCButton.spriteFrames[10][0]));
        assertEquals(480, CCGlobal.localScores[0]);
        assertEquals(480, CCGlobal.bestScore);
        assertEquals(1, CCGlobal.propsStates[4]);
        assertEquals(4, CCGlobal.propsId);
    }

    @Test
    public void localScoresShowAndGoBackByButtonAndBackKey() throws Exception {
        Play play = Play.toMenu();
        CCMainMenu menu = play.main().mainMenuScene;
        CCPub.upgradeLocalScore(357);
        // Kind 12 opens the scores, which the menu marks as state 1.
        play.tapButton(12);
        assertEquals(1, menu.state);
        assertNotNull(play.shown(CCLocalScore.PANEL_SPRITE));
        StringBuilder top = new StringBuilder();
        for (CCCanvas.Drawn d : Gbd.canvas.shown) {
            // The top row is at y 120. Scores end at x 520, right-aligned, while ranks sit at 330,
            // so x in (400, 520] picks only the score digits. Each digit is read back as its
            // sprite id's offset from the 0 sprite.
            if (d.y == 120 && d.x > 400 && d.x <= 520) {
                top.append(d.id - CCPub.ids10To19[0]);
            }
        }
        assertEquals("357", top.toString());
        // The menu's own kind 12 button is not drawn while the scores show.
        assertNull(play.shown(CCButton.spriteFrames[12][0]));

        play.tapButton(13);
        assertEquals(0, menu.state);
        assertNotNull(play.shown(CCButton.spriteFrames[12][0]));
        play.tapButton(12);
        assertEquals(1, menu.state);
        // The back key leaves the scores as kind 13 does, and does not end the process.
        play.key(KeyEvent.KEYCODE_BACK);
        assertEquals(0, menu.state);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void leaderboardIsAskedThenTheBackKeyWaitsAndEndsTheProcess() throws Exception {
        Play play = Play.toMenu();
        int asked = LeaderboardHelper.shownCount;
        play.tapButton(1);
        assertEquals(asked + 1, LeaderboardHelper.shownCount);
        // Within 1.5 s of the leaderboard the back key is ignored.
        play.key(KeyEvent.KEYCODE_BACK);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        play.frames(1000);
        play.key(KeyEvent.KEYCODE_BACK);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void ballSelectScrollsPicksAnOwnedBallSavesItAndTheGameDrawsIt() throws Exception {
        Play play = Play.toMenu();
        CCSelectBallMenu select = play.main().selectBallScene;
        // Balls 7 and 12 are owned before kind 18 opens ball select.
        CCPub.unlockProps(7);
        CCPub.unlockProps(12);
        play.tapButton(18);
        play.frames(1500);
        assertSame(select, play.main().currentScene);

        // A drag up by 41 px that stops before release scrolls without momentum.
        play.touch(MotionEvent.ACTION_DOWN, 400, 300);
        play.frames(50);
        play.touch(MotionEvent.ACTION_MOVE, 400, 260);
        play.frames(50);
        play.touch(MotionEvent.ACTION_MOVE, 400, 259);
        play.frames(50);
        play.touch(MotionEvent.ACTION_UP, 400, 259);
        play.frames(500);
        // The total drag from 300 to 259 is -41.
        assertEquals(-41, select.ballScroll.getOffsetY());
        assertEquals(0, select.selectedBallId);
        // Tapping the sprite with id 187 leaves the choice at ball 0.
        tap(play, play.shown(187));
        assertEquals(0, select.selectedBallId);
        // Ball 12 is owned, so tapping its sprite selects it; the back key then leaves and saves.
        tap(play, play.shown(CCPub.ballSprites[12]));
        assertEquals(12, select.selectedBallId);
        play.key(KeyEvent.KEYCODE_BACK);
        assertBallSaved(play, 12);

        // Reopened, ball select still has 12 chosen; kind 19 is a second way out, and it also
        // saves.
        play.tapButton(18);
        play.frames(1500);
        assertEquals(12, select.selectedBallId);
        tap(play, play.shown(CCPub.ballSprites[7]));
        play.tapButton(19);
        assertBallSaved(play, 7);

        // The round draws the chosen ball's sprite and not ball 0's.
        play.playRound();
        assertNotNull(play.shown(CCPub.ballSprites[7]));
        assertNull(play.shown(CCPub.ballSprites[0]));
    }

    @Test
    public void bannerShowsAndHidesInterstitialFollowsAMenuActionLifecycleReachesAds() throws Exception {
        AdManager.bannerShown = false;
        AdManager.bannerPosition = null;
        Play logo = new Play();
        // The banner already shows at the bottom on the logo screen, and pause, resume and stop
        // reach AdManager as its lifecycle value.
        logo.frames(100);
        assertTrue(AdManager.bannerShown);
        assertEquals("bottom", AdManager.bannerPosition);
        logo.controller.pause();
        assertEquals("pause", AdManager.lifecycle);
        logo.controller.resume();
        assertEquals("resume", AdManager.lifecycle);
        logo.controller.pause().stop();
        assertEquals("stop", AdManager.lifecycle);
        logo.controller.destroy();

        Play play = Play.toMenu();
        assertTrue(AdManager.bannerShown);
        int ads = AdManager.interstitialCount;
        // Toggling sound with kind 8 counts as a menu action and adds one interstitial.
        play.tapButton(8);
        assertEquals(ads + 1, AdManager.interstitialCount);
        // Ball select shows no banner; the menu hides it when left.
        play.tapButton(18);
        play.frames(1000);
        assertFalse(AdManager.bannerShown);
    }
}
