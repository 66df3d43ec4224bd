/*
 * Makes init fail fast with IllegalArgumentException when a required setting is null or empty;
 * every check ends in throwNow, which adds the SDK info after a newline.
 */
package com.bytedance.sdk.dp.utils;

import android.text.TextUtils;

/**
 * Init-time checks of the developer's settings: each one throws with the message (and the SDK
 * info) when the value is missing.
 */
public final class AssertHelper {

    private AssertHelper() {
    }

    public static void throwNull(Object object, String msg) {
        if (object == null) {
            throwNow(msg);
        }
    }

    public static void throwEmpty(String value, String msg) {
        // TextUtils.isEmpty treats null and "" alike; a value of only spaces passes.
        if (TextUtils.isEmpty(value)) {
            throwNow(msg);
        }
    }

    public static void throwNow(String msg) {
        throw new IllegalArgumentException(msg + "\n" + SdkInfoHelper.getSdkInfo());
    }
}
