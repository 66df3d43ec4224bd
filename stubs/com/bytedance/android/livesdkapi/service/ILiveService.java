/*
 * Stand-in for the live SDK's service: the recommend switch and the views it hands the host (the
 * live entrance, a room's preview cover, the live card and the followed-anchors list).
 */
package com.bytedance.android.livesdkapi.service;

import android.content.Context;
import android.view.View;

import com.bytedance.android.livesdkapi.roomplayer.ILivePreviewCoverView;
import com.bytedance.android.livesdkapi.roomplayer.LiveMetricsParams;
import com.bytedance.android.livesdkapi.view.ILiveCardView;
import com.bytedance.android.livesdkapi.view.ILiveFollowListView;

public interface ILiveService {

    RecommendController getRecommendController();

    View createLiveEntranceView(Context context);

    ILivePreviewCoverView makePreviewCoverView(Context context, LiveMetricsParams params);

    ILiveCardView createLiveCardView(Context context, int level, int style);

    ILiveFollowListView createFollowListView(Context context, String enterFrom, int level, int style, int count);

    interface RecommendController {
        void setNeedPersonalRecommend(boolean need);
    }
}
