package com.bytedance.sdk.dp.proguard.comment;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.callback.DataCallback;
import com.bytedance.sdk.dp.proguard.callback.ErrorMessages;
import com.bytedance.sdk.dp.proguard.model.DiggResult;
import com.bytedance.sdk.dp.proguard.net.NetClient;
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
 * Sends digg and undigg actions for a group and reports a DiggResult through the caller's
 * callback.
 */
public class DiggRequest {
    /**
     * Same request as digg, differing only in the "undigg" action value.
     */
    public static void cancelDigg(String partnerKey, long groupId, DataCallback<DiggResult> callback) {
        sendAction(partnerKey, "undigg", groupId,
                (DataCallback) ZeusTransformUtils.wrapperContextForParams(callback, DataCallback.class, "com.byted.dpsdklivesp"));
    }

    public static void digg(String partnerKey, long groupId, DataCallback<DiggResult> callback) {
        sendAction(partnerKey, "digg", groupId,
                (DataCallback) ZeusTransformUtils.wrapperContextForParams(callback, DataCallback.class, "com.byted.dpsdklivesp"));
    }

    /**
     * The callback is wrapped once by the public entry point, again here, and a third time in the
     * anonymous callback's initializer.
     */
    private static void sendAction(String partnerKey, String action, long groupId, final DataCallback<DiggResult> callback) {
        final DataCallback wrappedCallback = (DataCallback) ZeusTransformUtils.wrapperContextForParams(callback,
                DataCallback.class, "com.byted.dpsdklivesp");
        ((RequestBuilder) ZeusTransformUtils.preCheckCast(((RequestBuilder) ZeusTransformUtils.preCheckCast(((RequestBuilder) ZeusTransformUtils.preCheckCast(((RequestBuilder) ZeusTransformUtils.preCheckCast(NetClient.newRequest()
                .url(ApiUrls.diggUrl()), RequestBuilder.class,
                "com.byted.dpsdklivesp")).addHeader("Content-Type", "application/x-www-form-urlencoded"),
                RequestBuilder.class, "com.byted.dpsdklivesp"))
                .addHeader("Salt", SignUtils.getSalt()), RequestBuilder.class,
                "com.byted.dpsdklivesp")).params(buildParams(partnerKey, action, groupId)), RequestBuilder.class,
                "com.byted.dpsdklivesp")).enqueue(new NetCallback<String>() {
            final DataCallback listener;

            @Override
            public void onSuccess(NetRequest request, NetResponse<String> response) {
                // Unlike the profile request, the body is parsed even when there is no listener;
                // the result is then dropped.
                try {
                    DiggResult diggResult = DiggRequest.parseDiggResult(JSON.build((String) ZeusTransformUtils.preCheckCast(response.body,
                            String.class, "com.byted.dpsdklivesp")));
                    // A non-success result is still passed to onError as the third argument, so
                    // callers can read its counts and request id.
                    if (!diggResult.isSuccess()) {
                        int code = diggResult.getCode();
                        String message = diggResult.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorMessages.getMessage(code);
                        }
                        DataCallback currentListener = this.listener;
                        if (currentListener != null) {
                            currentListener.onError(code, message, diggResult);
                        }
                    } else if (this.listener != null) {
                        this.listener.onSuccess(diggResult);
                    }
                } catch (Throwable t) {
                    // Any exception while parsing or inside the listener's own callbacks becomes
                    // error -2 with no payload; an exception thrown by onSuccess therefore
                    // produces an onError call as well.
                    DataCallback currentListener = this.listener;
                    if (currentListener != null) {
                        currentListener.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }

            {
                // Runs at construction, before enqueue, so listener is set before any result
                // arrives.
                this.listener = (DataCallback) ZeusTransformUtils.wrapperContextForParams(wrappedCallback,
                        DataCallback.class, "com.byted.dpsdklivesp");
            }

            @Override
            public void onFailure(NetRequest request, int code, String message, Throwable throwable) {
                DataCallback currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onError(code, message, null);
                }
            }
        });
    }

    /**
     * Reads fields through JSON helpers; success is judged from "ret", stored as the result code.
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

    private static Map<String, String> buildParams(String partnerKey, String action, long groupId) {
        String nonce = SignUtils.createNonce();
        // Seconds since the epoch; the same string goes into the signature and the "timestamp"
        // parameter, so they always agree.
        String timestamp = String.valueOf(TimeHelper.getInstance().currentTimeMillis() / 1000L);
        String signature = SignUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp});
        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "3.5.0.1");
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        // The caller's partner key picks the partner value, unlike the profile request, which
        // passes null.
        params.put("partner", PartnerHelper.getPartner(partnerKey));
        params.put("access_token", TokenManager.getInstance().getAccessToken());
        // The group id is sent as decimal text, for example 123 becomes "123".
        params.put("group_id", String.valueOf(groupId));
        params.put("action", action);
        return params;
    }
}
