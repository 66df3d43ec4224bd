/*
 * Chooses the widget for a DPWidgetUserProfileParam by its mPageType: a lone liked videos
 * fragment, a lone followed authors fragment, or UserHomeFragment for any other value.
 */
package com.bytedance.sdk.dp.proguard.userprofile;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.proguard.widget.WidgetCreator;

/**
 * IDPWidgetFactory.create(DPWidgetUserProfileParam): the page of the param's page type (liked
 * videos or followed authors), or the whole home page with both as tabs when no type is set.
 */
public class UserProfileCreator implements WidgetCreator<DPWidgetUserProfileParam> {

    @Override
    public IDPWidget create(DPWidgetUserProfileParam param) {
        if (param.mPageType == DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE) {
            FavoriteVideoFragment fragment = new FavoriteVideoFragment(false, null);
            // init runs before setParams so the first loadData fetches page one; the lone page is
            // built with inHomePage false and no source page.
            fragment.init();
            fragment.setParams(param, null);
            return fragment;
        }
        if (param.mPageType == DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE) {
            FollowListFragment fragment = new FollowListFragment(false, null);
            fragment.init();
            fragment.setParams(param, null);
            return fragment;
        }
        // Any other page type, null included, falls through to the home page, which gets setParams
        // but no init call here.
        UserHomeFragment fragment = new UserHomeFragment();
        fragment.setParams(param, null);
        return fragment;
    }
}
