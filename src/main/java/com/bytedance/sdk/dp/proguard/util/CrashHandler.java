/*
 * Installs itself as the JVM's default uncaught-exception handler and reports crashes whose stack
 * trace mentions the SDK package. It also tallies those crashes in a small properties file, so
 * several in a short span trigger PrefsHelper.onCrashLimit. create() installs the handler as a
 * side effect of construction and keeps the previous handler, which still receives every crash
 * afterwards. If the crash directory cannot be resolved at construction, it is looked up again
 * when a crash is saved.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.utils.CrashReporter;
import com.bytedance.sdk.dp.utils.FileUtils;
import com.bytedance.sdk.dp.utils.IOUtil;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.PrefsHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private String cachePath;

    public static CrashHandler create() {
        return new CrashHandler();
    }

    /**
     * The previous default handler must be read before this instance replaces it; otherwise
     * chaining would lose it.
     */
    private CrashHandler() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        initCachePath();
    }

    /**
     * Leaves cachePath null when no context is available or the crash directory cannot be
     * resolved; saveCrashInfo then calls this again.
     */
    private void initCachePath() {
        Context context = InnerManager.getContext();
        if (context == null) {
            return;
        }
        try {
            cachePath = FileUtils.getCrashDir(context).getAbsolutePath();
        } catch (Throwable e) {
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean ok = false;
        String error = null;
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            error = sw.toString();
            if (error != null) {
                // Matching is a plain substring test of the full printed trace, causes included,
                // against the package name of DPSdk.
                ok = error.contains(DPSdk.class.getPackage().getName());
            }
        } catch (Throwable error1) {
        }
        // only crashes that involve the SDK are reported and counted
        if (ok) {
            CrashReporter.report(error, t);
            saveCrashInfo(t, e);
        }
        // Forwarding happens whether or not the crash was reported, so the app's own handling
        // stays in effect; the self-check keeps the call from looping back here.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    // counts crashes within a 5 minute window; the third one triggers onCrashLimit
    private void saveCrashInfo(Thread t, Throwable e) {
        // last_time is written only when a new series starts, so the 5-minute window is measured
        // from the series' first crash. Crashes at 0, 2 and 4 minutes give counts 1, 2 and 3 and
        // hit the limit, while a crash at 6 minutes restarts at 1.
        File file = null;
        FileInputStream in = null;
        FileOutputStream out = null;
        boolean goLimit = false;
        try {
            if (TextUtils.isEmpty(cachePath)) {
                initCachePath();
            }
            if (TextUtils.isEmpty(cachePath)) {
                return;
            }
            file = new File(cachePath, "dp_crash.pro");
            Properties properties = null;
            int crashCount = 0;
            long lastTime = 0L;
            boolean resetTime = false;
            if (file.exists() && file.isFile() && file.canRead()) {
                properties = new Properties();
                in = new FileInputStream(file);
                properties.load(in);
                String strCount = properties.getProperty("count", "0");
                String strTime = properties.getProperty("last_time", "0");
                // A non-numeric count or time throws here and is caught below, leaving the file
                // unchanged.
                crashCount = Integer.valueOf(strCount);
                lastTime = Long.valueOf(strTime);
                if (System.currentTimeMillis() - lastTime < 5 * 60 * 1000) {
                    crashCount = crashCount + 1;
                } else {
                    resetTime = true;
                    crashCount = 1;
                }
                goLimit = crashCount >= 3;
                if (goLimit) {
                    crashCount = 0;
                }
                LG.e("DPCrash", "==" + crashCount + ", " + goLimit + ", " + resetTime);
            } else {
                // No readable file means this is the first crash of a series, so count 1 is stored
                // with the current time and nothing else is checked.
                properties = new Properties();
                properties.setProperty("count", String.valueOf(1));
                properties.setProperty("last_time", String.valueOf(System.currentTimeMillis()));
                out = new FileOutputStream(file);
                properties.store(out, "dp_crash_info");
                LG.e("DPCrash", "==first");
                return;
            }
            if (goLimit) {
                try {
                    // On reaching the limit the file is deleted rather than rewritten, so the next
                    // crash starts a new series through the no-file branch.
                    file.delete();
                } catch (Throwable err) {
                }
            } else {
                properties.setProperty("count", String.valueOf(crashCount));
                if (resetTime) {
                    properties.setProperty("last_time", String.valueOf(System.currentTimeMillis()));
                }
                out = new FileOutputStream(file);
                properties.store(out, "dp_crash_info");
            }
            if (goLimit) {
                onCrashLimit();
            }
        } catch (Throwable crashError) {
            LG.e("DPCrash", "crash count error", crashError);
        } finally {
            IOUtil.closeIOQuietly(in, out);
        }

    }

    private void onCrashLimit() {
        PrefsHelper.onCrashLimit();
    }
}
