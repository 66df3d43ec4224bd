/*
 * Stand-in for the video engine's data loader (download cache) records.
 */
package com.ss.ttvideoengine;

public class DataLoaderHelper {

    /** Progress of one loader task. */
    public static class DataLoaderTaskLoadProgress {
    }

    /** What a finished preload left in the cache. */
    public static class DataLoaderTaskProgressInfo {
        public String mKey;
        public String mVideoId;
        public String mLocalFilePath;
        public long mMediaSize;
        public long mCacheSizeFromZero;
    }
}
