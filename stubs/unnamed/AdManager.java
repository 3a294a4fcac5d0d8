package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad network's manager: shows no ads, records what it was asked.
 */
public class AdManager {
    public static Activity activity;
    public static RelativeLayout layout;
    public static AdEventListener listener;
    public static boolean initialized;
    public static boolean started;
    public static boolean bannerShown;
    public static String bannerPosition;
    public static int interstitialCount;
    /** The last lifecycle hook called: "start", "stop", "pause", "resume" or "destroy". */
    public static String lifecycle;

    public static void init(Activity activity, RelativeLayout layout, boolean flag, AdEventListener listener) {
        AdManager.activity = activity;
        AdManager.layout = layout;
        AdManager.listener = listener;
        initialized = true;
    }

    public static void start() {
        started = true;
    }

    public static void onStart() {
        lifecycle = "start";
    }

    public static void onStop() {
        lifecycle = "stop";
    }

    public static void onPause() {
        lifecycle = "pause";
    }

    public static void onResume() {
        lifecycle = "resume";
    }

    public static void onDestroy() {
        lifecycle = "destroy";
    }

    public static void showBanner(String position) {
        bannerShown = true;
        bannerPosition = position;
    }

    public static void hideBanner() {
        bannerShown = false;
    }

    public static void showInterstitialAd() {
        interstitialCount++;
    }
}
