/*
 * Stand-in for the live SDK's host login token.
 */
package com.bytedance.android.livehostapi.platform;

public class TokenInfo {

    private final String name;
    private final String openId;
    private final String accessToken;
    private final long expireAt;

    public TokenInfo(String name, String openId, String accessToken, long expireAt) {
        this.name = name;
        this.openId = openId;
        this.accessToken = accessToken;
        this.expireAt = expireAt;
    }

    public String getName() {
        return name;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpireAt() {
        return expireAt;
    }
}
