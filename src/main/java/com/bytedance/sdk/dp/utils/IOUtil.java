/*
 * Closes any number of streams, skipping nulls and swallowing every failure so that one bad close
 * doesn't stop the rest.
 */
package com.bytedance.sdk.dp.utils;

import java.io.Closeable;

/**
 * Closes streams without throwing.
 */
public final class IOUtil {

    private IOUtil() {
    }

    public static void closeIOQuietly(Closeable... closeables) {
        // A null varargs array, e.g. from passing a null-typed array, is a no-op.
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable e) {
                    // ignore
                }
            }
        }
    }
}
