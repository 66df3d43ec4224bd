/*
 * Holds the fields of a posted comment beside what BaseResponse carries, with plain getters and
 * setters.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.net.BaseResponse;

/**
 * Answer of a posted comment: its id, text and creation time (seconds).
 */
public class CommentResponse extends BaseResponse<Object> {
    private String id;
    private String text;
    /**
     * Boxed, so it stays null when no time was set, where a primitive would read 0.
     */
    private Long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
