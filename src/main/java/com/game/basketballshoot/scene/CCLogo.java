/*
 * Runs the startup loading sequence as a stage counter advanced once per update. Stage 0 starts
 * the ad service, initializes mission and global state and shows the logo texture. Stage 1 loads
 * config, sound, font and opens the sprite archive. Stage 2 loads the archive's sprite groups. It
 * then hands over to the main menu once loading and the minimum display time are both done.
 * restart must run first so the timer starts at scene entry.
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
import com.game.basketballshoot.scene.game.CCMissionListener;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;

public class CCLogo implements CCObject
{
	public long mStartTime;
	public int stage = 0;
	public int actIndex = 0;
	public final int introMillis = 6000;
	/**
	 * Number of sprite groups in the archive; one is loaded per update, so loading takes 17
	 * frames.
	 */
	public final int actCount = 17;

	public void restart()
	{
		stage = 0;
		mStartTime = System.currentTimeMillis();
	}

	@Override
	public void update(float deltaTime)
	{
		switch (stage)
		{
			/** 新建文本屏幕 **/
			case 0:
				FyEvreNix.start();
				FyEvreNix.showBannerBottom();
				// 初始化
				CCMissionListener.init();
				CCGlobal.init();

				stage = 1;
				actIndex = 0;
				Gbd.canvas.loadText("bg_logo.tex", 0, 0);
				break;

			case 1:
				CCPub.loadConfig();
				Gbd.audio.loadSound("audio/sound.cfg", 0);

				Gbd.fontCache.loadFont(Gbd.files.internal("font/font1.fnt"),
						Gbd.files.internal("font/font1.png"), 0, false);
				Gbd.canvas.loadACTBegin("image/sprite.act");
				stage = 2;
				break;

			case 2:
				if (actIndex < actCount)
				{
					Gbd.canvas.initACT(actIndex);
					actIndex++;
				}

				if (actIndex >= actCount)
				{
					// The logo stays up for at least 6000 ms from restart. For example, if all
					// groups are loaded at 2500 ms, the following frames do nothing until 6000 ms.
					if (System.currentTimeMillis() - mStartTime >= introMillis)
					{
						Gbd.canvas.loadACTEnd();
						Gbd.canvas.closeText(0);
						// Replaces the logo texture in slot 0 with a blank 800x480 RGB888 one,
						// kept hidden until the main menu's load draws its background into it.
						Gbd.canvas.loadText(800, 480, 0, 0, 0, 0,
								CCPicture.Format.RGB888);
						Gbd.canvas.setTextVisible(0, false);

						FyEvreNix.hiddenBanner();
						CCGameRenderer.mainScene.switchScene(1);
						CCMedia.playMusic();

						CCPub.initRate();
					}// end if
				}
				// end if

				break;
		}

	}

	// -- CCInputInterface start----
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

		return false;
	}
	// -- CCInputInterface -end----

	@Override
	public void onPause()
	{

	}

	@Override
	public void onResume()
	{

	}

}
