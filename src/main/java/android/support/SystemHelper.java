/*
 * Static helpers and shared static settings for the cross-promotion code: a cached system
 * language, a prefix prepended before text is decrypted or verified through KeyCrypto, and a list
 * of encrypted strings chosen by keyIndex. It also checks network availability and installed
 * packages. All state is in public static fields, so setKeyPrefix, setSysLanguage and keyIndex
 * change what every later call sees.
 */
package android.support;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.DeviceUtils;
import unnamed.KeyCrypto;

public final class SystemHelper {
    public static String   sysLanguage = null;
    public static String   keyPrefix = "";
    public static final String[] encryptedKeys = {
        "vqHWPLhrosJgsNwxongi12JEW7UBAOHKkI4tgN21yYM1g/SBwo/Ef5HBWfyZLFmebqfIoQ==",
        "HW/BcTECWqJlbtFeqRCp5+mfFje6qe/K2w1e1Xa2sm3EFZcq1cjUuXwcBUlA+QFc9XoXmg=="
    };
    public static int      keyIndex = 0;

    public static long millisToDays( long millis ) {
        // Integer division truncates at each step, so 90,000,000 ms gives 1 day.
        return millis / 1000 / 60 / 60 / 24;
    }

    public static void setKeyPrefix( String prefix ) {
        keyPrefix = prefix;
    }

    public static String getSystemSettingKey() {
        return "system_setting";
    }

    public static String getCurrentKey() {
        String key;
        try {
            // An out-of-range keyIndex throws inside the try and yields an empty string instead.
            key = encryptedKeys[keyIndex];
        } catch( Exception e ) {
            key = "";
        }        

        return key;
    }

    public static String getSysLanguage() {
        // The literal strings "null" and "nil" count as unset and trigger a fresh lookup, whose
        // result is then cached.
        if( sysLanguage == null || sysLanguage.equals( "null" ) || sysLanguage.equals( "nil" ) ) {
            sysLanguage = DeviceUtils.getSysLanguage();
        }

        return sysLanguage;
    }

    public static void setSysLanguage( String language ) {
        sysLanguage = language;
    }

     public static boolean isNetworkAvailable( Activity activity ) {
        ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService( Context.CONNECTIVITY_SERVICE );
        boolean available;
        // A missing connectivity service, no active network, or a network reporting unavailable
        // each give false.
        if( connectivityManager == null ) {
            available = false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if( networkInfo != null && networkInfo.isAvailable() ) {
                available = true;
            } else {
                available = false;
            }
        }

        return available;
    }

    public static boolean isSkippable(Activity activity, CrossPromotionApp app) {
        // True when the app is not flagged hideIfInstalled, or when its package is absent. The
        // install lookup runs only if the flag is set.
        return !app.hideIfInstalled||!isPackageInstalled(activity, app);
    }

    public static String getAppPackageName(Activity activity) {
        return activity.getPackageName();
    }

    public static boolean isPackageInstalled(Activity activity, CrossPromotionApp app) {
        return DeviceUtils.isAppInstalled( activity, app.packageName );
    }

    public static String decryptWithPrefix( String text ) {
        return KeyCrypto.decrypt( keyPrefix + text );
    }

    public static boolean verifyWithPrefix( String text, String expected ) {
        return KeyCrypto.verify( keyPrefix + text, expected );
    }
}
