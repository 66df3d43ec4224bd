/*
 * Rebuilds its row of tab views from the pager's adapter on every data or adapter change and keeps
 * their colors and the indicator in step with the pager. The pager's page callbacks update
 * selected and offset, which onDraw uses to place the indicator between the current and next tab,
 * and are passed on to an optional listener. A tab click tells the click listener and then
 * switches the pager's page. Most style setters rebuild or redraw at once, so they can be called
 * before or after setViewPager.
 */
package com.bytedance.sdk.dp.host.core.view.tab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * The tab strip over a view pager: one NewsPagerTabView per page (names from the adapter's tabs,
 * else the page titles), an indicator line under the selected tab that slides with the pager,
 * and a divider line at the bottom. With no more tabs than the threshold they share the width.
 */
public class NewsPagerSlidingTab extends HorizontalScrollView {

    /**
     * Holds the tab views in adapter order, so a child's index is its page position.
     */
    private final LinearLayout container;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final RectF rect = new RectF();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabClickListener tabClickListener;
    private int textColorNormal = Color.GRAY;
    private int textColorSelected = Color.BLACK;
    private float textSize;
    private float indicatorWidth;
    private int indicatorHeight = ScreenUtils.dp2px(3);
    private boolean roundCorner;
    private boolean indicatorAnim = true;
    private boolean enableScroll = true;
    /**
     * 0 by default, so unless set, tabs share the width only for an empty adapter or when
     * scrolling is off.
     */
    private int threshold;
    /**
     * Page whose tab is highlighted and where the indicator starts; offset is the 0 to 1 fraction
     * toward the next page while the pager scrolls.
     */
    private int selected;
    private float offset;

    /**
     * Registered on the current adapter so its notifyDataSetChanged rebuilds the tabs.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public NewsPagerSlidingTab(Context context) {
        this(context, null);
    }

    public NewsPagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to at least the strip's width, so weight-shared
        // tabs spread across it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and the indicator and divider are drawn there.
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.RED);
        // Transparent by default, so no divider shows until setBottomDividerColor.
        dividerPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * The pager must be non-null; its adapter may come later, which the adapter-change listener
     * picks up.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                if (oldAdapter != null) {
                    oldAdapter.unregisterDataSetObserver(observer);
                }
                if (newAdapter != null) {
                    newAdapter.registerDataSetObserver(observer);
                }
                notifyDataSetChanged();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a swipe, position is the left one of the two visible pages, so selected
                // can be the previous page for a while; offset tells how far toward the next.
                selected = position;
                // With the animation off the indicator jumps when a page is selected instead of
                // sliding.
                offset = indicatorAnim ? positionOffset : 0;
                invalidate();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selected = position;
                offset = 0;
                updateTabStyles();
                // Centers the newly selected tab in the strip when scrolling is on.
                scrollToTab(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setTabClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    public View getTabView(int position) {
        return position >= 0 && position < container.getChildCount() ? container.getChildAt(position) : null;
    }

    /**
     * Builds the tabs again from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Every tab is dropped and made anew, so views taken from getTabView or TabInfo.view
        // before a rebuild are no longer shown.
        container.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Example: with threshold 4, four pages share the width equally, while five tabs wrap
        // their text and the strip scrolls.
        boolean share = count <= threshold || !enableScroll;
        for (int i = 0; i < count; i++) {
            final int position = i;
            NewsPagerTabView tabView = new NewsPagerTabView(getContext());
            // The TabInfo gets a link to its view so a later setName changes the text without a
            // rebuild.
            TabInfo info = adapter instanceof TabPagerAdapter ? ((TabPagerAdapter) adapter).getTabAt(i) : null;
            if (info != null) {
                info.view = tabView;
                tabView.setText(info.getName());
            } else {
                tabView.setText(adapter.getPageTitle(i));
            }
            if (textSize > 0) {
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            int padding = ScreenUtils.dp2px(12);
            tabView.setPadding(padding, 0, padding, 0);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(position);
                    }
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            // Zero width with weight 1 splits the container evenly whatever the text length.
            LinearLayout.LayoutParams params = share
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            container.addView(tabView, params);
        }
        // Takes the selection from the pager, as the old value may not fit the new count.
        selected = viewPager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < container.getChildCount(); i++) {
            // Every child is a NewsPagerTabView, as notifyDataSetChanged builds them.
            NewsPagerTabView tab = (NewsPagerTabView) container.getChildAt(i);
            tab.setTextColor(i == selected ? textColorSelected : textColorNormal);
        }
        invalidate();
    }

    private void scrollToTab(int position) {
        View tab = getTabView(position);
        if (tab != null && enableScroll) {
            // Example: a 200 px tab at left 900 in a 600 px strip scrolls to 700, putting its
            // center at the strip's center; HorizontalScrollView keeps the target in range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // One-pixel line along the bottom across the whole container width.
        canvas.drawRect(0, height - 1, container.getWidth(), height, dividerPaint);
        View tab = getTabView(selected);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getTabView(selected + 1);
        // Moves both edges toward the next tab; tab 0 at 0..100, tab 1 at 100..260 and offset 0.5
        // give 50..180.
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        float center = (left + right) / 2;
        // A set width is centered on the moving tab; otherwise the indicator spans the tab.
        float width = indicatorWidth > 0 ? indicatorWidth : right - left;
        rect.set(center - width / 2, height - indicatorHeight, center + width / 2, height);
        // Half the height makes the ends round.
        float radius = roundCorner ? indicatorHeight / 2f : 0;
        canvas.drawRoundRect(rect, radius, radius, indicatorPaint);
    }

    public void setTabTextColorNormal(int color) {
        this.textColorNormal = color;
        updateTabStyles();
    }

    public void setTabTextColorSelected(int color) {
        this.textColorSelected = color;
        updateTabStyles();
    }

    /**
     * In px.
     */
    public void setTextSize(int size) {
        // Rebuilds so existing tabs get the new size; a size of 0 or less leaves the tab view's
        // own size.
        this.textSize = size;
        notifyDataSetChanged();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorWidth(float width) {
        this.indicatorWidth = width;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        this.indicatorHeight = height;
        invalidate();
    }

    public void setRoundCornor(boolean roundCorner) {
        this.roundCorner = roundCorner;
        invalidate();
    }

    public void setEnableIndicatorAnim(boolean enable) {
        // Takes effect on the next page scroll; nothing is redrawn here.
        this.indicatorAnim = enable;
    }

    public void setEnableScroll(boolean enable) {
        this.enableScroll = enable;
        // Rebuilds because whether tabs share the width depends on this flag.
        notifyDataSetChanged();
    }

    /**
     * Up to this many tabs share the strip's width.
     */
    public void setThreShold(int threshold) {
        this.threshold = threshold;
        notifyDataSetChanged();
    }

    public void setBottomDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTabContainerGravity(int gravity) {
        container.setGravity(gravity);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        // Without scrolling the strip ignores sideways drags and leaves touches to the tabs.
        return enableScroll && super.onInterceptTouchEvent(ev);
    }

    /**
     * A tab: its id (for news tabs the channel's category) and the name it shows.
     */
    public static class TabInfo {
        private final String id;
        private String name;
        /**
         * Set when notifyDataSetChanged builds the tab for this info; null before that.
         */
        NewsPagerTabView view;

        public TabInfo(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            if (view != null) {
                view.setText(name);
            }
        }
    }

    public interface TabClickListener {
        void onTabClick(int position);
    }
}
