/*
 * Process-wide LRU cache of bitmaps keyed by string. Entries are weighed by byte count, so the
 * limit is in bytes; a 256 MB heap limit gives a 32 MB default.
 */
package com.bytedance.sdk.dp.proguard.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The memory cache of decoded images, sized in bytes. The host's size (DPSdkConfig
 * imageCacheSize) replaces the default of an eighth of the heap when it is above 0.
 */
public class ImageCacheManager {

    private static LruCache<String, Bitmap> sCache = create((int) (Runtime.getRuntime().maxMemory() / 8));

    public static void setCacheSize(int size) {
        if (size > 0) {
            // Builds a new cache, which drops every bitmap cached so far. A size of 0 or less
            // keeps the current cache.
            sCache = create(size);
        }
    }

    static Bitmap get(String key) {
        return sCache.get(key);
    }

    static void put(String key, Bitmap bitmap) {
        sCache.put(key, bitmap);
    }

    private static LruCache<String, Bitmap> create(int size) {
        return new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }
}
