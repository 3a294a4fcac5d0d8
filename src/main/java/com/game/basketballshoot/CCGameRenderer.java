/*
 * Adapts the engine's renderer callbacks to the single CCMain scene. Key, touch, pause, resume and
 * frame callbacks are forwarded to it; touches are first mapped into screen coordinates, and each
 * frame's time step is capped before the scene draws. mainScene is static and is replaced each
 * time a renderer is constructed.
 */
package com.game.basketballshoot;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.scene.CCMain;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCDebug;
import com.rabbit.gbd.utils.CCTimer;

import javax.microedition.khronos.opengles.GL10;

public class CCGameRenderer implements CCUserRenderer {
	public static CCMain mainScene;

	public CCGameRenderer() {
		mainScene = new CCMain();
	}

	@Override
	public void onCreate() {
		mainScene.init();
		
		CCDebug.SetDebugEn( false );	// 关闭 debug 信息
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mainScene.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mainScene.onKeyUp(keyCode, event);
	}

	@Override
	public void onPause() {
		mainScene.onPause();
	}

	@Override
	public void onResume() {
		mainScene.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scene receives coordinates already converted by Gbd.graphics, not raw view
		// positions.
		event.setLocation(Gbd.graphics.convertToScreenX(event.getX()), Gbd.graphics.convertToScreenY(event.getY()) );
		return mainScene.onTouchEvent(event);
	}

	@Override
	public void onDrawFrame() {
	    	// clamp the frame time to 1/30 s
	    	float delta = CCTimer.getDeltaTime();
	    	// A 0.1 s stall is stored as about 0.0333 s, so the scene advances one capped step
	    	// instead of jumping ahead.
	    	delta = delta >= 0.033333335F ? 0.033333335F : delta;
	    	CCTimer.setDeltaTime( delta );

	    	mainScene.onDrawFrame();
	}

	@Override
	public void onDestory() {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}
}
