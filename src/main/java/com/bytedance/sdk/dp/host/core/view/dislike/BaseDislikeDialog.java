/*
 * Base for dialogs built on an activity with a given theme style, keeping that activity in a field
 * for subclasses.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog that remembers the activity it was opened for.
 */
public abstract class BaseDislikeDialog extends Dialog {

    protected Activity activity;

    public BaseDislikeDialog(Activity activity, int style) {
        super(activity, style);
        this.activity = activity;
    }
}
