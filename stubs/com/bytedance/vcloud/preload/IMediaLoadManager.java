/*
 * Stand-in for the preload module's manager interface.
 */
package com.bytedance.vcloud.preload;

import java.util.List;

public interface IMediaLoadManager {
    void start();

    boolean isRunning();

    void stop();

    void setMDL(IMediaLoadMDL mdl);

    void setProbeType(int probeType);

    int getProbeType();

    void setIntervalMS(int millisecond);

    int getIntervalMS();

    void setPlayTaskProgress(float progress);

    float getPlayTaskProgress();

    void addPlayTask(MediaLoadTask task);

    void stopPlayTask(MediaLoadTask task);

    List<IMediaLoadMedia> orderMediaList(String playSourceId);

    void addMedia(IMediaLoadMedia media, String playSourceId);

    void removeMedia(IMediaLoadMedia media, String playSourceId);

    void removeAllMedia(String playSourceId, int taskType);

    void setLoadStrategy(IMediaLoadStrategy strategy);

    IMediaLoadStrategy getLoadStrategy();

    void setStateSupplier(IMediaLoadStateSupplier supplier);

    IMediaLoadStateSupplier getStateSupplier();

    void playerStall();

    void loadProgress(String key, int progress);

    void loadFail(String key, int errCode);

    void setIntOption(int key, int value);

    void updatePreloadTaskKey(String oldKey, String newKey);

    void createScene(String scene);

    void destroyScene(String scene);

    void moveToScene(String scene);

    void playSource(String playSourceId);
}
