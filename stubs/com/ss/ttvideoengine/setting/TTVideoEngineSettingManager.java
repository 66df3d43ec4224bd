/*
 * Stand-in for the video engine's settings holder: one default settings model.
 */
package com.ss.ttvideoengine.setting;

public class TTVideoEngineSettingManager {

    private static final TTVideoEngineSettingManager INSTANCE = new TTVideoEngineSettingManager();

    public final EngineSettingModel settingModel = new EngineSettingModel();

    public static TTVideoEngineSettingManager getInstance(Object context) {
        return INSTANCE;
    }
}
