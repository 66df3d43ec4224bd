/*
 * A do-nothing VideoInfo: getVideoUrl answers null and every report ignores its arguments, so a
 * subclass overrides only what its object supports. The class is abstract although it has no
 * abstract methods, so it is only usable through a subclass.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

/**
 * An ad's own video with no SDK object behind it: no URL, and reports go nowhere.
 */
public abstract class AdVideo implements AdModel.VideoInfo {

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public void reportVideoStart() {
    }

    @Override
    public void reportVideoPause(long time) {
    }

    @Override
    public void reportVideoContinue(long time) {
    }

    @Override
    public void reportVideoFinish() {
    }

    @Override
    public void reportVideoBreak(long time) {
    }

    @Override
    public void reportVideoStartError(int code, int extra) {
    }

    @Override
    public void reportVideoError(long time, int code, int extra) {
    }
}
