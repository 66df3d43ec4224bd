/*
 * Renders grid cells for ad placeholder items. getLayout inflates a cell sized like the ordinary
 * grid items. convert fetches an ad from AdManager on every bind, mounts its view centred in the
 * cell's frame and wires a selection callback. The owning adapter must call setRecyclerView before
 * any layout is inflated, because inflation, context and sizing all read the RecyclerView, and
 * must call setAdController and setClickListener before binding. The click listener fires only
 * when the ad reports a selection, and the position it reports is the one captured at bind time.
 */
package com.bytedance.sdk.dp.proguard.grid;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.holder.ItemViewDelegate;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.AdPlaceholderItem;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

class AdHolder extends ItemViewDelegate {

    /**
     * Parent list, used as the inflation parent, the context source and the width source; it is
     * protected so RoundedAdHolder's layout can read it too.
     */
    protected RecyclerView recyclerView;
    private GridAdGroup.OnItemClickListener clickListener;
    /**
     * Passed to AdManager on each bind to obtain the ad; it stays null until setAdController is
     * called.
     */
    private AdSlot adController;

    public void setClickListener(GridAdGroup.OnItemClickListener clickListener) {
        this.clickListener = (GridAdGroup.OnItemClickListener)ZeusTransformUtils.wrapperContextForParams(clickListener, GridAdGroup.OnItemClickListener.class, "com.byted.dpsdklivesp");
    }

    public void setAdController(AdSlot adController) {
        this.adController = adController;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView=recyclerView;
    }

    @Override
    public Object getLayout() {
        // Inflated with the RecyclerView as parent but not attached, so the layout's own params
        // are created and can be resized below.
        View convertView = ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(recyclerView, "com.byted.dpsdklivesp")), ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_item_grid_ad, "layout", "ttdp_item_grid_ad"), recyclerView, false, "com.byted.dpsdklivesp");
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        if (params != null) {
            final int recyclerViewWidth = recyclerView.getWidth();
            // A width of 0 means the list has not been laid out yet; the cell then keeps the size
            // declared in the layout resource.
            if (recyclerViewWidth > 0) {
                int gridAdWidth = GridItemHolder.getItemWidth(recyclerViewWidth);
                int gridAdHeight = GridItemHolder.getItemHeight(recyclerViewWidth);
                params.width = gridAdWidth;
                params.height = gridAdHeight;
            }
            convertView.setLayoutParams(params);
        }
        return convertView;
    }

    @Override
    public boolean isForItem(Object item, int position) {
        // Only AdPlaceholderItem entries are routed to this delegate; all other items go to the
        // other registered delegates.
        return ZeusTransformUtils.instanceOf(item, AdPlaceholderItem.class);
    }

    @Override
    public void convert(ItemViewHolder holder, Object item, final int position) {
        //根据具体需求，自定义修改UI样式
        FrameLayout frame = (FrameLayout) ZeusTransformUtils.preCheckCast(holder.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_grid_item_ad_frame, "id", "ttdp_grid_item_ad_frame")), FrameLayout.class, "com.byted.dpsdklivesp");
        // 获取广告模型
        AdModel adModel = AdManager.getInstance().obtainAd(adController);
        // When no ad is available the frame is cleared of any previously bound ad view.
        if (adModel == null) {
            frame.removeAllViews();
            return;
        }
        // The listener is bound before the view is mounted, so it is set even when getAdView
        // returns null, in which case the frame is left as it was.
        bindAdListener(holder, adModel, position);

        // 获得视图⾃⾏取⽤
        View adView = adModel.getAdView();
        if (adView != null) {
            // 移除已存在的广告视图，如果有的话
            frame.removeAllViews();
            FrameLayout.LayoutParams flParams;
            // The ad view's own params are copied into FrameLayout params so gravity can be set;
            // when it has none, it wraps its content.
            if (adView.getLayoutParams() == null){
                flParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            }else {
                flParams = new FrameLayout.LayoutParams(
                        adView.getLayoutParams());
            }
            flParams.gravity = Gravity.CENTER;
            frame.addView(adView, flParams);
        }
    }

    private void bindAdListener(ItemViewHolder holder, AdModel adModel, final int position) {
        adModel = (AdModel)ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        Activity activity = null;
        if (adModel != null && holder != null) {
            // The Activity is looked up from the item view's context first and then from the
            // RecyclerView's; if neither is an Activity, no listener is set.
            if (holder.getItemView() != null && ZeusTransformUtils.instanceOf(ZeusTransformUtils.getContext(holder.getItemView(), "com.byted.dpsdklivesp"), Activity.class)) {
                activity = (Activity) ZeusTransformUtils.preCheckCast(ZeusTransformUtils.getContext(holder.getItemView(), "com.byted.dpsdklivesp"), Activity.class, "com.byted.dpsdklivesp");
            }

            if (activity == null && recyclerView != null && ZeusTransformUtils.getContext(recyclerView, "com.byted.dpsdklivesp") != null&&ZeusTransformUtils.instanceOf(ZeusTransformUtils.getContext(recyclerView, "com.byted.dpsdklivesp"), Activity.class)) {
                activity = (Activity)ZeusTransformUtils.preCheckCast(ZeusTransformUtils.getContext(recyclerView, "com.byted.dpsdklivesp"), Activity.class, "com.byted.dpsdklivesp");
            }

            if (activity != null) {
                adModel.setActivityListener(activity, new AdModel.AdActivityParams() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int i, String s) {
                        if (clickListener != null) {
                            // Reports the tap with a null view and null data, so listeners cannot
                            // rely on either for ad rows; the position is the one passed to
                            // convert.
                            clickListener.onItemClick(null, position, null);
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
        }
    }
}
