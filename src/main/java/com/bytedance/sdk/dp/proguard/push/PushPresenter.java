/*
 * Fetches one feed page for the inner push card and turns its first valid item into an
 * InnerPushCard for the caller's callback. bindParams must run before requestData, because the
 * request reads the scene and article level from the bound params without a null check. The
 * loading flag is shared with the anonymous ApiCallback and keeps a second request from starting
 * while one is in flight. On success the caller gets the card first and the params listener gets a
 * per-item report afterwards; on error the caller is told first and the listener second.
 */
package com.bytedance.sdk.dp.proguard.push;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class PushPresenter {
    DPWidgetInnerPushParams params;
    String category;

    /**
     * Set when a request starts and cleared when a card is delivered or an error arrives; while it
     * is true, requestData returns without calling the callback at all.
     */
    boolean loading = false;

    public void bindParams(DPWidgetInnerPushParams params, String category) {

        this.params = params;
        this.category = category;
    }

    public void requestData(IDPWidgetFactory.Callback callback) {

        requestInternal(true, (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
    }

    private void requestInternal(boolean share, final IDPWidgetFactory.Callback callback) {
        final IDPWidgetFactory.Callback wrapped = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        // A null callback ends the call before the loading flag is set, so a later call with a
        // real callback still sends a request.
        if (wrapped == null) {

            LG.d("PushPresenter", "InnerPushPresenter IDPWidgetFactory.Callback is null");
            return;
        }
        if (loading) {

            return;
        }
        loading = true;


        // The listener is optional and gets the start event only when both params and its listener
        // exist, always before the network call goes out.
        if (params != null && params.mListener != null) {

            params.mListener.onDPRequestStart(null);

            LG.d("PushPresenter", "onDPRequestStart");
        }

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object response) {

                FeedResponse feedResponse = (FeedResponse) ZeusTransformUtils.preCheckCast(response, FeedResponse.class, "com.byted.dpsdklivesp");
                handleSuccess(feedResponse);
            }

            public void handleSuccess(FeedResponse response) {

                // Only items passing isValid count; when none survive, the caller gets error -3
                // and this branch sends the listener nothing.
                List<FeedItem> reallyData = filterValidItems((List) ZeusTransformUtils.wrapperContextForParams(response.getItems(), List.class, "com.byted.dpsdklivesp"));
                LG.d("PushPresenter", "banner response: " + reallyData.size());
                if (reallyData.size() == 0) {
                    wrapped.onError(-3, ErrorMessages.getMessage(-3));
                } else {

                    // Cleared before the callback runs, so code inside onSuccess may start a new
                    // request without being blocked.
                    loading = false;
                    // Only the first valid item is used; with valid items [a, b] the card wraps a
                    // and b is dropped.
                    wrapped.onSuccess(new InnerPushCard((FeedItem) ZeusTransformUtils.preCheckCast(reallyData.get(0), FeedItem.class, "com.byted.dpsdklivesp"), params, category));

                    // The listener report comes after the caller has its card and is built from
                    // the raw response list, not the filtered one.
                    onResponse(response);
                }
            }

            @Override
            public void onError(int errCode, String message, Object response) {

                handleError(errCode, message, (FeedResponse) ZeusTransformUtils.preCheckCast(response, FeedResponse.class, "com.byted.dpsdklivesp"));
            }

            public void handleError(int errCode, String message, FeedResponse response) {
                LG.d("PushPresenter", "video single card error: " + errCode + ", " + message);

                // Order matters: the flag is cleared first so the caller may retry from onError,
                // and the listener hears about the failure last.
                loading = false;

                wrapped.onError(errCode, message);

                onRequestFailed(errCode, message, response);
            }
        };


        // The request carries the bound category, the fixed source "video_inner_push", and the
        // scene and level read from params, so unbound params throw here.
        ApiClient.getInstance().sendEvents(apiCallback, RequestBuilder.create().setCategory(category).setSource("video_inner_push").setScene(params.mScene).setLevel(params.mArticleLevel.getLevel()), null);
    }

    /**
     * Returns a new list in the input order holding only items whose isValid is true; [valid a,
     * invalid b, valid c] gives [a, c].
     */
    private List<FeedItem> filterValidItems(List<FeedItem> data) {

        List<FeedItem> wrappedData = (List) ZeusTransformUtils.wrapperContextForParams(data, List.class, "com.byted.dpsdklivesp");
        List<FeedItem> result = new ArrayList();
        Iterator<FeedItem> iterator = wrappedData.iterator();

        while (iterator.hasNext()) {
            FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(iterator.next(), FeedItem.class, "com.byted.dpsdklivesp");
            if (item.isValid()) {

                result.add(item);
            }
        }

        return result;
    }

    /**
     * Tells only the listener; when a response exists, its request id goes along in a map under
     * "req_id" so the failure can be matched to the server request.
     */
    final void onRequestFailed(int errCode, String message, FeedResponse response) {
        if (params == null || params.mListener == null) {

            return;
        }

        if (response == null) {

            params.mListener.onDPRequestFail(errCode, message, null);

            LG.d("PushPresenter", "onDPRequestFail: code = " + errCode + ", msg = " + message);
        } else {

            Map<String, Object> map = new HashMap();
            map.put("req_id", response.getRequestId());

            params.mListener.onDPRequestFail(errCode, message, map);

            LG.d("PushPresenter", "onDPRequestFail: code = " + errCode + ", msg = " + message + ", map = " + map.toString());
        }
    }

    /**
     * A null response or an empty item list is reported to the listener as failure -3, even though
     * the caller has already received a card.
     */
    private void onResponse(FeedResponse response) {
        if (params == null || params.mListener == null) {

            return;
        }

        if (response == null) {

            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);

            LG.d("PushPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }

        List<FeedItem> items = response.getItems();
        if (items != null && !items.isEmpty()) {

            // Each item gets its own map, and a fresh one is made after every add; two items give
            // two maps with the same req_id but their own group_id, title and other fields.
            List<Map<String, Object>> list = new ArrayList();
            Map<String, Object> map = new HashMap();
            Iterator<FeedItem> iterator = items.iterator();

            while (iterator.hasNext()) {
                FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(iterator.next(), FeedItem.class, "com.byted.dpsdklivesp");
                map.put("req_id", response.getRequestId());
                map.put("group_id", item.getGroupId());
                map.put("title", item.getTitle());
                map.put("video_duration", item.getVideoDuration());
                map.put("video_size", item.getVideoSize());
                map.put("category", item.getCategory());
                // "author_name" is present only when the item has an author, so listeners cannot
                // count on that key.
                if (item.getAuthor() != null) {

                    map.put("author_name", item.getAuthor().getName());
                }

                map.put("content_type", item.getContentType());
                map.put("is_stick", item.isStick());
                map.put("cover_list", item.getCoverList());

                list.add(map);

                map = new HashMap();
            }

            params.mListener.onDPRequestSuccess(list);

            // Logging runs only after the listener has the whole list.
            for (int i = 0; i < list.size(); ++i) {

                LG.d("PushPresenter", "onDPRequestSuccess i = " + i + ", map = " + ((Map) ZeusTransformUtils.preCheckCast(list.get(i), Map.class, "com.byted.dpsdklivesp")).toString());
            }
        } else {

            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);

            LG.d("PushPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
        }
    }
}
