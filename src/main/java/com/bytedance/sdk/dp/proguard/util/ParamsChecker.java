/*
 * Validates draw widget parameters: null is rejected, and any role other than DPRole.NONE is
 * accepted only when the live flag from ExperimentFlags is on.
 */
package com.bytedance.sdk.dp.proguard.util;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.utils.LG;

public class ParamsChecker {

    public static boolean isValidParams(DPWidgetDrawParams params) {
        if (params == null) {
            return false;
        }

        if (params.mRole != DPRole.NONE && !ExperimentFlags.isLiveEnabled()) {
            LG.d("ParamsChecker", "watching video together needs to set mix ad");
            return false;
        }
        return true;
    }
}
