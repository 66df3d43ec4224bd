/*
 * Keeps one process-wide registry of three concurrent maps: preload tasks and media by string key,
 * and DataLoaderHelper load progress by raw key. center() returns the single instance, which the
 * nested holder class builds on first use under the JVM's class-initialization locking. Each
 * accessor rejects a null or empty key by logging and returning nothing or null, and puts also
 * reject null values. The three maps are independent, so removing a task leaves its media and
 * progress entries in place.
 */
package com.ss.ttvideoengine.preload;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.vcloud.preload.IMediaLoadMedia;
import com.bytedance.vcloud.preload.MediaLoadTask;
import com.ss.ttvideoengine.DataLoaderHelper;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.concurrent.ConcurrentHashMap;

public class MediaTaskCenter {
    private static final String TAG = "MediaTaskCenter";
    private ConcurrentHashMap<String, MediaLoadTask> mMediaTasks = null;
    private ConcurrentHashMap<String, IMediaLoadMedia> mMedias = null;
    private ConcurrentHashMap<String, DataLoaderHelper.DataLoaderTaskLoadProgress> mLoadProgress = null;

    /**
     * Private, so center() is the only way to reach an instance.
     */
    private MediaTaskCenter() {
        mMediaTasks = new ConcurrentHashMap<String, MediaLoadTask>();
        mMedias = new ConcurrentHashMap<String, IMediaLoadMedia>();
        mLoadProgress = new ConcurrentHashMap<String, DataLoaderHelper.DataLoaderTaskLoadProgress>();
    }

    public static MediaTaskCenter center() {
        return SingleBuilder.center;
    }

    public int taskSize() {
        return mMediaTasks.size();
    }

    public int mediaSize() {
        return mMedias.size();
    }

    public void put(String key, MediaLoadTask mediaLoadTask) {
        // Keeps null keys and values out, which ConcurrentHashMap would reject with an exception.
        if (TextUtils.isEmpty(key) || mediaLoadTask == null) {
            TTVideoEngineLog.e(TAG, "param is invalid");
            return;
        }
        mMediaTasks.put(key, mediaLoadTask);
    }

    public MediaLoadTask get(String key) {
        if (TextUtils.isEmpty(key)) {
            TTVideoEngineLog.e(TAG, "[preload] get, param is invalid key is null");
            return null;
        }
        // Null when no task is stored under the key.
        MediaLoadTask task = (MediaLoadTask) ZeusTransformUtils.preCheckCast(mMediaTasks.get(key), MediaLoadTask.class, "com.byted.dpsdklivesp");
        return task;
    }

    public void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            TTVideoEngineLog.e(TAG, "[preload] remove, param is invalid key is null");
            return;
        }
        mMediaTasks.remove(key);
    }

    /**
     * Overload of put for media; a bare null argument is ambiguous between the two overloads and
     * needs a cast.
     */
    public void put(String key, IMediaLoadMedia mediaLoadTask) {
        // Wrapped before the null check, so the check applies to what the wrapper returns.
        IMediaLoadMedia arg = (IMediaLoadMedia) ZeusTransformUtils.wrapperContextForParams(mediaLoadTask, IMediaLoadMedia.class, "com.byted.dpsdklivesp");
        if (TextUtils.isEmpty(key) || arg == null) {
            TTVideoEngineLog.e(TAG, "[preload] param is invalid");
            return;
        }
        mMedias.put(key, arg);
    }


    public IMediaLoadMedia getMedia(String key) {
        if (TextUtils.isEmpty(key)) {
            TTVideoEngineLog.e(TAG, "[preload] get, param is invalid key is null");
            return null;
        }
        IMediaLoadMedia media = (IMediaLoadMedia) ZeusTransformUtils.preCheckCast(mMedias.get(key), IMediaLoadMedia.class, "com.byted.dpsdklivesp");
        return media;
    }

    public void removeMedia(String key) {
        if (TextUtils.isEmpty(key)) {
            TTVideoEngineLog.e(TAG, "[preload] remove, param is invalid key is null");
            return;
        }
        mMedias.remove(key);
    }

    public void removeAllMedias() {
        // Clears only media; tasks and load progress stay.
        mMedias.clear();
    }

    public void putByRawKey(String key, DataLoaderHelper.DataLoaderTaskLoadProgress progress) {
        if (TextUtils.isEmpty(key) || progress == null) {
            TTVideoEngineLog.e(TAG, "[preload] param is invalid");
            return;
        }
        mLoadProgress.put(key, progress);
    }

    public DataLoaderHelper.DataLoaderTaskLoadProgress getLoadProgressByRawKey(String key) {
        if (TextUtils.isEmpty(key)) {
            TTVideoEngineLog.e(TAG, "[preload] get, param is invalid key is null");
            return null;
        }
        DataLoaderHelper.DataLoaderTaskLoadProgress progress = (DataLoaderHelper.DataLoaderTaskLoadProgress) ZeusTransformUtils.preCheckCast(mLoadProgress.get(key), DataLoaderHelper.DataLoaderTaskLoadProgress.class, "com.byted.dpsdklivesp");
        return progress;
    }

    public void removeLoadProgressByRawKey(String key) {
        if (TextUtils.isEmpty(key)) {
            TTVideoEngineLog.e(TAG, "[preload] remove, param is invalid key is null");
            return;
        }
        mLoadProgress.remove(key);
    }

    private static class SingleBuilder {
        /**
         * Built when SingleBuilder is first initialized, which happens on the first center() call.
         */
        private static MediaTaskCenter center = new MediaTaskCenter();
    }
}
