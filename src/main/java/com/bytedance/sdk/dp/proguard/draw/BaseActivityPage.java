/*
 * Holder base for a page hosted in an activity: every lifecycle and selection hook here is an
 * empty default that subclasses override to react to focus, visibility, resume, pause, selection,
 * stop and destroy.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.view.holder.BaseHolder;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel.AdActivityParams;

abstract class BaseActivityPage<DT> extends BaseHolder<DT> {

    public BaseActivityPage() {
    }

    /**
     * Only the local parameters are reassigned here, so the base class keeps no reference to the
     * activity or params.
     */
    public void bindActivity(Activity activity, AdActivityParams params) {
        activity = ((Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp"));
        params = ((AdActivityParams) ZeusTransformUtils.wrapperContextForParams(params, AdActivityParams.class, "com.byted.dpsdklivesp"));
    }

    public void onFocusChanged(boolean focus) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSelected() {
    }

    public void onUnselected() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
