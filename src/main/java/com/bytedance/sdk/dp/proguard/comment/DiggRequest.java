/*
 * Sends a digg or undigg action for one group id to the digg endpoint and reports the parsed
 * outcome through the caller's ApiCallback. Both public methods only pick the action string and
 * hand off to sendAction. sendAction builds a form-encoded request with a Salt header and the
 * signed parameters from buildParams, then enqueues it. The asynchronous Callback turns the
 * response body into a DiggResult with parseDiggResult and routes it to onSuccess or onError. The
 * caller's callback is passed through ZeusTransformUtils.wrapperContextForParams at each hand-off
 * before any of its methods are called.
 */
package com.bytedance.sdk.dp.proguard.comment;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.model.DiggResult;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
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

public class DiggRequest {
    /**
     * Same flow as digg, with the action "undigg" in the request parameters.
     */
    public static void cancelDigg(String partnerKey, long groupId, ApiCallback<DiggResult> callback) {
        sendAction(partnerKey, "undigg", groupId,
                (ApiCallback) ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }

    public static void digg(String partnerKey, long groupId, ApiCallback<DiggResult> callback) {
        sendAction(partnerKey, "digg", groupId,
                (ApiCallback) ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }

    private static void sendAction(String partnerKey, String action, long groupId, final ApiCallback<DiggResult> callback) {
        // The callback is wrapped again here and once more in the anonymous Callback's
        // initializer, so the listener invoked on completion is the final wrapped instance.
        final ApiCallback wrappedCallback = (ApiCallback) ZeusTransformUtils.wrapperContextForParams(callback,
                ApiCallback.class, "com.byted.dpsdklivesp");
        ((RequestBuilder) ZeusTransformUtils.preCheckCast(((RequestBuilder) ZeusTransformUtils.preCheckCast(((RequestBuilder) ZeusTransformUtils.preCheckCast(((RequestBuilder) ZeusTransformUtils.preCheckCast(HttpClient.getInstance().request(ApiUrls.diggUrl()), RequestBuilder.class,
                "com.byted.dpsdklivesp")).addHeader("Content-Type", "application/x-www-form-urlencoded"),
                RequestBuilder.class, "com.byted.dpsdklivesp"))
                .addHeader("Salt", DigestUtils.getSalt()), RequestBuilder.class,
                "com.byted.dpsdklivesp")).params(buildParams(partnerKey, action, groupId)), RequestBuilder.class,
                "com.byted.dpsdklivesp")).enqueue(new Callback<String>() {
            // Assigned once in the instance initializer below; every path checks it for null
            // before calling it.
            final ApiCallback listener;

            @Override
            public void onSuccess(RequestBuilder request, ResponseBuilder<String> response) {
                try {
                    // Any exception from casting or parsing the body, or from the listener calls
                    // inside this try, lands in the catch and is reported as error -2.
                    DiggResult diggResult = DiggRequest.parseDiggResult(JSON.build((String) ZeusTransformUtils.preCheckCast(response.data,
                            String.class, "com.byted.dpsdklivesp")));
                    // The server answered but reported failure: its code and message are forwarded
                    // together with the parsed result, so the caller can still read fields such as
                    // the request id.
                    if (!diggResult.isSuccess()) {
                        int code = diggResult.getCode();
                        String message = diggResult.getMessage();
                        // An empty server message is replaced by the local text for that code from
                        // ErrorMessages.
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorMessages.getMessage(code);
                        }
                        ApiCallback currentListener = this.listener;
                        if (currentListener != null) {
                            currentListener.onError(code, message, diggResult);
                        }
                    } else if (this.listener != null) {
                        this.listener.onSuccess(diggResult);
                    }
                } catch (Throwable t) {
                    // Parse failures carry no result object, only code -2 and its local message.
                    ApiCallback currentListener = this.listener;
                    if (currentListener != null) {
                        currentListener.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }

            {
                // The instance initializer runs when the anonymous Callback is constructed, before
                // enqueue receives it, so listener is set before any response can arrive.
                this.listener = (ApiCallback) ZeusTransformUtils.wrapperContextForParams(wrappedCallback,
                        ApiCallback.class, "com.byted.dpsdklivesp");
            }

            @Override
            public void onFailure(RequestBuilder request, int code, String message, Throwable throwable) {
                // Transport failures forward the HTTP layer's code and message unchanged with a
                // null result; the throwable is not passed on.
                ApiCallback currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onError(code, message, null);
                }
            }
        });
    }

    /**
     * Maps the response keys to DiggResult fields: ret becomes the code, msg the message, req_id
     * the request id, and action_exist is kept as a string, while digg_count and bury_count are
     * read as ints.
     */
    static DiggResult parseDiggResult(JSONObject json) {
        DiggResult diggResult = new DiggResult();
        diggResult.setCode(JSON.getInt(json, "ret"));
        diggResult.setMessage(JSON.getString(json, "msg"));
        diggResult.setRequestId(JSON.getString(json, "req_id"));
        diggResult.setActionExist(JSON.getString(json, "action_exist"));
        diggResult.setDiggCount(JSON.getInt(json, "digg_count"));
        diggResult.setBuryCount(JSON.getInt(json, "bury_count"));
        return diggResult;
    }

    /**
     * The signature covers nonce, the secure key and timestamp in that order, and the same nonce
     * and timestamp are sent alongside it so the server can recompute it.
     */
    private static Map<String, String> buildParams(String partnerKey, String action, long groupId) {
        String nonce = DigestUtils.generateNonce();
        // Server time in milliseconds is turned into whole seconds, e.g. 1234567890123 ms gives
        // "1234567890".
        String timestamp = String.valueOf(ServerClock.getInstance().getServerTime() / 1000L);
        String signature = DigestUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp});
        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "3.5.0.1");
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        // The partner value is derived from the partnerKey the caller passed to digg or
        // cancelDigg.
        params.put("partner", PartnerUtils.getPartner(partnerKey));
        params.put("access_token", TokenHelper.getInstance().getToken());
        // The group id is sent as its decimal string, e.g. 42 becomes "42".
        params.put("group_id", String.valueOf(groupId));
        params.put("action", action);
        return params;
    }
}
