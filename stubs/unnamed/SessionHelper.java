package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the sign-in session helper: signs nobody in, records what it was given.
 */
public class SessionHelper {
    public static Activity sessionActivity;
    public static Context context;

    public static void initSession(Activity activity) {
        sessionActivity = activity;
    }

    public static void init(Context context) {
        SessionHelper.context = context;
    }
}
