package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.ShortenResult;

import java.util.Map;

import org.json.JSONObject;

/**
 * Submits a user's report on an item.
 */
public class ReportApi {

    public static void submit(String scene, int reportType, long groupId, String content, String contact, String title,
                              String url, String extra, ApiCallback<ShortenResult> callback) {
        Map<String, String> params = ApiRequest.commonParams(null);
        params.put("scene", scene);
        params.put("report_type", String.valueOf(reportType));
        params.put("group_id", String.valueOf(groupId));
        params.put("content", content);
        params.put("contact", contact);
        params.put("title", title);
        params.put("url", url);
        params.put("extra", extra);
        ApiRequest.post(ApiUrls.getFeedbackReportUrl(), params, new ApiRequest.Parser<ShortenResult>() {
            @Override
            public ShortenResult parse(JSONObject json) {
                ShortenResult result = new ShortenResult();
                result.parseBaseInfo(json);
                return result;
            }
        }, callback);
    }
}
