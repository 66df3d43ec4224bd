/*
 * A single static lookup that asks the system for the running app processes and picks the entry
 * whose pid equals this process's pid.
 */
package com.bytedance.sdk.dp.proguard.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * The name of the process this code runs in.
 */
public class ProcessNameProvider {

    /**
     * Looks the current pid up among the running processes; falls back to the package name.
     */
    public static String getProcessName(Context context) {
        // Any exception from the system service is swallowed, so the call falls back to the
        // package name instead of throwing.
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        // Also reached when the list is null or holds no entry with this pid. The context must be
        // non-null, since it is used here outside the try.
        return context.getPackageName();
    }
}
