/*
 * Sends the common signed params, with no category, to the batch-unlike URL. It parses the reply
 * into an ActionResult that holds an ItemCount with the count and payload, and success and failure
 * reach the caller through ApiRequest's callback handling.
 */
package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.model.ItemCount;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.ActionResult;
import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * Asks how many disliked cards the server has for this client.
 */
public class DislikeApi {

    public static void fetch(ApiCallback<ActionResult> callback) {
        ApiRequest.post(ApiUrls.getBatchUnlikeUrl(), ApiRequest.commonParams(null), new ApiRequest.Parser<ActionResult>() {
            @Override
            public ActionResult parse(JSONObject json) {
                ActionResult result = new ActionResult();
                // The base fields, such as the code and message, are parsed first, so ApiRequest
                // can judge success even when the data object is missing.
                result.parseBaseInfo(json);
                JSONObject data = JSON.getJsonObject(json, "data");
                // Without a data object, the result is returned with no ItemCount set, so callers
                // must allow for the data being absent.
                if (data != null) {
                    ItemCount count = new ItemCount();
                    count.setCount(JSON.getInt(data, "count"));
                    count.setPayload(JSON.getString(data, "payload"));
                    result.setData(count);
                }
                return result;
            }
        }, callback);
    }
}
