/*
 * Tracks per-content user state as bit masks keyed by id string, with bit 1 for liked, bit 2 for
 * favored and bit 3 for read. It persists that map to like_status.cache in the cache directory.
 * The lazily created singleton loads the file on the thread pool, and every mask change schedules
 * an asynchronous rewrite of the whole file. flushing and pendingFlushes queue requests that
 * arrive during a write and replay them afterwards. A separate seen map lives only in memory.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.utils.FileUtils;
import com.bytedance.sdk.dp.utils.IOUtil;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.thread.PriorityRunnable;
import com.bytedance.sdk.dp.utils.thread.ThreadPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public class ReadStateManager {

    private static volatile ReadStateManager instance;

    /**
     * Ids marked seen, kept apart from the persisted masks.
     */
    private final Map<String, Boolean> likedMap;
    /**
     * Maps an id string to its bit mask; only positive masks are written to and read from the
     * cache file.
     */
    private final Map<String, Integer> countMap;
    private final File cacheFile;
    private final AtomicBoolean flushing;
    private final AtomicInteger pendingFlushes;

    private ReadStateManager() {
        this.likedMap = new ConcurrentHashMap<>();
        this.countMap = new ConcurrentHashMap<>();
        this.flushing = new AtomicBoolean(false);
        this.pendingFlushes = new AtomicInteger();
        Context context = InnerManager.getContext();
        this.cacheFile = new File(FileUtils.getCacheDir(context), "like_status.cache");
        // Loading is asynchronous, so the constructor returns before any persisted state is in
        // countMap, and early queries see only in-memory changes.
        scheduleLoad();
    }

    public static ReadStateManager getInstance() {
        if (instance == null) {
            synchronized (ReadStateManager.class) {
                if (instance == null) {
                    instance = new ReadStateManager();
                }
            }
        }
        return instance;
    }

    private void scheduleLoad() {
        ThreadPool.getInstance().execute(new PriorityRunnable() {
            @Override
            public void run() {
                if (cacheFile != null && cacheFile.exists()) {
                    readCache();
                    return;
                }
                LG.d("LikeCache", "like cache init error: file null");
            }
        });
    }

    // cache format: Base64 of a 3-digit version followed by a JSON array of "key_bits" entries
    private void readCache() {
        FileInputStream in = null;
        try {
            in = new FileInputStream(cacheFile);
            // The whole file is decoded from Base64 with flag 0 (Base64.DEFAULT) before the
            // version prefix is read.
            byte[] decoded = Base64.decode(FileUtils.readStream(in), 0);
            String raw = new String(decoded);
            if (TextUtils.isEmpty(raw) || raw.length() < 3) {
                LG.d("LikeCache", "like cache load1");
                return;
            }
            // Only version 100 is understood. Any other three-digit prefix loads nothing, and a
            // non-numeric prefix throws and is logged.
            int ver = Integer.parseInt(raw.substring(0, 3));
            String payload = raw.substring(3);
            if (TextUtils.isEmpty(payload)) {
                LG.d("LikeCache", "like cache load2");
                return;
            }
            LG.d("LikeCache", "like cache: " + payload);
            if (ver == 100) {
                JSONArray arr = JSON.buildArr(payload);
                if (arr != null && arr.length() != 0) {
                    int limit = 5000;
                    int count = 0;
                    for (int i = 0; i < arr.length(); i++) {
                        try {
                            String item = arr.getString(i);
                            // Only kv[0] and kv[1] are used, so "42_10" yields key 42 and mask 10.
                            // Entries with a non-positive mask or an unparsable number are skipped
                            // one by one.
                            String[] kv = item.split("_");
                            if (kv != null && kv.length >= 2) {
                                String key = kv[0];
                                int value = Integer.parseInt(kv[1]);
                                if (!TextUtils.isEmpty(key) && value > 0) {
                                    countMap.put(key, value);
                                    count++;
                                    // The count is checked after the put, so at most 5001 entries
                                    // are loaded.
                                    if (count > limit) {
                                        break;
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LG.d("LikeCache", "like cache init error: ", e);
        } finally {
            IOUtil.closeIOQuietly(in);
        }
    }

    /**
     * While a write is running, the request is only counted. A negative counter is reset to 0
     * first, so the increment always leaves a positive pending count.
     */
    private void scheduleFlush() {
        if (flushing.get()) {
            int cur = pendingFlushes.get();
            if (cur < 0) {
                pendingFlushes.set(0);
            }
            pendingFlushes.incrementAndGet();
            return;
        }

        ThreadPool.getInstance().execute(new PriorityRunnable() {
            @Override
            public void run() {
                // A task that starts while another write is active returns without writing and
                // without counting itself.
                if (flushing.get()) {
                    return;
                }
                flushing.set(true);
                writeCache();
                flushing.set(false);
                // One queued request is consumed per finished write and starts another full write,
                // so three updates during a write lead to up to three further writes.
                if (pendingFlushes.get() > 0) {
                    pendingFlushes.decrementAndGet();
                    scheduleFlush();
                }
            }
        });
    }

    private void writeCache() {
        FileWriter writer = null;
        try {
            // An empty map returns before touching the file, so the previous contents stay on
            // disk; this differs from the all-zero case below, which deletes the file.
            if (countMap.isEmpty()) {
                return;
            }
            JSONArray arr = JSON.buildArr();
            for (Object key : countMap.entrySet()) {
                Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) ZeusTransformUtils.preCheckCast(key, Map.Entry.class,
                        "com.byted.dpsdklivesp");
                if (entry == null) {
                    continue;
                }
                String kvKey = (String) ZeusTransformUtils.preCheckCast(entry.getKey(),
                        String.class, "com.byted.dpsdklivesp");
                int kvVal = (Integer) ZeusTransformUtils.preCheckCast(entry.getValue(),
                        Integer.class, "com.byted.dpsdklivesp");
                // Zero masks, left behind when every bit of an id has been cleared, are not
                // written, so those ids disappear from the file.
                if (TextUtils.isEmpty(kvKey) || kvVal <= 0) {
                    continue;
                }
                String pair = kvKey + '_' + kvVal;
                arr.put(pair);
            }
            String save = null;
            if (arr.length() > 0) {
                // Example: id 42 liked and read has mask 2 + 8 = 10, so the entry is "42_10" and
                // the stored text is the Base64 of 100["42_10"].
                String merged = "100" + arr.toString();
                save = Base64.encodeToString(merged.getBytes(), 0);
            }
            if (TextUtils.isEmpty(save)) {
                // Reaching here means every mask was zero or invalid, so the file is removed
                // rather than left holding stale state.
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                return;
            }
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            // FileWriter truncates the file, so each write replaces the whole previous snapshot.
            writer = new FileWriter(cacheFile);
            writer.write(save);
            writer.flush();
        } catch (Throwable e) {
            LG.d("LikeCache", "like cache refresh error: ", e);
        } finally {
            IOUtil.closeIOQuietly(writer);
        }
    }

    /**
     * Non-positive ids are ignored by every setter and answer false in every query below.
     */
    public void markRead(long id) {
        if (id > 0) {
            updateBit(true, String.valueOf(id), 3);
        }
    }

    public boolean isRead(long id) {
        if (id > 0) {
            return hasBit(String.valueOf(id), 3);
        }
        return false;
    }

    public void favor(long id) {
        if (id > 0) {
            updateBit(true, String.valueOf(id), 2);
        }
    }

    public void unfavor(long id) {
        if (id > 0) {
            updateBit(false, String.valueOf(id), 2);
        }
    }

    public boolean isFavored(long id) {
        if (id > 0) {
            return hasBit(String.valueOf(id), 2);
        }
        return false;
    }

    public void like(long id) {
        if (id > 0) {
            updateBit(true, String.valueOf(id), 1);
        }
    }

    public void unlike(long id) {
        if (id > 0) {
            updateBit(false, String.valueOf(id), 1);
        }
    }

    public boolean isLiked(long id) {
        if (id > 0) {
            return hasBit(String.valueOf(id), 1);
        }
        return false;
    }

    /**
     * Seen state is a plain in-memory flag in likedMap and does not schedule a flush.
     */
    public void setSeen(long id) {
        if (id > 0) {
            likedMap.put(id + "", true);
        }
    }

    public boolean isSeen(long id) {
        if (id > 0) {
            Boolean b = likedMap.get(id + "");
            b = (Boolean) ZeusTransformUtils.preCheckCast(b, Boolean.class, "com.byted.dpsdklivesp");
            if (b != null && b) {
                return true;
            }
        }
        return false;
    }

    public void clearSeen(long id) {
        if (id > 0) {
            likedMap.remove(id + "");
        }
    }

    /**
     * Setting creates a zero entry when needed; clearing an unknown key does nothing and schedules
     * no write. Example: like(7) stores 2, favor(7) makes it 6, and unlike(7) leaves 4.
     */
    private void updateBit(boolean add, String key, int bitIndex) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            if (add) {
                if (!countMap.containsKey(key)) {
                    countMap.put(key, 0);
                }
                int mask = (Integer) ZeusTransformUtils.preCheckCast(countMap.get(key), Integer.class, "com.byted.dpsdklivesp");
                mask = BitOps.setBit(mask, bitIndex);
                countMap.put(key, mask);
                scheduleFlush();
            } else {
                if (countMap.containsKey(key)) {
                    int mask = (Integer) ZeusTransformUtils.preCheckCast(countMap.get(key), Integer.class, "com.byted.dpsdklivesp");
                    mask = BitOps.clearBit(mask, bitIndex);
                    countMap.put(key, mask);
                    scheduleFlush();
                }
            }
        } catch (Throwable e) {
            // Ignore
        }
    }

    /**
     * Unknown keys and any failure while reading the mask answer false.
     */
    private boolean hasBit(String key, int bitIndex) {
        try {
            if (!TextUtils.isEmpty(key) && countMap.containsKey(key)) {
                int value = (Integer) ZeusTransformUtils.preCheckCast(countMap.get(key), Integer.class, "com.byted.dpsdklivesp");
                return BitOps.testBit(value, bitIndex);
            }
        } catch (Throwable e) {
            // Ignore
        }
        return false;
    }

    /**
     * Helpers for single-bit masks on an int. Java uses only the low five bits of the shift count,
     * so an index of 32 acts like 0.
     */
    public static final class BitOps {

        public static int setBit(int value, int index) {
            value |= (1 << index);
            return value;
        }

        public static int clearBit(int value, int index) {
            value &= ~(1 << index);
            return value;
        }

        public static boolean testBit(int value, int index) {
            return (value & (1 << index)) != 0;
        }
    }
}
