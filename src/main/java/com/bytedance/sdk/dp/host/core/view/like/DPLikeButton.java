/*
 * TextView showing a heart glyph whose colour follows the liked flag. A click asks the listener
 * first, flips liked, then reports the new state; setLiked and reset change state and colour
 * without calling the listener.
 */
package com.bytedance.sdk.dp.host.core.view.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A heart that a tap turns on (red) and off (white), when the listener allows it.
 */
public class DPLikeButton extends TextView {

    private boolean liked;
    private LikeListener likeListener;

    public DPLikeButton(Context context) {
        this(context, null);
    }

    public DPLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(30);
        setText("\u2665");
        // Colours the glyph white for the starting not-liked state.
        update();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener returning false vetoes the toggle; with no listener the toggle always
                // happens.
                if (likeListener != null && !likeListener.onBeforeLike(DPLikeButton.this)) {
                    return;
                }
                setLiked(!liked);
                if (likeListener != null) {
                    // liked is read after setLiked, so the call matches the new state: clicking a
                    // liked button calls onUnliked.
                    if (liked) {
                        likeListener.onLiked(DPLikeButton.this);
                    } else {
                        likeListener.onUnliked(DPLikeButton.this);
                    }
                }
            }
        });
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        update();
    }

    public void setOnLikeListener(LikeListener listener) {
        this.likeListener = listener;
    }

    /**
     * Back to not liked, without telling the listener.
     */
    public void reset() {
        setLiked(false);
    }

    private void update() {
        setTextColor(liked ? Color.RED : Color.WHITE);
    }
}
