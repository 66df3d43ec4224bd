package com.bytedance.sdk.dp.proguard.event2;

public class PlayerEvent {
    private int type;

    public static PlayerEvent create(int type) {
        return new PlayerEvent().setType(type);
    }

    public PlayerEvent() {
    }

    public int getCode() {
        return this.type;
    }

    /**
     * Returns this so that create() can create and type an event in one expression.
     */
    public PlayerEvent setType(int type) {
        this.type = type;
        return this;
    }
}
