/*
 * Turns an encoded news payload from the host into a FeedItem and opens it in either the draw
 * player or the news detail page. enter runs the input through decoding, JSON parsing, feed
 * parsing and a required-field check, reporting through the listener and stopping at the first
 * stage that fails. Only a payload that passes every stage reaches openFeed. The manager keeps no
 * state beyond its lazily created singleton.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailInfo;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.proguard.comment.FeedApi;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.util.ApiParamsUtil;
import com.bytedance.sdk.dp.proguard.util.ItemFilters;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiNewsManager {
    private static volatile ApiNewsManager instance;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that read it without locking.
     */
    public static ApiNewsManager getInstance() {
        if (instance == null) {
            synchronized (ApiNewsManager.class) {
                if (instance == null) {
                    instance = new ApiNewsManager();
                }
            }
        }
        return instance;
    }

    private ApiNewsManager() {

    }

    public void enter(DPWidgetNewsParams param, String data, IDPWidgetFactory.IEnterListener listener) {
        // The listener may be null, and every report below checks it first. Codes are -1 when the
        // input cannot be decoded or parsed, -2 when required fields are missing, and 0 after the
        // page has been launched.
        final IDPWidgetFactory.IEnterListener resultListener = (IDPWidgetFactory.IEnterListener) ZeusTransformUtils.wrapperContextForParams(listener, IDPWidgetFactory.IEnterListener.class, "com.byted.dpsdklivesp");
        if (TextUtils.isEmpty(data)) {
            if (resultListener != null) {
                resultListener.onEnterResult(-1, "传入的数据为空");
            }
            return;
        }
        String jsonString = ApiParamsUtil.getInstance().parseApiData(data);
        if (TextUtils.isEmpty(jsonString)) {
            if (resultListener != null) {
                resultListener.onEnterResult(-1, "数据解密失败");
            }
            return;
        }
        JSONObject jsonData = JSON.build(jsonString);
        if (jsonData == null) {
            if (resultListener != null) {
                resultListener.onEnterResult(-1, "数据解析失败1");
            }
            return;
        }
        FeedItem feedItem = FeedApi.parseFeedItem(jsonData);
        if (feedItem == null) {
            if (resultListener != null) {
                resultListener.onEnterResult(-1, "数据解析失败2");
            }
            return;
        }
        // The sender's user id and type come from the top-level JSON rather than from the parsed
        // item; the stream flag is set here so the last check in isFeedError passes for payloads
        // from enter.
        feedItem.setApiStream(true);
        feedItem.setFromUserId(JSON.getString(jsonData, "from_user_id", null));
        feedItem.setFromUserType(JSON.getInt(jsonData, "from_user_type"));
        if (isFeedError(feedItem)) {
            if (resultListener != null) {
                resultListener.onEnterResult(-2, "缺少必备参数");
            }
            return;
        }
        openFeed(param, feedItem);
        if (resultListener != null) {
            resultListener.onEnterResult(0, "success");
        }
    }

    private boolean isFeedError(FeedItem feedItem) {
        if (feedItem == null) {
            LG.d("ApiNewsManager", "isFeedError: feed is null");
            return true;
        }
        // Each rule logs its reason and rejects the item: a user type of 0, an empty user id or an
        // empty server category.
        if (feedItem.getFromUserType() == 0) {
            LG.d("ApiNewsManager", "isFeedError: user type is 0");
            return true;
        }
        if (TextUtils.isEmpty(feedItem.getFromUserId())) {
            LG.d("ApiNewsManager", "isFeedError: user id is null");
            return true;
        }
        if (TextUtils.isEmpty(feedItem.getCategoryServer())) {
            LG.d("ApiNewsManager", "isFeedError: category name is null");
            return true;
        }
        if (!feedItem.isApiStream()) {
            LG.d("ApiNewsManager", "isFeedError: is not api stream");
            return true;
        }
        LG.d("ApiNewsManager", "isFeedError: false");
        return false;
    }

    private void openFeed(DPWidgetNewsParams param, FeedItem feedItem) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("end_type", param.mIsOutside ? "outside" : "inside");
        // The draw player is used for draw items, and for videos only when the params ask videos
        // to jump to draw.
        boolean videoDraw = param.mVideoJumpDraw && feedItem.isVideo();
        if (feedItem.isDrawItem() || videoDraw) {
            String tabIconLabel = ItemFilters.findFirstIcon(param.mScene);
            if (TextUtils.isEmpty(tabIconLabel)) {
                tabIconLabel = "hotsoon_video_detail_draw";
            }
            // Stats are reported before launching, with the scene's first icon label, or the fixed
            // draw label when none is found.
            new BannerStats(null, tabIconLabel, "news_api", ext).report(param.mScene);
            DPDrawPlayActivity.openWithExtraParams(feedItem, param.mNewsDrawAdCodeId,
                    param.mNewsDrawNativeAdCodeId, param.mScene, param.mListener,
                    param.mAdListener, param.mReportTopPadding, ext, param.mDisableLuckView);
        } else {
            new BannerStats(null, "__all__", "news_api", ext).report(param.mScene);
            // The channel is the item's server category, which isFeedError has already required to
            // be non-empty.
            DPNewsDetailActivity.launch(NewsDetailInfo.create().setRefreshInfo(false, 0L)
                    .setNewsItem(feedItem).setChannel(feedItem.getCategoryServer()).setParams(param));
        }
    }
}
