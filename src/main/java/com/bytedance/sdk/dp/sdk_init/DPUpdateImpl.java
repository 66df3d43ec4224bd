package com.bytedance.sdk.dp.sdk_init;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.media.PluginService;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

class DPUpdateImpl {

    /**
     * Delegates to whatever PluginService is registered at call time, so initDp must have run
     * first.
     */
    public static void setPersonalRec(boolean flag) {
        PluginService pluginService = (PluginService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(PluginService.class), PluginService.class, "com.byted.dpsdklivesp");
        pluginService.setPersonalRec(flag);
    }

    /**
     * Same lookup as setPersonalRec; the value comes from the registered service, not from this
     * class.
     */
    public static boolean getPersonRec() {
        PluginService pluginService = (PluginService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(PluginService.class), PluginService.class, "com.byted.dpsdklivesp");
        return pluginService.getPersonRec();
    }
}
