/*
 * Runs one feed request for native news or video data and turns the response into IDPNativeData
 * items for the caller's listener. A load sets the requesting flag, builds the request through
 * FeedRequestBuilder and hands a callback to RequestManager. The callback clears the flag on
 * success, on an empty result or on error, then calls either onDPNativeDataLoad or onDPError. News
 * items are built through createNativeData with the widget's channel category and params; video
 * items are wrapped in NativeDataWrapper under a fixed category.
 */
package com.bytedance.sdk.dp.proguard.nativedata;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.proguard.feed.FeedRequestBuilder;
import com.bytedance.sdk.dp.proguard.model.DrawEntity;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.request.RequestManager;
import com.bytedance.sdk.dp.proguard.response.ApiResponse;
import com.bytedance.sdk.dp.proguard.ui.StringUtils;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NativePresenter {

    /**
     * Shared with both callbacks, which reset it. While it is true, any further load on this
     * presenter returns without notifying the listener.
     */
    boolean requesting = false;

    public void loadNews(IDPNativeData.DPNativeDataListener l, DPWidgetNewsParams params) {
        final IDPNativeData.DPNativeDataListener listener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(l, IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");
        // A missing listener or missing params are only logged: nothing is requested and no
        // callback fires.
        if (listener == null || params == null) {
            LG.d("NativePresenter", "NativeDataListener is null or params is null");
            return;
        }
        // Set only after validation passes, so a rejected call never leaves the flag stuck at
        // true.
        if (requesting) return;
        requesting = true;
        Map<String, Object> customExtra = new HashMap<>();
        // end_type is outside or inside, depending on mIsOutside, and is sent with the request as
        // custom extra.
        customExtra.put("end_type", params.mIsOutside ? "outside" : "inside");
        // News requests use the widget's own channel category and the fixed sdk_api feed API.
        RequestManager.getInstance().requestFeed(new NewsCallback(this, listener, params), FeedRequestBuilder.create()
                .setCategory(params.mChannelCategory)
                .setFeedApi("sdk_api")
                .setScene(params.mScene), customExtra);
    }

    public void loadVideo(IDPNativeData.DPNativeDataListener l, DPWidgetVideoParams params) {
        final IDPNativeData.DPNativeDataListener listener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(l, IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");
        if (listener == null || params == null) {
            LG.d("NativePresenter", "NativeDataListener is null or params is null");
            return;
        }
        // An empty channel returns before the flag is set, so it does not block later loads.
        if (StringUtils.isEmpty(params.mChannel)) {
            LG.d("NativePresenter", "channel is null");
            return;
        }
        if (requesting) return;
        requesting = true;
        String feedApi = null;
        // Each supported channel maps to its own feed API name; these are the same names
        // NativeDataManager reports on click.
        switch (params.mChannel) {
            case "channel_text_chain":
                feedApi = "video_text_chain";
                break;
            case "channel_banner":
                feedApi = "video_banner";
                break;
            case "channel_inner_push":
                feedApi = "video_inner_push";
                break;
            default:
                break;
        }
        if (feedApi == null) {
            LG.d("NativePresenter", "channel is illegal");
        }
        // Video requests always use this fixed category, which VideoCallback also stamps on
        // every returned item. mArticleLevel must be non-null.
        RequestManager.getInstance().requestFeed(new VideoCallback(this, listener), FeedRequestBuilder.create()
                .setCategory("open_sv_daoliu_card")
                .setFeedApi(feedApi)
                .setScene(params.mScene)
                .setArticleLevel(params.mArticleLevel.getLevel()), null);
    }

    /**
     * Used by NewsCallback to build each news item.
     */
    final IDPNativeData createNativeData(DrawEntity feedEntity, String category, DPWidgetNewsParams params) {
        return new NewsNativeData(feedEntity, category, params);
    }

    static class NewsCallback implements ResponseCallback {
        final NativePresenter presenter;
        final IDPNativeData.DPNativeDataListener listener;
        final DPWidgetNewsParams params;

        NewsCallback(NativePresenter nativePresenter, IDPNativeData.DPNativeDataListener dataListener, DPWidgetNewsParams widgetParams) {
            IDPNativeData.DPNativeDataListener wrappedListener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(dataListener, IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");
            this.presenter = nativePresenter;
            this.listener = wrappedListener;
            this.params = widgetParams;
        }

        @Override // com.bytedance.sdk.dp.proguard.net.ResponseCallback
        public void onSuccess(Object data) {
            handleResponse((ApiResponse) ZeusTransformUtils.preCheckCast((data), ApiResponse.class, "com.byted.dpsdklivesp"));
        }

        @Override // com.bytedance.sdk.dp.proguard.net.ResponseCallback
        public void onError(int code, String msg, Object data) {
            handleError(code, msg, (ApiResponse) ZeusTransformUtils.preCheckCast((data), ApiResponse.class, "com.byted.dpsdklivesp"));
        }

        public void handleResponse(ApiResponse apiResponse) {
            // An empty feed list is treated as a failure, with code -3 and the message
            // ErrorMessages gives for it, so the listener never receives an empty list.
            List feedList = apiResponse.getFeedList();
            LG.d("NativePresenter", "native data response: " + feedList.size());
            if (feedList.size() == 0) {
                this.presenter.requesting = false;
                this.listener.onDPError(-3, ErrorMessages.getMessage(-3));
                return;
            }
            // Cleared before the listener is notified, so a listener that starts a new load from
            // inside the callback is not blocked.
            this.presenter.requesting = false;
            List<IDPNativeData> nativeDataList = new ArrayList<>(feedList.size());
            // Items keep the response order, and each is built with the widget's channel category
            // and the same params.
            for (Object item : feedList) {
                DrawEntity drawEntity = (DrawEntity) ZeusTransformUtils.preCheckCast(item, DrawEntity.class, "com.byted.dpsdklivesp");
                nativeDataList.add(this.presenter.createNativeData(drawEntity, this.params.mChannelCategory, this.params));
            }
            this.listener.onDPNativeDataLoad(nativeDataList);
        }

        public void handleError(int code, String msg, ApiResponse apiResponse) {
            LG.d("NativePresenter", "native data error: " + code + ", " + msg);
            // Errors pass through with the request's own code and message, after the flag is
            // cleared.
            this.presenter.requesting = false;
            this.listener.onDPError(code, msg);
        }
    }

    static class VideoCallback implements ResponseCallback {
        final NativePresenter presenter;
        final IDPNativeData.DPNativeDataListener listener;

        VideoCallback(NativePresenter nativePresenter, IDPNativeData.DPNativeDataListener dataListener) {
            IDPNativeData.DPNativeDataListener wrappedListener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(dataListener, IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");
            this.presenter = nativePresenter;
            this.listener = wrappedListener;
        }

        @Override // com.bytedance.sdk.dp.proguard.net.ResponseCallback
        public void onSuccess(Object data) {
            handleResponse((ApiResponse) ZeusTransformUtils.preCheckCast((data), ApiResponse.class, "com.byted.dpsdklivesp"));
        }

        @Override // com.bytedance.sdk.dp.proguard.net.ResponseCallback
        public void onError(int code, String msg, Object data) {
            handleError(code, msg, (ApiResponse) ZeusTransformUtils.preCheckCast((data), ApiResponse.class, "com.byted.dpsdklivesp"));
        }

        public void handleResponse(ApiResponse apiResponse) {
            List feedList = apiResponse.getFeedList();
            LG.d("NativePresenter", "native data response: " + feedList.size());
            if (feedList.size() == 0) {
                this.presenter.requesting = false;
                this.listener.onDPError(-3, ErrorMessages.getMessage(-3));
                return;
            }
            this.presenter.requesting = false;
            List<IDPNativeData> nativeDataList = new ArrayList<>(feedList.size());
            for (Object item : feedList) {
                DrawEntity drawEntity = (DrawEntity) ZeusTransformUtils.preCheckCast(item, DrawEntity.class, "com.byted.dpsdklivesp");
                // Unlike news items, video items carry the fixed request category instead of a
                // widget category, and no params.
                nativeDataList.add(new NativeDataWrapper(drawEntity, "open_sv_daoliu_card"));
            }
            this.listener.onDPNativeDataLoad(nativeDataList);
        }

        public void handleError(int code, String msg, ApiResponse apiResponse) {
            LG.d("NativePresenter", "native data error: " + code + ", " + msg);
            this.presenter.requesting = false;
            this.listener.onDPError(code, msg);
        }
    }
}
