/*
 * Backs the horizontal video card row with a MultiTypeAdapter whose five delegates each claim one
 * kind of item: head and tail placeholders, videos, ad placeholders and the more item. isForItem
 * picks the delegate for each item. The video, ad and more views are sized from the card style
 * through VideoCardSize. An ad is taken from AdManager for the card's AdSlot only when an ad
 * placeholder is bound, and a dislike is reported back through CardAdapterListener so the owner
 * can drop that position.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.host.core.view.rv.DPHorizontalRecyclerView;
import com.bytedance.sdk.dp.proguard.adapter2.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.holder.ItemViewDelegate;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.AdPlaceholderItem;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.HeadPlaceholderItem;
import com.bytedance.sdk.dp.proguard.model.MoreCardItem;
import com.bytedance.sdk.dp.proguard.model.TailPlaceholderItem;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The video card's row: a blank head, the videos, the ads of the card's ad slot, the "more" item
 * and a blank tail that is pulled in to open the player.
 */
class CardAdapter extends MultiTypeAdapter {

    /**
     * May be null; sizing then treats the card height as 0.
     */
    private final DPWidgetVideoCardParams cardParams;
    /**
     * The slot every ad placeholder draws from; each bind calls obtainAd on it again.
     */
    private final AdSlot adSlot;
    /**
     * May be null; dislikes are then not reported.
     */
    private final CardAdapterListener listener;
    /**
     * The row holding the items; its context decides whether ads get the dislike callback.
     */
    private final DPHorizontalRecyclerView recyclerView;
    /**
     * Passed to VideoCardSize to pick the item size, using the style numbers listed there.
     */
    private final int cardStyle;

    /**
     * Told when an item must leave the row; a null view means at once (an ad the user disliked).
     */
    public interface CardAdapterListener {
        /**
         * position is the adapter position at which the ad was bound.
         */
        void onItemRemove(View view, int position);
    }

    CardAdapter(Context context, DPWidgetVideoCardParams cardParams, AdSlot adSlot, CardAdapterListener listener,
                DPHorizontalRecyclerView recyclerView, int cardStyle, String scene) {
        super();
        // The host context is wrapped through ZeusTransformUtils before use, and the delegates
        // build views and read resources with this wrapped context.
        this.context = (Context) ZeusTransformUtils.wrapperContext(context, "com.byted.dpsdklivesp");
        this.cardParams = cardParams;
        this.adSlot = adSlot;
        this.listener = listener;
        this.recyclerView = recyclerView;
        this.cardStyle = cardStyle;
        // createDelegates reads the fields above, so it runs after they are set.
        registerDelegates(createDelegates());
    }

    @Override
    public List<ItemViewDelegate> createDelegates() {
        List<ItemViewDelegate> delegates = new ArrayList<>();
        delegates.add(new EdgeDelegate(true));
        delegates.add(new VideoDelegate());
        delegates.add(new AdDelegate());
        delegates.add(new MoreDelegate());
        delegates.add(new EdgeDelegate(false));
        return delegates;
    }

    /**
     * Converts the dp sizes from VideoCardSize to px. With style 3 and mCardHeight 320 this gives
     * 180 by 320 dp; a style other than 2 or 3 gives the 120 by 213 dp default.
     */
    private void fitItemSize(View view) {
        int height = cardParams == null ? 0 : cardParams.mCardHeight;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = ScreenUtils.dp2px(VideoCardSize.getWidth(cardStyle, height));
        lp.height = ScreenUtils.dp2px(VideoCardSize.getHeight(cardStyle, height));
        view.setLayoutParams(lp);
    }

    /**
     * The blank head (the row's left offset) or tail (the pull zone) placeholder.
     */
    private class EdgeDelegate extends ItemViewDelegate {
        /**
         * true for the head placeholder, false for the tail.
         */
        private final boolean head;

        EdgeDelegate(boolean head) {
            this.head = head;
        }

        @Override
        public Object getLayout() {
            // Returns a ready View instead of a layout id as the other delegates do.
            View view = new View(context);
            // The head is as wide as the item offset dimen; the tail is fixed at 65 dp, converted
            // to px.
            int width = head ? (int) context.getResources().getDimension(ZeusTransformUtils.mapRes(
                    ResourceIds.DimenRes.ttdp_video_card_item_offset, "dimen", "ttdp_video_card_item_offset"))
                    : ScreenUtils.dp2px(65.0F);
            // MATCH_PARENT height lets the placeholder span the row's height.
            view.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public boolean isForItem(Object item, int position) {
            return head ? ZeusTransformUtils.instanceOf(item, HeadPlaceholderItem.class)
                    : ZeusTransformUtils.instanceOf(item, TailPlaceholderItem.class);
        }

        /**
         * Nothing to bind, since the placeholder stays blank.
         */
        @Override
        public void convert(ItemViewHolder holder, Object item, int position) {
        }
    }

    private class VideoDelegate extends ItemViewDelegate {
        @Override
        public Object getLayout() {
            return ZeusTransformUtils.mapRes(ResourceIds.LayoutRes.ttdp_item_video_card, "layout", "ttdp_item_video_card");
        }

        @Override
        public boolean isForItem(Object item, int position) {
            // AdPlaceholderItem is excluded so ad placeholders go to AdDelegate even when they
            // also pass the FeedItem check.
            return ZeusTransformUtils.instanceOf(item, FeedItem.class)
                    && !ZeusTransformUtils.instanceOf(item, AdPlaceholderItem.class);
        }

        @Override
        public void convert(ItemViewHolder holder, Object item, int position) {
            FeedItem feedItem = (FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp");
            fitItemSize(holder.getItemView());
            holder.loadImage(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_video_card_item_cover, "id", "ttdp_video_card_item_cover"),
                    feedItem.getCoverUrl(), 0, 0);
            holder.setText(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_video_card_item_title, "id", "ttdp_video_card_item_title"),
                    feedItem.getTitle());
        }
    }

    /**
     * Fills an ad placeholder with the next ad of the card's slot.
     */
    private class AdDelegate extends ItemViewDelegate {
        @Override
        public Object getLayout() {
            return ZeusTransformUtils.mapRes(ResourceIds.LayoutRes.ttdp_item_video_card_ad, "layout", "ttdp_item_video_card_ad");
        }

        @Override
        public boolean isForItem(Object item, int position) {
            return ZeusTransformUtils.instanceOf(item, AdPlaceholderItem.class);
        }

        @Override
        public void convert(ItemViewHolder holder, Object item, final int position) {
            fitItemSize(holder.getItemView());
            FrameLayout frame = (FrameLayout) ZeusTransformUtils.preCheckCast(holder.findView(ZeusTransformUtils.mapRes(
                    ResourceIds.Id.ttdp_video_card_item_ad_frame, "id", "ttdp_video_card_item_ad_frame")), FrameLayout.class, "com.byted.dpsdklivesp");
            // Asked on every bind, so whether an ad shows is decided each time the view is bound.
            AdModel adModel = AdManager.getInstance().obtainAd(adSlot);
            // Without an ad the frame is emptied, so a recycled view does not keep an earlier ad.
            if (adModel == null) {
                frame.removeAllViews();
                return;
            }
            // The dislike callback needs an Activity; with any other context it is skipped and the
            // ad still shows.
            Context ctx = ZeusTransformUtils.getContext(recyclerView, "com.byted.dpsdklivesp");
            if (ZeusTransformUtils.instanceOf(ctx, Activity.class)) {
                adModel.setActivityListener((Activity) ZeusTransformUtils.preCheckCast(ctx, Activity.class, "com.byted.dpsdklivesp"),
                        new AdModel.AdActivityParams() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onSelected(int i, String s) {
                                // A disliked ad leaves the row at once.
                                if (listener != null) {
                                    // Reports the position captured when this ad was bound.
                                    listener.onItemRemove(null, position);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onRefuse() {
                            }
                        });
            }
            View adView = adModel.getAdView();
            // A null ad view leaves the frame's current children untouched.
            if (adView != null) {
                frame.removeAllViews();
                // The ad view fills the frame and is centered in it.
                frame.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
        }
    }

    /**
     * Shown when no video is left: a tap opens the player on its own feed.
     */
    private class MoreDelegate extends ItemViewDelegate {
        @Override
        public Object getLayout() {
            return ZeusTransformUtils.mapRes(ResourceIds.LayoutRes.ttdp_item_video_card_more, "layout", "ttdp_item_video_card_more");
        }

        @Override
        public boolean isForItem(Object item, int position) {
            return ZeusTransformUtils.instanceOf(item, MoreCardItem.class);
        }

        @Override
        public void convert(ItemViewHolder holder, Object item, int position) {
            // Only sized; the more layout supplies its own content.
            fitItemSize(holder.getItemView());
        }
    }
}
