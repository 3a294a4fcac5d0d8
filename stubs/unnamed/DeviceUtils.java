package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * Stand-in for the device helpers: answers from the default locale and the package manager.
 */
public class DeviceUtils {
    public static String getSysLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isAppInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
