/*
 * Registers a single delegate with the multi-type adapter. The delegate binds each SearchWord's
 * text into a cell layout that shows one text view. Items of any other type match no delegate.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.content.Context;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.adapter2.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.holder.ItemViewDelegate;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of suggested search words under an article, one word per cell.
 */
public class SearchWordAdapter extends MultiTypeAdapter {

    public SearchWordAdapter(Context context) {
        super(context);
    }

    @Override
    public List<ItemViewDelegate> createDelegates() {
        List<ItemViewDelegate> delegates = new ArrayList<>();
        // The delegate's isForItem accepts only SearchWord items, and convert casts its item
        // straight to SearchWord on that basis.
        delegates.add(new ItemViewDelegate() {
            @Override
            public void convert(ItemViewHolder holder, Object item, int position) {
                // Only the word text is bound to the cell. The wordId is not shown.
                holder.setText(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_search_word_text, "id", "ttdp_search_word_text"),
                        ((SearchWord) ZeusTransformUtils.preCheckCast(item, SearchWord.class, "com.byted.dpsdklivesp")).word);
            }

            @Override
            public Object getLayout() {
                return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_item_search_word, "layout", "ttdp_item_search_word");
            }

            @Override
            public boolean isForItem(Object item, int position) {
                return ZeusTransformUtils.instanceOf(item, SearchWord.class);
            }
        });
        return delegates;
    }
}
