package com.bytedance.sdk.dp.proguard.dialog;

import android.app.Activity;

public class MoreDialogFactory {

    public static MoreDialog create(Activity activity) {
        return new MoreDialog(activity);
    }
}
