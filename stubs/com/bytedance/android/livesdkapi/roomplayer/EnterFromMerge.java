/*
 * Stand-in for the live SDK's "where the viewer came from" metric (the content's
 * enter_from_merge value).
 */
package com.bytedance.android.livesdkapi.roomplayer;

public enum EnterFromMerge {
    LIVE_CHANNEL, HOMEPAGE_HOT, HOMEPAGE_HOT_TASK
}
