package com.bytedance.sdk.dp.proguard.nativedata;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.proguard.ui.StringUtils;
import com.bytedance.sdk.dp.proguard.feed.FeedRequestBuilder;
import com.bytedance.sdk.dp.proguard.model.DrawEntity;
import com.bytedance.sdk.dp.proguard.request.RequestManager;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

/**
 * Allows one feed request at a time per instance. requesting is set before the request is sent and
 * cleared by the response callbacks.
 */
class NativePresenter {

    boolean requesting = false;

    public void loadNews(IDPNativeData.DPNativeDataListener l, DPWidgetNewsParams params) {
        final IDPNativeData.DPNativeDataListener listener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(l, IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");
        if (listener == null || params == null) {
            LG.d("NativePresenter", "NativeDataListener is null or params is null");
            return;
        }
        // A call made while a request is pending returns without notifying the listener.
        if (requesting) return;
        requesting = true;
        Map<String, Object> customExtra = new HashMap<>();
        // end_type follows mIsOutside, the same as in NativeDataManager.openDrawVideo.
        customExtra.put("end_type", params.mIsOutside ? "outside" : "inside");
        RequestManager.getInstance().requestFeed(new NativePresenter$1(this, listener, params), FeedRequestBuilder.create()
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
        // Invalid input is rejected before the in-flight flag is set, so it never blocks later
        // calls.
        if (StringUtils.isEmpty(params.mChannel)) {
            LG.d("NativePresenter", "channel is null");
            return;
        }
        if (requesting) return;
        requesting = true;
        String feedApi = null;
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
        // An unrecognised channel is only logged. The request is still sent, with a null feed API.
        if (feedApi == null) {
            LG.d("NativePresenter", "channel is illegal");
        }
        // Video requests always use this fixed category, which NativePresenter$2 also stamps on
        // every returned item. mArticleLevel must be non-null.
        RequestManager.getInstance().requestFeed(new NativePresenter$2(this, listener), FeedRequestBuilder.create()
                .setCategory("open_sv_daoliu_card")
                .setFeedApi(feedApi)
                .setScene(params.mScene)
                .setArticleLevel(params.mArticleLevel.getLevel()), null);
    }

    /**
     * News items are wrapped with the channel category and the originating params.
     */
    final IDPNativeData createNativeData(DrawEntity feedEntity, String category, DPWidgetNewsParams params) {
        return new NewsNativeData(feedEntity, category, params);
    }

}
