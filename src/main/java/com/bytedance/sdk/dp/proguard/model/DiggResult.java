/*
 * Response body of a digg or undigg request. On top of the base response it holds the action-exist
 * marker as a raw string, plus the item's digg and bury counts, which stay 0 until set.
 */
package com.bytedance.sdk.dp.proguard.model;

import com.bytedance.sdk.dp.proguard.net.BaseResponse;

/**
 * Answer of a digg or undigg action with the item's new counts.
 */
public class DiggResult extends BaseResponse<Object> {
    private String actionExist;
    private int diggCount;
    private int buryCount;

    public String getActionExist() {
        return actionExist;
    }

    public void setActionExist(String actionExist) {
        this.actionExist = actionExist;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getBuryCount() {
        return buryCount;
    }

    public void setBuryCount(int buryCount) {
        this.buryCount = buryCount;
    }
}
