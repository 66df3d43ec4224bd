/*
 * Probes for a class from the Vf package by loading it through ZeusTransformUtils.forName. Finding
 * it means Vf; a ClassNotFoundException means the open flavour.
 */
package com.bytedance.sdk.dp.proguard.pangle;

import com.bytedance.pangle.transform.ZeusTransformUtils;

/**
 * Tells which flavour of the Pangle ad SDK the host ships: the Vf one (com.bykv.vk.openvk) or the
 * open one (com.bytedance.sdk.openadsdk).
 */
public final class PangleChecker {

    private PangleChecker() {
    }

    public static boolean isVfSdk() {
        try {
            ZeusTransformUtils.forName("com.bykv.vk.openvk.TTVfNative", "com.byted.dpsdklivesp");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
