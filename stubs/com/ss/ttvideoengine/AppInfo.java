/*
 * Stand-in for the video engine's app info, filled by TTVideoEngine.setAppInfo.
 */
package com.ss.ttvideoengine;

public class AppInfo {
    public static int mAppID;
    public static String mAppName;
}
