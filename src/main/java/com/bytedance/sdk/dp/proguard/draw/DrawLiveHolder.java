/*
 * Hosts a live view inside a draw-feed item and times how long it is watched. showAd creates a
 * DrawLiveManager on first use, asks it for a view with an entrance label chosen from feedMode and
 * the item's category, adds that view to the container found by bindViews and attaches it, so
 * bindViews must run first. onShow and onResume resume the manager and record start times; onPause
 * and onStopped pause it and report the elapsed time; release frees the manager and empties the
 * container.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

/**
 * Draw-feed page that embeds a live view and reports how long the preview was watched. A feedMode
 * of 100 selects the live-channel entrance and the "live_preview_feed" scene.
 */
class DrawLiveHolder extends BaseActivityPage {

    private FrameLayout liveContainer;
    private int feedMode = 0;
    private FeedItem drawItem;
    private DrawLiveManager liveManager;
    /**
     * Set by onShow and zeroed once a duration is reported. Zero means no show is being timed.
     */
    private long showStartTime = 0L;
    /**
     * Set by onResume and used only when no show time is pending.
     */
    private long resumeStartTime = 0L;
    private int position;

    private int channelCategory;
    private DrawCallbacks.DrawHostListener callback;
    private DPWidgetDrawParams drawParams;
    private String scene;
    private Map<String, Object> extras;
    private String category;

    DrawLiveHolder(int feedMode, DrawCallbacks.DrawHostListener callback, DPWidgetDrawParams drawParams, int channelCategory, String scene, String category, Map<String, Object> extras) {
        super();
        this.feedMode = feedMode;
        this.channelCategory = channelCategory;
        this.callback = (DrawCallbacks.DrawHostListener) ZeusTransformUtils.wrapperContextForParams(callback,
                DrawCallbacks.DrawHostListener.class, "com.byted.dpsdklivesp");
        this.drawParams = drawParams;
        this.scene = scene;
        this.category = category;
        this.extras = (Map) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
    }

    @Override
    public Object getLayoutId() {
        return ZeusTransformUtils.mapRes(R.layout.ttdp_item_draw_video_live, "layout", "ttdp_item_draw_video_live");
    }

    @Override
    public void bindViews(Object drawItem, int position, View itemView) {
        bindViews((FeedItem) ZeusTransformUtils.preCheckCast(drawItem, FeedItem.class, "com.byted.dpsdklivesp"),
                position, itemView);
    }

    public void bindViews(FeedItem drawItem, int position, View itemView) {
        this.position = position;
        this.drawItem = drawItem;
        liveContainer = (FrameLayout) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_live_frame,
                "id", "ttdp_draw_item_live_frame")), FrameLayout.class, "com.byted.dpsdklivesp");
    }

    @Override
    public void showAd(boolean isRefresh, Object drawItem, int position, View itemView) {
        showAd(isRefresh, (FeedItem) ZeusTransformUtils.preCheckCast(drawItem, FeedItem.class, "com.byted.dpsdklivesp"),
                position, itemView);
    }

    public void showAd(boolean isRefresh, FeedItem drawItem, int position, View itemView) {
        this.position = position;
        this.drawItem = drawItem;
        // The manager is built once and kept across showAd calls. After release clears it, the
        // next showAd builds a new one for the item then passed in.
        initLiveManager(ZeusTransformUtils.getContext(itemView, "com.byted.dpsdklivesp"), this.drawItem);
        if (liveManager != null) {
            View view = null;
            if (feedMode == 100) {
                LG.d("DrawHolderLive", "from live entrance: LIVE_CHANNEL");
                view = liveManager.createLiveView("LIVE_CHANNEL", "LIVE_CELL");
            } else {
                String enterFrom;
                // The category homepage_hot_task gives HOMEPAGE_HOT_TASK; any other category, null
                // included, gives HOMEPAGE_HOT.
                if ("homepage_hot_task".equals(this.drawItem.getCategory())) {
                    enterFrom = "HOMEPAGE_HOT_TASK";
                } else {
                    enterFrom = "HOMEPAGE_HOT";
                }
                "live_cell".equals(this.drawItem.getCellType());
                LG.d("DrawHolderLive", "from default: " + enterFrom + ", LIVE_CELL");
                view = liveManager.createLiveView(enterFrom, "LIVE_CELL");
            }
            // With no view, nothing is added and attachView is not called.
            if (view != null) {
                liveContainer.addView(view);
                liveManager.attachView();
            }
        }
    }

    private void initLiveManager(Context context, FeedItem drawItem) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class,
                "com.byted.dpsdklivesp");
        if (liveManager == null) {
            liveManager = DrawLiveManager.create(context, drawItem);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // onItemShown is called only when a manager exists, but the show time below is recorded
        // either way.
        if (liveManager != null) {
            liveManager.resume();
            if (callback != null) {
                callback.onItemShown(drawItem);
            }
        }
        showStartTime = System.currentTimeMillis();
        LG.d("DrawHolderLive", "show");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (liveManager != null) {
            liveManager.pause();
        }
        // Only one duration is reported per pause. The show start takes priority over the resume
        // start, and both are zeroed so neither is reported twice.
        if (showStartTime != 0) {
            // Example: show at 1000 ms, resume at 1500 ms and pause at 4000 ms report 3000, not
            // 2500.
            long duration = System.currentTimeMillis() - showStartTime;
            reportPreviewDuration(duration);
            showStartTime = 0;
            resumeStartTime = 0;
        } else if (resumeStartTime != 0) {
            long duration = System.currentTimeMillis() - resumeStartTime;
            reportPreviewDuration(duration);
            resumeStartTime = 0;
        }
        LG.d("DrawHolderLive", "pause");
    }

    @Override
    public void onStopped() {
        super.onStopped();
        if (liveManager != null) {
            liveManager.pause();
        }
        // Same rule as onPause. When onPause has already reported, both times are zero and
        // onStopped reports nothing more.
        if (showStartTime != 0) {
            long duration = System.currentTimeMillis() - showStartTime;
            reportPreviewDuration(duration);
            showStartTime = 0;
            resumeStartTime = 0;
        } else if (resumeStartTime != 0) {
            long duration = System.currentTimeMillis() - resumeStartTime;
            reportPreviewDuration(duration);
            resumeStartTime = 0;
        }
        LG.d("DrawHolderLive", "stop");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (liveManager != null) {
            liveManager.resume();
        }
        // A resume after a show leaves showStartTime as it is, so the next pause still measures
        // from the show.
        resumeStartTime = System.currentTimeMillis();
        LG.d("DrawHolderLive", "resume");
    }

    @Override
    public void release() {
        if (liveManager != null) {
            liveManager.release();
            // Nulling it lets the next showAd create a new manager.
            liveManager = null;
        }
        if (liveContainer != null) {
            liveContainer.removeAllViews();
        }
    }

    private void reportPreviewDuration(long duration) {
        // Durations under 10 ms are dropped, so a pause right after a show sends nothing.
        if (duration < 10L) {
            return;
        }
        // category_server is read from drawItem, which bindViews or showAd must have set.
        EventBuilder.create(category, "live_preview_over", scene, extras)
                .put("duration", String.valueOf(duration))
                .put("show_scene", feedMode == 100 ? "live_preview_feed" : "live_video_feed")
                .put("category_server", drawItem.getCategoryServer())
                .send();
    }

}
