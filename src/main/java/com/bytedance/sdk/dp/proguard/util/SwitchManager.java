/*
 * Holds one flag fetched from the server through SwitchApi.requestSwitch and exposes it through
 * isFake. The single instance is created by the holder class on the first getInstance call.
 */
package com.bytedance.sdk.dp.proguard.util;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.comment.SwitchApi;

/**
 * @Description 开关管理
 */
public class SwitchManager {

    /**
     * Stays false until a successful response arrives; onError leaves whatever value was last set.
     */
    private boolean enabled = false;

    public static SwitchManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Nothing waits for the reply, so isFake keeps returning the old value until onSuccess runs.
     */
    public void fetchSwitch() {
        SwitchApi.requestSwitch(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                Boolean checked = (Boolean) ZeusTransformUtils.preCheckCast(data, Boolean.class, "com.byted.dpsdklivesp");
                enabled = checked;
            }

            @Override
            public void onError(int code, String msg, Boolean data) {
            }
        });
    }

    public boolean isFake() {
        return enabled;
    }

    private static class Holder {
        private static final SwitchManager INSTANCE = new SwitchManager();
    }
}
