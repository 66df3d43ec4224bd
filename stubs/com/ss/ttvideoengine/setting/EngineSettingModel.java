/*
 * Stand-in for the video engine's settings: the static fields are the defaults, mLicenseControl
 * is per model (0 means licences do not expire).
 */
package com.ss.ttvideoengine.setting;

import org.json.JSONArray;

public class EngineSettingModel {
    public static boolean mUseHostSelect = false;
    public static JSONArray mVodTopHostArray = new JSONArray();
    public static JSONArray mVodTopHostArrayV2 = new JSONArray();
    public static int mBufferTimeOut = 30;
    public static int mHardwareEnable = 1;
    public static int mByteVC1Enable = 0;
    public static int mEnableExpired = 0;
    public int mLicenseControl = 0;
}
