/*
 * Contract for objects driven by the game loop: resume and pause hooks, a per-frame update taking
 * elapsed time, and Android touch and key callbacks that return a boolean.
 */
package com.game.basketballshoot.pub;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface CCObject {

	public void onResume();

	public void onPause();

	public void update(float deltaTime);

	public boolean onTouchEvent(MotionEvent event);

	public boolean onKeyDown(int keyCode, KeyEvent event);

	public boolean onKeyUp(int keyCode, KeyEvent event);

}
