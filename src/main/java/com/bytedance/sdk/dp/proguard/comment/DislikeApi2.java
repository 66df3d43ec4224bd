/*
 * Sends a signed "dislike" user action for one item and parses the reply. dislikeComment builds
 * every parameter in buildDislikeParams, then enqueues the request with DislikeCommentCallback.
 * That callback calls parseDislikeResponse on the body. Unlike CommentApi, the signing fields are
 * built here rather than shared, and the category is passed to the partner lookup. The request
 * declares a JSON content type while its parameters are given as a string map.
 */
package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
import com.bytedance.sdk.dp.proguard.model.DislikeResponse;
import com.bytedance.sdk.dp.proguard.partner.PartnerUtils;
import com.bytedance.sdk.dp.proguard.token.TokenHelper;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerClock;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DislikeApi2 {

    public static void dislikeComment(String category, long id, long itemId, ApiCallback<DislikeResponse> callback) {
        // Posts to the user-action log URL, not a comment-specific endpoint.
        HttpClient.getInstance().request(ApiUrls.getUserActionLogUrl()).addHeader("Content-Type", "application/json")
                .addHeader("Salt", DigestUtils.getSalt()).params(buildDislikeParams(category, id, itemId))
                .enqueue(new DislikeCommentCallback(callback));
    }

    /**
     * Reads only the top-level ret, msg and req_id fields; no "data" block is parsed, and
     * parseBaseInfo is not used.
     */
    static DislikeResponse parseDislikeResponse(JSONObject obj) {
        DislikeResponse response = new DislikeResponse();
        response.setCode(JSON.getInt(obj, "ret"));
        response.setMessage(JSON.getString(obj, "msg"));
        response.setRequestId(JSON.getString(obj, "req_id"));
        return response;
    }

    private static Map<String, String> buildDislikeParams(String category, long id, long itemId) {
        String nonce = DigestUtils.generateNonce();
        // Milliseconds cut to whole seconds, as in CommentApi, e.g. 9876543 ms gives "9876".
        String timestamp = String.valueOf(ServerClock.getInstance().getServerTime() / 1000L);
        // request signature over nonce, secure key and timestamp (seconds)
        String signature = DigestUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp});

        Map<String, String> params = new HashMap<>();
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerUtils.getPartner(category));
        params.put("access_token", TokenHelper.getInstance().getToken());
        params.put("sdk_version", "3.5.0.1");
        // The action and type are fixed, so this class can only send a dislike of type "1".
        params.put("action", "dislike");
        params.put("category", category);
        params.put("type", "1");
        // Both long ids are sent as decimal strings.
        params.put("id", String.valueOf(id));
        params.put("item_id", String.valueOf(itemId));
        return params;
    }
}
