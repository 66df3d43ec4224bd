/*
 * Sets up a shared video engine for feed playback and preloads feed videos into its cache. The
 * static initializer registers app context and identity with the SDK environment. initVideo then
 * applies app info, cache settings and the data loader once. createEngine, addTask and preload
 * call initVideo first, so callers need no separate setup. Feed items are converted to engine
 * video models from their JSON, and those models are used both to query cache size and to build
 * model-based preload tasks. Items with video detail instead preload their first URL directly, and
 * only model-based tasks report success or failure to a PreloadListener.
 */
package com.bytedance.sdk.dp.host.vod;

import android.content.Context;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.VideoModel2;
import com.bytedance.sdk.dp.proguard.model.VideoUrl;
import com.bytedance.sdk.dp.proguard.player.VideoNetClient;
import com.bytedance.sdk.dp.proguard.video.VideoService;
import com.bytedance.sdk.dp.utils.SdkInfoHelper;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.FileUtils;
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

public class DPVodManager implements VideoService {

    /**
     * Set true only at the end of initVideo, so later calls return early; it stays false if the
     * event listener setup throws, since that step has no catch.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static DPVodManager instance;

    static {
        // Runs when the class loads, so the environment is registered before getInstance or any
        // static helper can be used.
        initSdkEnv();
    }

    /**
     * Checks once before the class lock and again inside it, so racing first callers still create
     * one instance while later calls skip the lock.
     */
    public static DPVodManager getInstance() {
        if (instance == null) {
            synchronized (DPVodManager.class) {
                if (instance == null) {
                    instance = new DPVodManager();
                }
            }
        }
        return instance;
    }

    /**
     * The getters read InnerManager and DevInfo each time the environment calls them, not when
     * this method runs, so later changes to those values are seen.
     */
    public static void initSdkEnv() {
        Env.setupSDKEnv(new Env.SdkContextEnv() {
            @Override
            public Context getApplicationContext() {
                return InnerManager.getContext();
            }

            @Override
            public String getAppID() {
                String aid = DevInfo.sAppId;
                // Rejects an id that is not a decimal long, such as "abc" or null, with an
                // IllegalArgumentException that includes SDK info; "5123" passes and is returned
                // as is.
                try {
                    Long.parseLong(aid);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("DPVodManager: AppId parsing failed, AppId = " + aid + "\n" + SdkInfoHelper.getSdkInfo());
                }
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

            @Override
            public String getLicenseDir() {
                return "";
            }

            @Override
            public String getLicenseFileName() {
                return "";
            }

            @Override
            public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
                // Uncaught errors handed to this handler are only logged, not rethrown.
                return new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        LG.e("InitPlayerTool", "error:", e);
                    }
                };
            }
        });
    }

    @Override
    public void initVideo() {
        if (initialized.get()) {
            return;
        }

        if (DevInfo.sIsDebug) {
            TTVideoEngineLog.turnOn(1, 1);
        }

        // Each configuration block catches Throwable on its own, so a failure setting app info is
        // logged and cache setup below still runs.
        try {
            Map<String, Object> setting = new HashMap<>();
            // Integer.valueOf throws for an id beyond int range, such as 3000000000, even if it
            // would pass the long check; the catch below only logs it, and app info is then not
            // set.
            setting.put("appid", Integer.valueOf(DevInfo.sAppId));
            setting.put("appname", NumberFormatUtils.getAppName());
            setting.put("appchannel", "default_channel");
            setting.put("appversion", NumberFormatUtils.getAppVersion());
            TTVideoEngine.setAppInfo(InnerManager.getContext(), setting);
        } catch (Throwable e) {
            LG.e("DPVodManager", "DPVod init error1: ", e);
        }

        // The directory and size are applied before startDataLoader runs at the end of this block;
        // the size expression evaluates to 209715200, that is 200 times 1024 times 1024.
        try {
            //设置缓存存储路径
            TTVideoEngine.setStringValue(0, FileUtils.getCacheDir(InnerManager.getContext()).getAbsolutePath());
            //设置缓存空间大小
            TTVideoEngine.setIntValue(1, 200 * 1024 * 1024);
            TTVideoEngine.setIntValue(3, 151000);
            TTVideoEngine.setIntValue(2, 151000);
            TTVideoEngine.startDataLoader(InnerManager.getContext());
        } catch (Throwable e) {
            LG.e("DPVodManager", "DPVod init error2", e);
        }

        // Each signal drains the engine's event queue and the popped events are not used; V2
        // notifications are ignored.
        VideoEventManager.instance.setListener(new VideoEventListener() {
            @Override
            public void onEvent() {
                VideoEventManager.instance.popAllEvents();
            }

            @Override
            public void onEventV2(String logType) {

            }
        });

        // Reached even when either try block above failed, so a failed setup is not retried by
        // later calls.
        initialized.set(true);
        LG.d("DPVodManager", "DPVod init success");
    }

    /**
     * Runs the one-time setup, then returns a new engine on each call for the caller to own; it
     * prefers SuperHigh resolution, loops playback and sends network requests through
     * VideoNetClient.
     */
    public static TTVideoEngine createEngine() {
        DPVodManager.getInstance().initVideo();

        TTVideoEngine videoEngine = new TTVideoEngine(InnerManager.getContext(), 0);

        // 默认支持最高分辨率
        videoEngine.configResolution(Resolution.SuperHigh);

        videoEngine.setIntOption(4, 2);
        videoEngine.setIntOption(7, 1);

        videoEngine.setIntOption(216, 1);
        videoEngine.setIntOption(204, 1);
        videoEngine.setLooping(true);
        videoEngine.setIntOption(160, 1);
        videoEngine.setIntOption(21, 1);
        videoEngine.setNetworkClient(new VideoNetClient());
        videoEngine.setSubTag("feedcoop");

        return videoEngine;
    }

    /**
     * Returns null when the item has no video model; a null item throws NullPointerException here
     * instead.
     */
    public static VideoModel toVideoModel(FeedItem feedItem) {
        if (feedItem.getVideoModel() != null) {
            return toVideoModel(feedItem.getVideoModel());
        }
        return null;
    }

    /**
     * Parses the model's JSON into a VideoRef wrapped in a new VideoModel; any failure, including
     * a null argument or malformed JSON, is logged and yields null.
     */
    public static VideoModel toVideoModel(VideoModel2 videoModel2) {
        try {
            VideoRef mVideoRef = new VideoRef();
            mVideoRef.extractFields(videoModel2.getJson());
            VideoModel videoModel = new VideoModel();
            videoModel.setVideoRef(mVideoRef);
            return videoModel;
        } catch (Throwable e) {
            LG.d("DPVodManager", "convert2VM error: ", e);

        }
        return null;
    }

    /**
     * Returns the cached size the engine reports for the item at SuperHigh, or 0 when the item or
     * its model is missing, conversion fails or the engine throws.
     */
    public static long getCacheSize(FeedItem feedItem) {
        try {
            if (feedItem == null || feedItem.getVideoModel() == null) {
                return 0;
            }

            VideoModel videoModel = toVideoModel(feedItem);
            if (videoModel == null) {
                return 0;
            }

            return TTVideoEngine.getCacheFileSize(videoModel, Resolution.SuperHigh);
        } catch (Throwable ignore) {
        }
        return 0;
    }

    /**
     * Runs initVideo before handing the key, video id, URL and size straight to the engine's task
     * queue.
     */
    public static void addTask(String taskKey, String vid, String path, long preloadSize) {
        DPVodManager.getInstance().initVideo();
        TTVideoEngine.addTask(taskKey, vid, path, preloadSize);
    }

    /**
     * Passes no listener, so preload results go unreported.
     */
    public static void preload(FeedItem item, long preloadSize) {
        preload(item, preloadSize, null);
    }

    /**
     * Returns at once for a null item or a size of 0 or less. Video detail takes priority over a
     * video model, and any exception, such as an empty URL list, is swallowed without notifying
     * the listener.
     */
    public static void preload(final FeedItem feedItem, long preloadSize, final PreloadListener listener) {
        final PreloadListener callback = (PreloadListener) ZeusTransformUtils.wrapperContextForParams(listener,PreloadListener.class,"com.byted.dpsdklivesp");
        if (feedItem == null || preloadSize <= 0) {
            return;
        }

        DPVodManager.getInstance().initVideo();

        try {
            if (feedItem.getVideoDetail() != null) {
                //使用url直接下载
                VideoUrl videoUrl = (VideoUrl) ZeusTransformUtils.preCheckCast(feedItem.getVideoDetail().getUrls().get(0),VideoUrl.class,"com.byted.dpsdklivesp");
                // The URL task is keyed by the first URL's file hash and has no callback, so the
                // listener is never called on this path.
                TTVideoEngine.addTask(videoUrl.getFileHash(), feedItem.getVideoId(), videoUrl.getMainUrl(), preloadSize);
            } else if (feedItem.getVideoModel() != null) {
                VideoModel videoModel = toVideoModel(feedItem);
                // A failed conversion ends the preload silently, without a listener call.
                if (videoModel == null) {
                    return;
                }

                // Requests preloadSize of the SuperHigh rendition; item is final so the callback
                // below can change its resolution.
                final PreloaderVideoModelItem item = new PreloaderVideoModelItem(videoModel,
                        Resolution.SuperHigh, preloadSize, false);
                item.setCallBackListener(new IPreLoaderItemCallBackListener() {

                    @Override
                    public void preloadItemInfo(PreLoaderItemCallBackInfo preLoaderItemCallBackInfo) {
                        if (preLoaderItemCallBackInfo == null) {
                            return;
                        }

                        VideoModel videoModel = preLoaderItemCallBackInfo.fetchVideoModel;
                        // The callback key is used as a status code; codes other than the four
                        // cases below are only logged.
                        int status = preLoaderItemCallBackInfo.getKey();
                        LG.d("DPVodManager", "preload status: " + status + "， " + (videoModel == null ? "VMNULL" : videoModel.getJsonInfo()));
                        switch (status) {
                            case 2:
                                LG.d("DPVodManager", "preload success");
                                DataLoaderHelper.DataLoaderTaskProgressInfo progressInfo = preLoaderItemCallBackInfo.preloadDataInfo;
                                // These stay null when the engine supplies no progress info, and
                                // the listener then receives nulls for key, id and path.
                                String localKey = null, vid = null, localPath = null;
                                if (progressInfo != null) {
                                    localKey = progressInfo.mKey;
                                    vid = progressInfo.mVideoId;
                                    localPath = progressInfo.mLocalFilePath;
                                    LG.d("DPVodManager", "preload success2: "
                                            + vid + ", "
                                            + localKey + ", "
                                            + localPath + ", "
                                            + progressInfo.mMediaSize + ", "
                                            + progressInfo.mCacheSizeFromZero + ", "
                                    );
                                }
                                if (callback != null) {
                                    callback.onPreloadSuccess(feedItem, localKey, vid, localPath);
                                }
                                break;

                            case 3:
                                LG.d("DPVodManager", "preload failed");
                                if (callback != null) {
                                    callback.onPreloadError(feedItem);
                                }
                                break;

                            case 4:
                                // Without a fetched model the callback returns; otherwise the
                                // item's resolution becomes what findDefaultResolution picks from
                                // that model for SuperHigh.
                                if (videoModel == null) {
                                    return;
                                }
                                item.mResolution = TTVideoEngine.findDefaultResolution(
                                        preLoaderItemCallBackInfo.fetchVideoModel, Resolution.SuperHigh);
                                break;

                            // A cancel reaches the listener as onPreloadError, the same call as a
                            // failure, so listeners cannot tell the two apart.
                            case 5:
                                LG.d("DPVodManager", "preload canceled");
                                if (callback != null) {
                                    callback.onPreloadError(feedItem);
                                }
                                break;
                        }
                    }
                });
                // The item is queued only after its listener is attached, so no status update can
                // arrive while the listener is unset.
                TTVideoEngine.addTask(item);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * onPreloadSuccess gets the engine's cache key, video id and local path, any of which may be
     * null; onPreloadError covers both failure and cancel.
     */
    public interface PreloadListener {
        void onPreloadSuccess(FeedItem item, String key, String vid, String path);

        void onPreloadError(FeedItem item);
    }
}
