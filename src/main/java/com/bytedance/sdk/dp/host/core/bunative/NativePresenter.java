/*
 * Requests feed items from ApiClient and turns them into native data objects for the listener.
 * loadNews requests the params' channel category with source sdk_api and an end_type map, and it
 * produces NewsNativeData. loadVideo maps the channel to an event code, sends it as the request
 * source under a fixed category, and produces plain BaseNativeData. The requesting flag drops a
 * second load on the same presenter while a request is in flight. Each callback casts the raw
 * response through ZeusTransformUtils.preCheckCast and hands it to a typed overload.
 */
package com.bytedance.sdk.dp.host.core.bunative;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.ui.StringUtils;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NativePresenter {

    /**
     * Guards against overlapping requests on this instance. It is set before sending, cleared by
     * onError, and cleared by onSuccess only when items came back; NativeDataManager creates a new
     * presenter for each load.
     */
    boolean requesting = false;

    public void loadNews(IDPNativeData.DPNativeDataListener listener, final DPWidgetNewsParams params) {
        final IDPNativeData.DPNativeDataListener wrappedListener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(listener,
                IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");
        // A null listener or null params ends the call with only a log line, so the caller gets no
        // callback.
        if (wrappedListener == null || params == null) {
            LG.d("NativePresenter", "NativeDataListener is null or params is null");
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        Map<String, Object> map = new HashMap<>();
        map.put("end_type", params.mIsOutside ? "outside" : "inside");
        ApiClient.getInstance().sendEvents(new ApiCallback() {

            // The callback wraps the listener once more and keeps it in a field, and the untyped
            // overrides delegate to the FeedResponse overloads below.
            final IDPNativeData.DPNativeDataListener listener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(wrappedListener,
                    IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");

            @Override
            public void onError(int code, String message, Object data) {
                onError(code, message, (FeedResponse) ZeusTransformUtils.preCheckCast(data, FeedResponse.class, "com.byted.dpsdklivesp"));
            }

            @Override
            public void onSuccess(Object data) {
                onSuccess((FeedResponse) ZeusTransformUtils.preCheckCast(data, FeedResponse.class, "com.byted.dpsdklivesp"));
            }

            public void onSuccess(FeedResponse data) {
                List<FeedItem> items = data.getItems();
                LG.d("NativePresenter", "native data response: " + items.size());
                // An empty result is reported as error -3 with its ErrorMessages text; requesting
                // is not cleared in this branch.
                if (items.size() == 0) {
                    listener.onDPError(
                            -3,
                            ErrorMessages.getMessage(-3)
                    );
                    return;
                }
                requesting = false;
                // One NewsNativeData is built per item, each carrying the request category and the
                // same params so that its enterDetail can open pages with them.
                List<IDPNativeData> nativeData = new ArrayList<>(items.size());
                for (Object element : items) {
                    FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(element, FeedItem.class, "com.byted.dpsdklivesp");
                    nativeData.add(createFeedData(item, params.mChannelCategory, params));
                }
                listener.onDPNativeDataLoad(nativeData);
            }

            public void onError(int code, String message, FeedResponse data) {
                LG.d("NativePresenter", "native data error: " + code + ", " + message);
                requesting = false;
                listener.onDPError(code, message);
            }

        }, RequestBuilder.create()
                .setCategory(params.mChannelCategory)
                .setSource("sdk_api")
                .setScene(params.mScene),
                map
        );
    }

    public void loadVideo(IDPNativeData.DPNativeDataListener listener, DPWidgetVideoParams params) {
        final IDPNativeData.DPNativeDataListener wrappedListener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(listener,
                IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");
        if (wrappedListener == null || params == null) {
            LG.d("NativePresenter", "NativeDataListener is null or params is null");
            return;
        }
        // An empty channel ends the call before requesting is set, and no callback is made.
        if (StringUtils.isEmpty(params.mChannel)) {
            LG.d("NativePresenter", "channel is null");
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        String eventCode = null;
        // Three channels map to event codes. Any other channel leaves eventCode null, which is
        // only logged, and the request is still sent with a null source.
        switch (params.mChannel) {
            case "channel_banner":
                eventCode = "video_banner";
                break;
            case "channel_text_chain":
                eventCode = "video_text_chain";
                break;
            case "channel_inner_push":
                eventCode = "video_inner_push";
                break;
            default:
                break;
        }
        if (eventCode == null) {
            LG.d("NativePresenter", "channel is illegal");
        }

        // Unlike loadNews, no extra map is sent, and the article level from params is added to the
        // request, so mArticleLevel is dereferenced here.
        ApiClient.getInstance().sendEvents(new ApiCallback() {

            final IDPNativeData.DPNativeDataListener listener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(wrappedListener,
                    IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");

            @Override
            public void onError(int code, String message, Object data) {
                onError(code, message, (FeedResponse) ZeusTransformUtils.preCheckCast(data, FeedResponse.class, "com.byted.dpsdklivesp"));
            }

            @Override
            public void onSuccess(Object data) {
                onSuccess((FeedResponse) ZeusTransformUtils.preCheckCast(data, FeedResponse.class, "com.byted.dpsdklivesp"));
            }

            public void onSuccess(FeedResponse data) {
                List<FeedItem> items = data.getItems();
                LG.d("NativePresenter", "native data response: " + items.size());
                if (items.size() == 0) {
                    listener.onDPError(
                            -3,
                            ErrorMessages.getMessage(-3)
                    );
                    return;
                }
                requesting = false;
                List<IDPNativeData> nativeData = new ArrayList<>(items.size());
                for (Object element : items) {
                    FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(element, FeedItem.class, "com.byted.dpsdklivesp");
                    // Video items use the fixed category they were requested with, and their
                    // enterDetail does nothing.
                    nativeData.add(new BaseNativeData(item, "open_sv_daoliu_card"));
                }
                listener.onDPNativeDataLoad(nativeData);
            }

            public void onError(int code, String message, FeedResponse data) {
                LG.d("NativePresenter", "native data error: " + code + ", " + message);
                requesting = false;
                listener.onDPError(code, message);
            }
        }, RequestBuilder
                .create()
                .setCategory("open_sv_daoliu_card")
                .setSource(eventCode)
                .setScene(params.mScene)
                .setLevel(params.mArticleLevel.getLevel()), null);
    }

    /**
     * Creates the object for a news item; the category and params go unchanged to NewsNativeData.
     */
    final IDPNativeData createFeedData(FeedItem item, String category, DPWidgetNewsParams params) {
        return new NewsNativeData(item, category, params);
    }
}
