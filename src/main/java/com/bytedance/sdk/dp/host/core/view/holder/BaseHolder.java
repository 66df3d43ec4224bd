/*
 * Base for list pages whose view comes either from a ready View or from a layout resource; the
 * created view is kept and used by findView. All lifecycle hooks are empty, so subclasses override
 * only the ones they need.
 */
package com.bytedance.sdk.dp.host.core.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.pangle.transform.ZeusTransformUtils;

/**
 * One page of a paged list (the draw feed). The list makes the view from getLayoutId() with
 * createView, then on each bind calls bindViews and showAd (rebind is true when the view showed
 * another item before). onShow and onStopped tell the page that it became or stopped being the
 * page in view; onResume and onPause follow the host page. release ends it.
 */
public abstract class BaseHolder<DT> {

    private View itemView;

    /**
     * The layout: a layout id (Integer) or a View.
     */
    public abstract Object getLayoutId();

    public abstract void bindViews(DT data, int position, View itemView);

    public abstract void showAd(boolean rebind, DT data, int position, View itemView);

    public View createView(ViewGroup parent) {
        Object layout = getLayoutId();
        // Anything that is not a View is cast to Integer, so getLayoutId must return one or the
        // other, or the cast throws.
        if (ZeusTransformUtils.instanceOf(layout, View.class)) {
            itemView = (View) layout;
        } else {
            // attachToRoot is false: the parent supplies the layout params, but the list adds the
            // view itself.
            itemView = LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
        }
        return itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public View findView(int id) {
        // Null until createView has run.
        return itemView == null ? null : itemView.findViewById(id);
    }

    public void onShow() {
    }

    public void onStopped() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void setActive(boolean active) {
    }

    public void setResumed(boolean resumed) {
    }

    public void onDetach() {
    }

    public void onDestroyView() {
    }

    public void onSearchWordsClick() {
    }

    public void onLiveIconClick() {
    }

    public void setFollowTipShown(boolean shown) {
    }

    public void release() {
    }
}
