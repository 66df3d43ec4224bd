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
    PreviewCoverView makePreviewCoverView(Context context, String enterFrom, String enterMethod);

    /**
     * Takes four strings and three flags in a fixed order, the order of the live SDK's card
     * bindRoom.
     */
    void bindRoom(View view, String roomId, String streamData, String enterFrom, String enterMethod, boolean mute, boolean autoPlay, boolean showCover);

    void init(DPSdkConfig.LiveConfig liveConfig, Context context);
}
