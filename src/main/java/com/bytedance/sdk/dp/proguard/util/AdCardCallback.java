/*
 * Keeps a bounded key-value cache in least-recently-used order. getAd moves a hit to the newest
 * end of the LinkedHashMap, and putAd drops the oldest entry when the map is full, handing that
 * entry to the optional EvictListener.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class AdCardCallback<K, V> {

    /**
     * The key is removed first, so re-putting an existing key never evicts. For example, with
     * maxSize 2: put A, put B, getAd(A), then put C evicts B.
     */
    public void putAd(K key, V value) {
        map.remove(key);
        if (maxSize == map.size()) {
            Iterator<K> it = map.keySet().iterator();
            K removeKey = it.next();
            V removeValue = map.remove(removeKey);
            if (listener != null) {
                listener.onEvict(removeValue);
                Log.d("LiveCardAdItemModel", "put: remove");
            }
        }
        map.put(key, value);
    }

    public interface EvictListener<V> {

        void onEvict(V value);
    }

    LinkedHashMap<K, V> map;
    int maxSize;
    EvictListener<V> listener;


    public AdCardCallback(int mMaxSize) {
        map = new LinkedHashMap<K, V>(mMaxSize);
        this.maxSize = mMaxSize;
    }

    public V getAd(K key) {
        if (!map.containsKey(key)) {

            return null;

        }
        // 每次get成功的话，从map中移除这个元素，再放到map中，保证被get的元素总是最近使用的
        V value = map.get(key);
        map.remove(key);
        map.put(key, value);
        return value;
    }
}
