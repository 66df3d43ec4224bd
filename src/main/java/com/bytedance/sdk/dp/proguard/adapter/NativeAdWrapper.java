/*
 * Wraps a native ad object so click and show callbacks can pass it on as AdData; only the request
 * id and media extras are overridden, both read through AdUtils from the transformed object.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import com.bykv.vk.openvk.TTNtObject;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.monitor2.AdData;

import java.util.Map;

/**
 * CSJ 原生广告
 */
class NativeAdWrapper extends AdData {

    private TTNtObject nativeObject;

    NativeAdWrapper(TTNtObject nativeObject) {
        this.nativeObject = (TTNtObject) ZeusTransformUtils.wrapperContextForParams(nativeObject,TTNtObject.class,"com.byted.dpsdklivesp");
    }

    @Override
    public String getRequestId() {
        return AdUtils.getRequestId(nativeObject);
    }

    @Override
    public Map<String,Object> getMediaExtra() {
        return AdUtils.getMediaExtras(nativeObject);
    }

}
