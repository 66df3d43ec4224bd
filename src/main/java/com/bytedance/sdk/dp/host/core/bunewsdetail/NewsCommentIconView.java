/*
 * Comment icon of the bottom bar, 24dp and centred in a frame. A small badge with white text on
 * red sits at the frame's top right. The badge starts hidden, and setCount shows it only when the
 * count is not empty.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * The comment icon of the bottom bar with the comment count as a badge at its top right; an
 * empty count hides the badge.
 */
public class NewsCommentIconView extends FrameLayout {

    private final TextView countView;

    public NewsCommentIconView(Context context) {
        super(context);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_news_comment_icon, "drawable", "ttdp_news_comment_icon"));
        addView(iconView, new FrameLayout.LayoutParams(ScreenUtils.dp2px(24.0f), ScreenUtils.dp2px(24.0f), Gravity.CENTER));
        countView = new TextView(context);
        countView.setTextSize(9);
        countView.setTextColor(Color.WHITE);
        countView.setBackgroundColor(Color.RED);
        // Wrap-content size lets the badge grow with the text, for example "99+", still anchored
        // at the top right.
        addView(countView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        countView.setVisibility(View.GONE);
    }

    public void setCount(String count) {
        countView.setText(count);
        // Null or "" hides the badge; "12" shows it with that text.
        countView.setVisibility(TextUtils.isEmpty(count) ? View.GONE : View.VISIBLE);
    }
}
