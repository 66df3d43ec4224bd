/*
 * A mutable holder of draw page params with chained setters. obtain always returns a new instance,
 * so unset fields keep the Java defaults of 0 and null. DrawPlayPage sets type, scene, extra and
 * request, while DrawWidget sets only scene and channel type.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.draw.DrawFeedRequest;

import java.util.Map;

/**
 * What a draw page shows: feedMode is the page type (0 the widget's feed, 15 the follow feed,
 * otherwise the DPDrawPlayActivity type that opened it), categoryId the scene, channelType the
 * widget's channel type, extra the common report params, request the items and values handed to
 * DPDrawPlayActivity.
 */
public class FragmentParamsBuilder {
    public int feedMode;
    /**
     * Holds the scene despite its name; setScene is the only setter that writes it.
     */
    public String categoryId;
    public int channelType;
    public Map<String, Object> extra;
    public DrawFeedRequest request;

    private FragmentParamsBuilder() {
    }

    /**
     * No pooling: every call makes a fresh builder with all fields unset.
     */
    public static FragmentParamsBuilder obtain() {
        return new FragmentParamsBuilder();
    }

    public FragmentParamsBuilder setType(int feedMode) {
        this.feedMode = feedMode;
        return this;
    }

    public FragmentParamsBuilder setScene(String scene) {
        this.categoryId = scene;
        return this;
    }

    public FragmentParamsBuilder setChannelType(int channelType) {
        this.channelType = channelType;
        return this;
    }

    public FragmentParamsBuilder setExtra(Map<String, Object> extra) {
        // The map passes through ZeusTransformUtils.wrapperContextForParams with the same package
        // name DrawLiveManager uses, and the result is cast back to a Map without a check.
        this.extra = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extra, Map.class, "com.byted.dpsdklivesp");
        return this;
    }

    public FragmentParamsBuilder setRequest(DrawFeedRequest request) {
        this.request = request;
        return this;
    }
}
