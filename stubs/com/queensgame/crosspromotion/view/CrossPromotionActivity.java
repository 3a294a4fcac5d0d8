package com.queensgame.crosspromotion.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.CrossPromotionRefresher;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.queensgame.crosspromotion.R;

import java.util.ArrayList;

/**
 * Stand-in for the cross-promotion wall: a ViewPager over its page views, a loading view and a
 * row of page dots, filled by CrossPromotionRefresher when created.
 */
public class CrossPromotionActivity extends Activity {
    private ViewPager viewPager;
    private ArrayList<View> pageViews = new ArrayList<View>();
    private View loadingView;
    private ImageView selectedPoint;
    private LinearLayout pointContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // The refresher replaces every page, so old pages are never kept.
                return POSITION_NONE;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (selectedPoint != null) {
                    selectedPoint.setBackgroundResource(R.drawable.cross_promotion_point_void);
                }
                selectedPoint = (ImageView) pointContainer.getChildAt(position);
                selectedPoint.setBackgroundResource(R.drawable.cross_promotion_point_real);
            }
        });
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        loadingView = new ProgressBar(this);
        root.addView(loadingView);
        pointContainer = new LinearLayout(this);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(pointContainer);
        setContentView(root);
        new CrossPromotionRefresher(this, this).run();
    }

    public static ViewPager getViewPager(CrossPromotionActivity activity) {
        return activity.viewPager;
    }

    public static ArrayList<View> getPageViews(CrossPromotionActivity activity) {
        return activity.pageViews;
    }

    public static View getLoadingView(CrossPromotionActivity activity) {
        return activity.loadingView;
    }

    public static void setSelectedPoint(CrossPromotionActivity activity, ImageView point) {
        activity.selectedPoint = point;
    }

    public static LinearLayout getPointContainer(CrossPromotionActivity activity) {
        return activity.pointContainer;
    }
}
