/*
 * Wraps the bubble view as an SDK element. getView builds a DPBubbleView from the scene and params
 * on its first call and returns that same instance afterwards. reportShow logs a "video_bubble"
 * show event on top of the base behaviour, and destroy frees the AdManager entry keyed by the
 * params' hash code.
 */
package com.bytedance.sdk.dp.host.core.bucomponent.bubble;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.host.core.base.BaseDPElement;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.report.EventReporter;

/**
 * 气泡组件，控制
 */
public class BubbleWidget extends BaseDPElement {

    /**
     * Scene key handed to the view, where it tags the click tracker.
     */
    private String scene;
    private DPWidgetBubbleParams params;
    /**
     * Lazily created by getView; it stays null until the first call.
     */
    private DPBubbleView bubbleView;

    public BubbleWidget(String scene, DPWidgetBubbleParams params) {
        this.scene = scene;
        this.params = params;
    }

    /**
     * Caches the view, so repeated calls return one instance bound to the params given at
     * construction.
     */
    public View getView() {
        if (bubbleView == null) {
            bubbleView = DPBubbleView.create(params, scene);
        }
        return bubbleView;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // The component position and scene come from the caller's params, not from the scene
        // field.
        EventReporter.reportShow("video_bubble", params.mComponentPosition, params.mScene, null, null);
    }

    @Override
    public void destroy() {
        if (params != null) {
            // Keyed by params.hashCode(), the same key TextChainWidget uses, so it frees whatever
            // was registered under this params object; with null params nothing is released.
            AdManager.getInstance().release(params.hashCode());
        }
    }
}
