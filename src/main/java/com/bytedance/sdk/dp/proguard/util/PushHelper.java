/*
 * Opens the news detail screen for a pushed article, identified only by the push group id in the
 * widget parameters.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailInfo;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.utils.LG;

public class PushHelper {

    public static void jumpToNews(DPWidgetNewsParams params) {
        if (params == null) {
            LG.e("PushHelper", "push error1: DPWidgetNewsParams=null");
            return;
        }
        if (TextUtils.isEmpty(params.mPushGroupId)) {
            LG.e("PushHelper", "push error2: group_id=null");
            return;
        }
        LG.e("PushHelper", "push news jump successful: " + params.mPushGroupId);
        // The screen gets no preloaded news item and no refresh, the push group id as its title,
        // and the caller's channel and params. A null params or an empty group id stops earlier
        // with only a log.
        DPNewsDetailActivity.launch(NewsDetailInfo.create()
                .setRefreshInfo(false, 0L)
                .setChannel(params.mChannelCategory)
                .setNewsItem((FeedItem) null)
                .setTitle(params.mPushGroupId)
                .setParams(params));
    }
}
