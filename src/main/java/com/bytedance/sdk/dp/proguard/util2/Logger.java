/*
 * Joins a method name and its message parts into one space-separated debug line and writes it
 * through LG.d.
 */
package com.bytedance.sdk.dp.proguard.util2;

import com.bytedance.sdk.dp.utils.LG;

/**
 * Debug log of the TNC code: tag, method and the message parts joined by spaces.
 */
public class Logger {

    public static void log(String tag, String method, Object... msg) {
        StringBuilder builder = new StringBuilder(method);
        // A null varargs array logs the method name alone; null parts print as null.
        if (msg != null) {
            for (Object part : msg) {
                builder.append(' ').append(part);
            }
        }
        LG.d(tag, builder.toString());
    }
}
