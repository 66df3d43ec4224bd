/*
 * Sends the text chain feed request, keeps only the valid items, and hands them to the widget. It
 * then reports the outcome twice: to the caller's callback, when there is one, and to the listener
 * in the params. A requesting flag lets only one request run at a time. setWidget and setParams
 * must both be called before load, because the request reads params.mScene and a successful
 * response calls widget.setItems.
 */
package com.bytedance.sdk.dp.host.core.bucomponent.textlink;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the text chain's videos and hands the valid ones to the widget. A null callback (the
 * widget's refresh) still fetches; the new items then arrive only through the widget's setItems.
 */
class TextChainLoader {

    private TextChainWidget widget;
    private DPWidgetTextChainParams params;
    private boolean requesting = false;

    public void setWidget(TextChainWidget widget) {
        this.widget = widget;
    }

    public void setParams(DPWidgetTextChainParams params) {
        this.params = params;
    }

    public void load(IDPWidgetFactory.Callback callback) {
        // The widget's refresh passes a null callback, so every later use of wrapped checks for
        // null.
        final IDPWidgetFactory.Callback wrapped = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        // A second load while one is in flight is dropped.
        if (requesting) {
            return;
        }
        // Cleared in both the success and the error callback. If neither is ever called, every
        // later load returns here.
        requesting = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LG.d("TextChainLoader", "onDPRequestStart");
        }

        ApiClient.getInstance().sendEvents(new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                requesting = false;
                List<FeedItem> items = new ArrayList<>();
                // Items that fail isValid are dropped. For example, 5 returned items with 2
                // invalid ones give the widget 3 items.
                for (FeedItem item : response.getItems()) {
                    if (item.isValid()) {
                        items.add(item);
                    }
                }
                LG.d("TextChainLoader", "text chain response: " + items.size());
                // When no valid item is left, the load counts as failed with code -3, sent to both
                // the callback and the listener.
                if (items.isEmpty()) {
                    if (wrapped != null) {
                        wrapped.onError(-3, ErrorMessages.getMessage(-3));
                    }
                    notifyRequestFail(-3, ErrorMessages.getMessage(-3), response);
                    return;
                }
                // The items are set before onSuccess, because the callback receives the widget.
                widget.setItems(items);
                if (wrapped != null) {
                    wrapped.onSuccess(widget);
                }
                // The listener gets one map for every item in the response, including the invalid
                // ones. In the example above it gets 5 maps while the widget shows 3.
                notifyRequestSuccess(response);
            }

            @Override
            public void onError(int code, String message, FeedResponse response) {
                LG.d("TextChainLoader", "text chain error: " + code + ", " + message);
                requesting = false;
                if (wrapped != null) {
                    wrapped.onError(code, message);
                }
                notifyRequestFail(code, message, response);
            }
        }, RequestBuilder.create().setCategory("open_sv_daoliu_card").setSource("video_text_chain").setScene(params.mScene), null);
    }

    private void notifyRequestFail(int code, String message, FeedResponse response) {
        if (params == null || params.mListener == null) {
            return;
        }
        // The map stays null when the failure came without a response, so the listener receives no
        // req_id.
        Map<String, Object> map = null;
        if (response != null) {
            map = new HashMap<>();
            map.put("req_id", response.getRequestId());
        }
        params.mListener.onDPRequestFail(code, message, map);
        LG.d("TextChainLoader", "onDPRequestFail: code = " + code + ", msg = " + message);
    }

    private void notifyRequestSuccess(FeedResponse response) {
        if (params == null || params.mListener == null) {
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (FeedItem item : response.getItems()) {
            Map<String, Object> map = new HashMap<>();
            map.put("req_id", response.getRequestId());
            map.put("group_id", item.getGroupId());
            map.put("title", item.getTitle());
            map.put("video_duration", item.getVideoDuration());
            map.put("video_size", item.getVideoSize());
            map.put("category", item.getCategory());
            // author_name is added only when the item has an author; the other keys are always
            // present.
            if (item.getAuthor() != null) {
                map.put("author_name", item.getAuthor().getName());
            }
            map.put("content_type", item.getContentType());
            map.put("is_stick", item.isStick());
            map.put("cover_list", item.getCoverList());
            list.add(map);
        }
        params.mListener.onDPRequestSuccess(list);
    }
}
