/*
 * Adapts the network layer's string callback to an ApiCallback of DeleteResponse. Transport
 * failures are passed through with their status and message. A received body is parsed with
 * CommentApi.parseDeleteResponse and sent to onSuccess or onError depending on isSuccess. With a
 * null callback, neither method does anything, and no parsing runs.
 */
package com.bytedance.sdk.dp.proguard.comment;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.callback.Callback;
import com.bytedance.sdk.dp.proguard.response.DeleteResponse;
import com.bytedance.sdk.dp.proguard.request.RequestBuilder;
import com.bytedance.sdk.dp.proguard.request.ResponseBuilder;
import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

final class DeleteCommentCallback extends Callback<String> {

    /**
     * May be null; every path checks it before use.
     */
    final ApiCallback<DeleteResponse> callback;

    DeleteCommentCallback(ApiCallback<DeleteResponse> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(final RequestBuilder request, final int status, final String message, Throwable throwable) {
        if (callback != null) {
            // No body was parsed, so the third argument is null.
            callback.onError(status, message, null);
        }
    }

    @Override
    public void onSuccess(final RequestBuilder request, ResponseBuilder<String> response) {
        if (callback != null) {
            try {
                JSONObject jsonObject = JSON.build(response.data);
                DeleteResponse result = CommentApi.parseDeleteResponse(jsonObject);
                if (result.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    int code = result.getCode();
                    String message = result.getMessage();
                    // Uses the ErrorMessages text for the code when the server sent no message.
                    if (TextUtils.isEmpty(message)) {
                        message = ErrorMessages.getMessage(code);
                    }
                    // Passes the parsed result along, so the caller can inspect the failed reply.
                    callback.onError(code, message, result);
                }
            } catch (Throwable e) {
                // Any throwable in building, parsing or the caller's onSuccess lands here and is
                // reported as code -2 with no result.
                callback.onError(-2, ErrorMessages.getMessage(-2), null);
            }
        }
    }
}
