/*
 * Supplies a list item that inflates the author block layout, binds no data to it, and fixes the
 * view's height at 300 density-independent pixels once the view is attached.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.res.R;

public class AuthorBlockItem extends ItemDelegate<Object> {

    public AuthorBlockItem(Object data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return ZeusTransformUtils.mapRes(R.layout.ttdp_item_author_block_view, "layout", "ttdp_item_author_block_view");
    }

    @Override
    public void onBind(ItemViewHolder holder) {
    }

    @Override
    public void onViewAttached(View view) {
        // the block is 300dp high
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Converts 300dp to pixels with the screen density, e.g. a density of 2.0 gives 600px;
            // if the view has no layout params yet, its height is left unchanged.
            params.height = (int) (ZeusTransformUtils.getResources(ZeusTransformUtils.getContext(view,
                    "com.byted.dpsdklivesp"), "com.byted.dpsdklivesp").getDisplayMetrics()
                    .density * 300);
            view.setLayoutParams(params);
        }
    }
}
