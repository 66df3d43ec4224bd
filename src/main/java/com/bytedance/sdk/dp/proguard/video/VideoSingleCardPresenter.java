/*
 * Loads one video feed for a single-card widget. setup stores the card type, params and source;
 * loadData then sends a feed request through RequestManager and hands the first Feed to the
 * caller's callback as a VideoCardResult. params.mListener, when set, is told of the request
 * start, any failure and a summary map for every returned feed. A requesting flag drops loads that
 * overlap one still in flight. setup must run before loadData, since the request builder reads
 * params.mScene and the cover sizes.
 */
package com.bytedance.sdk.dp.proguard.video;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.api.RequestManager;
import com.bytedance.sdk.dp.proguard.model.Feed;
import com.bytedance.sdk.dp.proguard.net.ErrorCode;
import com.bytedance.sdk.dp.proguard.net.RequestCallback;
import com.bytedance.sdk.dp.proguard.params.FeedRequestBuilder;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VideoSingleCardPresenter {
    private static final String TAG = "VideoSingleCardPresenter";

    DPWidgetVideoSingleCardParams params;
    String source;
    boolean requesting = false;
    /**
     * 0 requests type "video_pop"; any other value requests "video_single_card".
     */
    int cardType = 0;

    public void loadData(IDPWidgetFactory.Callback callback) {
        fetchVideo(true, (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback,
                IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
    }

    private void fetchVideo(final boolean isFirst, IDPWidgetFactory.Callback cb) {
        final IDPWidgetFactory.Callback listener = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(cb,
                IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        // A null callback returns before requesting is set, so nothing is sent and later loads are
        // not blocked.
        if (listener == null) {
            LG.d(TAG, "VideoSingleCardPresenter IDPWidgetFactory.Callback is null");
            return;
        }

        // Overlapping loads are dropped without any callback. The flag is cleared on every
        // success, including an empty one, and on failure.
        if (requesting) {
            return;
        }
        requesting = true;

        // The start notice fires only after the requesting guard passes, so dropped loads never
        // report a start.
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LG.d(TAG, "onDPRequestStart");
        }
        FeedRequestBuilder builder = FeedRequestBuilder.create()
                .type(cardType == 0 ? "video_pop" : "video_single_card")
                .source(source)
                .scene(params.mScene)
                .coverWidth(params.mCoverWidth)
                .coverHeight(params.mCoverHeight);
        final IDPWidgetFactory.Callback callback = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(listener,
                IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        RequestManager.getInstance().request(new RequestCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse d) {
                List<Feed> list = d.getFeedList();
                LG.d(TAG, "video single card response: " + list.size());
                // An empty list goes to the callback as error -3; handleResponse is skipped, so
                // mListener gets neither success nor failure for it.
                if (list.size() == 0) {
                    requesting = false;
                    callback.onError(-3, ErrorCode.getMessage(-3));
                    return;
                }

                // The flag is cleared before the callback runs, so the callback can start another
                // load; only the first feed becomes the card, while handleResponse reports every
                // feed to mListener.
                requesting = false;
                callback.onSuccess(new VideoCardResult(cardType, list.get(0), params, source));
                handleResponse(d);
            }

            @Override
            public void onFail(int code, String msg, FeedResponse error) {
                LG.d(TAG, "video single card error: " + code + ", " + msg);
                requesting = false;
                // The caller's callback hears of the failure first, then mListener, with the
                // response's req_id when a response exists.
                callback.onError(code, msg);
                notifyFail(code, msg, error);
            }
        }, builder, null);
    }

    /**
     * Each call overwrites all three fields, and these values feed the next fetch.
     */
    public void setup(int cardType, DPWidgetVideoSingleCardParams params, String source) {
        this.cardType = cardType;
        this.params = params;
        this.source = source;
    }

    private void notifyFail(int code, String msg, FeedResponse error) {
        if (params == null || params.mListener == null) {
            return;
        }
        // With no response object the listener gets a null map; otherwise the map holds only
        // req_id.
        if (error == null) {
            params.mListener.onDPRequestFail(code, msg, null);
            LG.d(TAG, "onDPRequestFail: code = " + code + ", msg = " + msg);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("req_id", error.getReqId());
            params.mListener.onDPRequestFail(code, msg, map);
            LG.d(TAG, "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map.toString());
        }
    }

    private void handleResponse(FeedResponse data) {
        if (params == null || params.mListener == null) {
            return;
        }
        if (data == null) {
            params.mListener.onDPRequestFail(-3, ErrorCode.getMessage(-3), null);
            LG.d(TAG, "onDPRequestFail: code = -3, msg = " + ErrorCode.getMessage(-3));
            return;
        }
        List<Feed> items = data.getFeedList();
        // A null or empty feed list is reported to the listener as failure -3 instead of a success
        // with no entries.
        if (items == null || items.isEmpty()) {
            params.mListener.onDPRequestFail(-3, ErrorCode.getMessage(-3), null);
            LG.d(TAG, "onDPRequestFail: code = -3, msg = " + ErrorCode.getMessage(-3));
            return;
        }
        List<Map<String, Object>> datas = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        for (Feed feedApi : items) {
            map.put("req_id", data.getReqId());
            map.put("group_id", feedApi.getGroupId());
            map.put("title", feedApi.getTitle());
            map.put("video_duration", feedApi.getVideoDuration());
            map.put("video_size", feedApi.getVideoSize());
            map.put("category", feedApi.getCategory());
            if (feedApi.getAuthor() != null) {
                map.put("author_name", feedApi.getAuthor().getName());
            }
            map.put("content_type", feedApi.getContentType());
            map.put("is_stick", feedApi.isStick());
            map.put("cover_list", feedApi.getCoverList());
            datas.add(map);
            // A fresh map is made after each add, so every feed gets its own entry, e.g. three
            // feeds give three separate maps; author_name is left out when a feed has no author.
            map = new HashMap<>();
        }
        params.mListener.onDPRequestSuccess(datas);
        // Logging runs after the listener call, once for each map passed to it.
        for (int i = 0; i < datas.size(); i++) {
            LG.d(TAG, "onDPRequestSuccess i = " + i + ", map = "
                    + ((Map) ZeusTransformUtils.preCheckCast(datas.get(i), Map.class, "com.byted.dpsdklivesp")).toString());
        }
    }
}
