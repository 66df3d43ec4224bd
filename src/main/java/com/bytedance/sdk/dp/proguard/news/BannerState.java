/*
 * Holds one banner row's state in the news list: its banner items, a position that starts at 0,
 * and a map of boolean flags keyed by index.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.view.DPBanner;

import java.util.HashMap;
import java.util.List;

public class BannerState {

    public List<DPBanner.BannerItem> items;
    public int position;
    /**
     * Starts empty, and the constructor adds no entries.
     */
    public HashMap<Integer, Boolean> states;

    public BannerState(List<DPBanner.BannerItem> items) {
        items = (List<DPBanner.BannerItem>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        position = 0;
        states = new HashMap<>();
        this.items = items;
    }
}
