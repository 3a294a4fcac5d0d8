package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.scene.CCGameScene;
import com.game.basketballshoot.scene.CCMainMenu;
import com.game.basketballshoot.scene.game.CCLogicBall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Menu play into the tutorial, a round, the round won, the game lost; the scoring rules. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    @Test
    public void menuPlayRunsTheTutorialDemoThenItsButtonStartsARound() throws Exception {
        Play play = Play.toMenu();
        assertEquals(5, CCGlobal.tutorialStep);
        play.tapButton(0);
        play.frames(1500);
        CCGameScene game = play.game();
        assertSame(game, play.main().currentScene);
        assertTrue(game.tutorialMode);
        assertEquals(8, game.state);

        // The demo drags a ball with its own touches (dots shown), then shoots it.
        boolean dots = false;
        boolean shot = false;
        // At most 300 passes of 50 ms each, so the demo gets 15 seconds of game time to shoot.
        for (int i = 0; i < 300 && !shot; i++) {
            play.frames(50);
            // Accumulated with |= so dots seen on any earlier frame still count once the ball has
            // flown.
            dots |= play.shown(22) != null;
            for (CCLogicBall ball : game.balls) {
                shot |= ball.state == 3;
            }
        }
        assertTrue(dots);
        assertTrue(shot);

        play.tapButton(17);
        assertEquals(4, CCGlobal.tutorialStep);
        assertEquals(4, play.prefs().getInt("tut", -1));
        assertFalse(game.tutorialMode);
        assertEquals(1, game.state);
        assertNotNull(play.shown(226));
        play.frames(1000);
        assertEquals(2, game.state);
        assertNotNull(play.shown(20));
        assertNotNull(play.shown(21));
    }

    @Test
    public void shotsCostLifeBasketsScoreCleanGoodAndLuckyAndTheBonusTurnsIntoLife() throws Exception {
        Play play = Play.toRound();
        CCGameScene game = play.game();
        assertEquals(2, game.state);
        assertEquals(10, CCGlobal.life);

        // Every shot costs one life, scored or not: 10 falls to 9 here and to 8 at the next
        // release.
        play.miss();
        assertEquals(9, CCGlobal.life);
        assertEquals(1, game.shotCount);
        // Balls collide with each other: the missed one has to land and fade out first.
        play.frames(4000);

        // Through the middle of the hoop in a high arc: a clean basket.
        int clean = CCGlobal.cleanBallCount;
        play.aim(104.5f, 168.0f, 1.5f);
        assertNotNull(play.shown(22));
        // Taken before release, while the ball is still in state 2, since aimed() finds no ball
        // after it flies.
        CCLogicBall ball = aimed(game);
        play.release();
        assertEquals(8, CCGlobal.life);
        assertTrue(scored(play, 0));
        // A counted basket takes the net's sensor out of the ball's mask.
        assertEquals(1, ball.getBody().getFixtureList().get(0).getFilterData().maskBits);
        assertEquals(2, game.streak);
        assertNotNull(play.shown(71));
        assertEquals(clean + 1, CCGlobal.cleanBallCount);
        assertTrue(CCGlobal.roundScore > 0);
        // The bonus effect's message 8 turns the streak of 2 into life.
        play.frames(2000);
        assertEquals(0, game.streak);
        // The bonus turns the streak of 2 into two lives, taking 8 back to 10.
        assertEquals(10, CCGlobal.life);

        // Shots that touch the rim score good (streak 1), and lucky after many rim touches.
        int luck = CCGlobal.luckBallCount;
        // Four rim spots, cycled by i % 4; seven tries use spots 0, 1, 2, 3, 0, 1, 2.
        float[][] rims = {{132, 160, 1.2f}, {78, 165, 1.2f}, {82, 150, 1.6f}, {130, 155, 1.0f}};
        int goods = 0;
        boolean luckyShown = false;
        // Stops at the first lucky basket, so luckBallCount rises by exactly one.
        for (int i = 0; i < 7 && CCGlobal.luckBallCount == luck; i++) {
            int before = game.scoreCount;
            play.aim(rims[i % 4][0], rims[i % 4][1], rims[i % 4][2]);
            play.release();
            // A rim shot may miss, and only baskets are checked.
            if (scored(play, before)) {
                goods++;
                assertEquals(1, game.streak);
                luckyShown |= play.shown(72) != null;
            }
            play.frames(4000);
        }
        assertTrue(goods > 0);
        assertEquals(luck + 1, CCGlobal.luckBallCount);
        assertTrue(luckyShown);
    }

    @Test
    public void tenShotsWinTheRoundThenTenMissesEndTheGameAndRestartOrExit() throws Exception {
        Play play = Play.toRound();
        CCGameScene game = play.game();
        assertEquals(0, CCGlobal.tutorialStep);
        assertEquals(0, play.prefs().getInt("tut", -1));

        int chain = 0;
        int last = 0;
        CCLogicBall ball = null;
        for (int i = 0; i < 10; i++) {
            // Read before each shot, so after the loop it holds the chain the last basket adds to.
            chain = CCGlobal.comboChain;
            int before = CCGlobal.roundScore;
            play.aim(104.5f, 168.0f, 1.4f);
            ball = aimed(game);
            play.release();
            // The result is ignored; a missed shot shows up in chain and last instead.
            scored(play, game.scoreCount);
            last = CCGlobal.roundScore - before;
            play.frames(2500);
        }
        // The last basket of a long chain adds at least 50 per basket before it; without a combo
        // a basket scores at most 530 plus its height and distance.
        assertTrue(chain >= 5);
        // With chain 5 this needs at least 300 + 250 = 550, more than the 530 a basket can reach
        // without a combo.
        assertTrue(last - (int) (ball.getMaxHeight() * 0.1f) - (int) (ball.getBasketDistance() * 0.1f)
                >= 300 + 50 * chain);

        // Taken before the wait, during which the round score moves into stageScore and roundScore
        // drops to 0.
        int total = CCGlobal.stageScore + CCGlobal.roundScore;
        play.frames(6000);
        assertEquals(4, game.state);
        assertEquals(0, CCGlobal.roundScore);
        assertEquals(total, CCGlobal.stageScore);
        play.tapButton(3);
        assertEquals(1, CCGlobal.gameCount);
        assertEquals(1, game.state);
        play.frames(1000);
        assertEquals(2, game.state);

        loseTheGame(play);
        assertEquals(total, CCGlobal.localScores[0]);
        assertEquals(total, play.prefs().getInt("local0", -1));
        assertEquals(total, CCGlobal.bestScore);

        play.tapButton(6);
        play.frames(2500);
        assertEquals(0, CCGlobal.gameCount);
        assertEquals(0, CCGlobal.stageScore);
        assertEquals(10, CCGlobal.life);
        assertEquals(2, game.state);

        loseTheGame(play);
        play.tapButton(2);
        play.frames(1500);
        assertTrue(play.main().currentScene instanceof CCMainMenu);
    }

    /** Ten misses in a row, then waits out the fading balls to the game over screen. */
    private static void loseTheGame(Play play) {
        for (int i = 0; i < 10; i++) {
            play.miss();
            play.frames(100);
        }
        assertEquals(0, CCGlobal.life);
        play.frames(6000);
        assertEquals(5, play.game().state);
    }

    /** Lets the shot fly until the round counts a basket beyond {@code before}; false if none. */
    private static boolean scored(Play play, int before) {
        // 70 checks of 50 ms each, so a shot has 3.5 seconds of game time to go in.
        for (int i = 0; i < 70; i++) {
            play.frames(50);
            if (play.game().scoreCount > before) {
                return true;
            }
        }
        return false;
    }

    private static CCLogicBall aimed(CCGameScene game) {
        for (CCLogicBall ball : game.balls) {
            if (ball.state == 2) {
                return ball;
            }
        }
        // An AssertionError fails the calling test with this message.
        throw new AssertionError("no ball is aimed");
    }
}
