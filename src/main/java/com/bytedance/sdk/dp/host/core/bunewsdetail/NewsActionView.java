/*
 * Bottom-bar item made of an icon followed by a text label. The text is 12sp and can be hidden.
 * setHorizontal chooses a row or a column, and setIcon and setIconSize style the icon.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * An item of the detail page's bottom bar (like, favour, share): an icon with an optional label,
 * side by side or the label under the icon.
 */
public class NewsActionView extends LinearLayout {

    private final ImageView iconView;
    private final TextView textView;

    public NewsActionView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextSize(12);
        // The 4dp start padding separates the label from the icon; it applies in both
        // orientations.
        textView.setPadding(ScreenUtils.dp2px(4.0f), 0, 0, 0);
        addView(iconView);
        // The icon is added first, so it is left of the label in a row and above it in a column.
        addView(textView);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextVisible(boolean visible) {
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHorizontal(boolean horizontal) {
        // Until this is called, LinearLayout's default horizontal orientation applies.
        setOrientation(horizontal ? HORIZONTAL : VERTICAL);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setIconSize(int width, int height) {
        // Replaces any earlier size, with no weight or margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        iconView.setLayoutParams(params);
    }
}
