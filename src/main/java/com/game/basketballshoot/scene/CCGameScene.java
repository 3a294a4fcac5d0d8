/*
 * Runs one basketball shooting round as a state machine driven by update(dt), which each frame
 * processes touches, advances whatever the current state needs, and then drains the message queue.
 * Box2D contacts arrive through endContact. There, hits on the ground, backboard, rim and net
 * sensor play sounds, score shots, change the streak and post messages. handleMessages turns those
 * and the UI messages into launches, life changes, pauses, level changes and exits. enter must run
 * first: it builds the world once, lays out the buttons and starts a round, and the fade callbacks
 * in CCGameSceneActionInterface then move the state on or call onExit. Life plus streak and a
 * ten-shot cap decide when launching stops and whether the round ends as a pass or a fail.
 */
package com.game.basketballshoot.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evreNix.FyEvreNix;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.CCGameRenderer;
import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCConstant;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCMsg;
import com.game.basketballshoot.pub.CCObject;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.game.CCBackboard;
import com.game.basketballshoot.scene.game.CCBasketry;
import com.game.basketballshoot.scene.game.CCCourt;
import com.game.basketballshoot.scene.game.CCFingerAnimation;
import com.game.basketballshoot.scene.game.CCGameFail;
import com.game.basketballshoot.scene.game.CCGamePass;
import com.game.basketballshoot.scene.game.CCGamePause;
import com.game.basketballshoot.scene.game.CCLogicBall;
import com.game.basketballshoot.scene.game.CCMissionListener;
import com.game.basketballshoot.scene.game.CCNetsSensor;
import com.game.basketballshoot.scene.game.CCPhysicsObject;
import com.game.basketballshoot.scene.game.CCRate;
import com.game.basketballshoot.scene.game.CCRoundAnimation;
import com.game.basketballshoot.scene.game.CCTouchAreaTip;
import com.game.basketballshoot.scene.game.CCTutorial;
import com.game.basketballshoot.scene.game.effects.CCBonusAnimation;
import com.game.basketballshoot.scene.game.effects.CCEffectManage;
import com.game.basketballshoot.ui.CCButton;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.math.Vector2;

import unnamed.RateHelper;

public class CCGameScene implements CCObject, ContactListener {

    /**
     * Extra credit earned by scoring, +1 for a normal shot and +2 for a perfect one; messages 7
     * and 8 spend it into life, and launching stops once life plus streak reaches 0.
     */
    public int    streak;
    /**
     * Set to 3 or 4 at each round start and after each landing without a net pass; addScore uses
     * it to time the good sound.
     */
    public int    goodInterval;
    /**
     * Shots scored this round; checkRoundEnd picks the win sound at 7 or more and the lose sound
     * at 3 or fewer.
     */
    public int    scoreCount;
    /**
     * Incremented only on message 6 and held at 10 by launchBall; addScore uses it as a 1-based
     * index into bonusSlots.
     */
    public int    shotCount;
    /**
     * Landings this round; onBallLanded ends the round once it catches up with shotCount.
     */
    public int    landCount;
    /**
     * 0 while playing, 3 for a passed round and 4 for a failed one; read by checkRoundEnd in state
     * 3.
     */
    public int    resultType;
    /**
     * Ten per-shot flags, five of them set at random by initRound; a flagged shot draws its base
     * score from the lower random range in addScore.
     */
    public boolean[] bonusSlots = new boolean[10];
    /**
     * State saved before pause or the rating popup, and restored by messages 14, 24 and 30.
     */
    public int    lastState;
    /**
     * While true, launches go to a fixed spot, the HUD is hidden in state 0, and scoring, combo
     * resets and landing messages are skipped.
     */
    public boolean tutorialMode;
    /** 状态：0 初始化，1 回合动画，2 游戏中，3 判定，4 通过，5 失败，6 暂停，7 评分，8 教程 */
    public int    state;
    /**
     * Cleared on enter and on the exit message, and set again by the fade-in callback; onKeyUp
     * ignores keys while it is false.
     */
    public boolean inputEnabled;
    /**
     * Chooses the onExit branch after a fade-out: true leaves for scene 1, false restarts the
     * round in place.
     */
    public boolean exiting;

    public CCGameSceneActionInterface actionListener = null;
    public World world = null;
    public Box2DDebugRenderer debugRenderer = null;
    public CCPicture background = null;

    /**
     * Pool of ten balls created once in createWorld; a free ball is one whose isIdle() is true.
     */
    public CCLogicBall[] balls;
    public CCCourt court;
    public CCBackboard backboard;
    public CCNetsSensor netsSensor;
    public CCBasketry basketry;
    public CCEffectManage effects;
    public CCBonusAnimation bonusAnimation;
    public CCRoundAnimation roundAnimation;
    public CCGamePass gamePass;
    public CCGameFail gameFail;
    public CCGamePause gamePause;
    public CCRate rate;
    public CCTutorial tutorial;
    public CCButton[] buttons;

    public CCTouchAreaTip touchAreaTip;
    public CCFingerAnimation fingerAnimation;

    /**
     * Each row holds nine values passed in order to CCButton.setup by initButtons, with the last
     * one turned into a boolean by != 0, so one row makes one button.
     */
    public static final float[][] buttonConfigs = {
        {11, 770, 510, 770, 450, 0.55f, 0.05f, 2, 1},
    };

    /**
     * Creates the UI and effect helpers only; the physics world, the balls and touchAreaTip wait
     * for createWorld, so those fields stay null until enter runs.
     */
    public CCGameScene(){

        actionListener = new CCGameSceneActionInterface(this);

        effects = new CCEffectManage();
        bonusAnimation = new CCBonusAnimation();
        roundAnimation = new CCRoundAnimation();
        gamePass = new CCGamePass();
        gameFail = new CCGameFail();
        gamePause = new CCGamePause();
        rate = new CCRate();
        tutorial = new CCTutorial();
        fingerAnimation = new CCFingerAnimation();

        buttons = new CCButton[buttonConfigs.length];
        for(int i = 0 ; i < buttons.length ; i++)
        {
            buttons[i] = new CCButton();
        }
    }

    public void createWorld()
    {
        // The world is built only once, so re-entering the scene reuses the same bodies and ball
        // pool.
        if(world == null)
        {
        	world = new World(CCConstant.GRAVITY,true);
            // Routes every contact of this world to this scene; only endContact acts on them.
            world.setContactListener(this);

            court = new CCCourt(world);
            court.buildBody();

            balls = new CCLogicBall[10];
            for(int i = 0;i < 10;i++)
                balls[i] = new CCLogicBall(this,world,false);


            backboard = new CCBackboard(world);
            backboard.buildBody();

            basketry = new CCBasketry(world);
            basketry.buildBody();

            netsSensor = new CCNetsSensor(world);
            netsSensor.createSensor();

            touchAreaTip = new CCTouchAreaTip();
        }
    }

    /**
     * Registers every button and ball with the touch dispatcher, so it has to run after
     * touchDispatcher.init() has wiped registrations.
     */
    public void registerTouches()
    {
        for (CCButton button: buttons)
            CCMain.touchDispatcher.addTouch(button);

        for (CCLogicBall ball:balls)
            CCMain.touchDispatcher.addTouch(ball);
    }

    /**
     * Resets all per-round counters and globals, deactivates every ball, places the first ball and
     * loads the round's background; the caller sets the state afterwards.
     */
    public final void initRound()
    {
        FyEvreNix.showBannerBottom();
        resultType = 0;
        streak = 0;
        // Clears every touch registration, so balls and buttons receive no touches until
        // registerTouches runs on message 2 or 14.
        CCMain.touchDispatcher.init();

        for(CCLogicBall ball:balls)
            ball.deactivate();

        // Example: gameCount 1 gives 22.5, truncated to 22; gameCount 8 gives 12; gameCount 10
        // gives 9, which is raised to the floor of 12.
        CCGlobal.bonusCount = (int)(24.0f  - (CCGlobal.gameCount * 1.5f));
        if(CCGlobal.bonusCount < 12)
            CCGlobal.bonusCount = 12;

        CCGlobal.goodCount = 0;
        // Seeds the combo chain from comboCount, so any combo kept across rounds carries into
        // the combo score.
        CCGlobal.comboChain = CCGlobal.comboCount;
        CCGlobal.roundScore = 0;
        CCGlobal.life = CCGlobal.maxLife;
        CCGlobal.streakCount = 0;

        // The good-sound interval is re-rolled at the start of each round.
        goodInterval = MathUtils.random(3, 4);
        scoreCount = 0;

        shotCount = 0;
        landCount = 0;

        for(int i=0;i < 10;i++)
            bonusSlots[i] = false;

        // Keeps drawing slot indexes until five different slots are set, so duplicate draws are
        // skipped and not counted.
        int count = 0;
        while(count < 5)
        {
            int slot = MathUtils.random(9);
            if(!bonusSlots[slot])
            {
                bonusSlots[slot] = true;
                count++;
            }
        }

        // Launched before the touch dispatcher registers balls; registration happens later, in
        // registerTouches on message 2.
        launchBall();

        Gbd.canvas.setTextVisible(0, true);
        // The previous round's texture is released before the new one is loaded, so moving to the
        // next level does not leak the old picture.
        disposeBackground();
        // The background cycles with the level: gameCount 13 uses index 13 % 12 = 1.
        background = new CCPicture(Gbd.files.internal(backgroundPaths[CCGlobal.gameCount % backgroundPaths.length]));
        Gbd.canvas.updateTexture(0, background, 0, 0);

        touchAreaTip.init();
        effects.init();
        roundAnimation.init();
        CCMissionListener.levelClear();
    }

    /**
     * Applies buttonConfigs to the buttons made in the constructor, one row per button by matching
     * index.
     */
    public void initButtons()
    {
        for(int i=0,size=buttonConfigs.length;i < size;i++)
        {
            buttons[i].setup((int)buttonConfigs[i][0],(int)buttonConfigs[i][1],
                             (int)buttonConfigs[i][2],(int)buttonConfigs[i][3],
                             (int)buttonConfigs[i][4],buttonConfigs[i][5], buttonConfigs[i][6],
                             (int)buttonConfigs[i][7],buttonConfigs[i][8]!=0);
        }
    }

    /** 背景图路径 */
    public static final String[] backgroundPaths = {
            "bg/bg_background0.tex", "bg/bg_background1.tex", "bg/bg_background2.tex",
            "bg/bg_background3.tex", "bg/bg_background4.tex", "bg/bg_background5.tex",
            "bg/bg_background6.tex", "bg/bg_background7.tex", "bg/bg_background8.tex",
            "bg/bg_background11.tex", "bg/bg_background9.tex", "bg/bg_background10.tex"};

    public final void disposeBackground() {
        if(background != null)
            background.dispose();
        background = null;
    }

    /**
     * Enters the scene: the mission and props bookkeeping comes first, then createWorld (initRound
     * needs the balls and touchAreaTip), then the message reset, button layout and round init.
     */
    public void enter() {
        CCMissionListener.gameClear();
        CCPub.updateMission();
        CCPub.usedProps(CCGlobal.propsId);
        inputEnabled = false;
        createWorld();
        CCPub.messageManager.reset();
        initButtons();
        initRound();

        // Registers the fade callbacks; once the fade-in completes, the state leaves 0 for 1, or
        // for 8 in tutorial mode.
        Gbd.canvas.setCompletionListener(actionListener);
        Gbd.canvas.setDrawListenner(actionListener);
        Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, 0.5f);

        setState(0);

        // A positive tutorialStep starts the tutorial on the ball pool; tutorialMode stays set
        // until message 25 or 26 clears it.
        if(CCGlobal.tutorialStep > 0)
        {
            tutorialMode = true;
            tutorial.start(balls);
        }
    }

    @Override
    public void onResume() {
    }

    /**
     * Posts message 20 (pause) only while playing or judging; in other states going to the
     * background changes nothing.
     */
    @Override
    public void onPause() {
        if (state == 2 || state == 3)
            CCPub.messageManager.addMessage(0, 20, 0);
    }

    /**
     * From playing or judging, back posts message 20 (pause); from the pause state it posts 14
     * (continue); every other state ignores it.
     */
    public void onBackPressed() {
        switch (state) {
            case 2:
                CCPub.messageManager.addMessage(0, 20, 0);
                break;
            case 3:
                CCPub.messageManager.addMessage(0, 20, 0);
                break;
            case 6:
                CCPub.messageManager.addMessage(0, 14, 0);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Once input is enabled, every key is reported as handled, but only back does anything.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(!inputEnabled)
            return false;

        if(keyCode == KeyEvent.KEYCODE_BACK)
            onBackPressed();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Runs when a fade-out completes. Exiting goes to scene 1 after releasing the background;
     * otherwise message 15 set exiting false, so the globals and round are reset and a new fade-in
     * starts.
     */
    public void onExit() {
        if(exiting)
        {
            disposeBackground();
            // 这里做一些清理工作
            Gbd.canvas.setTextVisible(0, false);
            CCGameRenderer.mainScene.switchScene(1);
        }
        else
        {
            CCPub.messageManager.reset();
            CCGlobal.init();
            initRound();
            setState(0);
            Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, 0.5f);
        }
    }

    /**
     * Touches are processed before the state update, and messages are handled last, so messages
     * posted by this frame's contacts or touches are dealt with in the same frame.
     */
    @Override
    public void update(float dt) {
        CCMain.touchDispatcher.processEvents();
        switch(state)
        {
            // State 0 is the fade-in: only the basket animates, and no world step runs.
            case 0:
                basketry.update(dt);
                if(!tutorialMode)
                    drawHud(dt);
                break;

            case 1:
                updateRoundAnimation(dt);
                drawHud(dt);
                break;

            // Only states 2, 3 and 8 step the physics world; pause (6) keeps updating the balls
            // and buttons but the bodies stay still.
            case 2:
                stepWorld(dt);
                effects.update(dt);
                drawHud(dt);
                break;

            // State 3 keeps the simulation running until every ball settles and all effects
            // finish, then checkRoundEnd picks the result screen.
            case 3:
                effects.update(dt);
                drawHud(dt);
                checkRoundEnd(dt);
                break;

            case 4:
                basketry.update(dt);
                gamePass.update(dt);
                break;

            case 5:
                basketry.update(dt);
                gameFail.update(dt);
                break;

            case 8:
                updateTutorial(dt);
                break;

            case 6:
                drawHud(dt);
                updatePause(dt);
                break;

            case 7:
                basketry.update(dt);
                rate.update(dt);
                break;
        }
        CCMissionListener.update(dt);
        handleMessages();
    }

    public final void updateRoundAnimation(float dt)
    {
        roundAnimation.update(dt);
        basketry.update(dt);
        touchAreaTip.update(dt);
    }

    /**
     * Draws the top bar each frame: life, level (gameCount + 1, so the first level shows 1), shot
     * count, score and best score.
     */
    public final void drawHud(float dt)
    {
        bonusAnimation.update(dt);

        Gbd.canvas.writeSprite(20, 0, 0, 5);
        int life = CCGlobal.life;
        // Above 3 lives the number is drawn in plain colour; at 3 or below it fades by the formula
        // below.
        if(life > 3)
            CCUIDraw.drawDecimal(life, 75, 21, 5, 20, 2, bonusAnimation.scale, bonusAnimation.scale, 1, 1, 1, 1, CCPub.ids0To9);
        else
        {
            // Example: life 3 gives 0.3, life 2 gives 0.2, life 1 gives 0.1 and life 0 gives 0,
            // passed as the second and third colour arguments.
            float color = 0.3f - (3 - life) / 3.0f * 0.3f;
            CCUIDraw.drawDecimal(life, 75, 21, 5, 20, 2, bonusAnimation.scale, bonusAnimation.scale, 1, color, color, 1, CCPub.ids0To9);
        }
        Gbd.canvas.writeSprite(21, 800, 0, 5);
        CCUIDraw.drawDecimal(CCGlobal.gameCount + 1, 433, 17, 5, 11, 1, CCPub.ids10To19);
        CCUIDraw.drawDecimal(shotCount,515,17,5,11,1,CCPub.ids10To19);
        // The on-screen score is the round's score (see addScore) plus stageScore.
        CCUIDraw.drawDecimal(CCGlobal.roundScore + CCGlobal.stageScore,655,17,5,11,1,CCPub.ids10To19);
        CCUIDraw.drawDecimal(CCGlobal.bestScore,789,17,5,11,1,CCPub.ids10To19);
    }

    public final void updatePause(float dt)
    {
        for(CCLogicBall ball:balls)
            ball.update(dt);
        for(CCButton button:buttons)
            button.update(dt);

        basketry.update(dt);
        gamePause.update(dt);
    }

    /**
     * Steps Box2D with 4 velocity and 3 position iterations, then updates the balls and UI that
     * follow the bodies.
     */
    public final void stepWorld(float dt)
    {
        world.step(dt, 4, 3);

        for(CCLogicBall ball:balls)
            ball.update(dt);
        for(CCButton button:buttons)
            button.update(dt);

        basketry.update(dt);
        touchAreaTip.update(dt);
        fingerAnimation.update(dt);
    }

    public final void updateTutorial(float dt)
    {
        world.step(dt, 4, 3);

        for(CCLogicBall ball:balls)
            ball.update(dt);

        basketry.update(dt);
        tutorial.update(dt);
    }

    /**
     * Advances the simulation each frame and returns early while any ball is not idle or any
     * effect is still running; only after that are the result and the next state chosen.
     */
    public final void checkRoundEnd(float dt)
    {
        stepWorld(dt);

        for(CCLogicBall ball:balls)
            if(!ball.isIdle())
                return;

        if(!effects.isEmpty())
            return;

        CCMissionListener.levelClear();

        // resultType 0 falls through both cases, so the scene stays in state 3.
        switch(resultType)
        {
            case 3:
                if(scoreCount >= 7)
                    CCMedia.playWin();
                else if(scoreCount <= 3)
                    CCMedia.playLose();
                gamePass.init();
                setState(4);
                break;

            case 4:
                // When the rating popup is due, the fail screen is deferred: lastState 5 makes
                // message 24 or 30 call gameFail.init later.
                if(CCPub.isPopupRate())
                {
                    rate.show();
                    lastState = 5;
                    setState(7);
                }
                else
                {
                    gameFail.init();
                    setState(5);
                }
                break;
        }
        touchAreaTip.update(dt);
    }

    /**
     * Processes every message queued this frame, then clears the queue; messages posted while
     * handling are also reached, since getCount() is read on each pass.
     */
    public final void handleMessages()
    {
        for(int i = 0; i < CCPub.messageManager.getCount(); i++)
        {
            CCMsg msg = CCPub.messageManager.getMessage(i);
            switch(msg.getData())
            {
                // 丢球：扣生命后继续发球
                case 6:
                    // Message 6 costs one life, or one streak point once life is 0. It counts as a
                    // shot and then falls through into message 0 to launch the next ball.
                    if(CCGlobal.life > 0)
                        CCPub.upgradeLife(-1);
                    else if(streak > 0)
                        streak--;
                    CCGlobal.streakCount++;
                    shotCount++;
                // 发球
                case 0:
                    // launchBall itself refuses when life plus streak is 0, when 10 shots are
                    // reached, or when a ball is already in play.
                    launchBall();
                    break;

                // 开始游戏
                case 2:
                    // Touches are registered here, after initRound cleared them, and play begins
                    // in state 2.
                    registerTouches();
                    setState(2);
                    break;

                // 球落地
                case 5:
                    onBallLanded();
                    break;

                case 7:
                    // Message 7 converts the whole streak into life, then lowers the streak by 1,
                    // with a floor of 0; message 8 does the same but lowers it by 2.
                    CCPub.upgradeLife(streak);
                    streak--;
                    if(streak < 0)
                        streak = 0;
                    bonusAnimation.startGrow();
                    break;

                case 8:
                    CCPub.upgradeLife(streak);
                    streak -= 2;
                    if(streak < 0)
                        streak = 0;
                    bonusAnimation.startGrow();
                    break;

                // 退出
                case 11:
                    // Disables input and fades out with exiting set, so fadeOutCompleted leads to
                    // onExit leaving for scene 1.
                    CCMain.touchDispatcher.init();
                    inputEnabled = false;
                    exiting = true;
                    Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.5f);
                    break;

                // 下一关
                case 12:
                    // Moves to the next level: the higher gameCount changes the background and
                    // lowers bonusCount, and the state goes straight to the round animation (1)
                    // with no fade.
                    CCGlobal.gameCount++;
                    CCMain.touchDispatcher.init();
                    initRound();
                    setState(1);
                    break;

                // 继续
                case 14:
                    CCMain.touchDispatcher.init();
                    // Resumes the state saved when pausing; registerTouches must follow init() so
                    // that touches register again.
                    setState(lastState);
                    registerTouches();
                    FyEvreNix.showBannerBottom();
                    break;

                // 重新开始
                case 15:
                    // Restart clears exiting before the fade-out, so onExit re-inits the round and
                    // fades back in.
                    CCMain.touchDispatcher.init();
                    CCGlobal.init();
                    exiting = false;
                    Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.5f);
                    CCMissionListener.gameClear();
                    CCPub.updateMission();
                    break;

                case 16:
                    // Message 16 turns music off and 18 turns it on; 17 and 19 both toggle sound.
                    // Each one stores the new setting.
                    CCMedia.stopMusic();
                    Gbd.audio.setMusicEnable(false);
                    CCPub.upgradeMusicState();
                    break;

                case 17:
                case 19:
                    Gbd.audio.setSoundEnable(!Gbd.audio.getSoundEnable());
                    CCPub.upgradeSoundState();
                    break;

                case 18:
                    Gbd.audio.setMusicEnable(true);
                    CCMedia.playMusic();
                    CCPub.upgradeMusicState();
                    break;

                // 暂停
                case 20:
                    // A repeated pause is ignored. Balls waiting with a visible cursor are reset,
                    // and the current state is saved so continue can restore it.
                    if(state != 6)
                    {
                        for(CCLogicBall ball:balls)
                        {
                            if(ball.isCursorVisible())
                                ball.reset();
                        }
                        gamePause.show();
                        lastState = state;
                        setState(6);
                    }
                    break;

                case 23:
                    // Falls through into message 30, so rating also records the rated flags and
                    // returns from the popup.
                    RateHelper.rate();
                // 评分
                case 30:
                    // Returns from the rating popup: touches are registered again and the saved
                    // state is restored; a restored fail state also gets its deferred
                    // gameFail.init.
                    CCPub.upgradeRate();
                    CCGlobal.rated = true;
                    registerTouches();
                    setState(lastState);
                    if(lastState == 5)
                        gameFail.init();
                    break;

                // 不评分
                case 24:
                    // Declining to rate sets rated without calling upgradeRate, then returns the
                    // same way as message 30.
                    CCGlobal.rated = true;
                    registerTouches();
                    setState(lastState);
                    if(lastState == 5)
                        gameFail.init();
                    break;

                case 25: case 26:
                    handleTutorialMessage(msg.getData());
                    break;

                case 29:
                    // Shows the finger hint and starts the touch-area tip together.
                    fingerAnimation.show();
                    touchAreaTip.start();
                    break;
            }
        }
        // The queue is emptied only after the loop, so no message is handled twice across frames.
        CCPub.messageManager.reset();
    }

    /**
     * Ends the tutorial: message 26 passes -1 and message 25 passes -10 to upgradeTutorial, then
     * the globals and round are reset and play starts at the round animation.
     */
    public final void handleTutorialMessage(int which)
    {
        switch(which)
        {
            case 26:
                CCPub.upgradeTutorial(-1);
                break;

            case 25:
                CCPub.upgradeTutorial(-10);
                break;
        }

        CCGlobal.init();
        initRound();
        tutorialMode = false;
        setState(1);
    }

    /**
     * Places the combo effect at the view position of the first ball with a visible cursor, or at
     * (-10, -10) when there is none.
     */
    public final void showScoreEffect()
    {
        int wx = -10;
        int wy = -10;
        for(CCLogicBall ball:balls)
        {
            if(ball.isCursorVisible())
            {
                Vector2 vec = ball.getBody().getPosition();
                wx = (int)CCPub.convertWorldToView(vec.x);
                wy = (int)CCPub.convertWorldToView(vec.y);
                break;
            }
        }

        // Called after addScore increments comboChain, so the effect appears from the second score
        // in a chain onward.
        if(CCGlobal.comboChain > 1)
            effects.addCombo(MathUtils.random(2), wx,wy);
    }

    /**
     * In tutorial mode the first idle ball always goes to (400, 160) and no life or shot limits
     * apply.
     */
    public final void launchBall()
    {
        if(tutorialMode)
        {
            for(CCLogicBall ball:balls)
            {
                if(ball.isIdle())
                {
                    ball.placeAt(400, 160);
                    break;
                }
            }
        }
        else
        {
            // No launch happens with nothing left to spend, with the ten-shot cap reached
            // (shotCount is held at 10), or while a ball already shows its cursor.
            if(CCGlobal.life + streak == 0)
                return;
            else if(shotCount >= 10)
            {
                shotCount = 10;
                return;
            }

            for(CCLogicBall ball:balls)
                if(ball.isCursorVisible())
                    return;

            // Takes the first idle ball and places it at a random x in 200..600 and y in 192..320;
            // if no ball is idle, nothing is launched.
            for(CCLogicBall ball:balls)
            {
                if(ball.isIdle())
                {
                    ball.placeAt(MathUtils.random(200, 600), MathUtils.random(192, 320));
                    break;
                }
            }
        }
    }

    /**
     * Handles message 5: the round ends only once landings catch up with the counted shots.
     */
    public final void onBallLanded()
    {
        landCount++;

        if(landCount >= shotCount)
        {
            // Running out of life and streak fails the round, even when the ten shots are also
            // used up.
            if(CCGlobal.life + streak == 0)
            {
                resultType = 4;
                setState(3);
                fingerAnimation.hideImmediately();
            }
            else if(shotCount >= 10)
            {
                resultType = 3;
                setState(3);
                CCMedia.playGameEnd();
                fingerAnimation.hideImmediately();
            }
        }
    }

    @Override
    public void beginContact(Contact contact) {
    }

    /**
     * Only separation events are handled, so each hit is processed when the bodies part, not when
     * they touch.
     */
    @Override
    public void endContact(Contact contact) {
        handleContact(contact);
    }

    @Override
    public void preSolve(Contact contact, Manifold manifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

    /**
     * Uses the body user data depth: depth 0 marks the ball, and the depth on the other side picks
     * the case.
     */
    public final void handleContact(Contact contact)
    {
        Body bodyA = contact.getFixtureA().getBody();
        Body bodyB = contact.getFixtureB().getBody();
        CCPhysicsObject userDataA = (CCPhysicsObject)bodyA.getUserData();
        CCPhysicsObject userDataB = (CCPhysicsObject)bodyB.getUserData();

        CCLogicBall ball = null;
        Fixture otherFixture;
        int target;
        // depth 0 为篮球
        if(userDataA.depth == 0)
        {
            ball = (CCLogicBall)userDataA;
            otherFixture = contact.getFixtureB();
            target = userDataB.depth;
        }
        else if(userDataB.depth == 0)
        {
            ball = (CCLogicBall)userDataB;
            otherFixture = contact.getFixtureA();
            target = userDataA.depth;
        }
        else
            return;

        // Contacts without a ball return above; ball-to-ball contacts reach this switch with
        // target 0, which no case handles.
        switch(target)
        {
            // 地面
            case 1:
            {
                // len2 is the squared speed. Example: 12 gives volume 0.5, 26 gives 0.75, and 40
                // or more gives 1.
                Vector2 vec = ball.getBody().getLinearVelocity();
                float speed = vec.len2();
                if(speed >= 12)
                {
                    float volume = 0.5f + ((speed - 12) / 28.0f) * 0.5f;
                    CCMedia.playCollideGround(volume >= 1 ? 1 : volume);
                }

                // The ball's view y plus 44 reaching 410 counts as touching the floor; isLanded
                // makes the landing count only once per ball.
                float y = CCPub.convertWorldToView(ball.getBody().getPosition().y) + 24.0f + 20.0f;
                if(y >= 410 && !ball.isLanded())
                {
                    // A landing with no net pass (netHits still 0) breaks the combo chain
                    // and re-rolls the good-sound interval.
                    if(!tutorialMode && ball.netHits == 0)
                    {
                        CCGlobal.comboChain = 0;
                        CCGlobal.perfectStreak = 0;
                        goodInterval = MathUtils.random(3,4);

                        CCMissionListener.updateMissionData(0, 0, 0, 0);
                    }

                    // Marks the ball as done before posting message 5, which onBallLanded handles
                    // in this frame's handleMessages.
                    ball.setLanded(true);
                    ball.markFinished();

                    if(!tutorialMode)
                        CCPub.messageManager.addMessage(0, 5, 0);
                }
            }
            break;

            // 篮板
            case 2:
                ball.countContact(target);

                // The backboard sound plays only at a squared speed of 4 or more; the contact is
                // counted regardless.
                if(ball.getBody().getLinearVelocity().len2() >= 4)
                    CCMedia.playCollideBackboard();
                break;

            // 篮筐
            case 5:
                // Counts the rim contact with the depth stored on the fixture's own user data
                // rather than the body's, so different rim fixtures are counted separately.
                ball.countContact(((CCPhysicsObject)otherFixture.getUserData()).depth);
                Vector2 vec = ball.getBody().getLinearVelocity();
                float speed = vec.len2();

                if(speed >= 4)
                    CCMedia.playCollideBasketry();

                // A ball nearly at rest on the rim with y velocity not positive gets a random
                // sideways push of 0.5 and is woken, so it cannot stay balanced there.
                if(speed <= 0.1f && vec.y <= 0)
                {
                    if(MathUtils.randomBoolean())
                        vec.x = 0.5f;
                    else
                        vec.x = -0.5f;
                    ball.getBody().setLinearVelocity(vec);
                    ball.getBody().setAwake(true);
                    ball.getBody().setActive(true);
                }
                break;

            // 篮网感应区
            case 6:
                // Exits with negative y velocity are ignored, and so are balls that have already
                // landed.
                if(ball.getBody().getLinearVelocity().y < 0)
                    break;
                if(!ball.isLanded())
                {
                    boolean perfect = false;
                    boolean lucky = false;
                    // Perfect means at most two front rim and no back rim contacts. Otherwise a
                    // high total earns the lucky bonus; note that frontRimHits is added twice in
                    // that sum.
                    if(ball.frontRimHits <= 2 && ball.backRimHits < 1)
                        perfect = true;
                    else if(ball.frontRimHits + ball.backRimHits + ball.frontRimHits > 7 && !tutorialMode)
                    {
                        lucky = true;
                        effects.addLucky();
                    }

                    // Outside the tutorial a perfect shot adds 2 to streak with the bonus and
                    // clean effects, a normal shot adds 1, and both are scored.
                    if(!tutorialMode)
                    {
                        if(perfect)
                        {
                            streak += 2;
                            effects.addBonus(1);
                            effects.addClean();
                        }
                        else
                        {
                            streak++;
                            effects.addBonus(0);
                        }

                        addScore(ball, perfect, lucky);
                    }
                    else
                        CCMedia.playSwish();

                    // resetFilter runs after scoring; countContact records the net pass, and a
                    // later landing without this count resets the combo.
                    ball.resetFilter();
                    ball.countContact(target);

                    basketry.startAnimation();
                }

                // The next ball is queued here only when launching is still allowed and no ball
                // shows its cursor.
                if(tutorialMode || CCGlobal.life + streak <= 0)
                    break;
                else if(shotCount >= 10)
                    break;

                for(CCLogicBall tball:balls)
                    if(tball.isCursorVisible())
                        return;
                CCPub.messageManager.addMessage(0, 0, 0);
                break;
        }
    }

    /**
     * Scores one net pass as a base score plus combo, height and distance parts, and a perfect
     * bonus for a perfect shot, then updates the combo, perfect streak and mission data.
     */
    public final void addScore(CCLogicBall ball, boolean perfect, boolean lucky)
    {
        // 来自于投篮
        int score = 0;
        int perfectScore = 0;
        int heightScore = 0;
        int disScore = 0;
        int comboScore = 0;
        int bonusCount = 0;
        // Shots outside 1..10 score nothing, which also keeps bonusSlots[shotCount - 1] inside the
        // array.
        if(shotCount < 1 || shotCount > 10)
            return;


        // A flagged slot adds 300 plus random(100); any other slot adds 300 plus random(100, 200).
        // Both add gameCount * 15, so level 4 adds 60.
        if(bonusSlots[shotCount - 1])
        {
            score += 300 + MathUtils.random(100);
            score += CCGlobal.gameCount * 15;
        }
        else
        {
            score += 300 + MathUtils.random(100, 200);
            score += CCGlobal.gameCount * 15;
        }

        // Uses comboChain from before the increment below, so the first score in a chain adds no
        // combo points.
        comboScore = CCGlobal.comboChain * MathUtils.random(50, 60);
        // Tenth parts are truncated. Example: a max height of 857 adds 85 and a basket distance of
        // 42 adds 4.
        heightScore += (int)(ball.getMaxHeight() * 0.1f);
        disScore += (int)(ball.getBasketDistance() * 0.1f);

        // The counters move after comboScore is taken, so the combo sound and effect checks see
        // the new chain length.
        CCGlobal.goodCount++;
        scoreCount++;
        CCGlobal.comboChain++;
        showScoreEffect();

        CCMedia.playSwish();

        if(perfect)
        {
            perfectScore += MathUtils.random(20, 30);
            score += perfectScore;
            CCMedia.playPerfect();
        }
        else
        {
            // The good sound plays when comboChain mod goodInterval equals interval - 1; with an
            // interval of 3 that is counts 2, 5, 8 and so on.
            if(CCGlobal.comboChain % goodInterval == goodInterval - 1)
                CCMedia.playGood();
        }

        score += comboScore;
        score += heightScore;
        score += disScore;

        // Example: a non-perfect shot at gameCount 0 with base 400, comboChain 2 (combo 100..120),
        // height 85 and distance 4 adds 589 to 609 to roundScore.
        CCGlobal.roundScore += score;


        // Only perfect shots extend perfectStreak and report one bonus; any other score sets
        // perfectStreak back to 0.
        if(perfect)
        {
            CCGlobal.perfectStreak++;
            bonusCount++;
        }
        else
            CCGlobal.perfectStreak = 0;

        CCMissionListener.updateMissionData(score, bonusCount, 1, lucky ? 1 : 0);
    }

    /**
     * A plain assignment with no side effects; callers do any setup the new state needs before or
     * after calling it.
     */
    public final void setState(int newState)
    {
        state = newState;
    }
}
