/*
 * A mutable token holder: every field is public and set together by the one constructor, without
 * checks, so nulls pass through unchanged.
 */
package com.bytedance.sdk.dp;

/**
 * A live login token as the host supplies it.
 */
public class DPLiveTokenInfo {

    public String accessToken;
    public String openId;
    public long expireAt;
    public String name;

    public DPLiveTokenInfo(String accessToken, String openId, long expireAt, String name) {
        this.accessToken = accessToken;
        this.openId = openId;
        this.expireAt = expireAt;
        this.name = name;
    }
}
