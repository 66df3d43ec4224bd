package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Asks the draw box to go back to its first tab.
 */
public class BackToFirstTabEvent extends Event {
}
