/*
 * Guards two start-up steps with an AtomicBoolean, so only the first call to start() on the single
 * instance runs them, even when threads race.
 */
package com.bytedance.sdk.dp.proguard.startup;

import com.bytedance.sdk.dp.proguard.ui.VersionChecker;
import com.bytedance.sdk.dp.proguard.util.CrashHandler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Start-up work that runs once per process after AppLog's init: the SDK's crash handler goes in
 * and the versions of AppLog and the ad SDK are checked.
 */
public final class StartupTask {

    private static final StartupTask INSTANCE = new StartupTask();

    private final AtomicBoolean started = new AtomicBoolean(false);

    private StartupTask() {
    }

    public static StartupTask getInstance() {
        return INSTANCE;
    }

    public void start() {
        // compareAndSet flips the flag before the work, so a crash handler or version check that
        // throws still counts as started and is not run again.
        if (!started.compareAndSet(false, true)) {
            return;
        }
        CrashHandler.create();
        VersionChecker.checkVersions();
    }
}
