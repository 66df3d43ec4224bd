/*
 * Chooses the scale type from the video size: a video wider than tall is fitted inside, and any
 * other video, square ones included, is cropped to fill. For example, 1280x720 fits and 720x1280
 * crops.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The cover of a draw video: landscape videos are fitted inside, portrait ones fill the view.
 */
public class DPDrawCoverView extends ImageView {

    public DPDrawCoverView(Context context) {
        super(context);
    }

    public DPDrawCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        setScaleType(width > height ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
    }
}
