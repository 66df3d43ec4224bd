package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Tells the grid that its category changed.
 */
public class CategoryUpdateEvent extends Event {
}
