package android.support;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One page of the cross-promotion wall: up to nine apps from index page * 9, one line each with
 * its package name.
 */
public class CrossPromotionPage extends LinearLayout {
    public CrossPromotionPage(Activity activity, int page, ArrayList apps) {
        super(activity);
        setOrientation(VERTICAL);
        // Page 2 covers indices 18 to 26. A page past the end of the list adds no lines, and the
        // last page may hold fewer than nine.
        for (int i = page * 9; i < apps.size() && i < page * 9 + 9; i++) {
            TextView text = new TextView(activity);
            // The list is raw, so every element must be a CrossPromotionApp or this cast throws.
            text.setText(((CrossPromotionApp) apps.get(i)).packageName);
            addView(text);
        }
    }
}
