package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Asks the user home page to reload the profile.
 */
public class RefreshEvent extends Event {
}
