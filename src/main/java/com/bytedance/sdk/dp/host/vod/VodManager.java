/*
 * Sets up TTVideoEngine, creates players and preloads videos behind a lazily created singleton.
 * Loading the class runs initSdkEnv, which registers the app context, ID, name and an exception
 * logger with Env. initVideo then sets the app info and cache values, starts the data loader and
 * installs an event listener. After one call completes, later calls return at once. createEngine,
 * addDownloadTask and preloadVideo each call initVideo first, so callers need no separate setup
 * step. Preloading takes one of two paths, depending on whether the DrawEntity has a URL group or
 * video model data.
 */
package com.bytedance.sdk.dp.host.vod;

import android.content.Context;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.video.VideoService;
import com.bytedance.sdk.dp.proguard.model.DrawEntity;
import com.bytedance.sdk.dp.proguard.model.VideoModelData;
import com.bytedance.sdk.dp.proguard.model.VideoUrlInfo;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.FileUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.pandora.common.env.Env;
import com.ss.ttvideoengine.DataLoaderHelper;
import com.ss.ttvideoengine.IPreLoaderItemCallBackListener;
import com.ss.ttvideoengine.PreLoaderItemCallBackInfo;
import com.ss.ttvideoengine.PreloaderVideoModelItem;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.log.VideoEventListener;
import com.ss.ttvideoengine.log.VideoEventManager;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class VodManager implements VideoService {

    /**
     * The class has no instance fields, so the singleton mainly serves as the target of initVideo.
     */
    private static VodManager sInstance;

    /**
     * Set only at the end of initVideo, after both try blocks. Because those blocks catch
     * Throwable, a failed step still marks initialization as done and is never retried.
     */
    private static AtomicBoolean sInitialized = new AtomicBoolean(false);

    /**
     * Creates the instance under the class lock only when none is stored, and later calls return
     * the stored one without locking.
     */
    public static VodManager getInstance() {
        if (sInstance == null) {
            synchronized (VodManager.class) {
                if (sInstance == null) {
                    sInstance = new VodManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void initVideo() {
        if (sInitialized.get()) {
            return;
        }
        // Engine logging is enabled only when DevInfo.sIsDebug is true.
        if (DevInfo.sIsDebug) {
            TTVideoEngineLog.turnOn(1, 1);
        }
        // The app info block and the data loader block are caught separately, so a failure in the
        // first does not stop the data loader from starting.
        try {
            Map<String, Object> infoMap = new HashMap<>();
            // DevInfo.sAppId is a String that Integer.valueOf parses. A non-numeric ID throws
            // NumberFormatException, which the catch below logs, and then setAppInfo is skipped.
            infoMap.put("appid", Integer.valueOf(DevInfo.sAppId));
            infoMap.put("appname", NumberFormatUtils.getAppName());
            infoMap.put("appchannel", "default_channel");
            infoMap.put("appversion", NumberFormatUtils.getAppVersion());
            TTVideoEngine.setAppInfo(InnerManager.getContext(), infoMap);
        } catch (Throwable e) {
            LG.e("DPVodManager", "DPVod init error1: ", e);
        }
        try {
            // The cache directory path comes from FileUtils.getVideoCacheDir, and all values are
            // set before startDataLoader is called.
            TTVideoEngine.setStringValue(0, FileUtils.getVideoCacheDir(InnerManager.getContext()).getAbsolutePath());
            // 200 * 1024 * 1024 evaluates to 209,715,200, which fits within int's maximum of
            // 2,147,483,647.
            TTVideoEngine.setIntValue(1, 200 * 1024 * 1024);
            TTVideoEngine.setIntValue(3, 151000);
            TTVideoEngine.setIntValue(2, 151000);
            TTVideoEngine.startDataLoader(InnerManager.getContext());
        } catch (Throwable e) {
            LG.e("DPVodManager", "DPVod init error2", e);
        }
        // onEvent drains the queued events with popAllEvents and onEventV2 does nothing, so engine
        // events are discarded rather than passed on.
        VideoEventManager.instance.setListener(new VideoEventListener() {
            @Override
            public void onEvent() {
                VideoEventManager.instance.popAllEvents();
            }

            @Override
            public void onEventV2(String jsonStr) {

            }
        });
        sInitialized.set(true);
        LG.d("DPVodManager", "DPVod init success");
    }

    /**
     * Each Env callback reads InnerManager or DevInfo when it is called, not at registration. The
     * region is fixed to "china", and every request for a handler returns a new one that only
     * logs.
     */
    public static void initSdkEnv() {
        Env.setupSDKEnv(new Env.SdkContextEnv() {
            @Override
            public Context getApplicationContext() {
                return InnerManager.getContext();
            }

            @Override
            public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
                return new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(final Thread thread, final Throwable ex) {
                        LG.e("InitPlayerTool", "error:", ex);
                    }
                };
            }

            @Override
            public String getAppID() {
                return DevInfo.sAppId;
            }

            @Override
            public String getAppName() {
                return NumberFormatUtils.getAppName();
            }

            @Override
            public String getAppRegion() {
                return "china";
            }
        });
    }

    static {
        // Runs once when the class loads, so Env is configured before getInstance or any static
        // helper can run.
        initSdkEnv();
    }

    /**
     * Called only from the video model path of preloadVideo, and the URL group path never invokes
     * it.
     */
    public interface VodPreloadCallback {

        void onPreloadSuccess(DrawEntity entity, String cacheKey, String vid, String localPath);

        void onPreloadFailed(DrawEntity entity);
    }

    /**
     * Calls initVideo before building the engine. Each call returns a new looping engine set to
     * SuperHigh with the same fixed options and network client, and the caller is responsible for
     * it.
     */
    public static TTVideoEngine createEngine() {
        VodManager.getInstance().initVideo();
        TTVideoEngine player = new TTVideoEngine(InnerManager.getContext(), 0);
        player.configResolution(Resolution.SuperHigh);
        player.setIntOption(4, 2);
        player.setIntOption(7, 1);
        player.setIntOption(216, 1);
        player.setIntOption(204, 1);
        player.setLooping(true);
        player.setIntOption(160, 1);
        player.setIntOption(21, 1);
        player.setNetworkClient(new com.bytedance.sdk.dp.proguard.player.VodNetworkClient());
        player.setSubTag("feedcoop");
        return player;
    }

    /**
     * Returns null when the entity has no model data or conversion fails. The entity itself must
     * not be null.
     */
    public static VideoModel toVideoModel(DrawEntity entity) {
        if (entity.getVideoModelData() != null) {
            return toVideoModel(entity.getVideoModelData());
        }
        return null;
    }

    /**
     * Parses the JSON into a VideoRef. Any Throwable, including one caused by a null vInfo, is
     * logged and yields null.
     */
    public static VideoModel toVideoModel(VideoModelData vInfo) {
        try {
            VideoRef videoRef = new VideoRef();
            videoRef.extractFields(vInfo.getJson());
            VideoModel videoModel = new VideoModel();
            videoModel.setVideoRef(videoRef);
            return videoModel;
        } catch (Throwable throwable) {
            LG.d("DPVodManager", "convert2VM error: ", throwable);
            return null;
        }
    }

    /**
     * Returns 0 for a null entity, missing model data, a failed conversion or any thrown error.
     * Otherwise it returns the engine's cached file size at SuperHigh.
     */
    public static long getCacheSize(DrawEntity drawEntity) {
        long cacheSize = 0;
        try {
            if (drawEntity != null) {
                if (drawEntity.getVideoModelData() != null) {
                    VideoModel videoModel = toVideoModel(drawEntity);
                    if (videoModel == null) return 0;
                    cacheSize = TTVideoEngine.getCacheFileSize(videoModel, Resolution.SuperHigh);
                }
            }
        } catch (Throwable throwable) {
        }
        return cacheSize;
    }

    /**
     * Ensures setup, then queues a task with exactly the key, vid, URL and size given.
     */
    public static void addDownloadTask(String key, String vid, String srUrl, long size) {
        getInstance().initVideo();
        TTVideoEngine.addTask(key, vid, srUrl, size);
    }

    public static void preloadVideo(DrawEntity entity, long size) {
        preloadVideo(entity, size, null);
    }

    /**
     * Does nothing when entity is null or size is at most 0, for example size 0. A URL group takes
     * priority over model data. Any Throwable is swallowed: an empty URL list throws at get(0),
     * nothing is queued and no callback fires.
     */
    public static void preloadVideo(final DrawEntity entity, final long size, final VodPreloadCallback callback) {
        final VodPreloadCallback wrappedCallback = (VodPreloadCallback) ZeusTransformUtils.wrapperContextForParams(callback, VodPreloadCallback.class, "com.byted.dpsdklivesp");
        if (entity != null && size > 0) {
            getInstance().initVideo();
            try {
                // 1. with srurl
                if (entity.getVideoUrlGroup() != null) {
                    // Only the first URL of the group is used, and its key together with the
                    // entity's video ID identifies the task.
                    final VideoUrlInfo srUrlItem = (VideoUrlInfo) ZeusTransformUtils.preCheckCast(entity.getVideoUrlGroup().getUrls().get(0), VideoUrlInfo.class, "com.byted.dpsdklivesp");
                    TTVideoEngine.addTask(srUrlItem.getKey(), entity.getVideoId(), srUrlItem.getUrl(), size);
                    // 2. with videoModel
                } else if (entity.getVideoModelData() != null) {
                    VideoModel videoModel = toVideoModel(entity);
                    // If the model cannot be converted, the method returns without queuing
                    // anything or calling the callback.
                    if (videoModel == null) return;
                    final PreloaderVideoModelItem item = new PreloaderVideoModelItem(videoModel, Resolution.SuperHigh, size, false);
                    item.setCallBackListener(new IPreLoaderItemCallBackListener() {
                        @Override
                        public void preloadItemInfo(PreLoaderItemCallBackInfo info) {
                            // A null info is ignored, so the callback is not invoked for that
                            // report.
                            if (info == null) return;
                            VideoModel videoModel = info.fetchVideoModel;
                            int preloadStatus = info.getKey();
                            LG.d("DPVodManager", "preload status: "+ preloadStatus +"\uff0c " + (videoModel == null ? "VMNULL" :
                                    videoModel.getJsonInfo()));
                            switch (preloadStatus) {
                                // success
                                case 2:
                                    LG.d("DPVodManager", "preload success");
                                    DataLoaderHelper.DataLoaderTaskProgressInfo preloadDataInfo = info.preloadDataInfo;
                                    String key = null, vid = null, localPath = null;
                                    if (preloadDataInfo != null) {
                                        key = preloadDataInfo.mKey;
                                        vid = preloadDataInfo.mVideoId;
                                        localPath = preloadDataInfo.mLocalFilePath;
                                        LG.d("DPVodManager", "preload success2: " + vid + ", " + key + ", " + localPath +
                                                ", " + preloadDataInfo.mMediaSize + ", " + preloadDataInfo.mCacheSizeFromZero + ", ");
                                    }
                                    if (wrappedCallback != null) {
                                        wrappedCallback.onPreloadSuccess(entity, key, vid, localPath);
                                    }
                                    break;
                                // failed
                                case 3:
                                    LG.d("DPVodManager", "preload failed");
                                    if (wrappedCallback != null) {
                                        wrappedCallback.onPreloadFailed(entity);
                                    }
                                    break;
                                // video model fetched: pick its default resolution
                                case 4:
                                    if (videoModel == null) return;
                                    item.mResolution = TTVideoEngine.findDefaultResolution(info.fetchVideoModel, Resolution.SuperHigh);
                                    break;
                                // cancel
                                case 5:
                                    LG.d("DPVodManager", "preload canceled");
                                    if (wrappedCallback != null) {
                                        wrappedCallback.onPreloadFailed(entity);
                                    }
                                    break;
                                // Any other status is only logged by the line above the switch.
                                default:
                                    break;
                            }
                        }
                    });
                    // The item is queued only after its listener is attached, so every status
                    // report goes through the switch above.
                    TTVideoEngine.addTask(item);
                }
            } catch (Throwable throwable) {
            }
        }
    }
}
