/*
 * Single check for the channel that carries banner data. Using the literal as the receiver makes
 * the check null-safe: a null channel gives false.
 */
package com.bytedance.sdk.dp.proguard.channel;

/**
 * Channel names with a meaning of their own.
 */
public class ChannelUtils {

    /**
     * The host's banner stands at the top of the recommended channel (__all__), so only that
     * channel carries banner data.
     */
    public static boolean isBannerChannel(String channel) {
        return "__all__".equals(channel);
    }
}
