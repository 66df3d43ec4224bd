/*
 * Requests a page of feed items for the universal card, stores the valid ones on the owning
 * UniversalWidget and hands that widget to the caller's callback. setWidget and setParams must
 * both run before requestData: the request reads scene and article level from params, and a
 * successful response writes into the widget. The requesting flag is shared with the anonymous
 * ApiCallback and keeps one request in flight per presenter. Each outcome goes first to the
 * caller's callback and then to the params listener, whose success report covers every item in the
 * raw response.
 */
package com.bytedance.sdk.dp.proguard.universal;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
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

public class UniversalPresenter {
    UniversalWidget widget;
    /**
     * True from the moment a request is sent until a non-empty success or an error clears it;
     * while it is true, requestData returns quietly.
     */
    boolean requesting;
    private DPWidgetUniversalParams params;
    private final String cardType = "open_sv_daoliu_card";

    public UniversalPresenter() {
        this.requesting = false;
    }

    public void setWidget(UniversalWidget widget) {
        this.widget = widget;
    }

    public void setParams(DPWidgetUniversalParams params) {
        this.params = params;
    }

    public void requestData(IDPWidgetFactory.Callback callback) {
        this.requestInternal(true, (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
    }

    private void requestInternal(boolean share, final IDPWidgetFactory.Callback callback) {
        final IDPWidgetFactory.Callback wrapped = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        // A null callback is only logged; the flag stays untouched and nothing is sent.
        if (wrapped == null) {
            LG.d("UniversalPresenter", "UniversalPresenter IDPWidgetFactory.Callback is null");
        } else {
            if (this.requesting) {
                return;
            }

            this.requesting = true;
            // The start event goes out only when params and its listener are both present, and
            // before the request is built.
            if (this.params != null && this.params.mListener != null) {
                this.params.mListener.onDPRequestStart(null);
                LG.d("UniversalPresenter", "onDPRequestStart");
            }

            ApiCallback apiCallback = new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    FeedResponse feedResponse = (FeedResponse) ZeusTransformUtils.preCheckCast(response, FeedResponse.class, "com.byted.dpsdklivesp");
                    this.handleSuccess(feedResponse);
                }

                public void handleSuccess(FeedResponse response) {
                    // Keeps only items passing isValid, in their original order.
                    List<FeedItem> reallyData = UniversalPresenter.this.filterValidItems((List) ZeusTransformUtils.wrapperContextForParams(response.getItems(), List.class, "com.byted.dpsdklivesp"));
                    LG.d("UniversalPresenter", "universal interface response: " + reallyData.size());
                    // With no valid items, the caller gets error -3 and the widget keeps whatever
                    // items it held before.
                    if (reallyData.size() == 0) {
                        if (wrapped != null) {
                            wrapped.onError(-3, ErrorMessages.getMessage(-3));
                        }
                    } else {
                        // Every valid item is kept, not just the first; setItems runs before
                        // onSuccess, so the widget the caller receives already holds them for
                        // getApiDatas and reportShow.
                        UniversalPresenter.this.requesting = false;
                        UniversalPresenter.this.widget.setItems(reallyData);
                        if (wrapped != null) {
                            wrapped.onSuccess(UniversalPresenter.this.widget);
                        }

                        // The listener report follows the caller's success and is built from the
                        // unfiltered response list.
                        UniversalPresenter.this.onResponse(response);
                    }
                }

                @Override
                public void onError(int errCode, String message, Object response) {
                    this.handleError(errCode, message, (FeedResponse) ZeusTransformUtils.preCheckCast(response, FeedResponse.class, "com.byted.dpsdklivesp"));
                }

                public void handleError(int errCode, String message, FeedResponse response) {
                    LG.d("UniversalPresenter", "universal interface error: " + errCode + ", " + message);
                    // The flag is cleared before the caller hears of the error, so a retry from
                    // onError is not blocked; the listener is told last.
                    UniversalPresenter.this.requesting = false;
                    if (wrapped != null) {
                        wrapped.onError(errCode, message);
                    }

                    UniversalPresenter.this.onRequestFailed(errCode, message, response);
                }
            };

            // The category is fixed to the card type and the source to
            // "video_universal_interface"; scene and level come from params, which must already be
            // set.
            ApiClient.getInstance().sendEvents(apiCallback, RequestBuilder.create().setCategory("open_sv_daoliu_card").setSource("video_universal_interface").setScene(this.params.mScene).setLevel(this.params.mArticleLevel.getLevel()), null);
        }
    }

    /**
     * Returns a new list; [valid a, invalid b, valid c] gives [a, c], and the input list is not
     * changed.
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
     * Reaches only the listener; with a response, its request id is attached under "req_id",
     * otherwise the map argument is null.
     */
    final void onRequestFailed(int errCode, String message, FeedResponse response) {
        if (this.params != null && this.params.mListener != null) {
            if (response == null) {
                this.params.mListener.onDPRequestFail(errCode, message, null);
                LG.d("UniversalPresenter", "onDPRequestFail: code = " + errCode + ", msg = " + message);
            } else {
                Map<String, Object> map = new HashMap();
                map.put("req_id", response.getRequestId());
                this.params.mListener.onDPRequestFail(errCode, message, map);
                LG.d("UniversalPresenter", "onDPRequestFail: code = " + errCode + ", msg = " + message + ", map = " + map.toString());
            }

        }
    }

    /**
     * A null response or an empty item list becomes listener failure -3, even after the caller has
     * received the widget.
     */
    private void onResponse(FeedResponse response) {
        if (this.params != null && this.params.mListener != null) {
            if (response == null) {
                this.params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                LG.d("UniversalPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getMessage(-3));
            } else {
                List<FeedItem> items = response.getItems();
                if (items != null && !items.isEmpty()) {
                    // A new map is started after each add, so every entry holds one item's fields;
                    // three items give three maps sharing one req_id.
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
                        // "author_name" is added only for items that have an author.
                        if (item.getAuthor() != null) {
                            map.put("author_name", item.getAuthor().getName());
                        }

                        map.put("content_type", item.getContentType());
                        map.put("is_stick", item.isStick());
                        map.put("cover_list", item.getCoverList());
                        list.add(map);
                        map = new HashMap();
                    }

                    this.params.mListener.onDPRequestSuccess(list);

                    for (int i = 0; i < list.size(); ++i) {
                        LG.d("UniversalPresenter", "onDPRequestSuccess i = " + i + ", map = " + ((Map) ZeusTransformUtils.preCheckCast(list.get(i), Map.class, "com.byted.dpsdklivesp")).toString());
                    }
                } else {
                    this.params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                    LG.d("UniversalPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getMessage(-3));
                }

            }
        }
    }
}
