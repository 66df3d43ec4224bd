package com.bytedance.sdk.dp.live.vod;

import android.view.View;

import com.bytedance.android.livesdkapi.roomplayer.ILivePreviewCoverView;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.an.PreviewCoverView;

public final class LivePreviewCoverImpl implements PreviewCoverView {
    private final ILivePreviewCoverView previewView;

    public LivePreviewCoverImpl(ILivePreviewCoverView previewView2) {
        ILivePreviewCoverView previewView = (ILivePreviewCoverView)ZeusTransformUtils.wrapperContextForParams(previewView2, ILivePreviewCoverView.class, "com.byted.dpsdklivesp");
        this.previewView = previewView;
    }

    @Override
    public View getView() {
        return (View) ZeusTransformUtils.preCheckCast(previewView, View.class, "com.byted.dpsdklivesp");
    }

    @Override
    public void onShow() {
        this.previewView.onShow();
    }

    @Override
    public void release() {
        this.previewView.release();
    }

    @Override
    public void stream(String roomId) {
        this.previewView.stream(roomId);
    }
}
