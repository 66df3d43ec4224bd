package com.bytedance.sdk.dp.proguard.event2;

import android.view.MotionEvent;

/**
 * Player event carrying a MotionEvent. Instances come only from the obtainKind factories, which
 * fix the type to 11, 12, 13 or 14.
 */
public class GestureEvents extends PlayerEvent {
    private MotionEvent motionEvent;

    public static GestureEvents obtainKind11(MotionEvent ev) {
        GestureEvents e = new GestureEvents();
        e.setType(11);
        e.setMotionEvent(ev);
        return e;
    }

    public static GestureEvents obtainKind12(MotionEvent ev) {
        GestureEvents e = new GestureEvents();
        e.setType(12);
        e.setMotionEvent(ev);
        return e;
    }

    public static GestureEvents obtainKind13(MotionEvent ev) {
        GestureEvents e = new GestureEvents();
        e.setType(13);
        e.setMotionEvent(ev);
        return e;
    }

    public static GestureEvents obtainKind14(MotionEvent ev) {
        GestureEvents e = new GestureEvents();
        e.setType(14);
        e.setMotionEvent(ev);
        return e;
    }

    /**
     * Private so that every instance is created with one of the four kind types.
     */
    private GestureEvents() {
    }

    public void setMotionEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }
}
