/*
 * Signs one log event and queues it as a form post to the user-action log URL, logging only the
 * outcome. Each call draws a fresh nonce and a server-clock timestamp in seconds, then signs them
 * together with the secure key. It sends partner, access token and SDK version alongside the
 * caller's tag, event and JSON. Nothing is retried or handed back to the caller; a failure reaches
 * only the debug log.
 */
package com.bytedance.sdk.dp.proguard.log;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.callback.Callback;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
import com.bytedance.sdk.dp.proguard.partner.PartnerUtils;
import com.bytedance.sdk.dp.proguard.request.RequestBuilder;
import com.bytedance.sdk.dp.proguard.request.ResponseBuilder;
import com.bytedance.sdk.dp.proguard.token.TokenHelper;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ServerClock;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a host-supplied log line (tag, event and its JSON) to the server's log path.
 */
public class LogUploader {
    private static final LogUploader INSTANCE = new LogUploader();

    private LogUploader() {
    }

    public static LogUploader getInstance() {
        return INSTANCE;
    }

    public void upload(String tag, String event, JSONObject json) {
        String nonce = DigestUtils.generateNonce();
        // Dividing by 1000 gives whole seconds, for example 12345678 becomes "12345".
        String timestamp = String.valueOf(ServerClock.getInstance().getServerTime() / 1000L);
        Map<String, String> params = new HashMap<>();
        // The signature covers nonce, secure key and timestamp in that order. The nonce and
        // timestamp are the same strings sent as parameters below.
        params.put("signature", DigestUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp}));
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerUtils.getPartner(null));
        params.put("access_token", TokenHelper.getInstance().getToken());
        params.put("sdk_version", "3.5.0.1");
        params.put("tag", tag);
        params.put("event", event);
        // A null JSON object is stored as a null map value rather than being left out.
        params.put("json", json == null ? null : json.toString());
        HttpClient.getInstance().request(ApiUrls.getUserActionLogUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", DigestUtils.getSalt())
                .params(params)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onSuccess(RequestBuilder request, ResponseBuilder<String> response) {
                        LG.d("LogUploader", "upload success: " + event);
                    }

                    @Override
                    public void onFailure(RequestBuilder request, int code, String message, Throwable throwable) {
                        // Only the code and message are logged; the throwable is not.
                        LG.d("LogUploader", "upload failure: " + code + ", " + message);
                    }
                });
    }
}
