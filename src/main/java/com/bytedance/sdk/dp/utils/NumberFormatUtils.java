/*
 * Combines UI text helpers (shortening counts into units of 10000 and cutting titles) with
 * clipboard copying and with reading the host app's label and version name through InnerManager's
 * context; the last two give "" when no context is set.
 */
package com.bytedance.sdk.dp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text helpers for counts and titles, the clipboard, and the host app's name and version.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /**
     * A count as shown in the UI: below 10000 as is, above in units of 10000 ("w") with at most
     * the given number of decimals, e.g. format(12345, 2) = "1.23w".
     */
    public static String format(long count, int decimals) {
        // Counts up to 9999, and all negative counts, are printed unchanged, e.g. 9999 gives
        // "9999".
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Rounding DOWN truncates, so 19999 with 1 decimal gives 1.9 and "1.9w", never "2w".
        // stripTrailingZeros drops empty decimals (20000 with 2 decimals gives 2.00, then "2w"),
        // and toPlainString keeps 100000 as "10w" rather than the exponent form 1E+1.
        BigDecimal value = new BigDecimal(count).divide(new BigDecimal(10000), decimals, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString() + "w";
    }

    /** The text cut to at most maxLength characters, with "..." when it was longer. */
    public static String truncate(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        // The ellipsis is added after maxLength characters, so the result can be up to maxLength +
        // 3 long: truncate("abcdef", 3) gives "abc...".
        return text.substring(0, maxLength) + "...";
    }

    public static void copyToClipboard(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // The clip gets no label, and copying replaces whatever the clipboard held.
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /** The host app's label. */
    public static String getAppName() {
        Context context = InnerManager.getContext();
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel falls back to the package name when the app has no label.
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** The host app's version name. */
    public static String getAppVersion() {
        Context context = InnerManager.getContext();
        if (context == null) {
            return "";
        }
        // Any lookup failure gives "", as does a missing version name.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Throwable e) {
            return "";
        }
    }
}
