/*
 * Looks up device, app and license info and player settings from whichever source is there. App ID
 * and name come from AppInfo when its ID is positive, otherwise from the common SDK's Env class.
 * The device ID comes from AppLogTOBVer2 first, then from Env's app-log client. Each settings
 * getter reads the TTVideoEngineSettingManager model only when AppInfo is set and a manager
 * instance exists; otherwise it reads the static EngineSettingModel default.
 */
package com.ss.ttvideoengine;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.pandora.common.env.Env;
import com.ss.ttvideoengine.log.AppLogTOBVer2;
import com.ss.ttvideoengine.setting.EngineSettingModel;
import com.ss.ttvideoengine.setting.TTVideoEngineSettingManager;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import org.json.JSONArray;

public class InfoWrapper {
  public static String getDeviceID() {
    if (AppLogTOBVer2.isAppLogVer2Exist()) {
      return AppLogTOBVer2.getDeviceID();
    } else if (isCommonSDKExist() && Env.getAppLogClient() != null) {
      return Env.getAppLogClient().getDeviceID();
    }

    // Empty string when AppLogTOBVer2 is absent and either Env cannot be loaded or it has no
    // app-log client.
    return "";
  }

  public static String getAppID() {
    if (isSetAppInfo()) {
      // The numeric ID becomes text, e.g. an ID of 1234 gives "1234".
      return String.valueOf(AppInfo.mAppID);
    } else if (isCommonSDKExist()) {
      return Env.getAppID();
    }

    return "";
  }

  public static String getAppName() {
    if (isSetAppInfo()) {
      return AppInfo.mAppName;
    } else if (isCommonSDKExist()) {
      return Env.getAppName();
    }

    return "";
  }

  /**
   * AppInfo counts as set only for a positive ID, so an ID of 0 or less routes app lookups to Env
   * and settings lookups to the static defaults.
   */
  public static boolean isSetAppInfo() {
    return AppInfo.mAppID > 0;
  }

  public static boolean getUseHostSelect() {
    if (isSetAppInfo()) {
      // The manager is checked for null before its model is read; with AppInfo unset it is never
      // consulted.
      if (TTVideoEngineSettingManager.getInstance(null) != null) {
        return TTVideoEngineSettingManager.getInstance(null).settingModel.mUseHostSelect;
      }
    }

    // Static default, used when AppInfo is unset or no manager instance exists; the other setting
    // getters follow this same order.
    return EngineSettingModel.mUseHostSelect;
  }

  public static JSONArray getTopHostArray() {
    if (isSetAppInfo()) {
      if (TTVideoEngineSettingManager.getInstance(null) != null) {
        return TTVideoEngineSettingManager.getInstance(null).settingModel.mVodTopHostArray;
      }
    }

    return EngineSettingModel.mVodTopHostArray;
  }

  public static JSONArray getTopHostArrayV2() {
    if (isSetAppInfo()) {
      if (TTVideoEngineSettingManager.getInstance(null) != null) {
        return TTVideoEngineSettingManager.getInstance(null).settingModel.mVodTopHostArrayV2;
      }
    }

    return EngineSettingModel.mVodTopHostArrayV2;
  }

  public static int getBufferTimeOut() {
    if (isSetAppInfo()) {
      if (TTVideoEngineSettingManager.getInstance(null) != null) {
        return TTVideoEngineSettingManager.getInstance(null).settingModel.mBufferTimeOut;
      }
    }

    return EngineSettingModel.mBufferTimeOut;
  }

  public static int getHardwareEnable() {
    if (isSetAppInfo()) {
      if (TTVideoEngineSettingManager.getInstance(null) != null) {
        return TTVideoEngineSettingManager.getInstance(null).settingModel.mHardwareEnable;
      }
    }

    return EngineSettingModel.mHardwareEnable;
  }

  public static int getByteVC1Enable() {
    if (isSetAppInfo()) {
      if (TTVideoEngineSettingManager.getInstance(null) != null) {
        return TTVideoEngineSettingManager.getInstance(null).settingModel.mByteVC1Enable;
      }
    }

    return EngineSettingModel.mByteVC1Enable;
  }

  public static boolean isCommonSDKExist() {
    try {
      // Loading the class is the probe: success means Env is available, and any exception is
      // logged at debug level and reported as absent. The probe runs again on every call.
      ZeusTransformUtils.forName("com.pandora.common.env.Env", "com.byted.dpsdklivesp");
      return true;
    } catch (Exception e) {
      TTVideoEngineLog.d(e);
    }
    return false;
  }

  public static String getLicenseDir() {
    if (isCommonSDKExist()) {
      return Env.getLicenseDir();
    }

    return "";
  }

  public static String getLicenseFileName() {
    if (isCommonSDKExist()) {
      return Env.getLicenseFileName();
    }

    return "";
  }

  public static int getEnableExpired() {
    if (isSetAppInfo()) {
      if (TTVideoEngineSettingManager.getInstance(null) != null) {
        // Flips the flag: an mLicenseControl of 0 gives 1, and any other value, e.g. 2, gives 0.
        return TTVideoEngineSettingManager.getInstance(null).settingModel.mLicenseControl == 0 ? 1 : 0;
      }
    }

    return EngineSettingModel.mEnableExpired;
  }

  public static int getModelID() {
    if (isCommonSDKExist()) {
    }

    return 0;
  }

}
