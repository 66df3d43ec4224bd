/*
 * Stand-in for the video engine's bridge to the host's AppLog: no AppLog is linked into the
 * engine here, so the engine asks the common SDK environment instead.
 */
package com.ss.ttvideoengine.log;

public class AppLogTOBVer2 {

    public static boolean isAppLogVer2Exist() {
        return false;
    }

    public static String getDeviceID() {
        return "";
    }
}
