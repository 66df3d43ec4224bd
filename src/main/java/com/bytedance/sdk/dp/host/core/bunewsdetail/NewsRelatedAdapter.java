/*
 * Builds one row view per related entry. An AdModel becomes a frame that holds its ad view; any
 * other item is treated as a FeedItem row showing its title, source and first cover. Tapping a
 * news row builds new detail info from the listener's current page, launches it, and then calls
 * onJump. When onSelected fires on an ad, the listener is asked to remove that ad's row.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.ImageInfo;
import com.bytedance.sdk.dp.proguard.monitor2.AdLayoutHelper;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

import java.util.List;

/**
 * Builds the rows of DPNewsRelatedView: a related news item (title, source, first cover), which
 * opens its own detail page, or an ad of the related slot.
 */
public class NewsRelatedAdapter {

    private final Context context;
    private final Listener listener;

    public NewsRelatedAdapter(Context context, Listener listener) {
        this.context = context;
        // The listener is stored in wrapped form. Every later use checks it for null before
        // calling it.
        this.listener = (Listener) ZeusTransformUtils.wrapperContextForParams(listener, Listener.class, "com.byted.dpsdklivesp");
    }

    public View getView(Object item, ViewGroup parent, final int position) {
        // Ads are checked first. Every other item is cast to FeedItem, so callers must pass only
        // these two types.
        if (ZeusTransformUtils.instanceOf(item, AdModel.class)) {
            return getAdView((AdModel) ZeusTransformUtils.preCheckCast(item, AdModel.class, "com.byted.dpsdklivesp"), position);
        }
        final FeedItem feedItem = (FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp");
        // A new row is inflated on every call, and no view is reused.
        View view = ZeusTransformUtils.inflate(LayoutInflater.from(context), ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_news_related_item, "layout", "ttdp_news_related_item"), parent, false, "com.byted.dpsdklivesp");
        ((TextView) ZeusTransformUtils.preCheckCast(view.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_related_title, "id", "ttdp_news_related_title")), TextView.class, "com.byted.dpsdklivesp")).setText(feedItem.getTitle());
        ((TextView) ZeusTransformUtils.preCheckCast(view.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_related_source, "id", "ttdp_news_related_source")), TextView.class, "com.byted.dpsdklivesp")).setText(feedItem.getSource());
        ImageView imageView = (ImageView) ZeusTransformUtils.preCheckCast(view.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_related_image, "id", "ttdp_news_related_image")), ImageView.class, "com.byted.dpsdklivesp");
        List<ImageInfo> covers = feedItem.getCoverList();
        // Only the first cover is shown. With no covers, or a null first cover, the image view is
        // hidden instead of left blank.
        if (covers != null && !covers.isEmpty() && covers.get(0) != null) {
            ImageLoader.with(context).load(covers.get(0).getUrl()).fit().centerCrop().into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRelated(feedItem);
            }
        });
        return view;
    }

    /**
     * The related item opens as a detail page of its own, marked as coming from this item; the
     * page it was opened from closes.
     */
    private void openRelated(FeedItem feedItem) {
        if (listener == null) {
            return;
        }
        // The new page takes its channel and params from the current page's info. When that info
        // is null, both are set to null.
        NewsDetailInfo info = listener.getDetailInfo();
        DPNewsDetailActivity.launch(NewsDetailInfo.create()
                .setRefreshInfo(true, listener.getGroupId())
                .setNewsItem(feedItem)
                .setChannel(info == null ? null : info.channel)
                .setParams(info == null ? null : info.params));
        listener.onJump();
    }

    private View getAdView(AdModel ad, final int position) {
        final FrameLayout frame = new FrameLayout(context);
        View adView = ad.getAdView();
        if (adView != null) {
            // A view can have only one parent, so the ad view is removed from any earlier row
            // before it is added here. Otherwise addView would throw.
            if (adView.getParent() != null) {
                ((ViewGroup) ZeusTransformUtils.preCheckCast(adView.getParent(), ViewGroup.class, "com.byted.dpsdklivesp")).removeView(adView);
            }
            frame.addView(adView);
            // The layout fix runs only when an ad view exists. With no ad view, the frame stays
            // empty but still gets the activity listener.
            AdLayoutHelper.fixLayout(frame);
        }
        // The activity is passed only when the context is an Activity; otherwise null is passed.
        ad.setActivityListener(ZeusTransformUtils.instanceOf(context, Activity.class) ? (Activity) ZeusTransformUtils.preCheckCast(context, Activity.class, "com.byted.dpsdklivesp") : null,
                new AdModel.AdActivityParams() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int index, String value) {
                        // Hands on the frame and the position captured when this row was built.
                        if (listener != null) {
                            listener.onItemRemoved(frame, position);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {
                    }
                });
        return frame;
    }

    /**
     * What the related rows need from their page.
     */
    public interface Listener {

        /**
         * The ad slot whose ad goes among the related rows.
         */
        AdSlot getRelatedAdSlot();

        /**
         * Supplies the current page's channel and params for pages opened from a related row, and
         * may return null.
         */
        NewsDetailInfo getDetailInfo();

        /**
         * The group the page shows, as related pages report it (from_gid).
         */
        long getGroupId();

        /**
         * Called with an ad row's frame and its build-time position when that ad's onSelected
         * fires.
         */
        void onItemRemoved(View view, int position);

        /**
         * The group id of the page's item.
         */
        long getCurrentGroupId();

        /**
         * A related item was opened.
         */
        void onJump();
    }
}
