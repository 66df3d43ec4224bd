/*
 * Keeps one process-wide access token, with its expiry, user id and user type, backed by a
 * key-value store. start records the caller's params and listener, loads the cached values, and
 * then either reports success at once or calls update. update asks TokenApi for a new token, and
 * successes pass through saveToken into both the fields and the store. Every outcome is broadcast
 * to all listeners added so far.
 */
package com.bytedance.sdk.dp.proguard.token;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.model.TokenResponse;
import com.bytedance.sdk.dp.utils.DeviceInfoUtils;
import com.bytedance.sdk.dp.utils.KvStore;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.PrefsHelper;

import java.util.ArrayList;

/**
 * Token管理
 */
public class TokenHelper {
    private static volatile TokenHelper instance;

    /**
     * Listeners pile up across start calls and are never removed, so each later outcome reaches
     * every listener registered so far.
     */
    private ArrayList<TokenCallback> listeners = new ArrayList<>();

    /**
     * Counts retries after error code 1. start resets it to zero, so each start allows one retry.
     */
    private int retryCount = 0;

    //接入方提供的参数
    private TokenParams params = null;

    private String token;
    private long expireTime;

    private String userId;
    private int userType;

    private KvStore storage = PrefsHelper.getInstance();

    private TokenHelper() {
    }

    public static TokenHelper getInstance() {
        if (instance == null) {
            synchronized (TokenHelper.class) {
                if (instance == null) {
                    instance = new TokenHelper();
                }
            }
        }
        return instance;
    }

    public void start(TokenParams tokenParams, TokenCallback listener) {
        tokenParams = (TokenParams) com.bytedance.pangle.transform.ZeusTransformUtils.wrapperContextForParams(tokenParams, TokenParams.class, "com.byted.dpsdklivesp");
        listener = (TokenCallback) com.bytedance.pangle.transform.ZeusTransformUtils.wrapperContextForParams(listener, TokenCallback.class, "com.byted.dpsdklivesp");
        this.params = tokenParams;
        this.listeners.add(listener);
        this.retryCount = 0;

        // These keys (tk, ti, uid, ut, did) are the same ones saveToken writes.
        String cachedToken = storage.getString("tk", null);
        long cachedExpireTime = storage.getLong("ti", 0L);
        userId = storage.getString("uid");
        userType = storage.getInt("ut");
        String cachedDeviceId = storage.getString("did");
        // A cached token is taken into memory only while it has not expired.
        if (!TextUtils.isEmpty(cachedToken)
                && cachedExpireTime >= System.currentTimeMillis()) {
            this.token = cachedToken;
            this.expireTime = cachedExpireTime;
        }
        // A refresh is requested when no token is cached or when it expires within seven days
        // (604800000 ms). For example, a token ending in three days is loaded above but still
        // refreshed here.
        if (TextUtils.isEmpty(cachedToken) || cachedExpireTime - 7L * 24 * 3600 * 1000 <= System.currentTimeMillis()) {
            update();
        } else {
            // Even a token valid for more than seven days is refreshed when no device id was
            // stored with it, or when the stored one starts with ouid_ or uuid_.
            if (cachedDeviceId == null || cachedDeviceId.startsWith("ouid_") || cachedDeviceId.startsWith("uuid_")) {
                update();
                return;
            }
            LG.d("TokenHelper", "token success from local");
            notifyListeners(true);
        }
    }

    private void notifyListeners(boolean success) {
        for (Object listener : listeners) {
            ((TokenCallback) com.bytedance.pangle.transform.ZeusTransformUtils.preCheckCast(listener, TokenCallback.class, "com.byted.dpsdklivesp")).onResult(success);
        }
    }

    /**
     * Each call sends a new request. On error code 1 with no retry used yet, it calls itself once
     * more; otherwise listeners get false. So if code 1 comes back twice, two requests are made
     * and listeners hear false once.
     */
    public void update() {
        TokenApi.requestToken(new ApiCallback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse resp) {
                LG.d("TokenHelper", "token success from server");
                saveToken(resp);
                notifyListeners(true);
            }

            @Override
            public void onError(int code, String msg, TokenResponse resp) {
                LG.d("TokenHelper", "token failure: " + code + ", " + msg);
                if (code == 1 && retryCount < 1) {
                    retryCount = retryCount + 1;
                    update();
                } else {
                    notifyListeners(false);
                }
            }
        });
    }

    public void saveToken(TokenResponse response) {
        if (response == null) {
            return;
        }
        TokenInfo2 data = (TokenInfo2) com.bytedance.pangle.transform.ZeusTransformUtils.preCheckCast(response.getData(), TokenInfo2.class, "com.byted.dpsdklivesp");
        token = data.getAccessToken();
        // Expiry is kept as an absolute wall-clock time. For example, expires_in of 3600 saved at
        // time t gives t + 3600000 ms, which start later compares with currentTimeMillis.
        expireTime = System.currentTimeMillis() + data.getExpiresIn() * 1000L;
        userId = data.getUserId();
        userType = data.getUserType();
        storage.putString("tk", token);
        storage.putLong("ti", expireTime);
        storage.putString("uid", userId);
        storage.putInt("ut", userType);
        // The device id the token was taken with is stored under "did", the key start checks to
        // decide on a refresh.
        storage.putString("did", DeviceInfoUtils.getDeviceId());
    }

    public String getToken() {
        // Falls back to the stored token and keeps it in memory. Unlike start, this path does not
        // check the stored expiry.
        if (TextUtils.isEmpty(token)) {
            token = storage.getString("tk", null);
        }
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public TokenParams getParams() {
        return params;
    }

}
