/*
 * Sends signed, form-encoded requests to create and delete comments, and turns the JSON replies
 * into response objects. postComment and deleteComment each start from buildCommonParams, which
 * holds the signature, timestamp, nonce, partner, token and SDK version. Each then adds its own
 * fields and enqueues the request with a callback object. That callback later feeds the reply body
 * to parseCommentResponse or parseDeleteResponse, which is why those two parsers are
 * package-visible.
 */
package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
import com.bytedance.sdk.dp.proguard.response.CommentResponse;
import com.bytedance.sdk.dp.proguard.response.DeleteResponse;
import com.bytedance.sdk.dp.proguard.partner.PartnerUtils;
import com.bytedance.sdk.dp.proguard.token.TokenHelper;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerClock;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommentApi {

    /**
     * The reply is handled asynchronously by PostCommentCallback, so this method returns before
     * any result exists.
     */
    public static void postComment(Long groupId, String text, ApiCallback<CommentResponse> callback) {
        HttpClient.getInstance().request(ApiUrls.getCommentCreateUrl()).addHeader("Content-Type", "application/x-www-form-urlencoded").addHeader("Salt", DigestUtils.getSalt()).params(buildCommentParams(groupId, text)).enqueue(new PostCommentCallback(callback));
    }

    private static Map<String, String> buildCommentParams(Long groupId, String text) {
        HashMap<String, String> paramsMap = buildCommonParams();
        // A null groupId throws NullPointerException here, before any request is queued.
        paramsMap.put("group_id", groupId.toString());
        paramsMap.put("text", text);
        return paramsMap;
    }

    /**
     * Builds a fresh map on every call, so each request gets its own nonce, timestamp and
     * signature; callers add their fields to the returned map.
     */
    private static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> paramsMap = new HashMap<>();

        String nonce = DigestUtils.generateNonce();
        // Server time is in milliseconds and is cut to whole seconds, e.g. 12345678 ms becomes
        // "12345"; the same string is both signed and sent.
        String timestamp = String.valueOf(ServerClock.getInstance().getServerTime() / 1000L);
        // request signature over nonce, secure key and timestamp (seconds)
        String signature = DigestUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp});

        paramsMap.put("signature", signature);
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("nonce", nonce);
        // Passes null as the category, whereas DislikeApi2 passes its real category to the same
        // lookup.
        paramsMap.put("partner", PartnerUtils.getPartner(null));
        paramsMap.put("access_token", TokenHelper.getInstance().getToken());
        paramsMap.put("sdk_version", "3.5.0.1");
        return paramsMap;
    }

    /**
     * Never returns null: a null object or a missing "data" block yields a response with only
     * defaults, and missing fields read as "" or 0 through optString and optLong.
     */
    static CommentResponse parseCommentResponse(JSONObject obj) {
        CommentResponse response = new CommentResponse();
        if (obj != null) {
            response.parseBaseInfo(obj);
            JSONObject data = JSON.getJsonObject(obj, "data");
            if (data != null) {
                response.setId(data.optString("comment_id_str"));
                response.setText(data.optString("comment_text"));
                response.setCreateTime(Long.valueOf(data.optLong("create_time")));
            }
        }
        return response;
    }

    public static void deleteComment(String id, ApiCallback<DeleteResponse> callback) {
        HttpClient.getInstance().request(ApiUrls.getCommentDeleteUrl()).addHeader("Content-Type", "application/x-www-form-urlencoded").addHeader("Salt", DigestUtils.getSalt()).params(buildDeleteParams(id)).enqueue(new DeleteCommentCallback(callback));
    }

    private static Map<String, String> buildDeleteParams(String id) {
        final HashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        return params;
    }

    static DeleteResponse parseDeleteResponse(JSONObject obj) {
        DeleteResponse response = new DeleteResponse();
        if (obj != null) {
            response.parseBaseInfo(obj);
            JSONObject data = JSON.getJsonObject(obj, "data");
            if (data != null) {
                // Reads the numeric comment_id, not the string form used on create, so a missing
                // field becomes "0".
                response.setId(Long.toString(data.optLong("comment_id")));
            }
        }
        return response;
    }
}
