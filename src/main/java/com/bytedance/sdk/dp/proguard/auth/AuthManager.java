/*
 * Singleton that builds the feature request and hands its result to listeners. registerCallback
 * supplies the partner, luck and vod fields, addListener collects the receivers, and ensureToken
 * starts a TokenHelper update. refresh() sends the request to the base host plus FEATURE_PATH,
 * with update_time, the token and the callback fields. On success it passes the parsed JSON to
 * every listener on the client's callback thread. Without a registered callback the request still
 * goes out, but without partner or luck fields.
 */
package com.bytedance.sdk.dp.proguard.auth;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.callback.Callback;
import com.bytedance.sdk.dp.proguard.feature.FeatureListener;
import com.bytedance.sdk.dp.proguard.feature.FeatureUpdateStore;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
import com.bytedance.sdk.dp.proguard.request.RequestBuilder;
import com.bytedance.sdk.dp.proguard.request.ResponseBuilder;
import com.bytedance.sdk.dp.proguard.token.TokenHelper;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Access to the SDK's features: keeps the access token in place and fetches the feature settings
 * (JSON: update_time and features) after each token step, for the feature listeners.
 */
public final class AuthManager {

    private static final String TAG = "AuthManager";
    private static final String FEATURE_PATH = "/sdk/feature/v1/";

    private static final AuthManager INSTANCE = new AuthManager();

    /**
     * Copy-on-write, so addListener may run on another thread while onSuccess is iterating over
     * the listeners.
     */
    private final List<FeatureListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that refresh on any thread sees the latest registerCallback. refresh copies it
     * into a local first, so that all the fields come from a single callback.
     */
    private volatile AuthCallback callback;

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(AuthCallback callback) {
        this.callback = callback;
    }

    public void addListener(FeatureListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears an update once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Asks for a new access token when there is none yet and the token step has its params.
     */
    public void ensureToken() {
        TokenHelper tokenHelper = TokenHelper.getInstance();
        // Updates only when there is no token and TokenHelper already has its params. An empty
        // token with params starts an update; a present token, or missing params, does nothing.
        if (TextUtils.isEmpty(tokenHelper.getToken()) && tokenHelper.getParams() != null) {
            tokenHelper.update();
        }
    }

    /**
     * Fetches the feature settings and hands them to the listeners.
     */
    public void refresh() {
        AuthCallback authCallback = callback;
        // A new store for each call; its getUpdateTime supplies the update_time param.
        final FeatureUpdateStore updateStore = new FeatureUpdateStore();
        com.bytedance.sdk.dp.proguard.interceptor.HttpRequest request = HttpClient.getInstance()
                .request(ApiUrls.getBaseHost() + FEATURE_PATH)
                .addParam("update_time", String.valueOf(updateStore.getUpdateTime()));
        String token = TokenHelper.getInstance().getToken();
        // Left out when empty, so a request made before a token exists goes without access_token.
        if (!TextUtils.isEmpty(token)) {
            request.addParam("access_token", token);
        }
        if (authCallback != null) {
            request.addParam("partner", authCallback.getPartner());
            // The boolean is sent as "1" or "0".
            request.addParam("luck_enabled", authCallback.isEnabled() ? "1" : "0");
            Map<String, String> vodParams = authCallback.getVodParams();
            // The vod params are added after the fixed ones. A null map adds nothing.
            if (vodParams != null) {
                for (Map.Entry<String, String> entry : vodParams.entrySet()) {
                    request.addParam(entry.getKey(), entry.getValue());
                }
            }
        }
        request.enqueue(new Callback<String>() {
            @Override
            public void onSuccess(RequestBuilder requestBuilder, ResponseBuilder<String> response) {
                // Runs on the client's callback thread. Every listener receives the same
                // JSONObject instance, so a listener that mutates it changes what later listeners
                // see.
                JSONObject json = JSON.build(response.data);
                for (FeatureListener listener : listeners) {
                    listener.onFeatureUpdate(json);
                }
            }

            @Override
            public void onFailure(RequestBuilder requestBuilder, int code, String message, Throwable throwable) {
                // A failure is only logged. No listener is called, so listeners keep whatever
                // features they had before.
                LG.d(TAG, "feature request failed: " + code + ", " + message);
            }
        });
    }
}
