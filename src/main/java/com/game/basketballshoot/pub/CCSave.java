/*
 * Wraps the Android SharedPreferences file "config", reached by casting Gbd.app to Activity. Loads
 * return the caller's default when no preferences object is returned, and saves then do nothing.
 * Saves use apply(), which updates the in-memory values at once and writes to disk in the
 * background, so later loads in the same process see them.
 */
package com.game.basketballshoot.pub;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.rabbit.gbd.Gbd;

public class CCSave {

	public static boolean contains(String key) {
		SharedPreferences sharePreferences = getSharePreferences(Context.MODE_PRIVATE);
		if (sharePreferences == null) {
			return false;
		}
		return sharePreferences.contains(key);
	}

	public static SharedPreferences getSharePreferences(int mode) {
		Activity activity = (Activity) Gbd.app;

		// The mode argument is ignored. The file is always opened with MODE_PRIVATE.
		return activity.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static boolean loadBooleanData(String key, boolean defaultValue) {
		SharedPreferences sharePreferences = getSharePreferences(Context.MODE_PRIVATE);
		if (sharePreferences == null) {
			return defaultValue;
		}
		return sharePreferences.getBoolean(key, defaultValue);
	}

	public static int loadIntData(String key, int defaultValue) {
		SharedPreferences sharePreferences = getSharePreferences(Context.MODE_PRIVATE);
		if (sharePreferences == null) {
			return defaultValue;
		}
		return sharePreferences.getInt(key, defaultValue);
	}

	public static void saveBooleanData(String key, boolean value) {
		SharedPreferences sharePreferences = getSharePreferences(Context.MODE_PRIVATE);
		if (sharePreferences == null) {
			return;
		}
		sharePreferences.edit().putBoolean(key, value).apply();
	}

	public static void saveIntData(String key, int value) {
		SharedPreferences sharePreferences = getSharePreferences(Context.MODE_PRIVATE);
		if (sharePreferences == null) {
			return;
		}
		sharePreferences.edit().putInt(key, value).apply();
	}
}
