/*
 * Builds the inner-push popup view for one feed item. create builds it on InnerManager's context,
 * and bind stores the item, params and category before initViews styles the background, rounded
 * cover, title and watch count. The view starts hidden; show makes it visible and schedules a hide
 * after the params' show duration. A click opens the draw player on the item, reports it to
 * EventReporter and the BannerStats tracker, and hides the view at once.
 */
package com.bytedance.sdk.dp.proguard.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.ImageInfo;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;

class PushView extends FrameLayout {

    private FeedItem feedItem;
    private DPWidgetInnerPushParams params;
    private String category;
    private BannerStats tracker;

    public PushView(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
        inflateView();
    }

    private void inflateView() {
        ZeusTransformUtils.inflate(InnerManager.getContext(), ZeusTransformUtils.mapRes(R.layout.ttdp_push_view, "layout", "ttdp_push_view"), this, "com.byted.dpsdklivesp");
    }

    public static PushView create(DPWidgetInnerPushParams params, FeedItem feedItem, String category) {
        PushView pushView = new PushView(InnerManager.getContext());
        pushView.bind(feedItem, params, category);
        return pushView;
    }

    public void bind(FeedItem feedItem, DPWidgetInnerPushParams params, String category) {
        this.feedItem = feedItem;
        this.params = params;
        this.category = category;

        // A new tracker per bind, labelled "inapp_push" with the stored category.
        tracker = new BannerStats(null, category, "inapp_push", null);
        initViews();
    }

    private void initViews() {
        int pushLayoutId = ZeusTransformUtils.mapRes(R.id.ttdp_push_layout, "id", "ttdp_push_layout");
        RelativeLayout pushLayout = (RelativeLayout) ZeusTransformUtils.preCheckCast(findViewById(pushLayoutId), RelativeLayout.class, "com.byted.dpsdklivesp");

        try {
            // Restyles the drawable already set as the layout's background, with corners converted
            // from dp to px and the fill color from params. If the cast fails or the radius array
            // is null, the exception is swallowed and the inflated background stays as it was.
            GradientDrawable gradientDrawable = (GradientDrawable) ZeusTransformUtils.preCheckCast(pushLayout.getBackground(), GradientDrawable.class, "com.byted.dpsdklivesp");

            float[] outerRadius = new float[params.mBackgroundRadius.length];
            for (int i = 0; i < params.mBackgroundRadius.length; i++) {
                outerRadius[i] = ScreenUtils.dp2px(params.mBackgroundRadius[i]);
            }

            gradientDrawable.setCornerRadii(outerRadius);
            gradientDrawable.setColor(params.mBackgroundColor);
        } catch (Exception e) {
        }

        DPRoundImageView coverView = (DPRoundImageView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_push_cover, "id", "ttdp_push_cover")), DPRoundImageView.class, "com.byted.dpsdklivesp");
        String coverUrl = null;
        // The cover URL comes from the cover image first and from the first cover-list entry as a
        // fallback, and is null if neither gives one.
        if (feedItem.getCoverImage() != null) {
            coverUrl = feedItem.getCoverImage().getUrl();
        }
        if (coverUrl == null && feedItem.getCoverList() != null && !feedItem.getCoverList().isEmpty()) {
            coverUrl = ((ImageInfo) ZeusTransformUtils.preCheckCast(feedItem.getCoverList().get(0), ImageInfo.class, "com.byted.dpsdklivesp")).getUrl();
        }
        ImageLoader.with(InnerManager.getContext()).load(coverUrl)
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565)
                .fit()
                .centerCrop()
                .into(coverView);

        try {
            // Only indices 0, 2, 4 and 6 are read, one per corner in top-left, top-right,
            // bottom-right, bottom-left order. Each is truncated to int without dp conversion, so
            // 12.7 becomes 12. An array shorter than seven entries throws partway, which leaves
            // the corners set before that point applied and the rest unchanged.
            coverView.setCornerTopLeftRadius((int) params.mImageRadius[0]);
            coverView.setCornerTopRightRadius((int) params.mImageRadius[2]);
            coverView.setCornerBottomRightRadius((int) params.mImageRadius[4]);
            coverView.setCornerBottomLeftRadius((int) params.mImageRadius[6]);
        } catch (Exception e) {

        }

        TextView titleView = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_push_title, "id", "ttdp_push_title")), TextView.class, "com.byted.dpsdklivesp");
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) ZeusTransformUtils.preCheckCast(titleView.getLayoutParams(), LinearLayout.LayoutParams.class, "com.byted.dpsdklivesp");
        titleView.setLayoutParams(titleLayoutParams);
        titleView.setText(feedItem.getTitle());
        titleView.setTextSize(params.mTitleTextSize);
        titleView.setTextColor(params.mTitleTextColor);
        if (params.mTitleTypeface != null) {
            titleView.setTypeface(params.mTitleTypeface);
        }

        TextView watchTextView = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_push_watch_text, "id", "ttdp_push_watch_text")), TextView.class, "com.byted.dpsdklivesp");
        // The watch count is formatted with a precision argument of 2, and a fixed viewers suffix
        // is appended.
        watchTextView.setText(NumberFormatUtils.format(feedItem.getWatchCount(), 2) + "人看过");
        watchTextView.setTextSize(params.mWatchTextSize);
        watchTextView.setTextColor(params.mWatchTextColor);
        if (params.mWatchTypeface != null) {
            watchTextView.setTypeface(params.mWatchTypeface);
        }
        // Visibility is set both ways, so a rebind with mShowWatch changed is honoured.
        if (!params.mShowWatch) {
            watchTextView.setVisibility(GONE);
        } else {
            watchTextView.setVisibility(VISIBLE);
        }

        // The click opens the player, reports to EventReporter and the tracker, then stops any
        // running animation and hides the popup without waiting for the timer.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DPDrawPlayActivity.openWithSourceNine(feedItem,
                        SettingsManager.getInstance().getDrawAdCodeId(),
                        SettingsManager.getInstance().getDrawNativeAdCodeId(),
                        params.mScene,
                        params.mListener,
                        params.mAdListener);

                EventReporter.reportClick("video_inner_push", params.mComponentPosition, params.mScene, feedItem, null);

                reportClick();

                clearAnimation();
                setVisibility(GONE);
            }
        });

        // Stays hidden until show is called, as InnerPushCard.showInnerPush does.
        setVisibility(GONE);
    }

    /**
     * Posts a hide after mShowDuration milliseconds. Each call posts its own hide, so a second
     * show before the first delay ends does not extend the visible time, because the earlier hide
     * still fires.
     */
    public void show() {
        setVisibility(VISIBLE);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation();
                setVisibility(GONE);
            }
        }, params.mShowDuration);
    }

    /**
     * Sends only the tracker report; the click handler sends the EventReporter click itself.
     */
    private void reportClick() {
        if (tracker != null) {
            tracker.report(params.mScene);
        }
    }
}
