package unnamed;

import android.content.Context;

/**
 * Stand-in for the application-wide services setup: starts nothing, records its context.
 */
public class AppServices {
    public static Context context;

    public static void init(Context context) {
        AppServices.context = context;
    }
}
