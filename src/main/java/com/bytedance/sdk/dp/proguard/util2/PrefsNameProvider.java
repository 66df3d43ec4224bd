/*
 * Builds a TNC preferences file name; id 2 gives ad_tnc_config_2.
 */
package com.bytedance.sdk.dp.proguard.util2;

/**
 * Name of the preferences file of a TNC context.
 */
public class PrefsNameProvider {

    public static String getPrefsName(int id) {
        return "ad_tnc_config_" + id;
    }
}
