/*
 * Requests a new access token from the server and turns the JSON reply into a TokenResponse.
 * requestToken signs a nonce and a server timestamp, builds the request URL, headers and params,
 * and enqueues the request. The reply is then parsed by parseResponse and routed to the caller's
 * ApiCallback as a success or an error. The partner and the extra params are read from
 * TokenHelper's stored params, so TokenHelper.start must have set them before this is called.
 */
package com.bytedance.sdk.dp.proguard.token;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.model.TokenResponse;
import com.bytedance.sdk.dp.proguard.callback.Callback;
import com.bytedance.sdk.dp.proguard.request.RequestBuilder;
import com.bytedance.sdk.dp.proguard.request.ResponseBuilder;
import com.bytedance.sdk.dp.proguard.interceptor.HttpRequest;
import com.bytedance.sdk.dp.utils.DeviceInfoUtils;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerClock;

import org.json.JSONObject;

import java.util.Map;

/**
 * 用户信息相关Api
 */
public class TokenApi {
    /**
     * 注册Token
     */
    public static final String registerUrl = ApiUrls.getBaseHost() + "/access_token/register/wap/v4/";

    /**
     * 注册Token
     *
     * @param callback 结果回调
     */
    public static void requestToken(ApiCallback<TokenResponse> callback) {
        callback = (ApiCallback<TokenResponse>) com.bytedance.pangle.transform.ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class,"com.byted.dpsdklivesp");
        // The secret key is the device id when TokenHelper holds no params. On a successful reply
        // it is also attached to the response.
        String secretKey;
        if (TokenHelper.getInstance().getParams() == null) {
            secretKey = DeviceInfoUtils.getDeviceId();
        } else {
            secretKey = TokenHelper.getInstance().getParams().getSignKey();
        }

        final String nonce = DigestUtils.generateNonce();
        // The timestamp is server time in whole seconds, because getServerTime is divided by 1000.
        // For example, 12345678 becomes "12345".
        final String timestamp = String.valueOf(ServerClock.getInstance().getServerTime() / 1000);
        // The nonce and timestamp signed here are the same values sent in the query next to the
        // signature, so they must not be regenerated in between.
        final String signature = DigestUtils.sign(nonce, DigestUtils.signKey, timestamp, secretKey);
        final String partner = TokenHelper.getInstance().getParams().getPartner();

        //query参数: nonce、timestamp、signature、partner
        final String uri = registerUrl + "?nonce=" + nonce + "&timestamp=" + timestamp + "&signature=" + signature + "&partner=" + partner;
        // Adds a form content-type header, a Salt header from DigestUtils and a fixed sdk_version
        // param. Each builder call's result is cast back to HttpRequest before the next call is
        // made.
        HttpRequest request = (HttpRequest) com.bytedance.pangle.transform.ZeusTransformUtils.preCheckCast(((HttpRequest) com.bytedance.pangle.transform.ZeusTransformUtils.preCheckCast(((HttpRequest) com.bytedance.pangle.transform.ZeusTransformUtils.preCheckCast(((HttpRequest) com.bytedance.pangle.transform.ZeusTransformUtils.preCheckCast(HttpClient.getInstance().request(uri),
                HttpRequest.class, "com.byted.dpsdklivesp")).addHeader("Content-Type",
                "application/x-www-form-urlencoded"), HttpRequest.class, "com.byted.dpsdklivesp")).addHeader("Salt", DigestUtils.getSalt()),
                HttpRequest.class, "com.byted.dpsdklivesp")).addParam("sdk_version", "3.5.0.1"), HttpRequest.class, "com.byted.dpsdklivesp");



        // Every entry of the extra params map becomes a request param. A null map would throw
        // here, before anything is sent.
        Map<String, String> paramsMaps = TokenHelper.getInstance().getParams().getExtraParams();
        for (Object keyObj : paramsMaps.keySet()) {
            String key = (String) com.bytedance.pangle.transform.ZeusTransformUtils.preCheckCast(keyObj, String.class, "com.byted.dpsdklivesp");
            request.addParam(key, (String) com.bytedance.pangle.transform.ZeusTransformUtils.preCheckCast(paramsMaps.get(key), String.class, "com.byted.dpsdklivesp"));
        }

        // The copy is needed because callback is reassigned above, so it is not effectively final
        // and the anonymous class cannot capture it directly.
        final ApiCallback<TokenResponse> wrappedCallback = callback;
        request.enqueue(new Callback<String>() {
            @Override
            public void onSuccess(RequestBuilder requestBuilder, ResponseBuilder<String> responseBuilder) {
                try {
                    // Anything thrown in this block lands in the catch and is reported as code -2
                    // with no response. This includes a null response from parseResponse and an
                    // exception thrown by the caller's own onSuccess, so that caller may then
                    // receive onError as well.
                    TokenResponse response = parseResponse(JSON.build((String) com.bytedance.pangle.transform.ZeusTransformUtils.preCheckCast(responseBuilder.data, String.class,"com.byted.dpsdklivesp")));
                    if (response.isSuccess()) {
                        response.setSignKey(secretKey);
                        if (wrappedCallback != null) {
                            wrappedCallback.onSuccess(response);
                        }
                    } else {
                        int code = response.getCode();
                        String msg = response.getMessage();
                        // When the server sends no message, the text for the code is taken from
                        // ErrorMessages.
                        if (TextUtils.isEmpty(msg)) {
                            msg = ErrorMessages.getMessage(code);
                        }
                        if (wrappedCallback != null) {
                            wrappedCallback.onError(code, msg, response);
                        }
                    }
                } catch (Throwable e) {
                    if (wrappedCallback != null) {
                        wrappedCallback.onError(-2,
                                ErrorMessages.getMessage(-2), null);
                    }
                }
            }

            @Override
            public void onFailure(RequestBuilder requestBuilder, int errCode, String errMsg, Throwable throwable) {
                if (wrappedCallback != null) {
                    // Transport failures pass the request layer's code and message straight
                    // through, with no response object.
                    wrappedCallback.onError(errCode, errMsg, null);
                }
            }
        });
    }

    /**
     * Reads ret, msg and req_id from the top level and the token fields from the nested data
     * object. It returns null only when the whole object is null. expires_in is kept as received,
     * and TokenHelper.saveToken treats it as seconds.
     */
    static TokenResponse parseResponse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        TokenResponse tokenResponse = new TokenResponse();
        tokenResponse.setCode(JSON.getInt(obj, "ret"));
        tokenResponse.setMessage(JSON.getString(obj, "msg"));
        tokenResponse.setRequestId(JSON.getString(obj, "req_id"));

        JSONObject dataObj = JSON.getJsonObject(obj, "data");
        String token = JSON.getString(dataObj, "access_token");
        long tokenExpire = JSON.getLong(dataObj, "expires_in");
        String userId = JSON.getString(dataObj, "user_id");
        int userType = JSON.getInt(dataObj, "user_type");
        tokenResponse.setData(new TokenInfo2(token, tokenExpire, userId, userType));
        return tokenResponse;
    }
}
