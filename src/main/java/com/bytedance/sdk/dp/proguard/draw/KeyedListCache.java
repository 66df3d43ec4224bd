/*
 * Process-wide map from a string key to a thread-safe list of item ids, reached through a lazily
 * created singleton. updateList adds or removes ids under a key and creates the list on first use.
 * getListCopy hands out a snapshot, so callers never hold the live list.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class KeyedListCache {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile KeyedListCache instance;
    private final Map<String, List<String>> listsByKey;

    private KeyedListCache() {
        listsByKey = new ConcurrentHashMap<>();
    }

    public static KeyedListCache getInstance() {
        if (instance == null) {
            synchronized (KeyedListCache.class) {
                if (instance == null) {
                    instance = new KeyedListCache();
                }
            }
        }
        return instance;
    }

    private List<String> getOrCreateList(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        List<String> items = (List<String>) ZeusTransformUtils.preCheckCast(listsByKey.get(key), List.class, "com.byted.dpsdklivesp");
        if (items == null) {
            items = new CopyOnWriteArrayList<>();
            listsByKey.put(key, items);
        }
        // Reading back from the map returns the list currently stored under the key rather than
        // the local one just created.
        return (List<String>) ZeusTransformUtils.preCheckCast(listsByKey.get(key), List.class, "com.byted.dpsdklivesp");
    }

    public void updateList(String key, String itemId, boolean add) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(itemId)) {
            return;
        }

        List<String> items = getOrCreateList(key);
        if (items == null) {
            return;
        }

        // Adds allow duplicates, and remove drops only the first matching id.
        if (add) {
            items.add(itemId);
        } else {
            items.remove(itemId);
        }
    }

    public List<String> getListCopy(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        List<String> items = (List<String>) ZeusTransformUtils.preCheckCast(listsByKey.get(key), List.class, "com.byted.dpsdklivesp");
        // Null when the key is empty or was never updated; otherwise a copy that later updates do
        // not change.
        return items != null ? new ArrayList<>(items) : null;
    }
}
