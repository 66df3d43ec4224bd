/*
 * Null-tolerant string helpers for emptiness, reversal and locale-aware formatting.
 */
package com.bytedance.sdk.dp.proguard.ui;

import java.util.Locale;

/**
 * Small string helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Reverses the string; flipping twice gives the string back, so a check suffix written
     * flipped is read by flipping it again.
     */
    public static String flip(String str) {
        // A null input gives null rather than throwing.
        return str == null ? null : new StringBuilder(str).reverse().toString();
    }

    public static String format(String format, Object... args) {
        // Uses the device's default locale, so digits and separators can differ between devices.
        return String.format(Locale.getDefault(), format, args);
    }
}
