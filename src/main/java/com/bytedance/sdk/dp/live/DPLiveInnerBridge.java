package com.bytedance.sdk.dp.live;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.view.View;

import com.bytedance.android.livesdkapi.roomplayer.EnterFromMerge;
import com.bytedance.android.livesdkapi.roomplayer.EnterMethod;
import com.bytedance.android.livesdkapi.roomplayer.LiveMetricsParams;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.live.vod.LivePreviewCoverImpl;
import com.bytedance.sdk.dp.live.vod.TTLiveCardHelper;
import com.bytedance.sdk.dp.live.vod.TTLiveHelper;
import com.bytedance.sdk.dp.proguard.an.LiveService;
import com.bytedance.sdk.dp.proguard.an.PreviewCoverView;
import com.bytedance.sdk.dp.proguard.featureconfig.LivePluginBlockList;
import com.bytedance.sdk.dp.proguard.liveplugin.LivePluginManager;
import com.bytedance.sdk.dp.proguard.monitor.PluginEventReporter;

public final class DPLiveInnerBridge implements LiveService {

    @Override
    public void init(DPSdkConfig.LiveConfig config, Context context) {
        Context context2 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        DevInfo.sLiveConfig = config;
        LivePluginBlockList.getInstance().register();
        LivePluginManager.INSTANCE.init(context2);
    }

    @Override
    public boolean isLiveInitialized() {
        return LivePluginManager.INSTANCE.isLiveReady();
    }

    public boolean wait4LiveInit() {
        return LivePluginManager.INSTANCE.isLiveEnabled()
                && !LivePluginManager.INSTANCE.isLiveReady();
    }

    @Override
    public void prepareLive(ILiveListener listener) {
        ILiveListener liveListener2 = (ILiveListener) ZeusTransformUtils.wrapperContextForParams(listener, ILiveListener.class, "com.byted.dpsdklivesp");
        LivePluginManager.INSTANCE.loadPlugin(liveListener2, "live_card");
    }

    @Override
    public void createLiveEntranceView(Context context, IDPWidgetFactory.ILiveEntranceCallback callback) {
        IDPWidgetFactory.ILiveEntranceCallback callback2 = (IDPWidgetFactory.ILiveEntranceCallback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.ILiveEntranceCallback.class, "com.byted.dpsdklivesp");
        LivePluginManager.INSTANCE.loadEntranceView(context, callback2);
    }

    @Override
    public View getFollowListView(Context context, String groupId, int level, int style, int count) {
        Context context2 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        if (!isLiveInitialized()) {
            return null;
        }
        return TTLiveCardHelper.getFollowListView(context2, groupId, level, style, count);
    }

    @Override
    public void refreshFollowListView(View view) {
        if (!isLiveInitialized()) {
            return;
        }
        TTLiveCardHelper.refreshFollowListView(view);
    }

    @Override
    public LiveData getFollowListEmpty(View view) {
        if (!isLiveInitialized()) {
            return null;
        }
        return TTLiveCardHelper.getFollowListEmpty(view);
    }

    @Override
    public LiveData getFollowListError(View view) {
        if (!isLiveInitialized()) {
            return null;
        }
        return TTLiveCardHelper.getFollowListError(view);
    }


    @Override
    public View getLiveCardView(Context context, int level, int style) {
        Context context2 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        if (!isLiveInitialized()) {
            return null;
        }
        return TTLiveCardHelper.getLiveCardView(context2, level, style);
    }

    @Override
    public void bindRoom(View view, String roomId, String streamData, String enterFrom, String enterMethod,
                         boolean mute, boolean autoPlay, boolean showCover) {
        if (!isLiveInitialized()) {
            return;
        }
        TTLiveCardHelper.bindRoom(view, roomId, streamData, enterFrom, enterMethod,
                mute, autoPlay, showCover);
    }

    @Override
    public void startPreview(View view) {
        if (!isLiveInitialized()) {
            return;
        }
        TTLiveCardHelper.startPreview(view);
    }

    @Override
    public void stopPreview(View view, boolean release) {
        if (!isLiveInitialized()) {
            return;
        }
        TTLiveCardHelper.stopPreview(view, release);
    }

    public boolean enablePreview(View view) {
        return isLiveInitialized() && TTLiveCardHelper.enablePreview(view);
    }

    @Override
    public PreviewCoverView makePreviewCoverView(Context context, String enterFrom, String enterMethod) {
        Context context2 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        if (!isLiveInitialized()) {
            return null;
        }
        return new LivePreviewCoverImpl(TTLiveHelper.makePreviewCoverView(context2, new LiveMetricsParams(EnterFromMerge.valueOf(enterFrom), EnterMethod.valueOf(enterMethod))));
    }

    public boolean isLiveInited() {
        return isLiveInitialized();
    }

    public void setPersonalRec(boolean enabled) {
        LivePluginManager.INSTANCE.setPluginEnabled(enabled);
    }

    public void registerLiveListener(ILiveListener liveListener) {
        ILiveListener liveListener2 = (ILiveListener) ZeusTransformUtils.wrapperContextForParams(liveListener, ILiveListener.class, "com.byted.dpsdklivesp");
        LivePluginManager.INSTANCE.loadPlugin(liveListener2, "developer_register");
    }

    @Override
    public void onTokenRefresh() {
        PluginEventReporter.INSTANCE.flushPendingEvents();
    }

    @Override
    public boolean isLive() {
        return true;
    }
}
