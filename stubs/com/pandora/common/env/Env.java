/*
 * Stand-in for the video SDK's common environment: it keeps the app's context environment and
 * answers its app id, name and licence place. No AppLog client is linked here.
 */
package com.pandora.common.env;

import android.content.Context;

public class Env {

    private static SdkContextEnv sdkContextEnv;

    public abstract static class SdkContextEnv {
        public abstract Context getApplicationContext();

        public abstract String getAppID();

        public abstract String getAppName();

        public abstract String getAppRegion();

        public String getLicenseDir() {
            return null;
        }

        public String getLicenseFileName() {
            return null;
        }

        public abstract Thread.UncaughtExceptionHandler getUncaughtExceptionHandler();
    }

    /** The AppLog client that the common SDK would hand out. */
    public interface AppLogClient {
        String getDeviceID();
    }

    public static void setupSDKEnv(SdkContextEnv env) {
        sdkContextEnv = env;
    }

    public static String getAppID() {
        return sdkContextEnv != null ? sdkContextEnv.getAppID() : null;
    }

    public static String getAppName() {
        return sdkContextEnv != null ? sdkContextEnv.getAppName() : null;
    }

    public static String getLicenseDir() {
        return sdkContextEnv != null ? sdkContextEnv.getLicenseDir() : null;
    }

    public static String getLicenseFileName() {
        return sdkContextEnv != null ? sdkContextEnv.getLicenseFileName() : null;
    }

    public static AppLogClient getAppLogClient() {
        return null;
    }
}
