/*
 * Shows a bottom-anchored, full-screen dialog that lists episode items in a vertical RecyclerView
 * inside a pull-to-refresh and load-more layout. Callers set the items, selected index, title,
 * episode count and listener before the dialog is first shown, because onCreate and initViews read
 * those fields once to build the title, adapter and first scroll position. Refresh, load-more and
 * clicks on episode rows go to DrawShareListener, and clicking a FeedItem row also dismisses the
 * dialog. While load-more is off, a FooterMarker row sits in the adapter. With refresh off and the
 * list at its top, dragging down slides the content and can dismiss the dialog.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.view.DPInterceptLinearLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtLoadView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.card.DelegateFinder;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawShareDialog extends Dialog {

    /**
     * Replaced by setItems and handed to the adapter once in initViews; the delegate finder looks
     * up each FeedItem's index here.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * -1 means no row is marked selected; the first scroll then clamps to position 0.
     */
    private int selectedIndex = -1;
    private MultiTypeAdapter adapter;
    private DrawShareListener listener;
    /**
     * Starts true, so drag-to-dismiss stays off until setRefreshEnabled(false) is called.
     */
    private boolean refreshEnabled = true;
    /**
     * While this is true, no footer row is shown and reaching the bottom of the list requests more
     * items.
     */
    private boolean loadEnabled = true;
    private RecyclerView recyclerView;
    private DPRefreshLayout refreshLayout;
    private int episodeCount;
    private String title;
    private FooterMarker footer;
    private View contentView;
    private DPInterceptLinearLayout interceptLayout;
    /**
     * 0 means no earlier move has been recorded in the current gesture.
     */
    private float lastTouchY;

    public DrawShareDialog(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"),
                ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Style.ttdp_draw_share_dialog_style, "style", "ttdp_draw_share_dialog_style"));
    }

    /**
     * Only takes effect if called before onCreate, since initViews copies this list into the
     * adapter once.
     */
    public void setItems(List items) {
        this.items = (List) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
    }

    /**
     * Read by the delegate finder whenever a FeedItem delegate is built, and by initViews for the
     * first scroll position.
     */
    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }

    public void setListener(DrawShareListener listener) {
        this.listener = (DrawShareListener) ZeusTransformUtils.wrapperContextForParams(listener, DrawShareListener.class, "com.byted.dpsdklivesp");
    }

    public void setEpisodeCount(int count) {
        this.episodeCount = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The window animation is set inside try/catch, so a failure there does not stop the dialog
     * from being created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Layout.ttdp_draw_mix_dialog_layout, "layout", "ttdp_draw_mix_dialog_layout"));
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Style.ttdp_animation_share_style, "style", "ttdp_animation_share_style"));
            } catch (Throwable ignored) {
            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    /**
     * Must run after setContentView, because every view here is looked up with findViewById.
     */
    public void initViews() {
        contentView = findViewById(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_dialog_layout, "id", "ttdp_dialog_layout"));
        interceptLayout = (DPInterceptLinearLayout) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_content_layout, "id", "ttdp_content_layout")), DPInterceptLinearLayout.class, "com.byted.dpsdklivesp");
        // The intercept layout asks canDismissByDrag, so touches are only claimed from the list
        // while a drag could dismiss the dialog.
        interceptLayout.setOnInterceptListener(new DPInterceptLinearLayout.OnInterceptListener() {
            @Override
            public boolean shouldIntercept() {
                return canDismissByDrag();
            }
        });
        findViewById(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_view_cancel1, "id", "ttdp_view_cancel1")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_close, "id", "ttdp_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleView = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_draw_mix_dialog_title, "id", "ttdp_draw_mix_dialog_title")), TextView.class, "com.byted.dpsdklivesp");
        // With title "A" and episodeCount 12 this gives "A·更新至12集"; a null title prints as "null".
        titleView.setText(String.format("%s·更新至%d集", title, episodeCount));
        refreshLayout = (DPRefreshLayout) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_refresh_layout, "id", "ttdp_refresh_layout")), DPRefreshLayout.class, "com.byted.dpsdklivesp");
        // Sizes are given in dp and turned into pixels with ScreenUtils.dp2px.
        refreshLayout.setRefreshHeight(ScreenUtils.dp2px(50.0f));
        refreshLayout.setPullToRefreshHeight(ScreenUtils.dp2px(55.0f));
        refreshLayout.setRefreshOffset(ScreenUtils.dp2px(22.0f));
        refreshLayout.setRefreshView(new DPDmtRefreshView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")));
        refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener is optional, so each callback checks it for null.
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        refreshLayout.setLoadView(new DPDmtLoadView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")));
        refreshLayout.setLoadHeight(ScreenUtils.dp2px(60.0f));
        refreshLayout.setLoadToRefreshHeight(ScreenUtils.dp2px(70.0f));
        refreshLayout.setLoadOffset(ScreenUtils.dp2px(10.0f));
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        // Applies flags that may have been set before the views existed.
        refreshLayout.setRefreshEnable(refreshEnabled);
        refreshLayout.setLoadEnable(loadEnabled);

        recyclerView = (RecyclerView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_recycler_view, "id", "ttdp_recycler_view")), RecyclerView.class, "com.byted.dpsdklivesp");
        recyclerView.setLayoutManager(new LinearLayoutManager(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), LinearLayoutManager.VERTICAL, false));
        // FeedItems get a FeedItemDelegate and FooterMarkers get an inline footer delegate; any
        // other item type gets null.
        adapter = new MultiTypeAdapter(new DelegateFinder() {
            @Override
            public ItemDelegate getDelegate(Object item) {
                if (ZeusTransformUtils.instanceOf(item, FeedItem.class)) {
                    FeedItemDelegate delegate = new FeedItemDelegate((FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp"));
                    // indexOf matches by equals, so equal items resolve to the first match.
                    if (selectedIndex == items.indexOf(item)) {
                        delegate.setSelected(true);
                    }
                    return delegate;
                } else if (ZeusTransformUtils.instanceOf(item, FooterMarker.class)) {
                    // The footer row is typed by its layout id and binds no data.
                    return new ItemDelegate<FooterMarker>((FooterMarker) ZeusTransformUtils.preCheckCast(item, FooterMarker.class, "com.byted.dpsdklivesp")) {
                        @Override
                        public int getItemType() {
                            return ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Layout.ttdp_draw_mix_dialog_footer_item_view, "layout", "ttdp_draw_mix_dialog_footer_item_view");
                        }

                        @Override
                        public void onBind(ItemViewHolder viewHolder) {
                        }
                    };
                }
                return null;
            }
        });
        // Triggers load-more on its own when the list hits bottom, besides the refresh layout's
        // load listener, but only while loadEnabled is true.
        recyclerView.addOnScrollListener(new com.bytedance.sdk.dp.host.core.view.rv.BottomScrollListener() {
            @Override
            public void onBottomScrolled() {
                super.onBottomScrolled();
                if (loadEnabled && listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.addItems(items);
        adapter.setItemListener(new MultiTypeAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View view, Object item, ItemViewHolder itemHolder, int position) {
                // Clicks on the footer row are ignored; the position reported is the adapter
                // position.
                if (ZeusTransformUtils.instanceOf(item, FeedItem.class)) {
                    if (listener != null) {
                        listener.onEpisodeSelected(position);
                    }
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object item, ItemViewHolder itemHolder, int position) {
                return false;
            }
        });

        // Scrolls so that the row before the selected one is at the top, e.g. selectedIndex 5
        // scrolls to 4, while 0 or -1 scrolls to 0.
        int targetPosition = Math.max(0, selectedIndex - 1);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(targetPosition);
        }
        // Runs after the items are added, so a footer needed at creation is added after them.
        updateFooter();
    }

    // Drag-to-dismiss only applies while pull-to-refresh is off and the list sits at its top.
    private boolean canDismissByDrag() {
        return !refreshEnabled && recyclerView.getScrollY() <= 0 && !recyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gets events that the child views did not consume; drag handling runs only while
        // canDismissByDrag holds.
        if (canDismissByDrag()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // lastTouchY is reset to 0 at the start and end of each gesture, so the first
                    // move only records a position; a touch exactly at y=0 would also skip that move.
                    if (lastTouchY > 0) {
                        // E.g. last y 300 and now 340 gives 40, and scrollBy(0, -40) moves the
                        // content 40px down.
                        float distYMove = event.getY() - lastTouchY;
                        contentView.scrollBy(0, -(int) distYMove);
                        // A positive scroll would lift the content above its resting place, so it
                        // is clamped back to 0.
                        if (contentView.getScrollY() > 0) {
                            contentView.scrollTo(0, 0);
                        }
                    }
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // E.g. a layout height of 800 gives a threshold of -200, so releasing at
                    // scrollY -250 dismisses the dialog.
                    if (contentView.getScrollY() < -interceptLayout.getHeight() / 4) {
                        dismiss();
                    }
                    // The content always snaps back to rest on release, whether or not the dialog
                    // was dismissed.
                    contentView.scrollTo(0, 0);
                    lastTouchY = 0;
                    break;
            }
        }
        // The event is always passed on to Dialog as well.
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        // The window is stretched to match its parent, anchored to the bottom and its decor
        // padding cleared, after super.show(); any failure is ignored.
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(attributes);
            } catch (Throwable ignored) {
            }
        }
    }


    /**
     * Needs the adapter from initViews, so it must not be called before the dialog is created;
     * null or empty lists are ignored.
     */
    public void appendItems(List items) {
        List toAppend = (List) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        if (toAppend == null || toAppend.isEmpty()) {
            return;
        }
        adapter.addItems(toAppend);
    }

    /**
     * The position is in adapter coordinates, which include earlier appended or inserted rows.
     */
    public void insertItems(int position, List items) {
        List toInsert = (List) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        if (toInsert == null || toInsert.isEmpty()) {
            return;
        }
        adapter.insertItems(position, toInsert);
    }

    /**
     * Does nothing until the dialog's views exist.
     */
    public void setLoading(boolean loading) {
        if (refreshLayout != null) {
            refreshLayout.setLoading(loading);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * The field is always stored, so a call before creation takes effect in initViews; turning
     * refresh off also makes drag-to-dismiss possible.
     */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (refreshLayout != null) {
            refreshLayout.setRefreshEnable(enabled);
        }
    }

    public void setLoadEnabled(boolean enabled) {
        // Acts only on a real change, so repeated calls do not add or remove the footer again.
        if (loadEnabled != enabled) {
            loadEnabled = enabled;
            if (refreshLayout != null) {
                refreshLayout.setLoadEnable(enabled);
            }
            updateFooter();
        }
    }

    // Shows the end-of-list footer once loading more is disabled, and removes it otherwise.
    private void updateFooter() {
        // Created once and reused, so the same instance is found and removed from the adapter
        // later.
        if (footer == null) {
            footer = new FooterMarker();
        }
        // Before initViews there is no adapter; initViews calls this again once the adapter
        // exists.
        if (adapter != null) {
            if (!loadEnabled) {
                int index = adapter.getItemPosition(footer);
                // A negative position means the footer is not in the adapter yet, which keeps it
                // from being added twice.
                if (index < 0) {
                    adapter.addItem(footer);
                }
            } else {
                adapter.removeItem(footer);
            }
        }
    }

    /**
     * Callbacks for the host: the clicked episode's adapter position, pull-to-refresh, and
     * requests for more items.
     */
    public interface DrawShareListener {
        void onEpisodeSelected(int position);

        void onRefresh();

        void onLoadMore();
    }

    /**
     * Empty marker object that stands for the end-of-list footer row in the adapter.
     */
    public static class FooterMarker {
    }
}
