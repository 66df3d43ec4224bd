/*
 * Binds an AuthorInfo to the mix item layout, whose resource id doubles as the item's view type,
 * and shows its title in the title view, shortened when long.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

public class AuthorMixItemHolder extends ItemDelegate<AuthorInfo> {

    public AuthorMixItemHolder(AuthorInfo data) {
        super(data);
    }

    @Override
    public int getItemType() {
        // The layout id is mapped through ZeusTransformUtils.mapRes and returned as the type, so
        // every item using this holder shares one view type.
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_author_mix_item_view, "layout", "ttdp_author_mix_item_view");
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        TextView titleView = (TextView) ZeusTransformUtils.preCheckCast(holder.getView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_mix_title, "id", "ttdp_draw_mix_title")), TextView.class, "com.byted.dpsdklivesp");
        String title = ((AuthorInfo) ZeusTransformUtils.preCheckCast(data, AuthorInfo.class, "com.byted.dpsdklivesp")).getTitle();
        // Titles longer than seven characters are cut and end with an ellipsis
        if (!TextUtils.isEmpty(title) && title.length() > 7) {
            // For the title "abcdefghij", substring(0, 7) gives "abcdefg" and the view shows
            // "abcdefg..."; a null or empty title is set as it is.
            titleView.setText(title.substring(0, 7) + "...");
        } else {
            titleView.setText(title);
        }
    }

}
