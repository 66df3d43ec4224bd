/*
 * Gives the news detail sheet seven actions; follow and unblock stay hidden unless a setShow call
 * turns them on.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.app.Activity;

/**
 * Makes the share sheet of a news detail page.
 */
public class ShareDialogFactory {

    public static ShareDialog create(Activity activity) {
        return new ShareDialog(activity, "share", "copy_link", "privacy_setting", "font_size", "dislike", "report", "block");
    }
}
