package com.rabbit.gbd.surfaceview;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the game engine's (Gbd) renderer callbacks, which the game's renderer implements.
 */
public interface CCUserRenderer {
    void onCreate();

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    void onPause();

    void onResume();

    boolean onTouchEvent(MotionEvent event);

    void onDrawFrame();

    void onDestory();

    void onSurfaceChanged(GL10 gl, int width, int height);
}
