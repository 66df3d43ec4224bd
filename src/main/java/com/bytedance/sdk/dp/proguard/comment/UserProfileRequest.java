package com.bytedance.sdk.dp.proguard.comment;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.callback.DataCallback;
import com.bytedance.sdk.dp.proguard.callback.ErrorMessages;
import com.bytedance.sdk.dp.proguard.model.UserProfile;
import com.bytedance.sdk.dp.proguard.net.NetClient;
import com.bytedance.sdk.dp.proguard.net.NetMonitor;
import com.bytedance.sdk.dp.proguard.netbase.NetRequest;
import com.bytedance.sdk.dp.proguard.netbase.NetResponse;
import com.bytedance.sdk.dp.proguard.netbuilder.RequestBuilder;
import com.bytedance.sdk.dp.proguard.netcallback.NetCallback;
import com.bytedance.sdk.dp.proguard.partner.PartnerHelper;
import com.bytedance.sdk.dp.proguard.token.TokenManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.TimeHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Network calls for the current user's profile; the result reaches the caller only through the
 * DataCallback passed in.
 */
public class UserProfileRequest {
    public static void fetchUserProfile(final DataCallback<UserProfile> callback) {
        // The callback is wrapped for the "com.byted.dpsdklivesp" context here and again in the
        // anonymous callback's initializer; that initializer reads this captured value, so it must
        // stay final.
        final DataCallback wrappedCallback = (DataCallback) ZeusTransformUtils.wrapperContextForParams(callback,
                DataCallback.class, "com.byted.dpsdklivesp");
        ((RequestBuilder) ZeusTransformUtils.preCheckCast(((RequestBuilder) ZeusTransformUtils.preCheckCast(((RequestBuilder) ZeusTransformUtils.preCheckCast(((RequestBuilder) ZeusTransformUtils.preCheckCast(NetClient.newRequest()
                .addHeader("Content-Type", "application/x-www-form-urlencoded"), RequestBuilder.class,
                "com.byted.dpsdklivesp")).addHeader("Salt", SignUtils.getSalt()),
                RequestBuilder.class, "com.byted.dpsdklivesp"))
                .url(ApiUrls.userProfileUrl()), RequestBuilder.class,
                "com.byted.dpsdklivesp")).params(buildParams()), RequestBuilder.class, "com.byted.dpsdklivesp"))
                .enqueue(new NetCallback<String>() {
            final DataCallback listener;

            @Override
            public void onSuccess(NetRequest request, NetResponse<String> response) {
                // With no listener the response body is never parsed, so nothing is timed or
                // logged.
                if (this.listener != null) {
                    try {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Any parse failure, including a null body, lands in the catch below and
                        // is reported as error code -2 with no payload.
                        UserProfile profile = UserProfileRequest.parseProfile(JSON.build((String) ZeusTransformUtils.preCheckCast(response.body,
                                String.class, "com.byted.dpsdklivesp")));
                        // Measures only the parse step, not the network round trip.
                        NetMonitor.logDuration("UserProfileRsp", SystemClock.elapsedRealtime() - elapsedRealtime);
                        if (profile.isSuccess()) {
                            this.listener.onSuccess(profile);
                            return;
                        }
                        int code = profile.getCode();
                        String message = profile.getMessage();
                        // A failed profile with an empty server message falls back to the text
                        // registered for its code.
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorMessages.getMessage(code);
                        }
                        this.listener.onError(code, message, profile);
                    } catch (Throwable t) {
                        this.listener.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }

            {
                // Instance initializer: runs when the anonymous callback is built, before enqueue
                // sees it, so listener is set before any result arrives.
                this.listener = (DataCallback) ZeusTransformUtils.wrapperContextForParams(wrappedCallback,
                        DataCallback.class, "com.byted.dpsdklivesp");
            }

            @Override
            public void onFailure(NetRequest request, int code, String message, Throwable throwable) {
                // Transport failures pass the network code and message straight through, with no
                // profile.
                DataCallback currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onError(code, message, null);
                }
            }
        });
    }

    private static Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        String nonce = SignUtils.createNonce();
        // The timestamp is in whole seconds: 1700000000999 ms becomes "1700000000". The same
        // string is signed and sent, so both must come from this one value.
        String timestamp = String.valueOf(TimeHelper.getInstance().currentTimeMillis() / 1000L);
        // The signature covers nonce, secure key and timestamp in that order; the key itself is
        // never sent as a parameter.
        params.put("signature", SignUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp}));
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        // Passes null as the partner key, unlike digg requests, which pass the caller's key.
        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", TokenManager.getInstance().getAccessToken());
        params.put("sdk_version", "3.5.0.1");
        return params;
    }

    /**
     * A null JSON object yields an empty UserProfile rather than null, so callers can always call
     * isSuccess on it.
     */
    static UserProfile parseProfile(JSONObject json) {
        UserProfile profile = new UserProfile();
        if (json != null) {
            profile.parseCommon(json);
            // The server field is read as "avator"; the key must match the response exactly.
            profile.setAvatar(json.optString("avator"));
            profile.setBgPic(json.optString("bg_pic"));
            profile.setName(json.optString("name"));
            profile.setTotalDiggCount(json.optInt("total_digg_count"));
            profile.setTotalFollowingCount(json.optInt("total_following_count"));
        }
        return profile;
    }
}
