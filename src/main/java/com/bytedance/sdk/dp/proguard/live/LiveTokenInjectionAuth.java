/*
 * Adapts the app's IDPLiveTokenInjectionAuth to the live SDK's IHostTokenInjectionAuth, so the
 * live SDK can read, check and refresh a login token the app owns. Every call goes to the stored
 * delegate, converting between TokenInfo and DPLiveTokenInfo in both directions, including results
 * that come back through the refresh callback.
 */
package com.bytedance.sdk.dp.proguard.live;

import android.app.Activity;

import com.bytedance.android.livehostapi.platform.IHostTokenInjectionAuth;
import com.bytedance.android.livehostapi.platform.TokenInfo;
import com.bytedance.android.livehostapi.platform.TokenRefreshCallback;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPLiveTokenInfo;
import com.bytedance.sdk.dp.DPLiveTokenRefreshCallback;
import com.bytedance.sdk.dp.IDPLiveTokenInjectionAuth;

import java.util.Map;

class LiveTokenInjectionAuth implements IHostTokenInjectionAuth {

    private IDPLiveTokenInjectionAuth authDelegate;

    public LiveTokenInjectionAuth(IDPLiveTokenInjectionAuth tokenInjectionAuth) {
        IDPLiveTokenInjectionAuth auth = (IDPLiveTokenInjectionAuth) ZeusTransformUtils.wrapperContextForParams(tokenInjectionAuth, IDPLiveTokenInjectionAuth.class, "com.byted.dpsdklivesp");
        authDelegate = auth;
    }

    @Override
    public TokenInfo getTokenInfo() {
        DPLiveTokenInfo tokenInfo = authDelegate.getTokenInfo();
        // The two token types take their fields in different orders: TokenInfo takes name, openId,
        // accessToken, expireAt.
        return new TokenInfo(tokenInfo.name, tokenInfo.openId, tokenInfo.accessToken, tokenInfo.expireAt);
    }

    @Override
    public boolean isLogin() {
        return authDelegate.isLogin();
    }

    @Override
    public void onTokenInvalid(TokenInfo tokenInfo, TokenRefreshCallback callback, Activity activity, Map<String, String> params) {
        TokenRefreshCallback wrappedCallback = (TokenRefreshCallback) ZeusTransformUtils.wrapperContextForParams(callback, TokenRefreshCallback.class, "com.byted.dpsdklivesp");
        Activity wrappedActivity = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
        Map wrappedParams = (Map) ZeusTransformUtils.wrapperContextForParams(params, Map.class, "com.byted.dpsdklivesp");

        DPLiveTokenInfo dpTokenInfo = null;
        if (tokenInfo != null) {
            // DPLiveTokenInfo takes accessToken, openId, expireAt, name; a null incoming token is
            // passed on to the delegate as null.
            dpTokenInfo = new DPLiveTokenInfo(tokenInfo.getAccessToken(), tokenInfo.getOpenId(), tokenInfo.getExpireAt(), tokenInfo.getName());
        }
        // The anonymous callback turns the app's refresh result back into the live SDK's types
        // before handing it on.
        authDelegate.onTokenInvalid(dpTokenInfo, new DPLiveTokenRefreshCallback() {

            private final TokenRefreshCallback refreshCallback = (TokenRefreshCallback) ZeusTransformUtils.wrapperContextForParams(wrappedCallback, TokenRefreshCallback.class, "com.byted.dpsdklivesp");

            @Override
            public void onSuccess(DPLiveTokenInfo tokenInfo) {
                // Same field order as in getTokenInfo: name, openId, accessToken, expireAt.
                refreshCallback.onSuccess(new TokenInfo(tokenInfo.name, tokenInfo.openId, tokenInfo.accessToken, tokenInfo.expireAt));
            }

            @Override
            public void onFailed(Throwable throwable) {
                refreshCallback.onFailed(throwable);
            }
        }, wrappedActivity, wrappedParams);
    }
}
