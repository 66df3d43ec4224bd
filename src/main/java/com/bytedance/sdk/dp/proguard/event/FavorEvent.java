/*
 * A bus event with a group id and a favor flag, set through chained setters; they start as 0 and
 * false.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

public class FavorEvent extends Event {
    private long groupId;
    private boolean favor;

    public FavorEvent setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    public FavorEvent setFavor(boolean favor) {
        this.favor = favor;
        return this;
    }
}
