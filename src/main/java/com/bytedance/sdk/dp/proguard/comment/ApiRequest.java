/*
 * Shared helper for this package's signed form POSTs. commonParams builds the signature fields
 * plus partner, token and sdk_version, and callers add their own fields before passing the map to
 * post(). post() adds the form content type and the Salt header, sends the request, and maps each
 * outcome to the ApiCallback. A parsed success goes to onSuccess. A server error goes to onError
 * with the parsed result, and a parse failure becomes code -2. A transport failure passes its code
 * and message through unchanged.
 */
package com.bytedance.sdk.dp.proguard.comment;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.callback.Callback;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.BaseResponse;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
import com.bytedance.sdk.dp.proguard.partner.PartnerUtils;
import com.bytedance.sdk.dp.proguard.request.RequestBuilder;
import com.bytedance.sdk.dp.proguard.request.ResponseBuilder;
import com.bytedance.sdk.dp.proguard.token.TokenHelper;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerClock;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The signed form POST that the smaller APIs of this package share: common fields, Salt header,
 * and the parse / success / error handling of CommentApi's callbacks.
 */
final class ApiRequest {

    /**
     * Builds the typed response from the reply JSON. It may throw, because post() turns any
     * exception into a -2 error.
     */
    interface Parser<T extends BaseResponse> {
        T parse(JSONObject json);
    }

    private ApiRequest() {
    }

    /**
     * signature over nonce, secure key and timestamp (seconds), plus partner, token and version.
     */
    static Map<String, String> commonParams(String category) {
        Map<String, String> params = new HashMap<>();
        String nonce = DigestUtils.generateNonce();
        // Server time in milliseconds divided by 1000: for example, 123456789 ms becomes "123456".
        String timestamp = String.valueOf(ServerClock.getInstance().getServerTime() / 1000L);
        // The signature covers the nonce, the secure key and the timestamp. The nonce and
        // timestamp are sent alongside it so they can be checked against it, but the secure key
        // itself is never put into the params.
        params.put("signature", DigestUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp}));
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        // The partner depends on the category; DislikeApi passes null.
        params.put("partner", PartnerUtils.getPartner(category));
        // Added even when TokenHelper has no token yet, so the value may be null or empty.
        params.put("access_token", TokenHelper.getInstance().getToken());
        params.put("sdk_version", "3.5.0.1");
        return params;
    }

    static <T extends BaseResponse> void post(String url, Map<String, String> params, final Parser<T> parser,
                                              final ApiCallback<T> callback) {
        HttpClient.getInstance().request(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", DigestUtils.getSalt())
                .params(params)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onSuccess(RequestBuilder request, ResponseBuilder<String> response) {
                        // With no callback the reply is ignored, but the request is still sent.
                        if (callback == null) {
                            return;
                        }
                        try {
                            // A null result from the parser throws at isSuccess, and the catch
                            // below reports that as -2.
                            T result = parser.parse(JSON.build(response.data));
                            if (result.isSuccess()) {
                                callback.onSuccess(result);
                            } else {
                                String message = result.getMessage();
                                // When the server gives no message, one is looked up from
                                // ErrorMessages by the result's code.
                                if (TextUtils.isEmpty(message)) {
                                    message = ErrorMessages.getMessage(result.getCode());
                                }
                                callback.onError(result.getCode(), message, result);
                            }
                        } catch (Throwable e) {
                            // Any exception from parsing or from the callback becomes code -2,
                            // with no result object.
                            callback.onError(-2, ErrorMessages.getMessage(-2), null);
                        }
                    }

                    @Override
                    public void onFailure(RequestBuilder request, int code, String message, Throwable throwable) {
                        if (callback != null) {
                            // A transport failure keeps the client's code and message and carries
                            // no result.
                            callback.onError(code, message, null);
                        }
                    }
                });
    }
}
