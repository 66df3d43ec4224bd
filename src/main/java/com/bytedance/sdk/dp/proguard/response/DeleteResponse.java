/*
 * Carries the removed comment's id on top of BaseResponse through one getter and setter.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.net.BaseResponse;

/**
 * Answer of a deleted comment: its id.
 */
public class DeleteResponse extends BaseResponse<Object> {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
