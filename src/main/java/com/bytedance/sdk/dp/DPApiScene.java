/*
 * Two scenes, each with a fixed string from getScene: API_STREAM gives api_stream, WINDOW gives
 * window.
 */
package com.bytedance.sdk.dp;

/**
 * Scene of an API-params request. getScene() is the value sent as awake_type.
 */
public enum DPApiScene {
    WINDOW("window"),
    API_STREAM("api_stream");

    private final String scene;

    DPApiScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
