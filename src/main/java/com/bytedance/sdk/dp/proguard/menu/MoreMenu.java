/*
 * A share dialog created with seven fixed action keys, whose item clicks are passed on by key to a
 * MenuActions listener.
 */
package com.bytedance.sdk.dp.proguard.menu;

import android.app.Activity;

import com.bytedance.sdk.dp.proguard.share.ShareDialog;

/**
 * The menu of an author page: report, follow, dislike, share, privacy settings, block and
 * unblock, less those turned off.
 */
public class MoreMenu extends ShareDialog {

    private MoreMenu(Activity activity) {
        // Keys are passed in this order, and these strings are exactly what onAction receives.
        super(activity, "report", "follow", "dislike", "share", "privacy_setting", "block", "unblock");
    }

    public static MoreMenu create(Activity activity) {
        return new MoreMenu(activity);
    }

    public void setActionListener(final MenuActions.ActionListener listener) {
        // The wrapper keeps the listener as given; when it is null, clicks do nothing.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(String key) {
                if (listener != null) {
                    listener.onAction(key);
                }
            }
        });
    }
}
