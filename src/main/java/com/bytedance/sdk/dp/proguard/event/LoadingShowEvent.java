package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Tells the draw page that an item shows its loading view.
 */
public class LoadingShowEvent extends Event {
}
