/*
 * Holds an in-memory, process-wide record of followed user ids as per-id bit masks, using bit 1
 * through ReadStateManager.BitOps to mean followed. The lazily created singleton wraps a
 * ConcurrentHashMap, so nothing is kept across process restarts.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FollowStateStore {

    private static volatile FollowStateStore instance;
    private final Map<String, Integer> counts;

    private FollowStateStore() {
        this.counts = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked locking on a volatile field creates the single instance once, even with
     * concurrent callers.
     */
    public static FollowStateStore getInstance() {
        if (instance == null) {
            synchronized (FollowStateStore.class) {
                if (instance == null) {
                    instance = new FollowStateStore();
                }
            }
        }
        return instance;
    }

    public void markFollowed(String id) {
        update(true, id);
    }

    public void markUnfollowed(String id) {
        update(false, id);
    }

    public boolean isFollowed(String id) {
        return hasCount(id);
    }

    private void update(boolean plus, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // Following creates a zero entry when needed and sets bit 1, so a new id stores 2.
        // Unfollowing an unknown id does nothing, and a known one keeps its entry even if the
        // value drops to 0.
        if (plus) {
            if (!counts.containsKey(id)) {
                counts.put(id, 0);
            }
            int bits = (Integer) ZeusTransformUtils.preCheckCast(counts.get(id), Integer.class, "com.byted.dpsdklivesp");
            bits = ReadStateManager.BitOps.setBit(bits, 1);
            counts.put(id, bits);
        } else {
            if (counts.containsKey(id)) {
                int bits = (Integer) ZeusTransformUtils.preCheckCast(counts.get(id), Integer.class, "com.byted.dpsdklivesp");
                bits = ReadStateManager.BitOps.clearBit(bits, 1);
                counts.put(id, bits);
            }
        }
    }

    /**
     * Empty ids, unknown ids and any failure while reading the value all answer false.
     */
    private boolean hasCount(String id) {
        try {
            if (!TextUtils.isEmpty(id) && counts.containsKey(id)) {
                int bits = (Integer) ZeusTransformUtils.preCheckCast(counts.get(id), Integer.class, "com.byted.dpsdklivesp");
                return ReadStateManager.BitOps.testBit(bits, 1);
            }
        } catch (Throwable e) {
            // Ignore
        }
        return false;
    }
}
