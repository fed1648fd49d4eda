/*
 * Draws a horizontal, centred row of equal-size dots, one for each adapter page of a ViewPager,
 * and fades every dot except the current one. setViewPager is the entry point: it moves the page
 * listener onto the new pager and calls createDots, which rebuilds the children and marks the
 * current item. After that, each page selection calls selectDot, which walks the children and sets
 * their alpha. mDrawableCircle is read only while createDots runs.
 */
package com.dralavo.smart24.circle_indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page of the attached ViewPager. The dot of the current page is drawn at
 * full alpha, the others faded.
 */
public class CircleIndicator extends LinearLayout {

    /**
     * Sizes are in dp and are turned into pixels by the screen density in createDots.
     */
    private static final int DOT_SIZE_DP = 8;
    private static final int DOT_MARGIN_DP = 4;
    private static final float UNSELECTED_ALPHA = 0.4f;

    /**
     * 0 draws plain white dots.
     */
    private int mDrawableCircle;
    /**
     * Kept so the listener can be removed from this pager when another one is attached.
     */
    private ViewPager mViewPager;

    /**
     * One listener instance lasts for the view's whole life, so removeOnPageChangeListener finds
     * the same object that was added.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Takes effect at the next setViewPager.
     */
    public void setDrawableCircle(int drawableRes) {
        mDrawableCircle = drawableRes;
    }

    public void setViewPager(ViewPager viewPager) {
        // Detach from the previous pager first, or its page changes would keep moving these dots.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        // The pager must not be null, since it is dereferenced here.
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        createDots();
    }

    private void createDots() {
        // Clearing first keeps repeated calls from appending a second set of dots.
        removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // Without an adapter the row stays empty. The dot count is taken once here, so the row
        // shows the page count at the time of this call.
        int count = adapter == null ? 0 : adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        // At density 2.0, 8 dp gives 16 px dots and 4 dp gives 8 px margins on each side, so
        // neighbours sit 16 px apart.
        int size = Math.round(DOT_SIZE_DP * density);
        int margin = Math.round(DOT_MARGIN_DP * density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            if (mDrawableCircle != 0) {
                dot.setImageResource(mDrawableCircle);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(Color.WHITE);
                dot.setImageDrawable(circle);
            }
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        // Marks the pager's current item at once instead of waiting for the next page change.
        selectDot(mViewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        // A position outside 0..count-1 matches no child and leaves every dot faded.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : UNSELECTED_ALPHA);
        }
    }
}
