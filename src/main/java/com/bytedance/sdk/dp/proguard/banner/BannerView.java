/*
 * Builds a banner card view for one feed item. The static create method builds the view on
 * InnerManager's context, then bind stores the item, widget params and category and calls
 * initViews. With a null item only a placeholder shows, and its click opens the draw player with
 * no item. Otherwise the cover, title shade, title and like count are styled from the params, and
 * a click on the whole view opens the player on that item. Each click goes to EventReporter and,
 * through notifyClick, to the BannerStats tracker and the host listener; attaching to a window
 * sends a show callback to that listener.
 */
package com.bytedance.sdk.dp.proguard.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPCornerFrameLayout;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.ImageInfo;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

class BannerView extends FrameLayout {

    /**
     * A null item selects the placeholder branch in initViews and skips the listener callbacks in
     * notifyClick and onAttachedToWindow.
     */
    private FeedItem feedItem;
    private DPWidgetBannerParams params;
    private String category;
    /**
     * Rebuilt on every bind with the "banner" label and the category just stored, and reported on
     * each click.
     */
    private BannerStats tracker;

    public BannerView(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
        inflateView();
    }

    private void inflateView() {
        // Inflates the banner layout into this view itself, so the findViewById lookups in
        // initViews resolve against its children; it runs from the constructor, before bind.
        ZeusTransformUtils.inflate(InnerManager.getContext(), ZeusTransformUtils.mapRes(R.layout.ttdp_banner_view, "layout", "ttdp_banner_view"), this, "com.byted.dpsdklivesp");
    }

    /**
     * Always built on InnerManager's context rather than a caller's, and bound at once so the
     * returned view is fully populated.
     */
    public static BannerView create(DPWidgetBannerParams params, FeedItem feedItem, String category) {
        BannerView bannerView = new BannerView(InnerManager.getContext());
        bannerView.bind(feedItem, params, category);
        return bannerView;
    }

    /**
     * Replaces all stored state, recreates the tracker and re-applies styling and click listeners
     * to the children inflated by the constructor.
     */
    public void bind(FeedItem feedItem, DPWidgetBannerParams params, String category) {
        this.feedItem = feedItem;
        this.params = params;
        this.category = category;

        tracker = new BannerStats(null, category, "banner", null);

        initViews();
    }

    private void initViews() {
        DPCornerFrameLayout bannerLayout = (DPCornerFrameLayout) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_banner_layout, "id", "ttdp_banner_layout")), DPCornerFrameLayout.class, "com.byted.dpsdklivesp");
        FrameLayout bannerEmptyView = (FrameLayout) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_banner_empty_view, "id", "ttdp_banner_empty_view")), FrameLayout.class, "com.byted.dpsdklivesp");
        RelativeLayout bannerContentLayout = (RelativeLayout) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_banner_content_container, "id", "ttdp_banner_content_container")), RelativeLayout.class, "com.byted.dpsdklivesp");

        // 设置圆角
        try {
            // Each corner radius is converted from dp to px. A null mRadius throws
            // NullPointerException here, which is caught and printed, so setRadius is skipped but
            // the rest of the setup still runs.
            float[] radius = new float[params.mRadius.length];
            for (int i = 0; i < params.mRadius.length; i++) {
                radius[i] = ScreenUtils.dp2px(params.mRadius[i]);
            }
            bannerLayout.setRadius(radius);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty state: only the placeholder is visible, and its click opens the player with a null
        // item. notifyClick then reaches the tracker but not the host listener, which needs a
        // non-null item.
        if (feedItem == null) {
            bannerEmptyView.setVisibility(VISIBLE);
            bannerContentLayout.setVisibility(GONE);

            bannerEmptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DPDrawPlayActivity.openWithSourceEight(null,
                            SettingsManager.getInstance().getDrawAdCodeId(),
                            SettingsManager.getInstance().getDrawNativeAdCodeId(),
                            params.mScene,
                            params.mListener,
                            params.mAdListener);
                    notifyClick();

                    EventReporter.reportClick("video_banner", params.mComponentPosition, params.mScene, null, null);
                }
            });

            // Returning here skips all content styling and the whole-view click listener.
            return;
        }

        bannerEmptyView.setVisibility(GONE);
        bannerContentLayout.setVisibility(VISIBLE);

        ImageView coverView = (ImageView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_banner_cover, "id", "ttdp_banner_cover")), ImageView.class, "com.byted.dpsdklivesp");
        String coverUrl = null;
        // The URL comes from the cover image first, and from the first cover-list entry only when
        // that gives none; if both are missing, load receives null.
        if (feedItem.getCoverImage() != null) {
            coverUrl = feedItem.getCoverImage().getUrl();
        }
        if (coverUrl == null && feedItem.getCoverList() != null && !feedItem.getCoverList().isEmpty()) {
            coverUrl = ((ImageInfo) ZeusTransformUtils.preCheckCast(feedItem.getCoverList().get(0), ImageInfo.class, "com.byted.dpsdklivesp")).getUrl();
        }
        // RGB_565 uses two bytes per pixel instead of four, and the image is center-cropped to fit
        // the ImageView's measured size.
        ImageLoader.with(InnerManager.getContext()).load(coverUrl)
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565)
                .fit()
                .centerCrop()
                .into(coverView);

        LinearLayout titleLayout = (LinearLayout) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_banner_title_layout, "id", "ttdp_banner_title_layout")), LinearLayout.class, "com.byted.dpsdklivesp");
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) ZeusTransformUtils.preCheckCast(titleLayout.getLayoutParams(), RelativeLayout.LayoutParams.class, "com.byted.dpsdklivesp");

        // Shade behind the title, fading from translucent black to transparent
        int[] colors = {0xb3000000, 0x00000000};

        // Gravity 2 pins the title strip to the bottom, with the shade darkest at the bottom edge;
        // any other value pins it to the top, darkest at the top edge, so the text always sits on
        // the dark end.
        if (params.mTitleGravity == 2) {
            titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            titleLayout.setBackgroundDrawable(drawable);
        } else {
            titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            titleLayout.setBackgroundDrawable(drawable);
        }

        TextView titleView = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_banner_title, "id", "ttdp_banner_title")), TextView.class, "com.byted.dpsdklivesp");
        LinearLayout.LayoutParams titleViewLayoutParams = (LinearLayout.LayoutParams) ZeusTransformUtils.preCheckCast(titleView.getLayoutParams(), LinearLayout.LayoutParams.class, "com.byted.dpsdklivesp");
        // Only a left inset in dp is set here; the like counter below carries the right margin.
        titleViewLayoutParams.setMargins(ScreenUtils.dp2px(params.mTitleLeftMargin), 0, 0, 0);
        titleView.setLayoutParams(titleViewLayoutParams);
        titleView.setText(feedItem.getTitle());
        titleView.setTextSize(params.mTitleTextSize);
        titleView.setTextColor(params.mTitleTextColor);
        if (params.mTitleTypeface != null) {
            titleView.setTypeface(params.mTitleTypeface);
        }

        TextView upView = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_banner_up_text, "id", "ttdp_banner_up_text")), TextView.class, "com.byted.dpsdklivesp");
        LinearLayout.LayoutParams upViewLayoutParams = (LinearLayout.LayoutParams) ZeusTransformUtils.preCheckCast(upView.getLayoutParams(), LinearLayout.LayoutParams.class, "com.byted.dpsdklivesp");
        // A fixed 16dp gap separates the like counter from the title, and the params' right margin
        // insets it from the card edge.
        upViewLayoutParams.setMargins(ScreenUtils.dp2px(16.0F), 0, ScreenUtils.dp2px(params.mTitleRightMargin), 0);
        upView.setLayoutParams(upViewLayoutParams);
        // The like count is formatted with a precision argument of 2, and a fixed likes suffix is
        // appended.
        upView.setText(NumberFormatUtils.format(feedItem.getLikeCount(), 2) + "人点赞");
        upView.setTextSize(params.mUpTextSize);
        upView.setTextColor(params.mUpTextColor);
        if (params.mUpTypeface != null) {
            upView.setTypeface(params.mUpTypeface);
        }
        // Visibility is set both ways, so a rebind with mShowUp changed is honoured.
        if (!params.mShowUp) {
            upView.setVisibility(GONE);
        } else {
            upView.setVisibility(VISIBLE);
        }
        // The whole banner opens the player on this item, reports the click with the item, and
        // then calls notifyClick. The placeholder handler makes the same calls but with
        // notifyClick before the report.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DPDrawPlayActivity.openWithSourceEight(feedItem,
                        SettingsManager.getInstance().getDrawAdCodeId(),
                        SettingsManager.getInstance().getDrawNativeAdCodeId(),
                        params.mScene,
                        params.mListener,
                        params.mAdListener);

                EventReporter.reportClick("video_banner", params.mComponentPosition, params.mScene, feedItem, null);
                notifyClick();
            }
        });
    }

    /**
     * Sends the scene to the tracker. Only when params, its listener and the item are all present
     * does it also pass the item's group_id in a map to onDPClick.
     */
    private void notifyClick() {
        if (tracker != null) {
            tracker.report(params.mScene);
        }
        if (params != null && params.mListener != null && feedItem != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", feedItem.getGroupId());
            params.mListener.onDPClick(map);
        }
    }

    /**
     * Every attach, not only the first, sends onDPClientShow with the item's group_id, so a view
     * that is detached and re-attached reports a show again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LG.d("onAttachedToWindow");
        if (params != null && params.mListener != null && feedItem != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", feedItem.getGroupId());
            params.mListener.onDPClientShow(map);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LG.d("onDetachedFromWindow");
    }
}
