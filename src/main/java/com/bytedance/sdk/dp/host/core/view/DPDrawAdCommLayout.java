/*
 * Builds in code a bottom-start column with a 40dp circular avatar above a 160dp marquee line,
 * plus a 44dp music layout at the bottom end. Callers drive it through bind, unbind, reset and
 * release. bind shows the info column and the layout; unbind and reset stop the music animation
 * and the marquee, and reset also shows the info column again. release also drops the stored click
 * listener.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.sdk.dp.proguard.draw.DrawCallbacks;
import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * The info layer over a draw ad: the advertiser's avatar and a scrolling line on the left, the
 * music disc on the right, lifted by the page's bottom offset.
 */
public class DPDrawAdCommLayout extends FrameLayout {

    private final LinearLayout infoLayout;
    private final DPCircleImage avatarView;
    private final DPMarqueeView marqueeView;
    private final DPMusicLayout musicLayout;
    private DrawCallbacks.DrawHostListener clickListener;

    public DPDrawAdCommLayout(Context context) {
        this(context, null);
    }

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        avatarView = new DPCircleImage(context);
        infoLayout.addView(avatarView, new LinearLayout.LayoutParams(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40)));
        marqueeView = new DPMarqueeView(context);
        marqueeView.setTextColor(Color.WHITE);
        infoLayout.addView(marqueeView, new LinearLayout.LayoutParams(ScreenUtils.dp2px(160), LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(infoLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        musicLayout = new DPMusicLayout(context);
        addView(musicLayout, new LayoutParams(ScreenUtils.dp2px(44), ScreenUtils.dp2px(44), Gravity.BOTTOM | Gravity.END));
    }

    public void setClickDrawListener(DrawCallbacks.DrawHostListener listener) {
        this.clickListener = listener;
    }

    public void setBottomOffset(int offset) {
        // The offset becomes the bottom padding, which lifts both bottom-aligned children; the
        // other padding values are kept.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), offset);
    }

    public DPCircleImage getAvatarView() {
        return avatarView;
    }

    public ImageView getMusicImgView() {
        return musicLayout.getIconView();
    }

    /**
     * Scrolling starts and stops together with visibility, so a hidden marquee does not keep
     * scrolling.
     */
    public void setMarqueeVisible(boolean visible) {
        marqueeView.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            marqueeView.startScroll();
        } else {
            marqueeView.stopScroll();
        }
    }

    public void startAnim() {
        musicLayout.startAnim();
    }

    public void stopAnim() {
        musicLayout.stopAnim();
    }

    /**
     * Hides only the avatar and marquee column; the music layout stays visible.
     */
    public void hideInfo() {
        infoLayout.setVisibility(GONE);
    }

    public void bind() {
        infoLayout.setVisibility(VISIBLE);
        // Also makes the whole layout visible, which undoes hideInfo and any hiding of the layout
        // itself.
        setVisibility(VISIBLE);
    }

    public void unbind() {
        stopAnim();
        marqueeView.stopScroll();
    }

    public void reset() {
        infoLayout.setVisibility(VISIBLE);
        stopAnim();
        marqueeView.stopScroll();
    }

    public void release() {
        unbind();
        clickListener = null;
    }
}
