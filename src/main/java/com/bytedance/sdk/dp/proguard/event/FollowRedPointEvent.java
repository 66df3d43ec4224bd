package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Asks the draw box to show the red point on the follow tab.
 */
public class FollowRedPointEvent extends Event {
}
