/*
 * Builds the SDK's cache tree under the app's cache directory (dpsdk, with crash, web and video
 * below it) and reads a stream fully into memory.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The SDK's directories and small file helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The SDK's cache directory (created when missing). */
    public static File getCacheDir(Context context) {
        return mkdirs(new File(context.getCacheDir(), "dpsdk"));
    }

    public static File getCrashDir(Context context) {
        return mkdirs(new File(getCacheDir(context), "crash"));
    }

    public static File getWebCacheDir(Context context) {
        return mkdirs(new File(getCacheDir(context), "web"));
    }

    public static File getVideoCacheDir(Context context) {
        return mkdirs(new File(getCacheDir(context), "video"));
    }

    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads in 4096-byte chunks until the end of the stream; the stream is not closed here, so
        // the caller still owns it, and the whole content is held in memory.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static File mkdirs(File dir) {
        // The mkdirs result is not checked, so callers get the File even when creation fails and
        // must not assume the directory exists.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
