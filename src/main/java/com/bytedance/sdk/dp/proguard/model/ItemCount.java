/*
 * Pairs a count with a payload string. The count starts at 0 and the payload at null, and nothing
 * checks the two against each other.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * How many items the server has for the client to update, with their payload.
 */
public class ItemCount {
    private int count;
    private String payload;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
