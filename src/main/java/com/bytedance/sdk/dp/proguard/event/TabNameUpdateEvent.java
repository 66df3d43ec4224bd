package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Asks the draw box to reload the name of its first tab.
 */
public class TabNameUpdateEvent extends Event {
}
