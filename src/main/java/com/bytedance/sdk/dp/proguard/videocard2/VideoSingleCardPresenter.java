/*
 * Loads one video item from the feed API and wraps it in a VideoSingleCard for an IDPWidgetFactory
 * callback. setParams has to run before loadCard, because requestCard reads params.mScene and the
 * cover sizes to build the request. A requesting flag keeps loads from overlapping. Results go to
 * the factory callback and, when params carries a listener, to that listener as start, success and
 * fail notifications, with one field map per returned item.
 */
package com.bytedance.sdk.dp.proguard.videocard2;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoSingleCardPresenter {

    String tabId;
    /**
     * Set in requestCard and reset on error or non-empty success; an empty successful response
     * leaves it true, so later loads on this presenter return at once.
     */
    boolean requesting = false;
    DPWidgetVideoSingleCardParams params;
    /**
     * 0 selects the video_pop category; any other value selects video_single_card.
     */
    int cardType = 0;

    /**
     * Entry point; a null callback only logs and returns without sending a request.
     */
    public void loadCard(IDPWidgetFactory.Callback callback) {
        requestCard(true, (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
    }

    private void requestCard(boolean firstLoad, final IDPWidgetFactory.Callback callback) {
        final IDPWidgetFactory.Callback originCallback = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        // Returning here happens before requesting is set, so a null callback does not block later
        // loads.
        if (originCallback == null) {
            LG.d("VideoSingleCardPresenter", "VideoSingleCardPresenter IDPWidgetFactory.Callback is null");
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        // The listener is optional; its start notification is sent before the network call.
        if ((params != null) && (params.mListener != null)) {
            params.mListener.onDPRequestStart(null);
            LG.d("VideoSingleCardPresenter", "onDPRequestStart");

        }
        // For example setParams(1, ...) sends category video_single_card, while cardType 0 sends
        // video_pop.
        String eventType = cardType == 0 ? "video_pop" : "video_single_card";

        ApiClient.getInstance().sendEvents(new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                List<FeedItem> feedItems = response.getItems();
                LG.d("VideoSingleCardPresenter", "video single card response: " + feedItems.size());
                // An empty list reports -3 to the factory callback only; the listener gets no fail
                // notification and requesting stays true.
                if (feedItems.size() == 0) {
                    originCallback.onError(-3, ErrorMessages.getMessage(-3));
                } else {
                    requesting = false;
                    // Only the first item becomes the card, though every item appears in the
                    // listener's success maps.
                    VideoSingleCard singleCard = new VideoSingleCard(cardType, feedItems.get(0), params, tabId);
                    originCallback.onSuccess(singleCard);
                    notifyRequestSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message, FeedResponse response) {
                LG.d("VideoSingleCardPresenter", "video single card error: " + code + ", " + message);
                requesting = false;
                originCallback.onError(code, message);
                notifyRequestFail(code, message, response);
            }
        }, RequestBuilder.create().setCategory(eventType).setTabId(tabId).setScene(params.mScene).setCoverWidth(params.mCoverWidth).setCoverHeight(params.mCoverHeight), null);
    }

    public void setParams(int cardType, DPWidgetVideoSingleCardParams params, String tabId) {
        this.cardType = cardType;
        this.params = params;
        this.tabId = tabId;
    }

    /**
     * 请求数据回调，监听成功
     */
    private void notifyRequestSuccess(FeedResponse response) {
        // Nothing is reported without a listener.
        if ((params == null) || (params.mListener == null)) {
            return;
        }

        // A null response or an empty item list is reported as failure -3 with no extra map.
        if (response == null) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("VideoSingleCardPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getMessage(-3));
            return;
        }
        List<FeedItem> items = response.getItems();
        if (items == null || items.isEmpty()) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("VideoSingleCardPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getMessage(-3));
            return;
        }

        // One map per item: a fresh HashMap is created after each add so the list entries don't
        // share a map. Every map repeats req_id, and author_name is left out when an item has no
        // author.
        List<Map<String, Object>> mapList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        for (Object item : items) {
            FeedItem item2 = (FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp");
            map.put("req_id", response.getRequestId());
            map.put("group_id", item2.getGroupId());
            map.put("title", item2.getTitle());
            map.put("video_duration", item2.getVideoDuration());
            map.put("video_size", item2.getVideoSize());
            map.put("category", item2.getCategory());
            if (item2.getAuthor() != null) {
                map.put("author_name", item2.getAuthor().getName());
            }
            map.put("content_type", item2.getContentType());
            map.put("is_stick", item2.isStick());
            map.put("cover_list", item2.getCoverList());
            mapList.add(map);
            map = new HashMap<>();
        }
        params.mListener.onDPRequestSuccess(mapList);
        // Each map is logged after the listener call, for debugging only.
        for (int i = 0; i < mapList.size(); i++) {
            LG.d("VideoSingleCardPresenter", "onDPRequestSuccess i = " + i + ", map = " + ((Map) ZeusTransformUtils.preCheckCast(mapList.get(i), Map.class, "com.byted.dpsdklivesp")).toString());
        }
    }

    /**
     * 请求数据回调，监听失败
     */
    private void notifyRequestFail(final int code, final String msg, FeedResponse response) {
        if ((params == null) || (params.mListener == null)) {
            return;
        }

        // Without a response only code and message are passed; with one, a map holding just req_id
        // is attached.
        if (response == null) {
            params.mListener.onDPRequestFail(code, msg, null);
            LG.d("VideoSingleCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("req_id", response.getRequestId());

        params.mListener.onDPRequestFail(code, msg, map);
        LG.d("VideoSingleCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map.toString());
    }
}
