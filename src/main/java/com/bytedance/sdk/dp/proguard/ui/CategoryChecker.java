/*
 * Decides per category whether caching ads ahead can be skipped, reading the list ad switch from
 * AdRuleSettings on every call.
 */
package com.bytedance.sdk.dp.proguard.ui;

import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;

/**
 * Tells whether a news category gets its list ads through the feed request itself: the
 * recommend category "__all__" while the list ad switch is on (NewsPresenter then sends the ad
 * code with the request), so no ads need to be cached ahead for it.
 */
public class CategoryChecker {

    public static boolean check(String category) {
        // The switch must equal exactly 1, and calling equals on the literal keeps a null category
        // false.
        return AdRuleSettings.getInstance().getListAdSwitch() == 1 && "__all__".equals(category);
    }
}
