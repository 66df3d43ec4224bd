/*
 * Every LiveService call ends here and leaves nothing behind: factories return null, status checks
 * return false, and the preview, refresh and binding calls return at once. Callers must check for
 * null views and null LiveData before attaching or observing them. Several methods still pass
 * their context or listener through ZeusTransformUtils.wrapperContextForParams, the same call the
 * layers make on their contexts.
 */
package com.bytedance.sdk.dp.proguard.an;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.ILiveListener;

/**
 * No-op implementation of LiveService. Every query returns false or null and every action does nothing, so
 * callers must treat the live feature as unavailable.
 */
public class LiveServiceImpl implements LiveService {

    @Override
    public void createLiveEntranceView(Context context, IDPWidgetFactory.ILiveEntranceCallback callback) {
        // Arguments are passed through ZeusTransformUtils with the "com.byted.dpsdklivesp"
        // package, but the wrapped results are never used and no callback is invoked.
        Context context1 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        IDPWidgetFactory.ILiveEntranceCallback callback1 = (IDPWidgetFactory.ILiveEntranceCallback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.ILiveEntranceCallback.class, "com.byted.dpsdklivesp");
    }

    /**
     * Returns at once; nothing here depends on the token.
     */
    @Override
    public void onTokenRefresh() {
    }

    /**
     * The listener is wrapped but not stored, so it never receives any event.
     */
    public void registerLiveListener(ILiveListener listener) {
        ILiveListener listener1 = (ILiveListener) ZeusTransformUtils.wrapperContextForParams(listener, ILiveListener.class, "com.byted.dpsdklivesp");
    }

    @Override
    public boolean isLiveInitialized() {
        return false;
    }

    /**
     * Mirrors isLiveInitialized(), which also returns false. Keep the two consistent if either
     * changes.
     */
    public boolean isLiveInited() {
        return false;
    }

    @Override
    public boolean isLive() {
        // Always false, in line with isLiveInitialized().
        return false;
    }

    @Override
    public void prepareLive(ILiveListener iLiveListener) {
        // The listener is never called back, so a caller must not wait on prepareLive before going
        // on.
        ILiveListener iLiveListener1 = (ILiveListener) ZeusTransformUtils.wrapperContextForParams(iLiveListener, ILiveListener.class, "com.byted.dpsdklivesp");
    }

    /**
     * The setting is dropped; calling this has no effect.
     */
    public void setPersonalRec(boolean personalRec) {
    }

    @Override
    public View getFollowListView(Context context, String enterFrom, int left, int top, int bottom) {
        Context context1 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // Returns null, so the result must be checked before it is added to a layout.
        return null;
    }

    @Override
    public PreviewCoverView makePreviewCoverView(Context context, String enterFrom, String enterMethod) {
        Context context1 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // Returns null; a caller must handle having no preview cover.
        return null;
    }

    @Override
    public void refreshFollowListView(View view) {
    }

    @Override
    public LiveData getFollowListEmpty(View view) {
        // Returns null, so calling observe on the result without a check throws a
        // NullPointerException; the same holds for the error state below.
        return null;
    }

    @Override
    public LiveData getFollowListError(View view) {
        return null;
    }

    /**
     * Returns at once, whatever the view; stopPreview below does the same whatever the force flag.
     */
    @Override
    public void startPreview(View view) {
    }

    @Override
    public void stopPreview(View previewCoverView, boolean force) {
    }

    @Override
    public View getLiveCardView(Context context, int width, int margin) {
        Context context1 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // Returns null whatever width and margin are passed.
        return null;
    }

    /**
     * Nothing is bound, so a later startPreview on the same view also does nothing.
     */
    @Override
    public void bindRoom(View view, String roomId, String streamData, String enterFrom, String enterMethod,
                         boolean mute, boolean autoPlay,
                         boolean showCover) {
    }

    @Override
    public void init(DPSdkConfig.LiveConfig liveConfig, Context context) {
        // Leaves isLiveInitialized() false; repeated calls change nothing.
        Context context1 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
    }
}
