/*
 * A process-wide singleton that fetches one page of draw feed items in advance and holds them
 * until a draw page takes them. preload starts at most one request at a time, and none while
 * unclaimed items remain. On success it stores the items and asks DPVodManager to cache the first
 * PRELOAD_SIZE bytes of the first one. take hands out a copy and empties the list, which lets the
 * next preload run. The loading flag and the list are guarded by the instance lock.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.host.vod.DPVodManager;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the first page of the draw feed once the SDK is ready, and queues the first video's
 * start in the engine cache, so that the first draw page can show at once. The first draw feed
 * page takes the items; each preload serves one page.
 */
public class PreloadManager {

    /**
     * Bytes of the first video to cache ahead.
     */
    private static final long PRELOAD_SIZE = 800 * 1024;

    /**
     * volatile so that the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile PreloadManager instance;

    private final List<FeedItem> items = new ArrayList<>();
    private boolean loading = false;

    private PreloadManager() {
    }

    public static PreloadManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads from each creating one.
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    public synchronized void preload() {
        // A call while a request is pending or while items wait does nothing, so each fetched page
        // is used by exactly one take.
        if (loading || !items.isEmpty()) {
            return;
        }
        loading = true;
        RequestBuilder builder = RequestBuilder.create().setCategory(DPDrawFragment.CATEGORY);
        // The builder is flagged as a preload before it is sent.
        builder.isPreload = true;
        ApiClient.getInstance().sendEvents(new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                // The callback takes the same lock as preload and take, because it writes the
                // state they guard.
                synchronized (PreloadManager.this) {
                    loading = false;
                    // A response with no item list leaves the list empty, so a later preload can
                    // fetch again.
                    if (response.getItems() != null) {
                        items.addAll(response.getItems());
                    }
                }
                if (!items.isEmpty()) {
                    // Only the first item is cached ahead, since the first draw page shows it
                    // first.
                    DPVodManager.preload(items.get(0), PRELOAD_SIZE);
                }
            }

            @Override
            public void onError(int code, String message, FeedResponse response) {
                synchronized (PreloadManager.this) {
                    // A failure only clears loading, which lets a later preload try again.
                    loading = false;
                }
                LG.d("PreloadManager", "draw preload failed: " + code + ", " + message);
            }
        }, builder, null);
    }

    /**
     * The preloaded items, handed out once; null when there are none.
     */
    public synchronized List<FeedItem> take() {
        if (items.isEmpty()) {
            return null;
        }
        // The caller gets its own copy, and the cleared list reopens preload. With 10 items
        // loaded, the first take returns 10 and a second returns null.
        List<FeedItem> result = new ArrayList<>(items);
        items.clear();
        return result;
    }
}
