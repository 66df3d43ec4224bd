/*
 * Static holder only: the private constructor forbids instances, and the shared header map stays
 * null until assigned.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Extra request headers that the host wants on every SDK request.
 */
public final class DPCave {

    public static Map<String, String> customHeaders;

    private DPCave() {
    }
}
