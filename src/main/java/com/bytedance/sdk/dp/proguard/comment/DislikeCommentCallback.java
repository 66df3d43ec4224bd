/*
 * Adapts the network layer's string callback to an ApiCallback of DislikeResponse. Failures are
 * forwarded unchanged. A body is parsed with DislikeApi2.parseDislikeResponse and routed to
 * onSuccess or onError. Unlike the comment callbacks, parsing happens even when no callback was
 * given, and the null check is made just before each call.
 */
package com.bytedance.sdk.dp.proguard.comment;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.callback.Callback;
import com.bytedance.sdk.dp.proguard.model.DislikeResponse;
import com.bytedance.sdk.dp.proguard.request.RequestBuilder;
import com.bytedance.sdk.dp.proguard.request.ResponseBuilder;
import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

final class DislikeCommentCallback extends Callback<String> {

    /**
     * May be null; checked at each call site, not once up front.
     */
    final ApiCallback<DislikeResponse> callback;

    DislikeCommentCallback(ApiCallback<DislikeResponse> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(final RequestBuilder request, final int status, final String message, Throwable throwable) {
        if (callback != null) {
            // No reply was parsed, so no result object is passed.
            callback.onError(status, message, null);
        }
    }

    @Override
    public void onSuccess(final RequestBuilder request, ResponseBuilder<String> response) {
        // Runs whether or not callback is null; with no callback the parsed result is simply
        // dropped.
        try {
            JSONObject jsonObject = JSON.build(response.data);
            DislikeResponse result = DislikeApi2.parseDislikeResponse(jsonObject);
            if (result.isSuccess()) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else {
                int code = result.getCode();
                String message = result.getMessage();
                // Falls back to the ErrorMessages text for the code when the reply had no "msg".
                if (TextUtils.isEmpty(message)) {
                    message = ErrorMessages.getMessage(code);
                }
                if (callback != null) {
                    callback.onError(code, message, result);
                }
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onError(-2, ErrorMessages.getMessage(-2), null);
            }
        }
    }
}
