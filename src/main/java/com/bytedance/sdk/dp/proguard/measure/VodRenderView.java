/*
 * A SurfaceView renderer that registers itself as its own holder callback, so surface creation and
 * destruction go to whichever SurfaceListener is set at that moment. setSize stores the video
 * dimensions and requests a layout only when they change. onMeasure then shrinks one side of the
 * measured size so the video keeps its aspect ratio.
 */
package com.bytedance.sdk.dp.proguard.measure;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.bytedance.sdk.dp.host.vod.VodRenderer;
import com.bytedance.sdk.dp.proguard.player.SurfaceListener;

/**
 * A video surface that fits the video into the view with its aspect ratio kept, and tells its
 * listener when the surface comes and goes.
 */
public class VodRenderView extends SurfaceView implements VodRenderer, SurfaceHolder.Callback {

    private int videoWidth;
    private int videoHeight;
    private SurfaceListener listener;

    public VodRenderView(Context context) {
        super(context);
        // Registered in the constructor, so a listener set later still hears surfaces created
        // after that point.
        getHolder().addCallback(this);
    }

    @Override
    public void setSize(int width, int height) {
        // Sizes of zero or below and repeats of the current size are ignored, so neither causes a
        // relayout.
        if (width > 0 && height > 0 && (width != videoWidth || height != videoHeight)) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    public void setListener(SurfaceListener surfaceListener) {
        this.listener = surfaceListener;
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before a video size is known the preferred size is 0. The view then takes the spec size
        // under EXACTLY or AT_MOST, and 0 when the spec is unspecified.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Compares aspect ratios by cross-multiplying instead of dividing. Example: a
            // 1920x1080 video in a 1080x1920 view gives 1920*1920 > 1080*1080, so height becomes
            // 1080*1080/1920 = 607.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (listener != null) {
            listener.onSurfaceCreated(holder.getSurface());
        }
    }

    /**
     * Size and format changes are not forwarded to the listener.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (listener != null) {
            listener.onSurfaceDestroyed(holder.getSurface());
        }
    }
}
