/*
 * Entry point for loading native news and video data and for opening the page behind an item that
 * the host hands back. Load calls wrap the listener and pass it to a new NativePresenter. Open
 * calls take a group id and the string produced by getDataExtra, rebuild the feed item with
 * parseFeed, and then open a draw-video player or a news detail page, chosen by channel or by cell
 * type. The manager holds no fields, so calls share no state.
 */
package com.bytedance.sdk.dp.host.core.bunative;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailInfo;
import com.bytedance.sdk.dp.proguard.comment.FeedApi;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.ui.StringUtils;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NativeDataManager {

    private NativeDataManager() {
    }

    /**
     * Returns a new instance on every call rather than a shared one; because the manager has no
     * fields, instances are interchangeable.
     */
    public static NativeDataManager getInstance() {
        return new NativeDataManager();
    }

    /**
     * The listener is wrapped here and wrapped again inside NativePresenter before it is used.
     */
    public void loadVideo(DPWidgetVideoParams params, IDPNativeData.DPNativeDataListener listener) {
        listener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(listener,
                IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");
        new NativePresenter().loadVideo(listener, params);
    }

    /**
     * A string that fails parseFeed, or a channel other than the three below, opens nothing and
     * reports nothing.
     */
    public void openVideo(DPWidgetVideoParams params, long groupId, String originItem) {
        FeedItem item = parseFeed(groupId, originItem);
        if (item == null) {
            return;
        }
        // Each known channel selects a different DPDrawPlayActivity entry with the same
        // SettingsManager ad code ids, then reports a click under the event name that
        // NativePresenter.loadVideo also sends as the request source for that channel.
        switch (params.mChannel) {
            case "channel_banner":
                DPDrawPlayActivity.openWithSourceEight(item, SettingsManager.getInstance().getDrawAdCodeId(), SettingsManager.getInstance().getDrawNativeAdCodeId(), params.mScene, params.mListener, params.mAdListener);
                EventReporter.reportClick("video_banner", params.mComponentPosition, params.mScene, item, null);
                break;
            case "channel_text_chain":
                DPDrawPlayActivity.openWithSourceSix(item, SettingsManager.getInstance().getDrawAdCodeId(), SettingsManager.getInstance().getDrawNativeAdCodeId(), params.mScene, params.mListener, params.mAdListener);
                EventReporter.reportClick("video_text_chain", params.mComponentPosition, params.mScene, item, null);
                break;
            case "channel_inner_push":
                DPDrawPlayActivity.openWithSourceNine(item, SettingsManager.getInstance().getDrawAdCodeId(), SettingsManager.getInstance().getDrawNativeAdCodeId(), params.mScene, params.mListener, params.mAdListener);
                EventReporter.reportClick("video_inner_push", params.mComponentPosition, params.mScene, item, null);
                break;
            default:
                break;
        }
    }

    public void loadNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener) {
        listener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(listener,
                IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");
        new NativePresenter().loadNews(listener, params);
    }

    public void openNews(DPWidgetNewsParams params, long groupId, String originItem) {
        FeedItem item = parseFeed(groupId, originItem);
        if (item == null) {
            return;
        }
        // Cell type 0 opens the news detail page and 49 opens the draw-video player; any other
        // type does nothing.
        if (item.getCellType() == 0) {
            openNewsDetail(params, item);
        } else if (item.getCellType() == 49) {
            openDrawVideo(params, item);
        }
    }

    /**
     * Reverses BaseNativeData.getDataExtra: the last 16 characters are the flipped check and the
     * rest is ciphertext keyed by the group id in decimal. Input of 16 characters or fewer returns
     * null, as does a check that does not match. For a 100-character input, characters 84 to 99
     * form the check and characters 0 to 83 are decrypted.
     */
    private FeedItem parseFeed(long groupId, String originItem) {
        if (TextUtils.isEmpty(originItem) || originItem.length() <= 16) {
            return null;
        }
        String digest = String.valueOf(groupId);
        String check = originItem.substring(originItem.length() - 16);
        check = StringUtils.flip(check);
        String target = DigestUtils.digest(digest).substring(8, 24);
        if (!TextUtils.isEmpty(check) && !check.equals(target)) {
            return null;
        }
        String content = originItem.substring(0, originItem.length() - 16);
        content = DigestUtils.decrypt(content, digest);
        JSONObject response = JSON.build(content);
        // The like and favor flags stored when the string was packed override any values in the
        // raw feed JSON. The category is set as the server category only when it is not empty.
        boolean isLike = JSON.getBoolean(response, "is_like");
        boolean isFavor = JSON.getBoolean(response, "is_favor");
        String category = JSON.getString(response, "category");
        String itemJson = JSON.getString(response, "feed_original");
        JSONObject itemObject = JSON.build(itemJson);
        FeedItem item = FeedApi.parseFeedItem(itemObject);
        item.setLiked(isLike);
        item.setFavored(isFavor);
        if (!TextUtils.isEmpty(category)) {
            item.setCategoryServer(category);
        }
        return item;
    }

    /**
     * With null params the player opens with empty ad code ids and scene, no listeners, no extra
     * map, 64 in the place of the report top padding, and false for disabling the luck view.
     */
    private void openDrawVideo(DPWidgetNewsParams params, FeedItem item) {
        LG.d("DPNativeDataManager", "click native news draw video item, start draw video page");
        if (params == null) {
            DPDrawPlayActivity.openWithExtraParams(
                    item,
                    "",
                    "",
                    "",
                    null,
                    null,
                    64,
                    null, false);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // end_type is "outside" or "inside" depending on mIsOutside, and it travels to the player
        // in the extra map.
        map.put("end_type", params.mIsOutside ? "outside" : "inside");
        DPDrawPlayActivity.openWithExtraParams(
                item,
                params.mNewsDrawAdCodeId,
                params.mNewsDrawNativeAdCodeId,
                params.mScene,
                params.mListener,
                params.mAdListener,
                params.mReportTopPadding,
                map,
                params.mDisableLuckView);
    }

    /**
     * The item's server category, which parseFeed may have restored, is passed as the channel of
     * the detail page, with refresh turned off.
     */
    private void openNewsDetail(DPWidgetNewsParams params, FeedItem item) {
        if (item == null) {
            return;
        }
        LG.d("DPNativeDataManager", "click native news item, start news detail page");
        DPNewsDetailActivity.launch(NewsDetailInfo.create()
                .setRefreshInfo(false, 0)
                .setNewsItem(item)
                .setChannel(item.getCategoryServer())
                .setParams(params));
    }
}
