package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK: connects to nothing, records that it was initialised.
 */
public class FacebookSdk {
    public static boolean initialized;

    /**
     * Ignores the context, unlike the real SDK, which sets itself up from it.
     */
    public static void sdkInitialize(Context context) {
        initialized = true;
    }
}
