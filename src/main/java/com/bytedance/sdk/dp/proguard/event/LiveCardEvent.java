package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Asks the live card to refresh.
 */
public class LiveCardEvent extends Event {
}
