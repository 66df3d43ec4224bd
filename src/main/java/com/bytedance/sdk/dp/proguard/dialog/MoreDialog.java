package com.bytedance.sdk.dp.proguard.dialog;

import android.app.Activity;

import com.bytedance.sdk.dp.proguard.share.ShareDialog;

/**
 * The "more" sheet of the news detail page: privacy settings, copy link and report.
 */
public class MoreDialog extends ShareDialog {

    public MoreDialog(Activity activity) {
        super(activity, "privacy_setting", "copy_link", "report");
    }
}
