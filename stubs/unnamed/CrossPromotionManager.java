package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.CrossPromotionApp;

import com.queensgame.crosspromotion.view.CrossPromotionActivity;

import java.util.ArrayList;

/**
 * Stand-in for the cross-promotion manager: loads nothing (its server cannot be had), so appList
 * stays null unless a test fills it; showMoreGames opens the stand-in CrossPromotionActivity.
 */
public class CrossPromotionManager {
    private static CrossPromotionManager instance;

    public ArrayList<CrossPromotionApp> appList;
    public Activity activity;
    public String language;
    public String flag;

    public static CrossPromotionManager getInstance() {
        if (instance == null) {
            instance = new CrossPromotionManager();
        }
        return instance;
    }

    public void init(Activity activity, Object config) {
        this.activity = activity;
    }

    public void showMoreGames(Activity activity, String language, String flag) {
        this.language = language;
        this.flag = flag;
        activity.startActivity(new Intent(activity, CrossPromotionActivity.class));
    }

    public ArrayList<CrossPromotionApp> getAppList() {
        return appList;
    }
}
