/*
 * Lets a pager hold a page as either a support or a platform fragment and pass its visibility
 * changes on to it.
 */
package com.bytedance.sdk.dp.host.core.base;

/**
 * A page that is shown through a support or a platform fragment, for example a tab of a pager.
 */
public interface FragmentHolder {

    void onUserVisibleHint(boolean isVisibleToUser);

    void onHiddenChanged(boolean hidden);

    android.support.v4.app.Fragment getFragment();

    android.app.Fragment getFragment2();
}
