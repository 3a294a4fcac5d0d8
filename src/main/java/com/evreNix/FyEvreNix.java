/*
 * Static facade that wires the game activity to ads, cross-promotion, session tracking, Flurry
 * analytics, the Facebook SDK and a native library. applicationInit passes the package name to
 * native code and sets up Context-based services. init stores the activity and starts the
 * activity-bound services. The remaining methods forward lifecycle events and ad or more-games
 * requests. Since start, onStart, onStop and moregames use mActivity, init has to run before them.
 */
package com.evreNix;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;

import unnamed.AdEventListener;
import unnamed.AdManager;
import unnamed.AppServices;
import unnamed.CrossPromotionManager;
import unnamed.SessionHelper;
import unnamed.StartRunnable;

public class FyEvreNix {

    // Flurry
    public static boolean flurryEnabled = false;
    public static boolean bannerReceived = false;

    
    
    static {
        // Runs once when the class loads, so the native library is present before nativeInit is
        // called.
        System.loadLibrary("cc");
    }

    public static Activity mActivity;

    public static Activity getActivity() {
        return mActivity;
    }

    public static void start() {
    	AdManager.start();

        // StartRunnable is posted to the UI thread of the activity stored by init.
        mActivity.runOnUiThread(new StartRunnable());
    }
    
    public static void init(Activity mainActivity, RelativeLayout layout) {
        mActivity = mainActivity;
        AdManager.init(mainActivity, layout, true, new AdEventListener());
        
        CrossPromotionManager.getInstance().init(mActivity, null);
        
        SessionHelper.initSession(mainActivity);
        
        // Flurry init
        try {
            // Reads the key from the manifest meta-data. A missing entry or a failed package
            // lookup throws and leaves flurryEnabled false, so onStart and onStop skip Flurry
            // sessions.
            FlurryAgent.init(mActivity, mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("Flurry_key"));
            flurryEnabled = true;
        } catch (Exception e) {
        }
        FacebookSdk.sdkInitialize(mainActivity.getApplicationContext());
    }

    public static void applicationInit(Context context) {
        nativeInit(context.getPackageName());
        SessionHelper.init(context);
        AppServices.init(context);
    }

    public static native void nativeInit(String pack);

    public static boolean isBannerReceived() {
        return bannerReceived;
    }

    public static void onStart() {
        AdManager.onStart();
        if (flurryEnabled) {
            FlurryAgent.onStartSession(mActivity);
        }
    }

    public static void onStop() {
        AdManager.onStop();
        if (flurryEnabled) {
            FlurryAgent.onEndSession(mActivity);
        }
    }

    public static void onPause() {
        AdManager.onPause();
    }

    public static void onResume() {
    	AdManager.onResume();
    }

    public static void onDestroy() {
    	AdManager.onDestroy();
    }

    // 显示推荐墙
    public static void moregames() {
        CrossPromotionManager.getInstance().showMoreGames(mActivity, "en", "false");
    }

    // 显示广告条
    public static void showBannerTop() {
    	AdManager.showBanner("top");
    }
    
 // 显示广告条
    public static void showBannerBottom() {
    	AdManager.showBanner("bottom");
    }

    // 隐藏广告条
    public static void hiddenBanner() {
    	AdManager.hideBanner();
    }
    
    // 显示插屏广告
    public static void showInterstitialAd() {
    	AdManager.showInterstitialAd();
    }
    
}
