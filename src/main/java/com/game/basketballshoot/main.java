/*
 * Game activity that sets up the engine renderer, audio and font caches, then starts the FyEvreNix
 * services and forwards input and lifecycle callbacks. On pause and resume, FyEvreNix runs before
 * the superclass call; on start, stop and destroy, it runs after.
 */
package com.game.basketballshoot;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evreNix.FyEvreNix;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.application.CCAndroidApplication;

public class main extends CCAndroidApplication {
	public CCGameRenderer	gameRenderer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		gameRenderer = new CCGameRenderer();

		// 设置游戏使用的像素 800*480
		initialize(this, gameRenderer, 800, 480, 2, 1024);
        
        Gbd.audio.init(1, 9, 20);
        
        Gbd.fontCache.init(2000,3,50);

        // applicationInit comes first, and init runs after initialize, reading the layout from
        // Gbd.app.
        FyEvreNix.applicationInit(getApplicationContext());

        FyEvreNix.init( this, ((CCAndroidApplication)Gbd.app).getLayout());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return gameRenderer.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return gameRenderer.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gameRenderer.onTouchEvent(event);
	}

	@Override
	public void onStart() {
	    super.onStart();
	    FyEvreNix.onStart();
	}

	@Override
	public void onStop() {
	    super.onStop();
	    FyEvreNix.onStop();
	}

	@Override
	public void onPause() {
	    FyEvreNix.onPause();
	    super.onPause();
	}

	@Override
	public void onResume() {
	    FyEvreNix.onResume();
	    super.onResume();
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
	    FyEvreNix.onDestroy();
	}
}
