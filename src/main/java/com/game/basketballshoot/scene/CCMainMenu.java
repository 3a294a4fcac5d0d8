/*
 * Drives the main menu. load shows the banner, resets touch and message state, and puts the menu
 * background into texture slot 0. enter then either sets up and registers the six buttons at once,
 * or starts a fade-in whose completion callback does it. Each update counts down pendingDelay,
 * lets the dispatcher process touches, and draws the logo. It then updates the buttons (state 0)
 * or the local score panel (state 1) and handles the button messages queued in
 * CCPub.messageManager. Messages 9 and 27 store an exit code and fade to black; when the fade
 * ends, onExit switches to the game scene, or to ball selection for 27.
 */
package com.game.basketballshoot.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evreNix.FyEvreNix;
import com.game.basketballshoot.CCGameRenderer;
import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCObject;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.game.CCLocalScore;
import com.game.basketballshoot.ui.CCButton;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.graphics.g2d.CanvasDrawListenner;

import unnamed.LeaderboardHelper;

public class CCMainMenu implements CCObject
{
	/*---------------------
	 * Member Variables
	 ---------------------*/
	public int state;
	/**
	 * Set true once the buttons are set up; until then the back key is ignored.
	 */
	public boolean inputEnabled = false;

	public CCActionInterface actionListener = null;
	/**
	 * Message that started the fade-out: 27 makes onExit go to scene 3, any other value to scene
	 * 2.
	 */
	public int exitCode;
	/**
	 * Seconds during which the back key is ignored; set to 1.5 after the leaderboard opens and
	 * counted down in update.
	 */
	public float pendingDelay;

	/**
	 * Tilt of button 0, kept between 0 and 15 by updateRotateButton.
	 */
	public float rotateAngle;
	public float rotateSpeed;

	public CCButton[] buttons;
	public CCPicture background = null;
	public CCLocalScore localScore;

	/*--- member variables end ---*/

	public CCMainMenu()
	{
		actionListener = new CCActionInterface(this);

		localScore = new CCLocalScore();

		buttons = new CCButton[6];
		int length = buttons.length;
		for(int index = 0; index < length; index++)
		{
			buttons[index] = new CCButton();
		}
	}

	void setInputEnabled(boolean enable)
	{
		inputEnabled = enable;
	}

	/** Dispose the background.<br>
	 * 清理背景 * */
	public void disposeBackground()
	{
		if (background != null)
		{
			background.dispose();
		}
		background = null;
	}

	/*****
	 * Configure the buttons.<br>
	 * 配置按钮
	 ******/
	public static final float[][] buttonLayouts = {
			{ 0, 408, -108, 408, 292, 0.35f, 0.05f, 2, 1 },
			{ 18, 1327, 248, 727, 248, 0.35f, 0.05f, 1,
					1 },
			{ 12, 1327, 316, 727, 316, 0.35f, 0.05f, 1,
					1 },
			{ 1, 1327, 384, 727, 384, 0.45f, 0.05f, 1,
					1 },	
			{ 7, 1287, 451, 687, 451, 0.55f, 0.05f, 1,
					1 },
			{ 8, 1368, 451, 768, 451, 0.55f, 0.05f, 1, 1 } };

	/**
	 * Each layout row feeds setup in column order: four ints, two floats, an int, and a flag that
	 * is true when nonzero. Columns are cast with truncation.
	 */
	public void configureButtons()
	{
		final int length = buttonLayouts.length;

		for (int index = 0; index < length; index++)
		{
			buttons[index].setup((int) buttonLayouts[index][0],
					(int) buttonLayouts[index][1],
					(int) buttonLayouts[index][2],
					(int) buttonLayouts[index][3],
					(int) buttonLayouts[index][4], buttonLayouts[index][5],
					buttonLayouts[index][6], (int) buttonLayouts[index][7],
					buttonLayouts[index][8] != 0);
			
			// Rows are matched by their first column, not their index, so ids 7 and 8 show frames
			// 9 and 10 whenever setup runs while music or sound is off.
			switch((int)buttonLayouts[index][0])
			{
				case 7:
					if(!Gbd.audio.getMusicEnable())
					{
						buttons[index].setFrames(9);
					}
					break;
				case 8:
					if(!Gbd.audio.getSoundEnable())
					{
						buttons[index].setFrames(10);
					}
					break;
			}
		}
	}


	/*****
	 * Process button events.<br>
	 * 处理菜单按钮事件
	 ******/
	public void processButtonEvents()
	{
		boolean showInterstitial = false;
		// Every message queued since the last reset is handled, so several taps in one frame are
		// all processed before the queue is cleared.
		for (int index = 0; index < CCPub.messageManager.getCount(); index++)
		{
			int type = CCPub.messageManager.getMessage(index).getData();

			switch (type)
			{
				case 9:
					exitCode = 9;
					CCGlobal.init();
					// onExit is not called here; it runs from fadeOutCompleted once this fade
					// finishes.
					Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1,
							0.5f);
					break;

				case 10:
					LeaderboardHelper.showLeaderboards();
					pendingDelay = 1.5f;
					// continue skips the interstitial flag, as does the score-panel return below.
					continue;

				case 22:
					// 返回主菜单
					setState(0);
					registerButtons();
					continue;

				case 21:
					// 打开本地记录界面
					localScore.show();
					setState(1);
					break;

				// Both ids toggle sound, so the result depends on the current setting rather than
				// on which id arrived.
				case 17:
				case 19:
					{
						Gbd.audio.setSoundEnable(!Gbd.audio.getSoundEnable());
						CCPub.upgradeSoundState();
					}
					break;

				case 18:
					Gbd.audio.setMusicEnable(true);
					CCMedia.playMusic();
					CCPub.upgradeMusicState();
					break;

				case 16:
					CCMedia.stopMusic();
					Gbd.audio.setMusicEnable(false);
					CCPub.upgradeMusicState();
					break;

				case 27:
					exitCode = 27;
					CCGlobal.init();
					Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.5f);
					break;

				default:
					// Unknown ids neither change state nor count toward the interstitial.
					continue;

			}// end switch

			// Reached only by cases ending in break; however many arrive, at most one interstitial
			// is shown per update.
			showInterstitial = true;
		}// end for index

		if(showInterstitial)
		{
			FyEvreNix.showInterstitialAd();
		}
		
		CCPub.messageManager.reset();
	}

	/***
	 * Load main menu data.<br>
	 * 加载主菜单
	 ***/
	public void load()
	{
		FyEvreNix.showBannerBottom();

		CCPub.updateMission();

		CCMain.touchDispatcher.init();
		CCPub.messageManager.reset();

		int len = buttons.length;

		for (int index = 0; index < len; index++)
		{
			buttons[index].ready();
		}

		// Registers this menu's listener, so the fade completions below call back into this menu.
		Gbd.canvas.setDrawListenner(actionListener);
		Gbd.canvas.setCompletionListener(actionListener);
		background = new CCPicture(Gbd.files.internal("bg/bg_mainmenu.tex"));
		// Draws the menu background into slot 0, the blank texture the logo scene left hidden.
		Gbd.canvas.updateTexture(0, background, 0, 0);
		Gbd.canvas.setTextVisible(0, true);

		pendingDelay = 0.0f;

		rotateAngle = 0.0f;
		rotateSpeed = 5.0f;
		setState(0);
	}

	public void registerButtons()
	{
		for (CCButton cur : buttons)
		{
			CCMain.touchDispatcher.addTouch(cur);
		}
	}

	/***
	 * Enter main menu data.<br>
	 * 进入主菜单
	 ***/
	public void enter(boolean isFirstTime)
	{
		if (!isFirstTime)
		{
			Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, 0.5f);
		}
		else
		{
			configureButtons();
			registerButtons();
			setInputEnabled(true);
		}
	}

	/***
	 * Make transforms of the buttons.<br>
	 * 为按钮做变换
	 ***/
	public void updateButtons(float deltaTime)
	{
		int len = buttons.length;
		for (int index = 0; index < len; index++)
		{
			buttons[index].update(deltaTime);
		}

		updateRotateButton(deltaTime);
	}

	/***
	 * Make transforms of the rotate button.<br>
	 * 为转动的按钮做变换
	 ***/
	public final void updateRotateButton(float deltaTime)
	{
		// Sprite 104 is drawn at button 0's current position unless the button's state is -1.
		if (buttons[0].getState() != -1)
		{
			Gbd.canvas.writeSprite(104, buttons[0].getCurX(),
					buttons[0].getCurY(), 1);
		}

		if (buttons[0].getState() == 1)
		{
			// At speed 5 and 0.02 s per frame the angle rises by 0.1 per frame. At 15 it is
			// clamped and the speed becomes -5, so it swings back to 0 and turns again.
			rotateAngle += rotateSpeed * deltaTime;
			if (rotateSpeed < 0)
			{
				if (rotateAngle <= 0.0f)
				{
					rotateAngle = 0.0f;
					rotateSpeed = -rotateSpeed;
				}
			}
			else
			{
				if (rotateAngle >= 15.0f)
				{
					rotateAngle = 15.0f;
					rotateSpeed = -rotateSpeed;
				}
			}
			buttons[0].setRotate(rotateAngle);
		}
	}

	/*****
	 * Exit action.
	 ******/
	public void onExit()
	{
		FyEvreNix.hiddenBanner();
		
		disposeBackground();
		Gbd.canvas.setTextVisible(0, false);

		if (exitCode != 27)
		{
			CCGameRenderer.mainScene.switchScene(2);
		}
		else
		{
			CCGameRenderer.mainScene.switchScene(3);
		}
	}

	/***
	 * Set current state of the menu.<br>
	 * 设置当前主菜单的状况
	 ***/
	public void setState(int newState)
	{
		state = newState;
	}

	// ---CCInputInterface start----
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		synchronized (this)
		{
			// The back key acts only after input is enabled and any leaderboard delay has expired;
			// false is returned in every case.
			if ((inputEnabled) && (!(pendingDelay > 0.0f)))
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					// Outside the score panel, back ends the whole process; inside it, back
					// returns to the button view.
					if (state != 1)
					{
						// 退出游戏
						android.os.Process.killProcess(android.os.Process.myPid());
					}
					else
					{
						// 返回主菜单
						setState(0);
						registerButtons();
					}
				}
			}
			return false;
		}
	}

	// -- CCInputInterface -end----

	@Override
	public void update(float deltaTime)
	{
		/* Delay on pending */
		if (pendingDelay > 0.0f)
		{
			pendingDelay -= deltaTime;

			if (pendingDelay < 0.0f)
			{
				// Clamped so the pendingDelay > 0 checks treat the delay as over.
				pendingDelay = 0.0f;
			}
		}

		// 触摸事件
		CCMain.touchDispatcher.processEvents();

		/* Output logo */
		Gbd.canvas.writeSprite(193, 432, 72, 1);

		/* Refresh the buttons */
		switch (state)
		{
			case 0:
				updateButtons(deltaTime);
				break;

			case 1:
				localScore.update(deltaTime);
				break;

		}// end switch

		/* Process button events */
		processButtonEvents();
	}

	@Override
	public void onPause()
	{

	}

	@Override
	public void onResume()
	{

	}

	/**
	 * 主菜单action事件监听器
	 */
	public static class CCActionInterface implements OnActionCompleted,
			CanvasDrawListenner
	{

		/**
		 * Menu that fade completions call back into.
		 */
		final private CCMainMenu menu;

		CCActionInterface(CCMainMenu menu)
		{
			this.menu = menu;
		}

		// ---OnActionCompleted start----
		@Override
		public void fadeInCompleted()
		{
			// Reached after the fade-in started by enter on a later, non-first entry; it does the
			// setup the first entry does directly.
			menu.configureButtons();
			menu.registerButtons();
			menu.setInputEnabled(true);
		}

		@Override
		public void fadeOutCompleted()
		{
			// The exit code stored when the fade started decides which scene comes next.
			menu.onExit();
		}

		@Override
		public void onDraw(int textureHandle)
		{

		}
	}
}
