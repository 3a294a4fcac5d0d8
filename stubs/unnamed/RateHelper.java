package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evreNix.FyEvreNix;

/**
 * Stand-in for the rating helper: opens this app's store page.
 */
public class RateHelper {
    public static void rate() {
        Activity activity = FyEvreNix.getActivity();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
