/*
 * A plain linear layout that adds no behaviour; it only carries the shared offset constant used
 * for the controls below it.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * The "followed" banner over a draw video; while it shows, the controls below move down by
 * FOLLOW_SUCC_PADDING_TOP.
 */
public class DPDrawFollowSuccLayout extends LinearLayout {

    /**
     * Computed once, when the class is first loaded, and shared by every user of the constant.
     */
    public static final int FOLLOW_SUCC_PADDING_TOP = ScreenUtils.dp2px(44);

    public DPDrawFollowSuccLayout(Context context) {
        super(context);
    }

    public DPDrawFollowSuccLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
