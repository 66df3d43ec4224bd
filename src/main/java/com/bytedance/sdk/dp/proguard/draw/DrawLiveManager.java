/*
 * Wraps the live service's PreviewCoverView for one feed item. createLiveView asks the service for
 * a cover view and keeps it; attachView, resume, pause and release then act on that kept view.
 * Each of them does nothing before a view exists or after release. The service is looked up again
 * on every use, so it may be missing at any call.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.an.LiveService;
import com.bytedance.sdk.dp.proguard.an.PreviewCoverView;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

/**
 * The live room preview of a draw live page, made by the live service.
 */
class DrawLiveManager {

    private final Context context;
    private final FeedItem item;
    /**
     * Null until createLiveView gets a view from the service, and null again after release.
     */
    private PreviewCoverView coverView;

    private DrawLiveManager(Context context, FeedItem item) {
        this.context = context;
        this.item = item;
    }

    static DrawLiveManager create(Context context, FeedItem item) {
        // The context goes through ZeusTransformUtils.wrapperContextForParams, with the same
        // package name that getLiveService uses, before it is kept.
        return new DrawLiveManager((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"), item);
    }

    private LiveService getLiveService() {
        return (LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp");
    }

    /**
     * The preview view for the entrance and method names the live SDK knows; null without one.
     */
    View createLiveView(String enterFrom, String enterMethod) {
        LiveService liveService = getLiveService();
        if (liveService == null) {
            return null;
        }
        // The view returned here becomes the one the other methods act on; if the service returns
        // null, createLiveView returns null.
        coverView = liveService.makePreviewCoverView(context, enterFrom, enterMethod);
        return coverView == null ? null : coverView.getView();
    }

    /**
     * Streams the item's room into the attached preview.
     */
    void attachView() {
        if (coverView != null) {
            // Streams the room id of the item given at create; it does nothing until
            // createLiveView has produced a view.
            coverView.stream(item.getRoomId());
        }
    }

    void resume() {
        if (coverView != null) {
            coverView.onShow();
        }
    }

    void pause() {
        LiveService liveService = getLiveService();
        // Pausing needs both a kept view and a service that can be found now; if either is
        // missing, nothing happens.
        if (coverView != null && liveService != null) {
            liveService.stopPreview(coverView.getView(), false);
        }
    }

    void release() {
        if (coverView != null) {
            // Setting the view to null makes later calls do nothing, and a second release is
            // harmless.
            coverView.release();
            coverView = null;
        }
    }
}
