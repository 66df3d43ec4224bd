/*
 * A bus event carrying one code id, fixed at construction and read through getCodeId.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Tells the widgets that ads for a code id have arrived.
 */
public class AdCodeEvent extends Event {
    private final String codeId;

    public AdCodeEvent(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }
}
