/*
 * Holds one parsed token reply: the access token, its lifetime as received, the user id and the
 * user type, none of which change after construction. expiresIn is the raw expires_in value, which
 * TokenHelper.saveToken multiplies by 1000 to get milliseconds.
 */
package com.bytedance.sdk.dp.proguard.token;

public class TokenInfo2 {
    private String accessToken;

    private long expiresIn;

    private String userId;

    private int userType;

    public TokenInfo2(String accessToken, long expiresIn, String userId, int userType) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.userId = userId;
        this.userType = userType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }
}
