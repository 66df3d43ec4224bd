/*
 * Builds a multi-type adapter whose delegate finder wraps every item in a new AuthorBlockItem. It
 * seeds the adapter with one placeholder Object, so the list starts with one item.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.card.DelegateFinder;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;

public class AuthorListAdapter extends MultiTypeAdapter {

    public AuthorListAdapter() {
        super(new DelegateFinder() {
            @Override
            public ItemDelegate<?> getDelegate(Object t) {
                return new AuthorBlockItem(t);
            }
        });
        addItem(new Object());
    }
}
