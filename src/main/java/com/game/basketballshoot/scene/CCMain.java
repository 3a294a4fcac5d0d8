/*
 * Holds one instance of each scene and forwards frame updates, touch, key, pause and resume calls
 * to whichever scene is current. switchScene picks a scene by number (0 logo, 1 main menu, 2 game,
 * 3 ball selection), resets the shared touch dispatcher and then runs that scene's entry method.
 * Any other number only resets the dispatcher. touchDispatcher is static so scenes reach it as
 * CCMain.touchDispatcher to register their buttons. Calls are dropped while no scene is set, which
 * lasts until init runs.
 */
package com.game.basketballshoot.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.input.CCSingleTouchDispatcher;
import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCObject;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.CCTimer;

public class CCMain implements CCObject
{
	/*---------------------
	 * Member Variables
	 ---------------------*/
	public static CCSingleTouchDispatcher touchDispatcher = new CCSingleTouchDispatcher();
	/**
	 * True until the main menu is first entered. The first entry sets up buttons at once; later
	 * entries fade in from black and set them up when the fade completes.
	 */
	public boolean firstTime = true;

	public CCObject currentScene = null;
	public CCLogo logoScene = new CCLogo();
	public CCGameScene gameScene = new CCGameScene();
	public CCMainMenu mainMenuScene = new CCMainMenu();
	public CCSelectBallMenu selectBallScene = new CCSelectBallMenu();

	/*--- member variables end ---*/

	/*---------------------
	 * Methods
	 ---------------------*/
	/*****
	 * Constructor | 构造函数
	 ******/
	public CCMain()
	{
		touchDispatcher.init();
	}

	/*****
	 * Set the current scene to dispatch message.<br>
	 * 设置当前消息派发的场景
	 ******/
	public final void setCurrentScene(CCObject s)
	{
		currentScene = s;
	}

	/***
	 * Initialize.<br>
	 * 初始化
	 ****/
	public void init()
	{
		switchScene(0);
		Gbd.canvas.SetZBufferDepth(9);
	}

	/**
	 * Switch to deferent scene.<br>
	 * 切换场景
	 * */
	public final void switchScene(int sceneType)
	{
		// The reset happens before the scene's entry method, so any button registration done
		// inside that method comes after it.
		touchDispatcher.init();

		switch (sceneType)
		{
			case 0:
				setCurrentScene(logoScene);
				logoScene.restart();
				break;

			case 1:
				setCurrentScene(mainMenuScene);
				mainMenuScene.load();
				mainMenuScene.enter(firstTime);
				// Cleared after the first menu entry so every later switch back to the menu takes
				// the fade-in path.
				firstTime = false;
				break;

			case 2:
				setCurrentScene(gameScene);
				gameScene.enter();
				break;
				
			case 3:
				setCurrentScene(selectBallScene);
				selectBallScene.enterScene();
				break;
		}
	}

	/*****
	 * The main loop update.<br>
	 * 主循环更新
	 *****/
	public final void onDrawFrame()
	{
		// Frame time from the engine timer, passed unchanged to the current scene.
		float deltaTime = CCTimer.getDeltaTime();
		CCMedia.ready();
		if (currentScene != null)
		{
			this.currentScene.update(deltaTime);
		}
	}

	/*--- methods end ---*/

	// ---CCInputInterface start----
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The dispatcher sees each touch before the scene does; this method returns false whatever
		// either handler does.
		touchDispatcher.onTouchEvent(event);

		if (currentScene != null)
		{
			currentScene.onTouchEvent(event);
		}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (currentScene != null)
		{

			// Key events, unlike touches, return the current scene's own result.
			return currentScene.onKeyDown(keyCode, event);
		}

		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (currentScene != null)
		{
			return currentScene.onKeyUp(keyCode, event);
		}

		return false;
	}
	// -- CCInputInterface -end----

	@Override
	public void update(float deltaTime)
	{
		if (currentScene != null)
		{
			this.currentScene.update(deltaTime);
		}
	}

	@Override
	public void onPause()
	{
		if (currentScene != null)
		{
			currentScene.onPause();
		}

	}

	@Override
	public void onResume()
	{
		if (currentScene != null)
		{
			currentScene.onResume();
		}

	}

}
