package com.rabbit.gbd.graphics;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Stand-in for the game engine's (Gbd) graphics: the game's 800x480 space and the mapping of
 * the layout's pixels into it.
 */
public class CCGraphics {
    public final Activity activity;
    public final View layout;
    public final int appWidth;
    public final int appHeight;

    public CCGraphics(Activity activity, View layout, int appWidth, int appHeight) {
        this.activity = activity;
        this.layout = layout;
        this.appWidth = appWidth;
        this.appHeight = appHeight;
    }

    public int getAppWidth() {
        return appWidth;
    }

    public int getAppHeight() {
        return appHeight;
    }

    public float convertToScreenX(float x) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = layout.getWidth() > 0 ? layout.getWidth() : metrics.widthPixels;
        return x * appWidth / width;
    }

    public float convertToScreenY(float y) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int height = layout.getHeight() > 0 ? layout.getHeight() : metrics.heightPixels;
        return y * appHeight / height;
    }
}
