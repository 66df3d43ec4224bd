/*
 * Variant of AdHolder for the card grid style. It inflates a card ad layout sized to half the list
 * width and, after the base class has mounted the ad, clips the ad frame to rounded corners. Ad
 * fetching and click wiring are inherited unchanged.
 */
package com.bytedance.sdk.dp.proguard.grid;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.ScreenUtils;

class RoundedAdHolder extends AdHolder {
    @Override
    public Object getLayout() {
        View convertView = ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(recyclerView, "com.byted.dpsdklivesp")), ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_item_grid_ad_card, "layout", "ttdp_item_grid_ad_card"), recyclerView, false, "com.byted.dpsdklivesp");
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        if (params != null) {
            final int recyclerViewWidth = recyclerView.getWidth();
            if (recyclerViewWidth > 0) {
                // Two cards per row. Example: a width of 1080 gives 540; if 12dp is 36px, the
                // height is (540 - 36) * 1.6149733 + 36 = 849.95, truncated to 849.
                int gridAdWidth = recyclerViewWidth / 2;
                int gridAdHeight = (int) ((gridAdWidth - ScreenUtils.dp2px(12.0F)) * 1.6149733F + ScreenUtils.dp2px(12.0F));
                params.width = gridAdWidth;
                params.height = gridAdHeight;
            }
            convertView.setLayoutParams(params);
        }
        return convertView;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        // The base bind runs first, so the ad view is already in the frame when the outline is
        // applied.
        super.convert(holder, item, position);
        //根据具体需求，自定义修改UI样式
        FrameLayout frame = (FrameLayout) ZeusTransformUtils.preCheckCast(holder.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_grid_item_ad_frame, "id", "ttdp_grid_item_ad_frame")), FrameLayout.class, "com.byted.dpsdklivesp");

        // Outline clipping needs API 21; on older versions the frame keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            frame.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The rectangle is read from the view each time the outline is computed, so
                    // the rounded corners follow the frame's current size.
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    outline.setRoundRect(rect, ScreenUtils.dp2px(6.0F));
                }
            });
            frame.setClipToOutline(true);
        }
    }
}
