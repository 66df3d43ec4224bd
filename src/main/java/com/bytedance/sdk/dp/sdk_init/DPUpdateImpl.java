/*
 * Static pass-throughs for the personalised-recommendation flag. Each call looks up the
 * MediaService registered in ServiceManager at that moment and forwards to it, so the behaviour
 * follows whichever implementation initDp registered.
 */
package com.bytedance.sdk.dp.sdk_init;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.ao.MediaService;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

class DPUpdateImpl {

    /**
     * Delegates to whatever MediaService is registered at call time, so initDp must have run
     * first.
     */
    public static void setPersonalRec(boolean flag) {
        MediaService pluginService = (MediaService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(MediaService.class), MediaService.class, "com.byted.dpsdklivesp");
        pluginService.setPersonalRec(flag);
    }

    /**
     * The flag is read back from the same registered MediaService that setPersonalRec writes
     * through, and no value is cached in this class.
     */
    public static boolean getPersonRec() {
        MediaService pluginService = (MediaService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(MediaService.class), MediaService.class, "com.byted.dpsdklivesp");
        return pluginService.getPersonRec();
    }
}
