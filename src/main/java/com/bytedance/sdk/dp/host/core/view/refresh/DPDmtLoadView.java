/*
 * List footer: a FrameLayout holding a centred default ProgressBar at its natural size. It
 * implements no header callbacks, so it looks the same in every state.
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The load-more view under a list: a spinner.
 */
public class DPDmtLoadView extends FrameLayout {

    public DPDmtLoadView(Context context) {
        this(context, null);
    }

    public DPDmtLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
