/*
 * Abstract callback class for the luck component. It stands apart from IDPDrawListener, so it
 * repeats the grid, news-detail and video events it needs. All bodies are empty.
 */
package com.bytedance.sdk.dp;

import android.view.View;

import java.util.Map;

/**
 * Events for the luck (red packet) component. Every method does nothing unless overridden.
 */
public abstract class IDPLuckListener {

    public void onDPGridItemClick(Map<String, Object> map) {
    }

    public void onDPNewsDetailEnter(Map<String, Object> map) {
    }

    public void onDPNewsDetailExit(Map<String, Object> map) {
    }

    public void onDPNewsDetailExit2() {
    }

    public void onDPNewsDetailLoadingOver(Map<String, Object> map) {
    }

    /**
     * Reports the scrolled view, the scroll deltas and a percent value; this class does not fix
     * the range of percent.
     */
    public void onDPNewsDetailScrollChange(View view, int dx, int dy, int percent) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }
}
