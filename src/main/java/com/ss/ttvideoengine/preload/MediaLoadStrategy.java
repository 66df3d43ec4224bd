/*
 * Decides on each probe which preload tasks to stop and which to start around the media now
 * playing. probeLoadAction asks taskConfig for a size-and-count tier based on how far existing
 * preload tasks got, then finds the playing media in the list. It stops unfinished preloads early
 * when playProgressNotify fails. Otherwise it either stops every preload task or starts tasks for
 * up to config.count media that follow the playing one. Playing and stalled source ids live in two
 * concurrent maps that the play, pause, stop and stall callbacks fill and that probing reads.
 */
package com.ss.ttvideoengine.preload;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.vcloud.preload.IMediaLoadMedia;
import com.bytedance.vcloud.preload.IMediaLoadStateSupplier;
import com.bytedance.vcloud.preload.IMediaLoadStrategy;
import com.bytedance.vcloud.preload.MediaLoadAction;
import com.bytedance.vcloud.preload.MediaLoadTask;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediaLoadStrategy implements IMediaLoadStrategy {
    /**
     * Starting value for the running minimum of preload download sizes in taskConfig: 1073741824
     * bytes (1 GiB), so any smaller target replaces it.
     */
    private static final int MAX_PRELOAD_SIZE = 1024 * 1024 * 1024;
    private static final int PROBE_ACTION_CHANGE_SCENE = 1;
    private static final int PROBE_ACTION_PLAY_PROGRESS = 6;
    private static final int PROBE_ACTION_PLAY_STALL = 2;
    private static final int PROBE_ACTION_PRELOAD_END = 7;
    private static final int PROBE_ACTION_REMOVE_ALL_MEDIA = 4;
    private static final int PROBE_ACTION_STOP_PLAY_TASK = 3;
    private static final int PROBE_ACTION_TIME_INTERVAL = 5;
    private static final String TAG = "MediaLoadStrategy";
    /**
     * Stall tracking is off while this is positive, as with the default 1: playStall and
     * playStallEnd return at once, and probeLoadAction reads the stall set only when the value is
     * exactly 0.
     */
    public int mIgnorePlayerStall = 1;
    /**
     * Extra bytes above config.size within which a media's whole file becomes the target; with the
     * default 0 the window is empty and every media gets the tier size.
     */
    public int mFloatSize = 0;
    private List<PreloadTaskConfig> taskConfigs = null;
    /**
     * Threshold for playProgressNotify, applied only when mProbeType is 1 and the value exceeds
     * 0.001.
     */
    public float mPlayProgress = 0.f;
    public int mProbeType = 0;
    /**
     * Used as sets: each id is stored as both key and value, so the value-based contains call in
     * probeLoadAction still finds ids.
     */
    private ConcurrentHashMap<String, String> mPlaySourceId = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, String> mStallSourceId = new ConcurrentHashMap<>();

    public MediaLoadStrategy() {
        // A single tier, so taskConfig returns it whenever any task is present, until
        // setTaskConfigs replaces the list.
        PreloadTaskConfig taskConfig = new PreloadTaskConfig(5, 1024 * 100 * 8);
        taskConfigs = new ArrayList<>();
        taskConfigs.add(taskConfig);
    }

    public void setTaskConfigs(List<PreloadTaskConfig> configs) {
        // The list must not be empty, because taskConfig reads its first and last elements; tiers
        // are compared with their next neighbour in list order, so that order decides the pick.
        taskConfigs = (List<PreloadTaskConfig>) ZeusTransformUtils.wrapperContextForParams(configs, List.class, "com.byted.dpsdklivesp");
    }

    public void playStall(String sourceId) {
        if (mIgnorePlayerStall > 0) {
            return;
        }
        if (sourceId == null) {
            return;
        }
        mStallSourceId.put(sourceId, sourceId);
        TTVideoEngineLog.i(TAG, "[preload] playStall  count = " + mStallSourceId.size());
    }

    public void playStallEnd(String sourceId) {
        if (mIgnorePlayerStall > 0) {
            return;
        }
        if (sourceId == null) {
            return;
        }
        mStallSourceId.remove(sourceId);
        TTVideoEngineLog.i(TAG, "[preload] playStallEnd count = " + mStallSourceId.size());
    }

    public void playingSourceId(String playSourceId) {
        if (playSourceId == null) {
            return;
        }
        mPlaySourceId.put(playSourceId, playSourceId);
        TTVideoEngineLog.i(TAG, "[preload] playingSourceId count = " + mPlaySourceId.size() + ", id = " + playSourceId);
    }

    public void pausingSourceId(String playSourceId) {
        if (playSourceId == null) {
            return;
        }
        mPlaySourceId.remove(playSourceId);
        // Pausing also ends any stall for the same id, so a paused source no longer keeps
        // preloading blocked through the stall set.
        playStallEnd(playSourceId);
        TTVideoEngineLog.i(TAG, "[preload] pausingSourceId count = " + mPlaySourceId.size() + ", id = " + playSourceId);
    }

    public void stopSourceId(String playSourceId) {
        pausingSourceId(playSourceId);
    }

    /**
     * Returns true when mProbeType is not 1 or mPlayProgress is at most 0.001. Otherwise it
     * returns true only if mPlayProgress does not exceed the lowest load progress among
     * play-priority tasks in INIT or RUNNING state that belong to playSourceId.
     */
    private boolean playProgressNotify(List<MediaLoadTask> taskList, String playSourceId) {
        List<MediaLoadTask> tasks = (List<MediaLoadTask>) ZeusTransformUtils.wrapperContextForParams(taskList, List.class, "com.byted.dpsdklivesp");
        if (mProbeType != 1) {
            return true;
        }
        if (mPlayProgress <= 0.001f) {
            return true;
        }
        // With a null or empty source id the minimum stays 0, so any active threshold fails; with
        // a source but no matching play task it stays 1.
        float minProgress = 0.f;
        if (!TextUtils.isEmpty(playSourceId)) {
            minProgress = 1.f;
        }
        if (playSourceId != null) {
            // lowest load progress among the playing source's running tasks
            for (Object item : tasks) {
                MediaLoadTask task = (MediaLoadTask) ZeusTransformUtils.preCheckCast(item, MediaLoadTask.class, "com.byted.dpsdklivesp");
                if (TextUtils.isEmpty(task.mMedia.getPlaySourceId())) {
                    TTVideoEngineLog.e(TAG, "[preload] source id is null, key = " + task.mMedia.getFileKey());
                } else {
                    if (task.mPriority == MediaLoadTask.TASKPRIORITY_PLAY && (task.mStatus == MediaLoadTask.TASK_STATE_RUNNING || task.mStatus == MediaLoadTask.TASK_STATE_INIT) && task.mMedia.getPlaySourceId().equals(playSourceId)) {
                        minProgress = minProgress < task.mLoadProgress ? minProgress : task.mLoadProgress;
                    }
                }
            }
        }
        TTVideoEngineLog.i(TAG, "[reload] current play task. progress = " + minProgress);
        // Example: threshold 0.3 with the play task at 0.2 gives 0.3 <= 0.2, which is false, so
        // unfinished preload tasks are stopped.
        return (mPlayProgress <= minProgress);
    }

    /**
     * Chooses a tier from preload-priority tasks only, tracking their count, how many ended
     * COMPLETED or FAILED, the first one's download size and the smallest download size. It
     * returns null for a null or empty list, and the first tier when no preload task exists.
     */
    PreloadTaskConfig taskConfig(List<MediaLoadTask> taskList) {
        List<MediaLoadTask> tasks = (List<MediaLoadTask>) ZeusTransformUtils.wrapperContextForParams(taskList, List.class, "com.byted.dpsdklivesp");
        long mediaLoadFileSize = 0;
        long mediaPlayFileSize = MAX_PRELOAD_SIZE;
        int playCount = 0;

        if (tasks == null) {
            return null;
        }
        if (tasks.size() < 1) {
            return null;
        }
        int count = 0;
        for (Object item : tasks) {
            MediaLoadTask task = (MediaLoadTask) ZeusTransformUtils.preCheckCast(item, MediaLoadTask.class, "com.byted.dpsdklivesp");
            if (task.mPriority == MediaLoadTask.TASKPRIORITY_PRELOAD) {
                count++;
                if (count == 1) {
                    mediaLoadFileSize = task.mMedia.getDownloadSize();
                }
                long minDownloadFile = Math.min(mediaPlayFileSize, task.mMedia.getDownloadSize());
                mediaPlayFileSize = minDownloadFile;
                if (task.mStatus == MediaLoadTask.TASK_STATE_COMPLETED || task.mStatus == MediaLoadTask.TASK_STATE_FAILED) {
                    playCount++;
                }
            }
        }
        PreloadTaskConfig config = (PreloadTaskConfig) ZeusTransformUtils.preCheckCast(taskConfigs.get(0), PreloadTaskConfig.class, "com.byted.dpsdklivesp");
        PreloadTaskConfig defaultTaskConfig = config;
        if (count == 0) {
            return defaultTaskConfig;
        }

        // While some preload task is still pending, keep the tier whose size is at or below the
        // smallest target and below the next tier. Example with tiers 100, 200, 300: a target of
        // 150 returns 100, and a target of 50 matches no bracket, so the walk ends at 300.
        if (playCount < count) {
            for (int i = 0; i < taskConfigs.size(); i++) {
                PreloadTaskConfig prevTaskConfig = (PreloadTaskConfig) ZeusTransformUtils.preCheckCast(taskConfigs.get(i), PreloadTaskConfig.class, "com.byted.dpsdklivesp");
                if (i == taskConfigs.size() - 1) {
                    return prevTaskConfig;
                }
                PreloadTaskConfig taskConfig = (PreloadTaskConfig) ZeusTransformUtils.preCheckCast(taskConfigs.get(i + 1), PreloadTaskConfig.class, "com.byted.dpsdklivesp");
                if (mediaPlayFileSize >= prevTaskConfig.size && mediaPlayFileSize < taskConfig.size) {
                    return prevTaskConfig;
                }
            }
        }

        // Once all preload tasks have finished, step up to the first tier larger than both the
        // smallest and the first target. Example with tiers 100, 200, 300 and targets of 100: tier
        // 200.
        if (playCount == count) {
            for (Object obj : taskConfigs) {
                PreloadTaskConfig taskConfig = (PreloadTaskConfig) ZeusTransformUtils.preCheckCast(obj, PreloadTaskConfig.class, "com.byted.dpsdklivesp");
                if (taskConfig.size > Math.max(mediaPlayFileSize, mediaLoadFileSize)) {
                    return taskConfig;
                }
            }
        }

        TTVideoEngineLog.d(TAG, "[preload] get last task config");
        // Reached when no earlier rule picked a tier, for example when every task finished and no
        // tier exceeds the targets.
        PreloadTaskConfig taskConfig = (PreloadTaskConfig) ZeusTransformUtils.preCheckCast(taskConfigs.get(taskConfigs.size() - 1), PreloadTaskConfig.class, "com.byted.dpsdklivesp");
        return taskConfig;
    }

    @Override
    public List<MediaLoadAction> probeLoadAction(int scene, IMediaLoadStateSupplier state, List<MediaLoadTask> taskList, List<IMediaLoadMedia> mediaList) {
        IMediaLoadStateSupplier stateSupplier = (IMediaLoadStateSupplier) ZeusTransformUtils.wrapperContextForParams(state, IMediaLoadStateSupplier.class, "com.byted.dpsdklivesp");
        List<MediaLoadTask> tasks = (List<MediaLoadTask>) ZeusTransformUtils.wrapperContextForParams(taskList, List.class, "com.byted.dpsdklivesp");
        List<IMediaLoadMedia> medias = (List<IMediaLoadMedia>) ZeusTransformUtils.wrapperContextForParams(mediaList, List.class, "com.byted.dpsdklivesp");
        int index = medias.size();
        TTVideoEngineLog.i(TAG, "[preload] probe load action. probe scene = " + scene + ", task size = " + tasks.size() + ", media size = " + medias.size());
        List<MediaLoadAction> actionList = new ArrayList<>();
        PreloadTaskConfig config = taskConfig(tasks);
        // Only a null or empty task list gives no tier, and then not even stop actions are
        // returned.
        if (config == null) {
            TTVideoEngineLog.e(TAG, "[preload] get task config is null");
            return actionList;
        }
        // Scene values 1 and 4, the values of PROBE_ACTION_CHANGE_SCENE and
        // PROBE_ACTION_REMOVE_ALL_MEDIA, stop every preload task.
        boolean shouldStopAllTask = scene == 1 || scene == 4;
        String playSourceId = null;
        if (stateSupplier != null) {
            playSourceId = stateSupplier.getCurrentPlaySourceId();
        }
        if (playSourceId != null) {
            // The id must have been reported through playingSourceId; after a pause or stop it is
            // gone, and all preload tasks are stopped.
            if (mPlaySourceId.contains(playSourceId)) {
                for (int i = 0; i < medias.size(); i++) {
                    IMediaLoadMedia media = (IMediaLoadMedia) ZeusTransformUtils.preCheckCast(medias.get(i), IMediaLoadMedia.class, "com.byted.dpsdklivesp");
                    if (media.getPlaySourceId() != null && media.getPlaySourceId().equals(playSourceId)) {
                        index = i;
                        break;
                    }
                }
            } else {
                TTVideoEngineLog.i(TAG, "[preload] playing source not contain, id = " + playSourceId);
                shouldStopAllTask = true;
            }
        }
        TTVideoEngineLog.i(TAG, "[preload] current index = " + index + ", playsourceid = " + playSourceId);
        // Action code 1, the same code the stop-all branch uses, goes to unfinished preload tasks
        // only, and nothing starts on this probe.
        if (!playProgressNotify(tasks, playSourceId)) {
            for (Object obj : tasks) {
                MediaLoadTask task = (MediaLoadTask) ZeusTransformUtils.preCheckCast(obj, MediaLoadTask.class, "com.byted.dpsdklivesp");
                if (task.mPriority == MediaLoadTask.TASKPRIORITY_PRELOAD && (task.mStatus == MediaLoadTask.TASK_STATE_INIT || task.mStatus == MediaLoadTask.TASK_STATE_RUNNING)) {
                    MediaLoadAction action = new MediaLoadAction(task, 1);
                    actionList.add(action);
                    TTVideoEngineLog.i(TAG, "[preload] add action:  progress " + action.toString());
                }
            }
            TTVideoEngineLog.i(TAG, "[preload] playProgressNotify != return");
            return actionList;
        }

        int needPreloadCount = 0;
        List<IMediaLoadMedia> needPreloadMediaList = new ArrayList<>();
        // Example: five media, the playing one at index 1 and config.count 2 give media 2 and 3;
        // with the playing one at index 4 the window is empty.
        if (playSourceId != null) {
            index = index + 1;
            while (index < medias.size() && needPreloadCount < config.count) {
                needPreloadCount++;
                needPreloadMediaList.add(medias.get(index));
                index++;
            }
        }

        // An empty window, a stop-all scene or, with stall tracking on, any stalled source stops
        // every preload task whatever its state.
        boolean shouldStopAllPreloadTask = shouldStopAllTask;
        shouldStopAllPreloadTask |= needPreloadMediaList.size() < 1;
        if (mIgnorePlayerStall == 0) {
            shouldStopAllPreloadTask |= mStallSourceId.size() > 0;
        }
        TTVideoEngineLog.i(TAG, "[preload] shouldStopAllPreloadTask value: " + shouldStopAllPreloadTask + ", media array size " + needPreloadMediaList.size());
        Map<IMediaLoadMedia, Integer> taskMaps = new HashMap<>();
        Map<IMediaLoadMedia, Long> taskDownSizeMaps = new HashMap<>();
        int finishedPreload = 0;
        // Keyed by media, so when the media are MediaLoadMedia, whose equality uses the file key,
        // a list entry finds its task's status and loaded bytes even as another instance.
        for (Object obj : tasks) {
            MediaLoadTask task = (MediaLoadTask) ZeusTransformUtils.preCheckCast(obj, MediaLoadTask.class, "com.byted.dpsdklivesp");
            taskMaps.put(task.mMedia, task.mStatus);
            taskDownSizeMaps.put(task.mMedia, task.mLoadByteSize);
            // Counts completed or failed preload tasks whose file key is in the window; this
            // decides below whether completed media are loaded again.
            if (task.mPriority == MediaLoadTask.TASKPRIORITY_PRELOAD && (task.mStatus == MediaLoadTask.TASK_STATE_COMPLETED || task.mStatus == MediaLoadTask.TASK_STATE_FAILED)) {
                for (Object obj1 : needPreloadMediaList) {
                    IMediaLoadMedia media = (IMediaLoadMedia) ZeusTransformUtils.preCheckCast(obj1, IMediaLoadMedia.class, "com.byted.dpsdklivesp");
                    if (media.getFileKey().equals(task.mMedia.getFileKey())) {
                        finishedPreload++;
                        break;
                    }
                }
            }
            if (shouldStopAllPreloadTask && task.mPriority == MediaLoadTask.TASKPRIORITY_PRELOAD) {
                MediaLoadAction action = new MediaLoadAction(task, 1);
                actionList.add(action);
                TTVideoEngineLog.i(TAG, "[preload] add action:  stop all" + action.toString());
            }
        }
        if (shouldStopAllPreloadTask) {
            TTVideoEngineLog.i(TAG, "[preload] shouldStopAllPreloadTask, return");
            return actionList;
        }
        TTVideoEngineLog.i(TAG, "[preload] will start task. preloadEndCount = " + finishedPreload + ", preload count = " + needPreloadCount);
        for (Object object : needPreloadMediaList) {
            IMediaLoadMedia media = (IMediaLoadMedia) ZeusTransformUtils.preCheckCast(object, IMediaLoadMedia.class, "com.byted.dpsdklivesp");
            long downloadSize = media.getFileSize();
            Integer status = -1;
            Long mediaCacheSize = -1L;
            if (taskMaps.get(media) != null) {
                status = (Integer) ZeusTransformUtils.preCheckCast(taskMaps.get(media), Integer.class, "com.byted.dpsdklivesp");
            }
            if (taskDownSizeMaps.get(media) != null) {
                mediaCacheSize = (Long) ZeusTransformUtils.preCheckCast(taskDownSizeMaps.get(media), Long.class, "com.byted.dpsdklivesp");
            }
            // Start a media when it has no task (-1), when its task was stopped, or when it
            // completed while some window media are unfinished.
            if (status == -1 || status == MediaLoadTask.TASK_STATE_STOPED || (status == MediaLoadTask.TASK_STATE_COMPLETED && finishedPreload < needPreloadCount)) {
                // Outside the float window, meaning a file size at most config.size or above
                // config.size + mFloatSize, the target is the tier size.
                if (media.getFileSize() <= config.size || media.getFileSize() > config.size + mFloatSize) {
                    long size = downloadSize > 0 ? Math.min(downloadSize, config.size) : config.size;
                    if (finishedPreload >= needPreloadCount && status == MediaLoadTask.TASK_STATE_COMPLETED && mediaCacheSize >= size) {
                        TTVideoEngineLog.d(TAG, "[preload] preload finished " + media.getFileKey() + ", media size = " + media.getFileSize() + "， cache size = " + mediaCacheSize + ", config size = " + config.size);
                        continue;
                    }

                    // Setting the download size on the media also feeds taskConfig on the next
                    // probe.
                    media.setDownloadSize(config.size);
                } else {
                    // The file is just above the tier size, so the whole file is the target.
                    // Example: tier 819200, float 102400 and file 870000 give 870000; a cache that
                    // large skips the media, otherwise the target becomes 921600.
                    long preloadSize = downloadSize > 0
                            ? Math.min(downloadSize, config.size + mFloatSize)
                            : config.size + mFloatSize;
                    if (mediaCacheSize >= preloadSize) {
                        continue;
                    }
                    media.setDownloadSize(config.size + mFloatSize);
                }
                // The task takes the media's download size as its target with preload priority,
                // and action code 0 marks it for starting.
                MediaLoadTask task = new MediaLoadTask(media, media.getDownloadSize(), MediaLoadTask.TASKPRIORITY_PRELOAD);
                MediaLoadAction action = new MediaLoadAction(task, 0);
                actionList.add(action);
                TTVideoEngineLog.i(TAG, "[preload] add action:  start" + action.toString() + "， target size = " + task.mTargetByteSize);
            }
        }
        TTVideoEngineLog.i(TAG, "[preload] last, return");
        return actionList;
    }
}
