/*
 * A bus event with no data; create returns a new instance on each call.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Posted when the news detail page closes.
 */
public class DetailExitEvent extends Event {

    public static DetailExitEvent create() {
        return new DetailExitEvent();
    }
}
