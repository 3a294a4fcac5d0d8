package com.game.basketballshoot.scene;

import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.graphics.g2d.CanvasDrawListenner;

/**
 * 主菜单action事件监听器
 */

public class CCMainMenu$CCActionInterface implements OnActionCompleted,
		CanvasDrawListenner
{
	
	/**
	 * The menu whose fades this listener handles; set once in the constructor.
	 */
	final private CCMainMenu menu;

	CCMainMenu$CCActionInterface(CCMainMenu category)
	{
		menu = category;
	}

	// ---OnActionCompleted start----
	@Override
	public void fadeInCompleted()
	{
		menu.configureButtons();
		menu.registerButtons();
		menu.setInputEnabled(true);
	}

	@Override
	public void fadeOutCompleted()
	{
		// The scene switches only once the fade-out has finished.
		menu.onExit();
	}

	@Override
	public void onDraw(int textureHandle)
	{

	}
}
