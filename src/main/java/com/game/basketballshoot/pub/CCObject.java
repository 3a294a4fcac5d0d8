package com.game.basketballshoot.pub;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Lifecycle, per-frame update and input callbacks shared by scene objects.
 */
public abstract interface CCObject {

	public abstract void onResume();

	public abstract void onPause();

	public abstract void update(float f);

	public abstract boolean onTouchEvent(MotionEvent motionevent);

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);

	public abstract boolean onKeyUp(int keyCode, KeyEvent event);

}
