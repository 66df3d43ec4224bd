/*
 * Carries the group ids returned by the host news filter back to the UI thread, where run hands
 * them to the owning fragment's removeItemsByIds.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.List;

class ApplyFilterTask implements Runnable {

    final FilterTask task;
    final List items;

    ApplyFilterTask(FilterTask task, List items) {
        items = (List) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        this.task = task;
        this.items = items;
    }

    @Override
    public void run() {
        task.fragment.removeItemsByIds(items);
    }
}
