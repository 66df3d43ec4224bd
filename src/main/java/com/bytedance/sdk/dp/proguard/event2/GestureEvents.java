package com.bytedance.sdk.dp.proguard.event2;

import android.view.MotionEvent;

/**
 * Player event carrying a MotionEvent. Instances come only from the factories down, longPress,
 * singleTap and doubleTap, which fix the type to 11, 12, 13 and 14.
 */
public class GestureEvents extends PlayerEvent {
    private MotionEvent motionEvent;

    public static GestureEvents down(MotionEvent ev) {
        GestureEvents e = new GestureEvents();
        e.setType(11);
        e.setMotionEvent(ev);
        return e;
    }

    public static GestureEvents longPress(MotionEvent ev) {
        GestureEvents e = new GestureEvents();
        e.setType(12);
        e.setMotionEvent(ev);
        return e;
    }

    public static GestureEvents singleTap(MotionEvent ev) {
        GestureEvents e = new GestureEvents();
        e.setType(13);
        e.setMotionEvent(ev);
        return e;
    }

    public static GestureEvents doubleTap(MotionEvent ev) {
        GestureEvents e = new GestureEvents();
        e.setType(14);
        e.setMotionEvent(ev);
        return e;
    }

    /**
     * Private so that every instance is created with one of the four gesture types.
     */
    private GestureEvents() {
    }

    public void setMotionEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }
}
