/*
 * Builds a vertical, centred stack of three text views in code: the message, a jump link and a
 * close label. Taps are routed three ways. The jump link posts a BackToFirstTabEvent directly. The
 * close label and the rest of the layout go to FollowTipListener. Each click reads the listener
 * when it fires, so the listener can be set at any time, and clicks on those two are dropped while
 * it is null.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.proguard.event.BackToFirstTabEvent;
import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * The tip shown when the followed feed has run out: a text, a link back to the first tab and a
 * close button; a tap elsewhere is a content click.
 */
public class DPDrawFollowTip1 extends LinearLayout {

    private final TextView textView;
    private final TextView jumpView;
    private final TextView closeView;
    private FollowTipListener listener;

    public DPDrawFollowTip1(Context context) {
        this(context, null);
    }

    public DPDrawFollowTip1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        addView(textView);
        jumpView = new TextView(context);
        jumpView.setTextColor(Color.WHITE);
        // 12 dp of top padding spaces the link below the message; the close label uses the same
        // gap.
        jumpView.setPadding(0, ScreenUtils.dp2px(12), 0, 0);
        addView(jumpView);
        closeView = new TextView(context);
        closeView.setText("关闭");
        closeView.setTextColor(Color.LTGRAY);
        closeView.setPadding(0, ScreenUtils.dp2px(12), 0, 0);
        addView(closeView);
        jumpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent whether or not a listener is set.
                new BackToFirstTabEvent().send();
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick(v);
                }
            }
        });
        // The link and the close label have their own click listeners, so their taps don't reach
        // this one; taps on the message text or the empty area count as content clicks.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContentClick(v);
                }
            }
        });
    }

    /**
     * Both texts are replaced together; an empty jumpText still leaves the link visible unless
     * setJumpEnabled(false) hides it.
     */
    public void setText(String text, String jumpText) {
        textView.setText(text);
        jumpView.setText(jumpText);
    }

    public void setJumpEnabled(boolean enabled) {
        // GONE rather than INVISIBLE, so the hidden link takes no space and the close label moves
        // up.
        jumpView.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setListener(FollowTipListener listener) {
        this.listener = listener;
    }

    public interface FollowTipListener {
        void onContentClick(View v);

        void onCloseClick(View v);
    }
}
