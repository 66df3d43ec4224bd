/*
 * Stand-in for the MMKV key-value store library (com.tencent:mmkv), whose native code does not run
 * on the JVM. Each store (by id) is a small JSON file under the root dir, read once and written
 * through on every change.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Map<String, MMKV> STORES = new HashMap<>();
    private static volatile String sRootDir;

    private final File file;
    private final JSONObject data;

    /**
     * The file is read only once, when the store is first opened for its id, so changes made to it
     * later by another process are never seen here, unlike MMKV opened in multi-process mode.
     */
    private MMKV(File file) {
        this.file = file;
        this.data = read(file);
    }

    public static String getRootDir() {
        return sRootDir;
    }

    public static String initialize(Context context) {
        return initialize(context, new File(context.getFilesDir(), "mmkv").getAbsolutePath());
    }

    public static String initialize(Context context, String rootDir) {
        new File(rootDir).mkdirs();
        sRootDir = rootDir;
        return rootDir;
    }

    public static MMKV mmkvWithID(String id) {
        if (sRootDir == null) {
            throw new IllegalStateException("MMKV is not initialized");
        }
        synchronized (STORES) {
            File file = new File(sRootDir, id + ".kv");
            String key = file.getAbsolutePath();
            MMKV kv = STORES.get(key);
            if (kv == null) {
                kv = new MMKV(file);
                STORES.put(key, kv);
            }
            return kv;
        }
    }

    public synchronized String getString(String key, String defValue) {
        return data.has(key) ? data.optString(key, defValue) : defValue;
    }

    public synchronized boolean putString(String key, String value) {
        return put(key, value);
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        return data.optBoolean(key, defValue);
    }

    public synchronized boolean putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public synchronized int getInt(String key, int defValue) {
        return data.optInt(key, defValue);
    }

    public synchronized boolean putInt(String key, int value) {
        return put(key, value);
    }

    public synchronized long getLong(String key, long defValue) {
        return data.optLong(key, defValue);
    }

    public synchronized boolean putLong(String key, long value) {
        return put(key, value);
    }

    public synchronized Set<String> getStringSet(String key, Set<String> defValue) {
        JSONArray array = data.optJSONArray(key);
        if (array == null) {
            return defValue;
        }
        Set<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.optString(i));
        }
        return set;
    }

    public synchronized boolean putStringSet(String key, Set<String> value) {
        return put(key, value == null ? null : new JSONArray(value));
    }

    /** Copies every entry of the preferences into this store; returns the number copied. */
    public synchronized int importFromSharedPreferences(SharedPreferences preferences) {
        int count = 0;
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Set) {
                value = new JSONArray((Set<?>) value);
            }
            try {
                data.put(entry.getKey(), value);
                count++;
            } catch (Exception e) {
                // a value JSON cannot hold is skipped
            }
        }
        write();
        return count;
    }

    public synchronized void clearAll() {
        JSONArray names = data.names();
        for (int i = 0; names != null && i < names.length(); i++) {
            data.remove(names.optString(i));
        }
        write();
    }

    private boolean put(String key, Object value) {
        try {
            if (value == null) {
                data.remove(key);
            } else {
                data.put(key, value);
            }
            return write();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Every change rewrites the whole JSON file, while the MMKV library updates a memory-mapped
     * file in place, so here each put costs time in step with the size of the whole store.
     */
    private boolean write() {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data.toString().getBytes(UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    private static JSONObject read(File file) {
        InputStream in = null;
        try {
            if (file.isFile()) {
                in = new FileInputStream(file);
                byte[] bytes = new byte[(int) file.length()];
                int off = 0;
                while (off < bytes.length) {
                    int n = in.read(bytes, off, bytes.length - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
                return new JSONObject(new String(bytes, 0, off, UTF_8));
            }
        } catch (Exception e) {
            // an unreadable file starts an empty store
        } finally {
            close(in);
        }
        return new JSONObject();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
