package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.BaseResponse;
import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * Asks the server whether this client gets the fake (is_fake) feed.
 */
public class SwitchApi {

    public static void requestSwitch(final ApiCallback<Boolean> callback) {
        ApiRequest.post(ApiUrls.getSwitchUrl(), ApiRequest.commonParams(null), new ApiRequest.Parser<BaseResponse<Boolean>>() {
            @Override
            public BaseResponse<Boolean> parse(JSONObject json) {
                BaseResponse<Boolean> response = new BaseResponse<>();
                response.parseBaseInfo(json);
                response.setData(JSON.getBoolean(JSON.getJsonObject(json, "data"), "is_fake", false));
                return response;
            }
        }, new ApiCallback<BaseResponse<Boolean>>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> data) {
                if (callback != null) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            public void onError(int code, String message, BaseResponse<Boolean> data) {
                if (callback != null) {
                    callback.onError(code, message, data == null ? null : data.getData());
                }
            }
        });
    }
}
