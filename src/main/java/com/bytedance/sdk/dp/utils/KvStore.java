/*
 * Hands out one KvStore per name from a synchronized cache. Every read or write goes through
 * getKv, which initializes MMKV from InnerManager's context the first time it finds no root
 * directory, then fetches the MMKV instance for that name. A store can therefore be opened before
 * MMKV is set up, as long as InnerManager has a context by the first read or write.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A named key-value store kept in MMKV. MMKV is set up on first use if init has not done
 * it yet.
 */
public final class KvStore {

    /**
     * Guarded by its own monitor in open; entries are never removed, so a name always maps to the
     * same object.
     */
    private static final Map<String, KvStore> STORES = new HashMap<>();

    private final String name;

    private KvStore(String name) {
        this.name = name;
    }

    public static KvStore open(String name) {
        synchronized (STORES) {
            KvStore store = STORES.get(name);
            if (store == null) {
                store = new KvStore(name);
                STORES.put(name, store);
            }
            return store;
        }
    }

    public MMKV getKv() {
        // A null root directory means MMKV.initialize hasn't run yet in this process.
        if (MMKV.getRootDir() == null) {
            Context context = InnerManager.getContext();
            if (context != null) {
                MMKV.initialize(context);
            }
        }
        // Looked up on every call rather than kept in a field, so the initialization check above
        // precedes every access.
        return MMKV.mmkvWithID(name);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return getKv().getString(key, defValue);
    }

    public void putString(String key, String value) {
        getKv().putString(key, value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return getKv().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getKv().putInt(key, value);
    }

    public long getLong(String key, long defValue) {
        return getKv().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        getKv().putLong(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getKv().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getKv().putBoolean(key, value);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        return getKv().getStringSet(key, defValue);
    }

    public void putStringSet(String key, Set<String> value) {
        getKv().putStringSet(key, value);
    }

    public void clear() {
        // Clears only this name's store; other names are untouched.
        getKv().clearAll();
    }
}
