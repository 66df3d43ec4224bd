/*
 * Wraps a live-card View built by LiveService and forwards room binding and preview control for it
 * back to that service. createLiveCard passes the context through ZeusTransformUtils and has the
 * service build a View for the given style and index, while wrap adopts a View built elsewhere.
 * bindRoom, startPreview and stopPreview each look LiveService up from ServiceManager on every
 * call and pass the held View as the target, so the wrapper keeps no state beyond that View.
 */
package com.bytedance.sdk.dp.host.core.bulivecard;

import android.content.Context;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.an.LiveService;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

public class LiveCardViewWrapper {

    private View view;

    private LiveCardViewWrapper(View view) {
        this.view = view;
    }

    public static LiveCardViewWrapper createLiveCard(Context context, int style, int index) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        LiveService liveService = (LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp");
        return new LiveCardViewWrapper(liveService.getLiveCardView(context, style, index));
    }

    public static LiveCardViewWrapper wrap(View view) {
        return new LiveCardViewWrapper(view);
    }

    /**
     * Every room argument and the mute, autoPlay and showCover flags go to the service unchanged;
     * the wrapper adds only the held View.
     */
    public void bindRoom(String roomId, String streamData, String enterFrom, String enterMethod, boolean mute, boolean autoPlay, boolean showCover) {
        LiveService liveService = (LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp");
        liveService.bindRoom(view, roomId, streamData, enterFrom, enterMethod, mute, autoPlay, showCover);
    }

    public void startPreview() {
        LiveService liveService = (LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp");
        liveService.startPreview(view);
    }

    /**
     * needExchange is passed straight to the service's stopPreview together with the held View.
     */
    public void stopPreview(boolean needExchange) {
        LiveService liveService = (LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp");
        liveService.stopPreview(view, needExchange);
    }

    public View getView() {
        return view;
    }
}
