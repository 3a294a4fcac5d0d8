/*
 * Rebuilds the cross-promotion pager from the manager's current app list. It empties the old pages
 * and toggles the loading view, then creates one page per nine apps. It then rebuilds one
 * indicator dot per page, marks the first as selected, and asks the pager's adapter to redraw. All
 * state it touches lives in the activity and is reached through that class's static accessors.
 * Because it edits views, Android requires run to execute on the UI thread.
 */
package android.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.queensgame.crosspromotion.R;
import com.queensgame.crosspromotion.view.CrossPromotionActivity;

import java.util.ArrayList;

import unnamed.CrossPromotionManager;

public final class CrossPromotionRefresher implements Runnable {
    public final CrossPromotionActivity    crossPromotionActivity;
    public final Activity                  activity;

    public CrossPromotionRefresher( CrossPromotionActivity crossPromotionActivity, Activity activity ) {
        this.crossPromotionActivity = crossPromotionActivity;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Old pages are dropped from both the pager and the backing list, so repeated runs never
        // stack duplicate pages.
        if( CrossPromotionActivity.getViewPager( this.crossPromotionActivity ) != null ) {
            CrossPromotionActivity.getViewPager( this.crossPromotionActivity ).removeAllViews();
            CrossPromotionActivity.getPageViews(this.crossPromotionActivity).clear();
        }
        
        ArrayList cpAppInfo = CrossPromotionManager.getInstance().getAppList();
        int appCount = 0;
        // A null list means the data is not loaded yet; the spinner shows only when a network
        // could still deliver it, otherwise it hides.
        if( cpAppInfo == null ) {
            if( SystemHelper.isNetworkAvailable( activity)) {
                CrossPromotionActivity.getLoadingView( this.crossPromotionActivity ).setVisibility( View.VISIBLE );
            } else {
                CrossPromotionActivity.getLoadingView( this.crossPromotionActivity ).setVisibility( View.GONE );
            }
        } else {
            CrossPromotionActivity.getLoadingView( this.crossPromotionActivity ).setVisibility( View.GONE );
            appCount = cpAppInfo.size();
        }
        
        // 9 apps per page
        int pageCount = (appCount - 1) / 9 + 1;
        // Ceiling division gives 10 apps 9/9+1 = 2 pages and 9 apps 8/9+1 = 1. Zero apps would
        // give -1/9+1 = 1, because Java truncates toward zero, so the empty case is forced to 0
        // here. This also keeps a null list from ever reaching CrossPromotionPage.
        if( appCount == 0 ) {
            pageCount = 0;
        }

        for (int k = 0; k < pageCount; ++k) {
            CrossPromotionActivity.getPageViews(this.crossPromotionActivity).add(new CrossPromotionPage(activity, k, cpAppInfo));
        }
        // The selected dot is cleared first, so it stays null when there is no point container or
        // there are no pages.
        CrossPromotionActivity.setSelectedPoint(crossPromotionActivity, null);
        if (CrossPromotionActivity.getPointContainer(crossPromotionActivity) != null) {
            CrossPromotionActivity.getPointContainer(crossPromotionActivity).removeAllViews();
            float density = crossPromotionActivity.getResources().getDisplayMetrics().density;
            // The bitmap is decoded only to size each dot's layout params, and it is recycled once
            // all dots exist.
            final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cross_promotion_point_void);
            for (int l = 0; l < CrossPromotionActivity.getPageViews(crossPromotionActivity).size(); ++l) {
                final ImageView numberPoint = new ImageView(activity);
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bitmap.getWidth(),
                        bitmap.getHeight());
                // A 5 dp gap converted to pixels, for example 10 px at density 2.0.
                layoutParams.rightMargin = ((int) (density * 5.0F));
                numberPoint.setLayoutParams(layoutParams);
                numberPoint.setBackgroundResource(R.drawable.cross_promotion_point_void);
                CrossPromotionActivity.getPointContainer(crossPromotionActivity).addView(numberPoint);
                if (l == 0) {
                    CrossPromotionActivity.setSelectedPoint(crossPromotionActivity, numberPoint);
                    numberPoint.setBackgroundResource(R.drawable.cross_promotion_point_real);
                }
            }
            bitmap.recycle();
        }
        // Any exception here, such as one from a missing pager or adapter, is ignored, so the
        // refresh still completes.
        try {
            CrossPromotionActivity.getViewPager(crossPromotionActivity).getAdapter().notifyDataSetChanged();
        } catch (final Exception e) {
        }
    }
}
