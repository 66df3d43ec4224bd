package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Asks the draw page to show the follow tip.
 */
public class DrawFollowTipEvent extends Event {
}
