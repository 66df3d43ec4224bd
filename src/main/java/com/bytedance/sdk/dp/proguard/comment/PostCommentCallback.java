/*
 * Adapts the network layer's string callback to an ApiCallback of CommentResponse, used by
 * CommentApi.postComment. Transport failures are forwarded with their status and message. A body
 * is parsed with CommentApi.parseCommentResponse and sent to onSuccess or onError according to
 * isSuccess. A null callback makes both methods do nothing.
 */
package com.bytedance.sdk.dp.proguard.comment;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.callback.Callback;
import com.bytedance.sdk.dp.proguard.response.CommentResponse;
import com.bytedance.sdk.dp.proguard.request.RequestBuilder;
import com.bytedance.sdk.dp.proguard.request.ResponseBuilder;
import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

final class PostCommentCallback extends Callback<String> {

    /**
     * May be null; both methods return early without parsing in that case.
     */
    final ApiCallback<CommentResponse> callback;

    PostCommentCallback(ApiCallback<CommentResponse> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(final RequestBuilder request, final int status, final String message, Throwable throwable) {
        if (callback != null) {
            // The third argument is null because no body was received to parse.
            callback.onError(status, message, null);
        }
    }

    @Override
    public void onSuccess(final RequestBuilder request, ResponseBuilder<String> response) {
        if (callback != null) {
            try {
                JSONObject jsonObject = JSON.build(response.data);
                CommentResponse commentResponse = CommentApi.parseCommentResponse(jsonObject);
                if (commentResponse.isSuccess()) {
                    callback.onSuccess(commentResponse);
                } else {
                    int code = commentResponse.getCode();
                    String message = commentResponse.getMessage();
                    // Supplies the ErrorMessages text for the code when the server message is
                    // empty.
                    if (TextUtils.isEmpty(message)) {
                        message = ErrorMessages.getMessage(code);
                    }
                    // The failed response is handed back so the caller can read its code and
                    // fields.
                    callback.onError(code, message, commentResponse);
                }
            } catch (Throwable e) {
                // Catches any throwable from parsing or from the caller's onSuccess, reporting it
                // as code -2 without a result.
                callback.onError(-2, ErrorMessages.getMessage(-2), null);
            }
        }
    }
}
