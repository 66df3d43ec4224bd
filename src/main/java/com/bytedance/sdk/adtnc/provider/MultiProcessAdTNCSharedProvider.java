/*
 * Shares key-value settings between processes through a ContentProvider backed by one
 * SharedPreferences file opened in multi-process mode. Writers call newEditor, collect typed
 * values and commit them as a single insert through the content resolver. Readers use the
 * per-process Reader, whose getString queries a "key/string" URI and reads the first cell. In the
 * provider process, onCreate resolves the authority, builds the static matcher and content URI,
 * and copies every stored entry into an in-memory cache. insert and delete then keep the cache and
 * the file in step and notify observers, while query answers single keys from the cache and "all"
 * from the file.
 */
package com.bytedance.sdk.adtnc.provider;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.pangle.provider.PluginContentProvider;
import com.bytedance.pangle.transform.ZeusProviderTransform;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.util2.Logger;
import com.bytedance.sdk.dp.proguard.util2.NetworkUtils2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MultiProcessAdTNCSharedProvider extends PluginContentProvider {


    /**
     * Opened lazily by getPrefs and shared by loadAll, insert, query and delete.
     */
    private SharedPreferences prefs;

    /**
     * Mirrors the stored entries by key. loadAll fills it at creation, and insert and delete keep
     * it current. Single-key queries read only from here. ConcurrentHashMap rejects null values,
     * so insert removes a key instead of storing null for it.
     */
    private Map<String, Object> cache = new ConcurrentHashMap<String, Object>();

    private static String authority;

    public static Uri contentUri;

    /**
     * Maps every URI of exactly two path segments under the authority to ALL. onCreate uses its
     * null state to decide whether to initialise.
     */
    private static UriMatcher uriMatcher;

    /**
     * Synchronized so that two threads calling it for the first time at once still open a single
     * instance.
     */
    private synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            // MODE_MULTI_PROCESS on API 11 and later, MODE_PRIVATE below that.
            final int mode = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
            prefs = ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp").getApplicationContext().getSharedPreferences("ad_tnc_multi_process_config", mode);
        }
        return prefs;
    }

    /**
     * 构建uri
     *
     * @param key  key eg: lock
     * @param type type eg: boolean
     */
    public static final synchronized Uri buildUri(Context context, String key, String type) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // Initialises the static URI state on first use in a process where it is still unset. If
        // init throws, null is returned in place of a URI.
        if (contentUri == null) {
            try {
                init(context);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return contentUri.buildUpon().appendPath(key).appendPath(type).build();
    }

    /**
     * Each call returns a fresh Editor, so pending values are never shared between callers.
     */
    public static Editor newEditor(Context context) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        return new Editor(context);
    }

    public static class Editor {

        Context context;

        /**
         * Pending key-value pairs, sent together as one insert by commit.
         */
        private ContentValues values;

        private Editor(Context context) {
            context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
            values = new ContentValues();
            this.context = ZeusTransformUtils.wrapperContext(context.getApplicationContext(), "com.byted.dpsdklivesp");
        }

        /**
         * The boxed type stored by each put overload decides which SharedPreferences setter insert
         * uses and the type segment of the change URI. Putting the same key again replaces the
         * earlier value.
         */
        public Editor put(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Editor put(String key, boolean value) {
            values.put(key, value);
            return this;
        }

        public Editor put(String key, float value) {
            values.put(key, value);
            return this;
        }

        public Editor put(String key, int value) {
            values.put(key, value);
            return this;
        }

        public Editor put(String key, long value) {
            values.put(key, value);
            return this;
        }

        /**
         * Sends the whole batch to the URI key/type. insert only needs the two-segment path to
         * match and reads the data from the values, not the path. Every Throwable is swallowed, so
         * the caller cannot tell whether the write happened. The values are not cleared afterward,
         * so a repeated commit resends them, and insert then skips any key whose value equals the
         * cached one.
         */
        public synchronized void commit() {
            try {
                ZeusProviderTransform.insert(context.getContentResolver(), buildUri(context, "key", "type"), values, "com.byted.dpsdklivesp");

            } catch (Throwable e) {
            }
        }

        /**
         * Behaves exactly like commit(); both go through the provider synchronously.
         */
        public synchronized void apply() {
            commit();
        }

    }


    /**
     * Uses the provider's own context so that observers in every process registered on the URI are
     * told of the change.
     */
    private void notifyChange(Uri uri) {
        ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp").getContentResolver().notifyChange(uri, null);
    }

    public static class Reader {
        private Context context;

        private Reader(Context context) {
            context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
            this.context = ZeusTransformUtils.wrapperContext(context.getApplicationContext(), "com.byted.dpsdklivesp");
        }

        /**
         * Queries key/string. The provider returns a one-column cursor when the key is cached and
         * null when it is not, and readString turns null into defValue. The "string" segment does
         * no conversion, so a cached integer 5 reads back as "5" and a boolean reads back as "1"
         * or "0".
         */
        public String getString(String key, String defValue) {
            try {
                Cursor c = (Cursor) ZeusTransformUtils.wrapperContextForParams(ZeusProviderTransform.query(context.getContentResolver(), buildUri(context, key, "string"), null, null, null, null, "com.byted.dpsdklivesp"), Cursor.class, "com.byted.dpsdklivesp");
                return readString(c, defValue);
            } catch (Throwable e) {
            }
            return defValue;
        }

    }

    /**
     * One Reader per process, built from the first context passed to getReader. Later contexts are
     * ignored.
     */
    private static Reader reader;

    public static synchronized Reader getReader(Context context) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        if (reader == null) {
            reader = new Reader(context);
        }
        return reader;
    }

    /**
     * Returns the first column of the first row, or defValue for a null cursor, an empty cursor or
     * a read error. The finally block closes the cursor on every path where it exists.
     */
    private static String readString(Cursor c, String defValue) {
        c = (Cursor) ZeusTransformUtils.wrapperContextForParams(c, Cursor.class, "com.byted.dpsdklivesp");
        if (c == null) {
            return defValue;
        }
        String value = defValue;
        try {
            if (c.moveToFirst()) {
                value = c.getString(0);
            }
        } catch (Throwable t) {
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                }
            }
        }

        return value;
    }


    @SuppressWarnings("unchecked")
    private void loadAll() {
        SharedPreferences preferences = getPrefs();
        if (preferences == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            entry = (Map.Entry<String, ?>) ZeusTransformUtils.preCheckCast(entry, Map.Entry.class, "com.byted.dpsdklivesp");
            String key = (String) ZeusTransformUtils.preCheckCast(entry.getKey(), String.class, "com.byted.dpsdklivesp");
            Object value = entry.getValue();
            cache.put(key, value);
        }
    }

    private static String getAuthority(Context context) {

        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");

        // The authority is looked up once and then kept in a static. It is taken from the declared
        // provider entry, so the provider must be declared under this class name.
        if (TextUtils.isEmpty(authority)) {
            ProviderInfo[] pis = NetworkUtils2.getProviderInfos(context);
            if (pis != null && pis.length > 0) {
                for (ProviderInfo pi : pis) {
                    // Only the first declared entry whose class name matches is used.
                    if (MultiProcessAdTNCSharedProvider.class.getName().equals(pi.name)) {
                        authority = pi.authority;
                        break;
                    }
                }
            }
        }
        return authority;
    }

    /**
     * Rebuilds the matcher and content URI from the resolved authority. It is called from buildUri
     * in client code and from onCreate in the provider.
     */
    private static void init(Context context) {
        String providerAuthority = getAuthority((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(providerAuthority, "*/*", ALL);

        contentUri = Uri.parse("content://" + providerAuthority);
    }

    /**
     * Ignores the selection and clears every stored key and the whole cache, then returns 0.
     */
    public int delete(Uri uri, String selection,
                      String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        switch (match) {
            case ALL:

                try {
                    // commit is synchronous, so the file is empty before the cache is cleared and
                    // observers are notified.
                    getPrefs().edit().clear().commit();
                    cache.clear();
                    // Notifies registered observers that the stored values changed
                    notifyChange(buildUri(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), "key", "type"));
                } catch (Exception e) {
                }

                return 0;
            default:

                throw new IllegalArgumentException("Unsupported uri " + uri);
        }

    }


    public String getType(Uri uri) {
        // For an authority "a.b", this returns "vnd.android.cursor.item/vnd.a.b.item".
        return "vnd.android.cursor.item/vnd." + getAuthority(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")) + ".item";
    }

    @SuppressWarnings("unchecked")
    public Uri insert(Uri uri, ContentValues cvs) {
        Logger.log("MultiProcessAdTNCSharedProvider", "insert", "start");
        int match = uriMatcher.match(uri);
        switch (match) {
            case ALL:
                try {
                    SharedPreferences.Editor editor = null;

                    for (Map.Entry<String, Object> entry : cvs.valueSet()) {
                        entry = (Map.Entry<String, Object>) ZeusTransformUtils.preCheckCast(entry, Map.Entry.class, "com.byted.dpsdklivesp");
                        Object value = entry.getValue();
                        String key = (String) ZeusTransformUtils.preCheckCast(entry.getKey(), String.class, "com.byted.dpsdklivesp");
                        Logger.log("MultiProcessAdTNCSharedProvider", "insert", "key =", key, "value =", value);
                        boolean toApply = false;
                        if (value == null) {
                            cache.remove(key);
                            toApply = true;
                        } else {
                            Object cachedValue = cache.get(key);
                            if (cachedValue == null || (!cachedValue.equals(value))) {
                                cache.put(key, value);
                                toApply = true;
                            }
                        }
                        if (toApply) {
                            if (editor == null) {
                                // The editor is created only once some key has changed, so a batch
                                // where nothing changed never touches the file.
                                editor = getPrefs().edit();
                            }
                            if (value == null) {
                                editor.remove(key);
                            } else {
                                Uri u = null;
                                // Types are tested in the order String, Boolean, Long, Integer,
                                // Float. Any other type throws, the catch below ends the loop
                                // before editor.apply, and none of the batch's edits reach the
                                // file.
                                if (ZeusTransformUtils.instanceOf(value, String.class)) {
                                    String nv = (String) ZeusTransformUtils.preCheckCast(value, String.class, "com.byted.dpsdklivesp");
                                    editor.putString(key, nv);
                                    u = buildUri(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), key, "string");
                                } else if (ZeusTransformUtils.instanceOf(value, Boolean.class)) {
                                    Boolean nv = (Boolean) ZeusTransformUtils.preCheckCast(value, Boolean.class, "com.byted.dpsdklivesp");
                                    editor.putBoolean(key, nv);
                                    u = buildUri(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), key, "boolean");
                                } else if (ZeusTransformUtils.instanceOf(value, Long.class)) {
                                    Long nv = (Long) ZeusTransformUtils.preCheckCast(value, Long.class, "com.byted.dpsdklivesp");
                                    editor.putLong(key, nv);
                                    u = buildUri(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), key, "long");
                                } else if (ZeusTransformUtils.instanceOf(value, Integer.class)) {
                                    Integer nv = (Integer) ZeusTransformUtils.preCheckCast(value, Integer.class, "com.byted.dpsdklivesp");
                                    editor.putInt(key, nv);
                                    u = buildUri(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), key, "integer");
                                } else if (ZeusTransformUtils.instanceOf(value, Float.class)) {
                                    Float nv = (Float) ZeusTransformUtils.preCheckCast(value, Float.class, "com.byted.dpsdklivesp");
                                    editor.putFloat(key, nv);
                                    u = buildUri(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), key, "float");
                                } else {
                                    throw new IllegalArgumentException("Unsupported type " + uri);
                                }
                                // One notification per changed key, with that key and its type in
                                // the path. Removed keys send none.
                                notifyChange(u);

                            }

                        }
                    }

                    if (editor != null) {
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.apply();
                    }
                } catch (Exception e) {
                    Logger.log("MultiProcessAdTNCSharedProvider", "insert", "insert error", e);
                }
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri " + uri);


        }
        // No row URI is returned, even after a successful write.
        return null;
    }


    /**
     * Runs init and loadAll only while the matcher is unset. An exception makes onCreate return
     * false.
     */
    public boolean onCreate() {
        Logger.log("MultiProcessAdTNCSharedProvider", "onCreate", "init start");
        if (uriMatcher == null) {
            try {
                init(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
                loadAll();
                Logger.log("MultiProcessAdTNCSharedProvider", "onCreate", "init success");
            } catch (Exception e) {
                Logger.log("MultiProcessAdTNCSharedProvider", "onCreate", "init error", e);
                return false;
            }
        } else {
            Logger.log("MultiProcessAdTNCSharedProvider", "onCreate", "sMatcher is null");
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Logger.log("MultiProcessAdTNCSharedProvider", "query", "start");
        int match = uriMatcher.match(uri);
        switch (match) {
            case ALL:
                MatrixCursor cursor = null;
                try {
                    List<String> seg = uri.getPathSegments();
                    String type = (String) ZeusTransformUtils.preCheckCast(seg.get(1), String.class, "com.byted.dpsdklivesp");
                    // Only the second segment is checked here, so the first segment of an "all"
                    // query can be any text.
                    if ("all".equals(type)) {
                        Map<String, ?> map = getPrefs().getAll();
                        // Each row holds the key, the value and a type name so the reader can
                        // rebuild the original type.
                        cursor = new MatrixCursor(new String[]{"key_column", "value_column", "type_column"});
                        for (Map.Entry<String, ?> entry : map.entrySet()) {
                            entry = (Map.Entry<String, ?>) ZeusTransformUtils.preCheckCast(entry, Map.Entry.class, "com.byted.dpsdklivesp");
                            String key = (String) ZeusTransformUtils.preCheckCast(entry.getKey(), String.class, "com.byted.dpsdklivesp");
                            Object value = entry.getValue();
                            MatrixCursor.RowBuilder rb = cursor.newRow();
                            String vt = "string";
                            if (ZeusTransformUtils.instanceOf(value, String.class)) {
                                // strings are written as they are
                            } else if (ZeusTransformUtils.instanceOf(value, Boolean.class)) {
                                boolean b = (Boolean) ZeusTransformUtils.preCheckCast(value, Boolean.class, "com.byted.dpsdklivesp");
                                // Booleans are sent as 1 or 0 with type "boolean", so lock=true
                                // becomes the row ("lock", 1, "boolean"). A value of no listed
                                // type keeps the type name "string".
                                value = b ? 1 : 0;
                                vt = "boolean";
                            } else if (ZeusTransformUtils.instanceOf(value, Integer.class)) {
                                vt = "integer";
                            } else if (ZeusTransformUtils.instanceOf(value, Long.class)) {
                                vt = "long";
                            } else if (ZeusTransformUtils.instanceOf(value, Float.class)) {
                                vt = "float";
                            }
                            rb.add(key);
                            rb.add(value);
                            rb.add(vt);
                        }
                    } else {
                        String key = (String) ZeusTransformUtils.preCheckCast(uri.getPathSegments().get(0), String.class, "com.byted.dpsdklivesp");
                        boolean contains = cache.containsKey(key);
                        if (contains) {
                            // The single column is named after the key. An uncached key leaves
                            // cursor null, which readString maps to the default.
                            cursor = new MatrixCursor(new String[]{key});
                            MatrixCursor.RowBuilder rb = cursor.newRow();
                            Object cachedValue = cache.get(key);
                            Object o;
                            if (ZeusTransformUtils.instanceOf(cachedValue, Boolean.class)) {
                                boolean b = (Boolean) ZeusTransformUtils.preCheckCast(cachedValue, Boolean.class, "com.byted.dpsdklivesp");
                                // Booleans become 1 or 0 here too, which is why Reader.getString
                                // sees "1" or "0" for them.
                                o = b ? 1 : 0;
                            } else {
                                o = cachedValue;
                            }
                            rb.add(o);
                        }
                    }
                } catch (Exception e) {
                    Logger.log("MultiProcessAdTNCSharedProvider", "query", "query error", e);
                }
                // The cursor is null when the key is absent or when an error was logged above.
                return cursor;
            default:
                throw new IllegalArgumentException("Unsupported uri " + uri);
        }

    }

    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // All writes go through insert.
        throw new UnsupportedOperationException();
    }

    /**
     * Match code registered for the two-segment pattern. delete, insert and query act only on this
     * code.
     */
    private static final int ALL = 65536;
}
