/*
 * Fills a news card from a FeedItem, styling title, pin label, source and comment count with sizes
 * and colors read from AdRuleSettings, and wires the dislike button. When withMargin is true,
 * onViewAttached adds side margins and onBind sets the matching background. Read state is kept in
 * two places, on the item and in ReadStateManager by group id. onBind reads both and onItemClick
 * writes both, so a title stays dimmed when the same group comes back as a new FeedItem. Both
 * onBind and onItemClick pass a map of item fields to params.mListener when one is set.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.util.ReadStateManager;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a news feed item to its card view and reports show and click events.
 */
abstract class NewsItemBinder extends BaseBinder<FeedItem> {

    /**
     * Set once in the constructor; it controls both the 12dp side margins and the card background,
     * so the two always match.
     */
    protected boolean withMargin = false;
    public NewsItemBinder(FeedItem data, boolean marginLes) {
        super(data);
        withMargin = marginLes;
    }

    @Override
    public void onViewAttached(View parent) {
        if (withMargin) {
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            // Without layout params there is nothing to change, so the view keeps its current
            // margins.
            if (lp == null) {
                return;
            }
            ((RecyclerView.LayoutParams) ZeusTransformUtils.preCheckCast(lp, RecyclerView.LayoutParams.class, "com.byted.dpsdklivesp")).leftMargin = ScreenUtils.dp2px(12.0F);
            ((RecyclerView.LayoutParams) ZeusTransformUtils.preCheckCast(lp, RecyclerView.LayoutParams.class, "com.byted.dpsdklivesp")).rightMargin = ScreenUtils.dp2px(12.0F);
            // The margins were set on the object in place; passing it back through setLayoutParams
            // makes the view request a new layout so they take effect. The casts above require the
            // parent to sit in a RecyclerView.
            parent.setLayoutParams(lp);
        }
    }

    @Override
    public void onBind(final ItemViewHolder viewHolder) {
        // Nothing is bound without both a holder and an item.
        if (viewHolder == null || item == null) {
            return;
        }
        if (withMargin) {
            viewHolder.itemView.setBackgroundResource(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_shape_meiyou_bg, "drawable", "ttdp_shape_meiyou_bg"));
        }
        final FeedItem mItem = (FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp");
        // Stores the item on the holder under the layout id, so code that reads that tag can get
        // the bound item back.
        viewHolder.setTag(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_item_view_layout, "id", "ttdp_news_item_view_layout"), mItem);

        viewHolder.setText(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_title, "id", "ttdp_news_title"), mItem.getTitle());
        viewHolder.setTextSize(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_title, "id", "ttdp_news_title"), AdRuleSettings.getInstance().getTitleTextSize());
        // A pinned item shows the pin label in the settings color; other items hide it, which also
        // clears the label on a recycled holder. Color.parseColor throws IllegalArgumentException
        // for a color string it cannot parse, which would abort the whole bind.
        if (mItem.isStick()) {
            viewHolder.setVisible(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_stick, "id", "ttdp_news_stick"), true)
                    .setTextColor(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_stick, "id", "ttdp_news_stick"), Color.parseColor(AdRuleSettings.getInstance().getStickTextColor()));
        } else {
            viewHolder.setVisible(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_stick, "id", "ttdp_news_stick"), false);
        }
        // The source is passed through NumberFormatUtils.truncate with a limit of 12 before
        // display.
        viewHolder.setText(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_source, "id", "ttdp_news_source"), NumberFormatUtils.truncate(mItem.getSource(), 12));
        viewHolder.setTextSize(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_source, "id", "ttdp_news_source"), AdRuleSettings.getInstance().getSourceTextSize());
        viewHolder.setTextColor(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_source, "id", "ttdp_news_source"), Color.parseColor(AdRuleSettings.getInstance().getSourceTextColor()));

        // String concatenation turns the count into text, e.g. 37 becomes "37".
        viewHolder.setText(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_comment_count, "id", "ttdp_news_comment_count"), "" + mItem.getCommentCount());
        viewHolder.setTextSize(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_comment_count, "id", "ttdp_news_comment_count"), AdRuleSettings.getInstance().getCommentTextSize());
        viewHolder.setTextColor(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_comment_count, "id", "ttdp_news_comment_count"), Color.parseColor(AdRuleSettings.getInstance().getCommentTextColor()));
        // The comment label beside the count takes the same size and color as the count.
        viewHolder.setTextSize(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_comment_text, "id", "ttdp_news_comment_text"), AdRuleSettings.getInstance().getCommentTextSize());
        viewHolder.setTextColor(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_comment_text, "id", "ttdp_news_comment_text"), Color.parseColor(AdRuleSettings.getInstance().getCommentTextColor()));

        // A title counts as unread only when neither the item flag nor ReadStateManager marks its
        // group id as read; either one alone is enough to use the read color.
        if (!mItem.isRead() && !ReadStateManager.getInstance().isRead(mItem.getGroupId())) {
            viewHolder.setTextColor(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_title, "id", "ttdp_news_title"), Color.parseColor(AdRuleSettings.getInstance().getTitleTextColor()));

        } else {
            // Read titles reuse the source text color, which is the same color onItemClick applies
            // right after a click.
            viewHolder.setTextColor(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_title, "id", "ttdp_news_title"), ZeusTransformUtils.getResources(InnerManager.getContext(), "com.byted.dpsdklivesp").getColor(ZeusTransformUtils.mapRes(ResourceIds.ColorRes.ttdp_news_source_text_color, "color", "ttdp_news_source_text_color")));
        }

        // Runs on every bind, so a holder rebound while scrolling reports the same group again.
        if (params != null && params.mListener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", mItem.getGroupId());
            map.put("category_name", category);
            map.put("enter_from", NewsEventReporter.getEnterFrom(category));
            params.mListener.onDPNewsOtherC(map);
        }

        final View dislikeView = viewHolder.getView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_item_dislike, "id", "ttdp_news_item_dislike"));
        // If the layout has no dislike view, the rest is skipped and the card gets no dislike
        // handling.
        if (dislikeView == null) {
            return;
        }

        // The touch area grows by 20dp even when the button is hidden below.
        ScreenUtils.expandTouchArea(dislikeView, ScreenUtils.dp2px(20.0F));
        // Pinned items and items with dislike disabled hide the button and get no new click
        // listener.
        if (mItem.isStick() || mItem.isDislikeDisabled()) {
            viewHolder.setVisible(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_item_dislike, "id", "ttdp_news_item_dislike"), false);
        } else {
            viewHolder.setVisible(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_item_dislike, "id", "ttdp_news_item_dislike"), true);
            viewHolder.setOnClickListener(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_item_dislike, "id", "ttdp_news_item_dislike"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dislikeListener != null) {
                        // The listener receives the dislike view together with the bound item.
                        dislikeListener.onDislike(dislikeView, item);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(final ItemViewHolder viewHolder, int position) {
        if (item == null) {
            return;
        }
        final FeedItem mItem = (FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp");
        // Ads and news articles go to different openers, and both openers receive params.
        if (mItem.isAd()) {
            openAd(params, mItem);
        } else {
            openNews(category, params, mItem);
        }
        if (params != null && params.mListener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", mItem.getGroupId());
            map.put("category_name", category);
            map.put("enter_from", NewsEventReporter.getEnterFrom(category));
            map.put("content_type", mItem.isVideo() ? "video" : "text");
            map.put("title", mItem.getTitle());
            map.put("video_duration", mItem.getVideoDuration());
            map.put("video_size", mItem.getVideoSize());
            map.put("category", mItem.getCategory());
            // author_name is left out of the map when the item has no author, so listeners must
            // handle a missing key.
            if (mItem.getAuthor() != null) {
                map.put("author_name", mItem.getAuthor().getName());
            }
            map.put("is_stick", mItem.isStick());
            map.put("cover_list", mItem.getCoverList());
            params.mListener.onDPNewsItemClick(map);
        }
        // The item flag, the title color and ReadStateManager are all updated here. The card looks
        // read at once without a rebind, and it stays read for this group id on later binds.
        mItem.setRead(true);
        viewHolder.setTextColor(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_title, "id", "ttdp_news_title"), ZeusTransformUtils.getResources(InnerManager.getContext(), "com.byted.dpsdklivesp").getColor(ZeusTransformUtils.mapRes(ResourceIds.ColorRes.ttdp_news_source_text_color, "color", "ttdp_news_source_text_color")));
        ReadStateManager.getInstance().markRead(mItem.getGroupId());
    }

}
