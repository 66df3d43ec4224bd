/*
 * Wraps a follow-list View produced by the LiveService registered in ServiceManager, and routes
 * refresh and state queries for that View back through the same service. Instances come either
 * from createFollowList, which has the service build the View, or from wrap, which adopts a View
 * built elsewhere. Every instance method looks the service up again on each call and passes the
 * held View, so the service is told which list is meant only through that View.
 */
package com.bytedance.sdk.dp.host.core.bulivecard;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.an.LiveService;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

public class FollowListWrapper {

    private View view;

    private FollowListWrapper(View view) {
        this.view = view;
    }

    /**
     * The context is passed through ZeusTransformUtils before it reaches the service, while
     * categoryName, enterFrom, spanCount and leftRight go to getFollowListView unchanged.
     */
    public static FollowListWrapper createFollowList(Context context, String categoryName, int enterFrom, int spanCount, int leftRight) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        LiveService liveService = (LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp");
        return new FollowListWrapper(liveService.getFollowListView(context, categoryName, enterFrom, spanCount, leftRight));
    }

    public static FollowListWrapper wrap(View view) {
        return new FollowListWrapper(view);
    }

    public void refreshFollowList() {
        LiveService liveService = (LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp");
        liveService.refreshFollowListView(view);
    }

    /**
     * Both state getters return the service's LiveData for the held View, so an observer sees
     * later changes to the empty or error flag, not only the current value.
     */
    public LiveData<Boolean> getEmptyState() {
        LiveService liveService = (LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp");
        return liveService.getFollowListEmpty(view);
    }

    public LiveData<Boolean> getErrorState() {
        LiveService liveService = (LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp");
        return liveService.getFollowListError(view);
    }

    public View getView() {
        return view;
    }
}
