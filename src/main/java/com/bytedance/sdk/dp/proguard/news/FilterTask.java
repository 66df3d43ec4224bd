/*
 * Runs on a ThreadPool worker. It passes the item maps built by reportNewsItems to the host
 * listener's onDPNewsFilter, and the ids that come back are handled through the fragment's
 * main-looper handler.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.utils.thread.PriorityRunnable;

import java.util.List;

class FilterTask extends PriorityRunnable {

    final NewsOneTabFragment fragment;
    final List items;

    FilterTask(NewsOneTabFragment fragment, List items) {
        items = (List) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        List removeIds = fragment.params.mListener.onDPNewsFilter(items);
        // A null or empty result means nothing to remove, so no UI-thread work is queued and the
        // list stays as loaded.
        if (removeIds != null && !removeIds.isEmpty()) {
            fragment.handler.post(new ApplyFilterTask(this, removeIds));
        }
    }
}
