/*
 * Its one step, run(), asks SwitchManager to fetch its switch; nothing here checks for the device
 * id or stops a second call.
 */
package com.bytedance.sdk.dp.proguard.startup;

import com.bytedance.sdk.dp.proguard.util.SwitchManager;

/**
 * Start-up work that needs the device id: runs when AppLog has delivered it, before the token
 * step. It fetches the server switch that feed requests send (is_fake).
 */
public final class StartupHelper {

    private StartupHelper() {
    }

    public static void run() {
        SwitchManager.getInstance().fetchSwitch();
    }
}
