package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.model.CardItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Blocks (block true) or unblocks an author for the current user.
 */
public class LikeApi {

    public static void fetch(String id, boolean block, ApiCallback<CardItem> callback) {
        Map<String, String> params = ApiRequest.commonParams(null);
        params.put("user_id", id);
        ApiRequest.post(block ? ApiUrls.getBlockUrl() : ApiUrls.getUnblockUrl(), params, new ApiRequest.Parser<CardItem>() {
            @Override
            public CardItem parse(JSONObject json) {
                CardItem result = new CardItem();
                result.parseBaseInfo(json);
                return result;
            }
        }, callback);
    }
}
