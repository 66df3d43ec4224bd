/*
 * Redraws both bars on every onProgress from the position and the host's duration and buffer
 * share. onPrepared empties them for a new video, and onCompletion fills the played bar. Nothing
 * is drawn until the host reports a positive duration.
 */
package com.bytedance.sdk.dp.host.vod.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event2.PlayerEvent;
import com.bytedance.sdk.dp.proguard.res.R;

/**
 * A thin bar along the bottom of the video: played share, with the buffered share behind it.
 */
public class BottomProgressLayer extends BaseLayer {

    /**
     * Bar resolution: 1000 steps, so a tenth of a percent per step.
     */
    private static final int MAX = 1000;

    private final ProgressBar progressBar;

    public BottomProgressLayer(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
        ZeusTransformUtils.inflate(LayoutInflater.from(getContext()),
                ZeusTransformUtils.mapRes(R.layout.ttdp_layer_bottom_progress, "layout", "ttdp_layer_bottom_progress"), this, true, "com.byted.dpsdklivesp");
        progressBar = (ProgressBar) findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_layer_progress_bar, "id", "ttdp_layer_progress_bar"));
        progressBar.setMax(MAX);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVodEvent(PlayerEvent event) {
    }

    @Override
    public void onPrepared() {
        // A new video starts both bars empty.
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
    }

    @Override
    public void onProgress(long position) {
        long duration = vodHost != null ? vodHost.getDuration() : 0L;
        // Guards the division below; with no host or no known duration the bars keep their last
        // values. Past this check vodHost is known to be non-null.
        if (duration <= 0L) {
            return;
        }
        // e.g. position 30000 of duration 120000 gives 30000*1000/120000 = 250; min caps it at
        // 1000 when the position overshoots the duration.
        progressBar.setProgress((int) Math.min(MAX, position * MAX / duration));
        // Buffered percentage scaled to the same range, e.g. 45.5% gives 455.
        progressBar.setSecondaryProgress((int) (vodHost.getBufferedPercentage() * MAX / 100f));
    }

    @Override
    public void onCompletion() {
        // Fills the played bar, since the last progress tick may come before the end; the buffered
        // bar keeps its last value.
        progressBar.setProgress(MAX);
    }
}
