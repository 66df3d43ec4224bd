package com.bytedance.sdk.dp.host.core.bulivecard;

/**
 * The first row of the live card list after a refresh: the follow list (LiveCardFollowItem).
 */
public class LiveCardHeaderItem {
}
