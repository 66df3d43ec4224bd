/*
 * Public entry point for native feed data. Load calls hand the caller's wrapped listener to a
 * fresh NativePresenter. Open calls rebuild a DrawEntity from a group id and the opaque string
 * that NativeDataWrapper.getDataExtra produced, then launch the matching page. parseFeedItem
 * checks the string's 16-character trailer against a digest of the group id, decrypts the rest
 * with the same key and parses the feed JSON. Video items open the draw play page for their
 * channel and report a click; news items open either a detail page or a draw video page, chosen by
 * cell type.
 */
package com.bytedance.sdk.dp.proguard.nativedata;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailParams;
import com.bytedance.sdk.dp.proguard.ui.StringUtils;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.feed.FeedParser;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.model.DrawEntity;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.DigestUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NativeDataManager {

    /**
     * Private, so instances come only from create().
     */
    private NativeDataManager() {

    }

    public static NativeDataManager create() {
        return new NativeDataManager();
    }

    public void loadVideoData(DPWidgetVideoParams params, IDPNativeData.DPNativeDataListener listener) {
        IDPNativeData.DPNativeDataListener wrappedListener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(listener, IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");
        // Each call makes a new presenter, so its requesting flag only blocks overlapping loads on
        // that one presenter, not across calls.
        new NativePresenter().loadVideo(wrappedListener, params);
    }

    public void openVideoByChannel(DPWidgetVideoParams params, long groupId, String tag) {
        DrawEntity feedItem = parseFeedItem(groupId, tag);
        if (feedItem == null) return;
        // mChannel must be non-null, because a switch on a null String throws
        // NullPointerException. An unknown channel opens nothing and reports nothing.
        switch (params.mChannel) {
            case "channel_text_chain":
                DPDrawPlayActivity.openWithSourceSix(feedItem, SettingsManager.getInstance().getDrawAdCodeId(), SettingsManager.getInstance().getDrawNativeAdCodeId(),
                        params.mScene, params.mListener, params.mAdListener);
                // The click event names match the feed API names that NativePresenter.loadVideo
                // requests for the same channels.
                EventReporter.reportClick("video_text_chain", params.mComponentPosition, params.mScene, feedItem, null);
                break;
            case "channel_banner":
                DPDrawPlayActivity.openWithSourceEight(feedItem, SettingsManager.getInstance().getDrawAdCodeId(), SettingsManager.getInstance().getDrawNativeAdCodeId(),
                        params.mScene, params.mListener, params.mAdListener);
                EventReporter.reportClick("video_banner", params.mComponentPosition, params.mScene, feedItem, null);
                break;
            case "channel_inner_push":
                DPDrawPlayActivity.openWithSourceNine(feedItem, SettingsManager.getInstance().getDrawAdCodeId(), SettingsManager.getInstance().getDrawNativeAdCodeId(),
                        params.mScene, params.mListener, params.mAdListener);
                EventReporter.reportClick("video_inner_push", params.mComponentPosition, params.mScene, feedItem, null);
                break;
            default:
                break;
        }
    }

    public void loadNewsData(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener) {
        IDPNativeData.DPNativeDataListener wrappedListener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(listener, IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");
        new NativePresenter().loadNews(wrappedListener, params);
    }

    public void openNewsItem(DPWidgetNewsParams params, long groupId, String tag) {
        DrawEntity feedItem = parseFeedItem(groupId, tag);
        if (feedItem == null) return;
        // Cell type 0 opens the article detail page and 49 opens the draw video page. Any other
        // type, or a string that fails verification, does nothing.
        if (feedItem.getCellType() == 0) {
            openNewsDetail(params, feedItem);
        } else if (feedItem.getCellType() == 49) {
            openDrawVideo(params, feedItem);
        }
    }

    private DrawEntity parseFeedItem(long groupId, String data) {
        // The string must hold at least one character beyond the 16-character trailer. For
        // example, a 20-character string splits into 4 characters of cipher text and a
        // 16-character trailer.
        if (TextUtils.isEmpty(data) || data.length() <= 16) {
            return null;
        }
        String key = String.valueOf(groupId);
        // The trailer is passed back through flip and must equal the digest of the group id,
        // matching how getDataExtra appended it. A tag paired with a different group id is
        // therefore rejected.
        String checkVerify = StringUtils.flip(data.substring(data.length() - 16));
        String verify = DigestUtils.digest(key);
        if (!TextUtils.isEmpty(checkVerify) && !checkVerify.equals(verify)) {
            return null;
        }
        data = data.substring(0, data.length() - 16);
        // The group id's decimal text serves both as the verification input and as the decryption
        // key.
        data = DigestUtils.decrypt(data, key);
        JSONObject json = JSON.build(data);
        boolean isLike = JSON.getBoolean(json, "is_like");
        boolean isFavor = JSON.getBoolean(json, "is_favor");
        String category = JSON.getString(json, "category");
        String feedData = JSON.getString(json, "feed_original");
        JSONObject original = JSON.build(feedData);
        // is_like, is_favor and category travel beside the feed JSON, so they are set on the
        // parsed entity afterwards. An empty category keeps whatever the parser set.
        DrawEntity feedItem = FeedParser.parse(original);
        feedItem.setLike(isLike);
        feedItem.setFavor(isFavor);
        if (!TextUtils.isEmpty(category)) {
            feedItem.setCategory(category);
        }
        return feedItem;
    }

    private void openDrawVideo(DPWidgetNewsParams params, DrawEntity feedItem) {
        LG.d("DPNativeDataManager", "click native news draw video item, start draw video page");
        if (params == null) {
            // Without widget params, the page opens with empty ad ids, no listeners and no extra
            // map.
            DPDrawPlayActivity.openWithExtraParams(feedItem, "", "", "", null, null,
                    64, null, false);
        } else {
            Map<String, Object> customExtra = new HashMap<>();
            // Uses the same end_type key and outside/inside values that NativePresenter.loadNews
            // sends with its request.
            customExtra.put("end_type", params.mIsOutside ? "outside" : "inside");
            DPDrawPlayActivity.openWithExtraParams(feedItem, params.mNewsDrawAdCodeId,
                    params.mNewsDrawNativeAdCodeId, params.mScene, params.mListener, params.mAdListener, params.mReportTopPadding, customExtra, params.mDisableLuckView);
        }
    }

    private void openNewsDetail(DPWidgetNewsParams params, DrawEntity feedItem) {
        if (feedItem == null) {
            return;
        }

        LG.d("DPNativeDataManager", "click native news item, start news detail page");
        DPNewsDetailActivity.start(NewsDetailParams.create()
                .setFromOuter(false, 0)
                .setFeed(feedItem)
                .setCategory(feedItem.getCategory())
                .setWidgetParams(params));
    }
}
