/*
 * Drives the title bar and refresh indicator while a pull-to-refresh header is dragged: onMove
 * cross-fades and shifts the two views by drag distance, and the refresh callbacks toggle the
 * bar's refreshing state. bind must run first, since every callback uses both views.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.host.core.view.DPDrawTitleBar;
import com.bytedance.sdk.dp.host.core.view.DPDrawTitleRefresh;
import com.bytedance.sdk.dp.host.core.view.refresh.RefreshHeaderListener;

public class DrawTitleAnimator implements RefreshHeaderListener {
    /**
     * 1 after reset, 2 while refreshing, 3 after completion.
     */
    private int state = 1;
    private DPDrawTitleBar titleBar;
    private DPDrawTitleRefresh titleRefresh;

    public DrawTitleAnimator() {
    }

    public void bind(DPDrawTitleBar bar, DPDrawTitleRefresh refresh) {
        titleBar = bar;
        titleRefresh = refresh;

        titleBar.setAlpha(1);
        //当refresh的位移为0的时候是不显示的
        titleRefresh.setAlpha(0);
    }

    @Override
    public void onMove(float percent, float headerHeight, float headerMaxDragHeight) {
        //moving
        float percentFactor = Math.max(percent / headerHeight, 0.0f);
        percentFactor = Math.min(percentFactor, 1.0f);

        float offsetY = Math.min(percent, headerHeight);
        float movingY = offsetY / 2;
        titleBar.setTranslationY(movingY);
        titleRefresh.setTranslationY(offsetY);

        //显示临界点为0.5
        float criticalPercent = 0.5f;

        if (percentFactor <= criticalPercent) {
            //(0, 0.5] titleBar的显示
            float factor = percentFactor / criticalPercent;
            factor = Math.min(factor, 1.0f);

            factor = 1 - factor;
            factor = Math.max(factor, 0.0f);

            titleBar.setAlpha(factor);
            titleRefresh.setAlpha(0);
        } else {
            //(0.5, 1] titleRefresh的显示
            float factor = percentFactor / criticalPercent;
            factor = factor - 1;
            factor = Math.max(factor, 0.0f);

            titleBar.setAlpha(0);
            titleRefresh.setAlpha(factor);
        }
        titleRefresh.setProgress(percentFactor);
    }

    @Override
    public void onRefresh() {
        state = 2;
        titleBar.setRefreshing(true);
    }

    @Override
    public void onReset() {
        state = 1;
        titleBar.setRefreshing(false);
    }

    @Override
    public void onComplete() {
        state = 3;
        titleBar.setRefreshing(false);
    }
}
