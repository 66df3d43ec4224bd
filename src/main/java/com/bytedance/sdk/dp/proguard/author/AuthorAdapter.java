/*
 * Multi-type list adapter whose only addition is passing the given delegate finder through
 * ZeusTransformUtils.wrapperContextForParams before the superclass receives it.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.card.DelegateFinder;

class AuthorAdapter extends MultiTypeAdapter {
    public AuthorAdapter(DelegateFinder finder) {
        super((DelegateFinder) ZeusTransformUtils.wrapperContextForParams(finder, DelegateFinder.class, "com.byted.dpsdklivesp"));
    }
}
