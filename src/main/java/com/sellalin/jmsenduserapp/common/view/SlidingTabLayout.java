/*
 * Keeps a row of tab views in step with a ViewPager. setViewPager rebuilds the strip from the
 * pager's adapter and moves the shared page listener from the old pager to the new one. That
 * listener forwards each scroll offset to the strip, which repaints its indicator, and scrolls the
 * row so the current tab stays in view. The custom tab layout and even distribution are read only
 * while the strip is being built, so they must be set before setViewPager. The indicator is drawn
 * only once a TabColorizer is set.
 */
package com.sellalin.jmsenduserapp.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager, with a coloured indicator under the selected tab.
 * Child 0 is the strip that holds the tab views in page order. Tapping a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator colour for the tab at a position; with no colorizer set, no indicator is
     * drawn at all.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private static final int INDICATOR_HEIGHT_DP = 3;
    private static final int TAB_PADDING_DP = 16;

    /**
     * Created in the constructor and added as the only child of this scroll view, which is why the
     * strip is child 0.
     */
    private final TabStrip tabStrip;
    private TabColorizer tabColorizer;
    private boolean distributeEvenly;
    /**
     * 0 means no custom layout, so each tab becomes a plain, centred, padded TextView.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private int tabViewImageViewId;
    private ViewPager viewPager;
    /**
     * A single listener instance, kept so it can be removed from the previous pager when another
     * one is set.
     */
    private final PageListener pageListener = new PageListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the row's width, so evenly distributed tabs fill the
        // whole row.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        // Repaints right away, so the indicator shows in the new colour without waiting for a page
        // change.
        tabStrip.invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        // Read only while tabs are built, so it has no effect on tabs that already exist.
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Tabs are inflated from layoutResId; the title goes in textViewId and, for a
     * SlidingTabLayoutAdapter, the page icon in imageViewId.
     */
    public void setCustomTabView(int layoutResId, int textViewId, int imageViewId) {
        // These ids are read only in populateTabStrip, so they take effect on the next
        // setViewPager call.
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
        tabViewImageViewId = imageViewId;
    }

    public void setViewPager(ViewPager viewPager) {
        // The old tabs are dropped even when the new pager is null, which leaves an empty strip.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            // Detaches from the previous pager so its scrolling no longer moves this strip.
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
            populateTabStrip();
        }
    }

    /**
     * The title view of the selected tab, or null when there are no tabs.
     */
    public View getTabStripLabel() {
        if (viewPager == null || tabStrip.getChildCount() == 0) return null;
        // Math.min clamps the index when the pager has more pages than there are tabs; for
        // example, a current item of 5 with 3 tabs picks tab 2.
        View tab = tabStrip.getChildAt(Math.min(viewPager.getCurrentItem(), tabStrip.getChildCount() - 1));
        // When no title id is set, or the tab lacks that view, the whole tab view is returned
        // instead.
        View label = tabViewTextViewId != 0 ? tab.findViewById(tabViewTextViewId) : null;
        return label != null ? label : tab;
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the strip stays empty, and it is rebuilt only by a later setViewPager
        // call.
        if (adapter == null) return;

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                // This is null when the layout lacks the id; the title is then skipped below.
                titleView = tabView.findViewById(tabViewTextViewId);
                ImageView iconView = tabViewImageViewId != 0 ? tabView.findViewById(tabViewImageViewId) : null;
                // Only a SlidingTabLayoutAdapter supplies icons; with any other adapter the layout
                // keeps its own image.
                if (iconView != null && adapter instanceof SlidingTabLayoutAdapter) {
                    iconView.setImageResource(((SlidingTabLayoutAdapter) adapter).getPageIcon(i));
                }
            } else {
                titleView = new TextView(getContext());
                titleView.setGravity(Gravity.CENTER);
                int padding = dp(TAB_PADDING_DP);
                titleView.setPadding(padding, padding, padding, padding);
                tabView = titleView;
            }

            if (titleView != null) {
                titleView.setText(adapter.getPageTitle(i));
            }
            if (distributeEvenly) {
                // A width of 0 with weight 1 gives every tab an equal share of the strip's width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                tabView.setLayoutParams(lp);
            }

            final int position = i;
            // The page listener then updates the tab selection and the indicator.
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Marks the starting tab as selected, so selector drawables show it before any page
            // change.
            tabView.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tabView);
        }
        // Places the indicator fully under the current page once the tabs are built.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates the result; for example, 16dp at density 2.0 gives
        // 32px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // The scroll follows the page offset; for example, a tab with left 200 and width 100
            // at offset 0.5 scrolls the row to x = 250.
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()), 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page on the left during the scroll, and positionOffset runs from 0
            // toward 1 as the next page comes in.
            tabStrip.onPageScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Exactly one tab is marked selected, so the tab selectors follow the chosen page.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
            // Snaps the indicator fully under the chosen tab, with no offset.
            tabStrip.onPageScrolled(position, 0f);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Draws the indicator under the selected tab, sliding it toward the next tab while paging.
     */
    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this turns drawing on so the indicator can be
            // painted.
            setWillNotDraw(false);
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // After the tabs change, selectedPosition can be out of range; getChildAt then returns
            // null and nothing is drawn.
            View selected = getChildAt(selectedPosition);
            if (selected == null || tabColorizer == null) return;

            int left = selected.getLeft();
            int right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            // Blends the edges linearly toward the next tab; for example, at offset 0.25 with a
            // current left of 0 and a next left of 100, left becomes 25. The width changes too
            // when the two tabs differ in width.
            if (selectionOffset > 0f && next != null) {
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            }
            // For the whole swipe the colour comes from the tab being left, not from the next one.
            indicatorPaint.setColor(tabColorizer.getIndicatorColor(selectedPosition));
            // A band 3dp tall along the bottom edge of the strip.
            canvas.drawRect(left, getHeight() - dp(INDICATOR_HEIGHT_DP), right, getHeight(), indicatorPaint);
        }
    }
}
