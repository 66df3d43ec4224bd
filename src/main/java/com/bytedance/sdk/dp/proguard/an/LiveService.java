package com.bytedance.sdk.dp.proguard.an;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPLiveService;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.ILiveListener;

/**
 * Live-service contract on top of IDPLiveService. Methods returning View, PreviewCoverView or LiveData may return
 * null, as the implementation here does.
 */
public interface LiveService extends IDPLiveService {
    void onTokenRefresh();

    boolean isLiveInitialized();

    boolean isLive();

    void prepareLive(ILiveListener iLiveListener);

    View getFollowListView(final Context context, String enterFrom, int left, int top, int bottom);

    View getLiveCardView(Context context, int params, int markets);

    void refreshFollowListView(View view);

    LiveData getFollowListEmpty(View view);

    LiveData getFollowListError(View view);

    void startPreview(View view);

    void stopPreview(View previewCoverView, boolean force);

    void createLiveEntranceView(Context context, IDPWidgetFactory.ILiveEntranceCallback callback);

    /**
     * Returns the PreviewCoverView type of this package, not a View. The implementation here returns null.
     */
    PreviewCoverView makePreviewCoverView(Context context, String str, String str1);

    /**
     * Takes four strings and three flags in a fixed order. The implementation names them card
     * view, url, room name, origin, room id, then three flags.
     */
    void bindRoom(View view, String str, String str1, String str2, String str3, boolean z, boolean z2, boolean z3);

    void init(DPSdkConfig.LiveConfig liveConfig, Context context);
}
