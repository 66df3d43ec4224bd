/*
 * A bus event whose two public mutable fields are filled in by the poster after construction.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Posted when an author is blocked or unblocked.
 */
public class AuthorBlockEvent extends Event {
    public boolean block;
    public String authorId;
}
