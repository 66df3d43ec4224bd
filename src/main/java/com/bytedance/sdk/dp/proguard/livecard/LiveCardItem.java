/*
 * Binds one feed item as a live room card inside a LiveCardRecyclerView: each bind creates or
 * reuses a LiveCardViewWrapper in the row's frame and binds it to the item's raw JSON. The
 * attached row is sized from the list width. The first bind after the list's init flag is set
 * posts a check that starts playback of the card if it is mostly visible.
 */
package com.bytedance.sdk.dp.proguard.livecard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardRecyclerView;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardViewWrapper;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import org.json.JSONException;

public class LiveCardItem extends ItemDelegate<FeedItem> {
    private LiveCardRecyclerView recyclerView;
    /**
     * Card for the current binding; it is cleared on recycle while its view stays in the frame for
     * the next bind to reuse.
     */
    private LiveCardViewWrapper liveCard;

    public LiveCardItem(FeedItem feedItem, LiveCardRecyclerView recyclerView) {
        super(feedItem);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemType() {
        return ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Layout.ttdp_item_live_card, "layout", "ttdp_item_live_card");
    }

    @Override
    public void onViewAttached(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Before layout the list width is 0 and the existing size is kept; otherwise the row
            // is as wide as the list and 6dp shorter, e.g. a 1080px list with dp2px(6) returning
            // 18 gives a 1080x1062 row.
            int rvWidth = recyclerView.getWidth();
            if (rvWidth > 0) {
                layoutParams.width = rvWidth;
                layoutParams.height = rvWidth - ScreenUtils.dp2px(6.0F);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBind(final ItemViewHolder holder) {
        FrameLayout frame = (FrameLayout) ZeusTransformUtils.preCheckCast(holder.getView(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_live_card_item_frame, "id", "ttdp_live_card_item_frame")), FrameLayout.class, "com.byted.dpsdklivesp");
        holder.setTag(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_live_card_item_frame, "id", "ttdp_live_card_item_frame"), data);
        if (frame.getChildCount() == 0) {
            liveCard = LiveCardViewWrapper.createLiveCard(
                    ZeusTransformUtils.getContext(recyclerView, "com.byted.dpsdklivesp"), 1, 3);
            requestLiveCard();
            if (liveCard.getView() != null) {
                frame.addView(liveCard.getView());
            }
        } else {
            liveCard = LiveCardViewWrapper.wrap(frame.getChildAt(0));
            // The reused card view is detached and added back after the room is rebound, so the
            // frame holds only that view.
            frame.removeAllViews();
            requestLiveCard();
            if (liveCard.getView() != null) {
                frame.addView(liveCard.getView());
            }
        }
        if (recyclerView.getInit()) {
            // Posting defers the visibility check to a later turn of the message loop, after this
            // bind returns; the flag is cleared at once so only this bind schedules it.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (!(recyclerView.getAdapter() == null) && recyclerView.isMostlyVisible(holder.itemView)) {
                        int pos = ((com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter) ZeusTransformUtils.preCheckCast(recyclerView.getAdapter(), com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter.class, "com.byted.dpsdklivesp")).getItemPosition(data);
                        recyclerView.playCardAt(pos);
                    }
                }
            });
            recyclerView.setInit(false);
        }
    }

    @Override
    public void onRecycled(ItemViewHolder holder) {
        super.onRecycled(holder);
        liveCard = null;
    }

    private void requestLiveCard() {
        String requestId = "";
        try {
            // A missing request_id throws JSONException and leaves the id as the empty string; the
            // same id is passed for both id arguments.
            requestId = ((FeedItem) ZeusTransformUtils.preCheckCast(data, FeedItem.class, "com.byted.dpsdklivesp")).getRawJson().getString("request_id");
        } catch (JSONException e) {
            //ignore
        }
        liveCard.bindRoom(((FeedItem) ZeusTransformUtils.preCheckCast(data, FeedItem.class, "com.byted.dpsdklivesp")).getRawJson().toString(), "live_channel",
                requestId, requestId, false, false, false);
    }
}
