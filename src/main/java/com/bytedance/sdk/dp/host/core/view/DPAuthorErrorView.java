/*
 * A centred grey text view that always shows the fixed retry message. It sets up no click handling
 * itself, so its owner must attach the retry tap.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The author page's load error; a tap on it retries.
 */
public class DPAuthorErrorView extends TextView {

    public DPAuthorErrorView(Context context) {
        this(context, null);
    }

    public DPAuthorErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("加载失败，点击重试");
    }
}
