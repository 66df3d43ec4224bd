/*
 * Requests dislike card data through ApiClient.fetchDislikeCards. When the result carries a
 * positive count, it starts a LoadTask with that count and the payload. The requesting flag stops
 * update from sending overlapping requests, and both callbacks clear it so a later update can try
 * again.
 */
package com.bytedance.sdk.dp.proguard.util;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.model.ItemCount;
import com.bytedance.sdk.dp.proguard.response.ActionResult;
import com.bytedance.sdk.dp.proguard.task.LoadTask;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description 更新管理
 */
public class UpdateManager {
    private static volatile UpdateManager instance;

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    private boolean updated = false;
    /**
     * Set before the request goes out and cleared in both onError and onSuccess. If neither
     * callback ever ran, every later update would return at once.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);

    private UpdateManager() {
    }

    public void update() {
        requestUpdate();
    }

    private void requestUpdate() {
        if (requesting.get()) {
            return;
        }
        requesting.set(true);
        ApiClient.fetchDislikeCards(new ApiCallback<ActionResult>() {
            @Override
            public void onError(int code, String message, ActionResult data) {
                ActionResult checkedData = (ActionResult) ZeusTransformUtils.preCheckCast(data, ActionResult.class, "com.byted.dpsdklivesp");
                requesting.set(false);
            }

            @Override
            public void onSuccess(ActionResult result) {
                ActionResult checkedResult = (ActionResult) ZeusTransformUtils.preCheckCast(result, ActionResult.class, "com.byted.dpsdklivesp");
                // Cleared before the result is read, so an error while reading the data still
                // leaves the manager ready for another request.
                requesting.set(false);
                ItemCount itemData = (ItemCount) ZeusTransformUtils.preCheckCast(checkedResult.getData(), ItemCount.class, "com.byted.dpsdklivesp");
                // A null ItemCount, or a count of zero or less, starts no task and leaves updated
                // unchanged.
                if (itemData != null && itemData.getCount() > 0) {
                    updated = true;
                    new LoadTask(itemData.getCount(), itemData.getPayload()).start();
                }
            }
        });
    }
}
