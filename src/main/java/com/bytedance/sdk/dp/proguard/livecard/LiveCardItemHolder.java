/*
 * Binds one live card entry of a RecyclerView list: it sizes the item from the list's width, hosts
 * a LiveCardHelper view inside a frame, and feeds that helper the entry's raw JSON. The helper is
 * created on the first bind and taken back from the frame's existing child on later binds, then
 * dropped when the holder is recycled. When the list reports that it has just been initialised,
 * the item being bound posts a selection of its own adapter index.
 */
package com.bytedance.sdk.dp.proguard.livecard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardHelper;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardRecyclerView;
import com.bytedance.sdk.dp.proguard.adapter.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.DrawEntity;
import com.bytedance.sdk.dp.proguard.res.AdResources;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import org.json.JSONException;

public class LiveCardItemHolder extends BaseItem<DrawEntity> {
    private LiveCardRecyclerView recyclerView;
    /**
     * Reassigned on every bindItem and cleared in onRecycled; bindLiveCardData needs it to be set
     * before it is called.
     */
    private LiveCardHelper cardHelper;

    public LiveCardItemHolder(DrawEntity entity, LiveCardRecyclerView recyclerView) {
        super(entity);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getLayoutRes() {
        return ZeusTransformUtils.mapRes(AdResources.LayoutRes.liveCardItem,"layout", "ttdp_item_live_card");
    }

    @Override
    public void adjustItemSize(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            int width = recyclerView.getWidth();
            // The size is left unchanged until the list has been laid out. For example, with a
            // width of 1080 px and dp2px(6) returning 18, the item becomes 1080 by 1062.
            if (width > 0) {
                layoutParams.width = width;
                layoutParams.height = width - ScreenUtils.dp2px(6f);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void bindItem(final ItemViewHolder holder) {
        FrameLayout liveCardFrame = (FrameLayout) ZeusTransformUtils.preCheckCast((holder.getView(
                ZeusTransformUtils.mapRes(AdResources.IdRes.liveCardItemFrame,"id","ttdp_live_card_item_frame"))), FrameLayout.class, "com.byted.dpsdklivesp");
        // Stores the entity on the holder under the frame's id key, so the bound view can be
        // matched back to its entry.
        holder.setTag(ZeusTransformUtils.mapRes(AdResources.IdRes.liveCardItemFrame,"id","ttdp_live_card_item_frame"), entity);

        if (liveCardFrame.getChildCount() == 0) {
            cardHelper = LiveCardHelper.create(ZeusTransformUtils.getContext(recyclerView, "com.byted.dpsdklivesp"), 1, 3);
            bindLiveCardData();
            if (cardHelper.getView() != null) {
                liveCardFrame.addView(cardHelper.getView());
            }
        } else {
            // Reuses the helper behind the frame's existing child. The frame is emptied first
            // because Android throws if a view that still has a parent is added again.
            cardHelper = LiveCardHelper.fromView(liveCardFrame.getChildAt(0));
            liveCardFrame.removeAllViews();
            bindLiveCardData();
            if (cardHelper.getView() != null) {
                liveCardFrame.addView(cardHelper.getView());
            }
        }

        // The flag is cleared right after posting, so only the first item bound after init does
        // this. The post delays selection until after binding, and it selects only if an adapter
        // exists and this item is visible.
        if (recyclerView.isInit()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView.getAdapter() != null && recyclerView.isItemVisible(holder.itemView)) {
                        recyclerView.selectItem(((MultiItemAdapter) ZeusTransformUtils.preCheckCast((recyclerView.getAdapter()), MultiItemAdapter.class, "com.byted.dpsdklivesp")).indexOf((Object) entity));
                    }
                }
            });
            recyclerView.setInit(false);
        }
    }

    @Override
    public void onRecycled(ItemViewHolder holder) {
        super.onRecycled(holder);

        // 清除下，缓存的 view 不要持有
        cardHelper = null;
    }

    private void bindLiveCardData() {
        String log = "";
        try {
            // request_id is optional: a missing key throws JSONException, which leaves the empty
            // string, and that value is sent as both log arguments.
            log = ((DrawEntity) ZeusTransformUtils.preCheckCast((entity), DrawEntity.class, "com.byted.dpsdklivesp")).getRawData().getString("request_id");
        } catch (JSONException e) {

        }

        cardHelper.bindData(((DrawEntity) ZeusTransformUtils.preCheckCast((entity), DrawEntity.class, "com.byted.dpsdklivesp")).getRawData().toString(), "live_channel", log, log, false, false, false);
    }
}
