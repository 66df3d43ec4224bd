/*
 * Fetches banner content and reports the outcome twice: once to the IDPWidgetFactory.Callback and
 * once to the optional listener inside the banner params. bind must be called before load, because
 * the request reads the scene and the params' width, height and scene. A loading flag drops
 * overlapping requests. The response is filtered to video items, and the first of them becomes a
 * BannerFeedData handed to the callback. The listener then receives one map of fields for each
 * item the server returned.
 */
package com.bytedance.sdk.dp.proguard.banner;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BannerPresenter {

    DPWidgetBannerParams params;
    String scene;
    /**
     * Set when a request starts; cleared on error or when a response contains at least one video.
     */
    boolean loading = false;

    BannerPresenter() {

    }

    public void bind(DPWidgetBannerParams params, String scene) {
        this.params = params;
        this.scene = scene;
    }

    public void load(IDPWidgetFactory.Callback callback) {
        callback = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class,"com.byted.dpsdklivesp");
        requestCards(true, callback);
    }

    private void requestCards(boolean reset, IDPWidgetFactory.Callback callback) {
        callback = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class,
                "com.byted.dpsdklivesp");
        // A null callback ends the call before anything is marked as loading or any listener is
        // notified.
        if (callback == null) {
            LG.d("BannerPresenter", "BannerPresenter IDPWidgetFactory.Callback is null");
            return;
        }

        // Overlapping calls are dropped rather than queued, so a second load made while one is in
        // flight produces no callback of its own.
        if (loading) {
            return;
        }

        loading = true;

        // The start notification is optional and is skipped when params or its listener is absent.
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LG.d("BannerPresenter", "onDPRequestStart");
        }

        IDPWidgetFactory.Callback wrapped = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class,"com.byted.dpsdklivesp");
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                FeedResponse feedResponse = (FeedResponse) ZeusTransformUtils.preCheckCast(o, FeedResponse.class,"com.byted.dpsdklivesp");
                handleResponse(feedResponse);
            }

            @Override
            public void onError(int code, String message, Object o) {
                FeedResponse feedResponse = (FeedResponse) ZeusTransformUtils.preCheckCast(o, FeedResponse.class,"com.byted.dpsdklivesp");
                handleError(code, message, feedResponse);
            }

            void handleResponse(FeedResponse feedResponse) {
                List<FeedItem> video = filterVideos((List<FeedItem>) ZeusTransformUtils.wrapperContextForParams(feedResponse.getItems(), List.class, "com.byted.dpsdklivesp"));
                LG.d("BannerPresenter", "banner response: " + video.size());

                // With no video items the callback receives error -3, and the listener reporting
                // below is not reached.
                if (video.size() == 0) {
                    wrapped.onError(-3, ErrorMessages.getMessage(-3));
                    return;
                }

                loading = false;

                // Only the first video item becomes the banner element; the remaining videos are
                // not handed to the callback.
                FeedItem initItem = video.get(0);
                wrapped.onSuccess(new BannerFeedData(initItem, params, scene));

                // Listener reporting uses the response's unfiltered items, so non-video items also
                // appear there.
                onRequestSuccess(feedResponse);
            }

            void handleError(int code, String message, FeedResponse feedResponse) {
                LG.d("BannerPresenter", "video single card error: " + code + ", " + message);
                // Loading is cleared before notifying, so a callback that calls load again from
                // onError is not dropped.
                loading = false;
                wrapped.onError(code, message);
                onRequestFail(code, message, feedResponse);
            }
        };

        // The category comes from the scene string given to bind and the cover size from the
        // params' width and height; the source is fixed to video_banner.
        ApiClient.getInstance().sendEvents(
                apiCallback,
                RequestBuilder.create()
                        .setCategory(scene)
                        .setCoverWidth(params.mWidth)
                        .setCoverHeight(params.mHeight)
                        .setSource("video_banner")
                        .setScene(params.mScene),
                null
        );
    }

    /**
     * Keeps only items whose isVideo is true, in their original order; an empty input yields an
     * empty list.
     */
    private List<FeedItem> filterVideos(List<FeedItem> items) {
        items = (List<FeedItem>) ZeusTransformUtils.wrapperContextForParams(items, List.class,"com.byted.dpsdklivesp");
        List<FeedItem> result = new ArrayList<>();
        for (Object o : items) {
            FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(o, FeedItem.class,"com.byted.dpsdklivesp");
            if (item.isVideo()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 请求失败
     */
    final void onRequestFail(int code, String msg, FeedResponse response) {
        // With no response, the listener gets the code and message with a null map; otherwise the
        // map carries only the request id under req_id.
        if (params == null || params.mListener == null) {
            return;
        }
        if (response == null) {
            params.mListener.onDPRequestFail(code, msg, null);
            LG.d("BannerPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
            return;
        }
        Map map = new HashMap<String, String>();
        map.put("req_id", response.getRequestId());
        params.mListener.onDPRequestFail(code, msg, map);
        LG.d("BannerPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map.toString());
    }

    /**
     * 请求成功
     */
    private void onRequestSuccess(FeedResponse response) {
        // A missing response or an empty item list is reported to the listener as failure -3, even
        // though this runs on the success path.
        if (params == null || params.mListener == null) {
            return;
        }
        if (response == null) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("BannerPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }
        List<FeedItem> items = response.getItems();
        if (items == null || items.isEmpty()) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("BannerPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        Map map = new HashMap<String, Object>();
        // Each item gets its own map with the request id, group id, title, duration, size,
        // category, content type, stick flag and cover list; author_name is added only when an
        // author is present. A fresh map is created after each add, so list entries never share
        // one object.
        for (Object o : items) {
            FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(o, FeedItem.class,"com.byted.dpsdklivesp");
            map.put("req_id", response.getRequestId());
            map.put("group_id", item.getGroupId());
            map.put("title", item.getTitle());
            map.put("video_duration", item.getVideoDuration());
            map.put("video_size", item.getVideoSize());
            map.put("category", item.getCategory());
            if (item.getAuthor() != null) {
                map.put("author_name", item.getAuthor().getName());
            }
            map.put("content_type", item.getContentType());
            map.put("is_stick", item.isStick());
            map.put("cover_list", item.getCoverList());
            list.add(map);
            map = new HashMap<String, Object>();
        }

        params.mListener.onDPRequestSuccess(list);
        
        // Logs every reported map by index, after the listener has already received the list.
        for (int i = 0; i < list.size(); i++) {
            LG.d("BannerPresenter", "onDPRequestSuccess i = " + i + ", map = " + ((Map)ZeusTransformUtils.preCheckCast(list.get(i), Map.class, "com.byted.dpsdklivesp")).toString());
        }
    }
}
