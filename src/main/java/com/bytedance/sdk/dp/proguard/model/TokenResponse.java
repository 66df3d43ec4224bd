/*
 * Adds one string, signKey, to the BaseResponse that carries TokenInfo2 data; it stays null until
 * setSignKey runs.
 */
package com.bytedance.sdk.dp.proguard.model;

import com.bytedance.sdk.dp.proguard.net.BaseResponse;
import com.bytedance.sdk.dp.proguard.token.TokenInfo2;

/**
 * Answer of the token request; data is the token and signKey the secret it was signed with.
 */
public class TokenResponse extends BaseResponse<TokenInfo2> {
    private String signKey;

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
}
