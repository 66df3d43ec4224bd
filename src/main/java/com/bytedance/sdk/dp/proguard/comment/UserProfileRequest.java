/*
 * Fetches the current user's profile from the profile endpoint and delivers it to the caller's
 * ApiCallback. fetchUserProfile builds a form-encoded request with a Salt header and the signed
 * parameters from buildParams, then enqueues it. On a response, the body is parsed by parseProfile
 * while the parse time is recorded, then routed to onSuccess or onError depending on the parsed
 * result. Transport failures go straight to onError with no result object.
 */
package com.bytedance.sdk.dp.proguard.comment;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.response.UserProfileData;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
import com.bytedance.sdk.dp.proguard.net.DurationRecorder;
import com.bytedance.sdk.dp.proguard.request.ResponseBuilder;
import com.bytedance.sdk.dp.proguard.request.RequestBuilder;
import com.bytedance.sdk.dp.proguard.callback.Callback;
import com.bytedance.sdk.dp.proguard.partner.PartnerUtils;
import com.bytedance.sdk.dp.proguard.token.TokenHelper;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.ServerClock;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Network calls for the current user's profile; the result reaches the caller only through the
 * ApiCallback passed in.
 */
public class UserProfileRequest {
    /**
     * Uses the same request chain and callback wrapping as the digg request, but the parameters
     * carry only signing, partner, token and SDK version fields.
     */
    public static void fetchUserProfile(final ApiCallback<UserProfileData> callback) {
        final ApiCallback wrappedCallback = (ApiCallback) ZeusTransformUtils.wrapperContextForParams(callback,
                ApiCallback.class, "com.byted.dpsdklivesp");
        ((RequestBuilder) ZeusTransformUtils.preCheckCast(((RequestBuilder) ZeusTransformUtils.preCheckCast(((RequestBuilder) ZeusTransformUtils.preCheckCast(((RequestBuilder) ZeusTransformUtils.preCheckCast(HttpClient.getInstance().request(ApiUrls.userProfileUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded"), RequestBuilder.class,
                "com.byted.dpsdklivesp")).addHeader("Salt", DigestUtils.getSalt()),
                RequestBuilder.class, "com.byted.dpsdklivesp")), RequestBuilder.class,
                "com.byted.dpsdklivesp")).params(buildParams()), RequestBuilder.class, "com.byted.dpsdklivesp"))
                .enqueue(new Callback<String>() {
            // Set by the initializer block below, before enqueue sees this Callback.
            final ApiCallback listener;

            @Override
            public void onSuccess(RequestBuilder request, ResponseBuilder<String> response) {
                // With no listener the body is not parsed at all and the parse duration is not
                // recorded.
                if (this.listener != null) {
                    try {
                        // Only the time spent building the JSON and parsing the profile is
                        // measured; it is recorded in milliseconds under "UserProfileRsp".
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        UserProfileData profile = UserProfileRequest.parseProfile(JSON.build((String) ZeusTransformUtils.preCheckCast(response.data,
                                String.class, "com.byted.dpsdklivesp")));
                        DurationRecorder.record("UserProfileRsp", SystemClock.elapsedRealtime() - elapsedRealtime);
                        // The early return keeps a successful profile from also reaching onError
                        // below.
                        if (profile.isSuccess()) {
                            this.listener.onSuccess(profile);
                            return;
                        }
                        int code = profile.getCode();
                        String message = profile.getMessage();
                        // An empty server message falls back to the local text for the server's
                        // code.
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorMessages.getMessage(code);
                        }
                        this.listener.onError(code, message, profile);
                    } catch (Throwable t) {
                        // This also catches exceptions thrown by the listener's own onSuccess or
                        // onError calls above, which then produce an onError with -2 and a null
                        // result.
                        this.listener.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }

            {
                // Runs at construction, so listener is ready before any callback method can fire.
                this.listener = (ApiCallback) ZeusTransformUtils.wrapperContextForParams(wrappedCallback,
                        ApiCallback.class, "com.byted.dpsdklivesp");
            }

            @Override
            public void onFailure(RequestBuilder request, int code, String message, Throwable throwable) {
                // The HTTP layer's code and message are forwarded as they are, with no parsed
                // profile.
                ApiCallback currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onError(code, message, null);
                }
            }
        });
    }

    /**
     * Signs exactly as the digg request does, with nonce, secure key and timestamp in seconds; the
     * partner lookup gets a null key because no partner key is passed in.
     */
    private static Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        String nonce = DigestUtils.generateNonce();
        String timestamp = String.valueOf(ServerClock.getInstance().getServerTime() / 1000L);
        params.put("signature", DigestUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp}));
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerUtils.getPartner(null));
        params.put("access_token", TokenHelper.getInstance().getToken());
        params.put("sdk_version", "3.5.0.1");
        return params;
    }

    /**
     * A null JSON object yields an empty UserProfileData rather than null, so callers can always call
     * isSuccess on it.
     */
    static UserProfileData parseProfile(JSONObject json) {
        // org.json's optString and optInt give "" and 0 for absent keys, so missing fields become
        // empty rather than failing the parse.
        UserProfileData profile = new UserProfileData();
        if (json != null) {
            profile.parseBaseInfo(json);
            // The avatar is read from the key "avator" as the server names it, and the cover image
            // from "bg_pic".
            profile.setAvatar(json.optString("avator"));
            profile.setCover(json.optString("bg_pic"));
            profile.setName(json.optString("name"));
            profile.setTotalDiggCount(json.optInt("total_digg_count"));
            profile.setTotalFollowingCount(json.optInt("total_following_count"));
        }
        return profile;
    }
}
