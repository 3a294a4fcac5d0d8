package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics agent: sends nothing, records its key and session calls.
 */
public class FlurryAgent {
    public static String key;
    public static int sessionsStarted;
    public static int sessionsEnded;

    public static void init(Context context, String key) {
        FlurryAgent.key = key;
    }

    public static void onStartSession(Context context) {
        sessionsStarted++;
    }

    public static void onEndSession(Context context) {
        sessionsEnded++;
    }
}
