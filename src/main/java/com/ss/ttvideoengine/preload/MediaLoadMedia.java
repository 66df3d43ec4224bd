/*
 * Holds one media item for preloading: its URLs, file size, duration, file key, play source id,
 * offset and target download size, each kept in a field with a plain getter and setter. equals and
 * hashCode look only at the file key. So two instances with the same key but different URLs count
 * as one media, and MediaLoadStrategy relies on this when it looks up a media's task status in
 * hash maps keyed by media.
 */
package com.ss.ttvideoengine.preload;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.vcloud.preload.IMediaLoadMedia;

import java.util.List;

public class MediaLoadMedia implements IMediaLoadMedia {
    private List<String> mUrls = null;
    private long mFileSize = 0;
    private long mDuration = 0;
    private String mFileKey = null;
    private String mPlaySourceId = null;
    private long mOffset = 0;
    private long mDownloadSize = 0;
    public Object mOpacity = null;

    @Override
    public void setUrls(List<String> urls) {
        // The stored list is whatever ZeusTransformUtils.wrapperContextForParams returns for the
        // argument, not necessarily the argument itself.
        List<String> arg = (List<String>) ZeusTransformUtils.wrapperContextForParams(urls, List.class, "com.byted.dpsdklivesp");
        mUrls = arg;
    }

    @Override
    public List<String> getUrls() {
        return mUrls;
    }

    @Override
    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    @Override
    public long getFileSize() {
        return mFileSize;
    }

    @Override
    public void setDuration(long duration) {
        mDuration = duration;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public void setFileKey(String key) {
        mFileKey = key;
    }

    @Override
    public String getFileKey() {
        return mFileKey;
    }

    @Override
    public void setPlaySourceId(String id) {
        mPlaySourceId = id;
    }

    @Override
    public String getPlaySourceId() {
        return mPlaySourceId;
    }

    @Override
    public void setOffset(long offset) {
        mOffset = offset;
    }

    @Override
    public long getOffset() {
        return mOffset;
    }

    @Override
    public void setDownloadSize(long downloadSize) {
        // MediaLoadStrategy overwrites this with the chosen tier size, or tier size plus float,
        // before it creates a preload task, and taskConfig reads it back on later probes.
        mDownloadSize = downloadSize;
    }

    @Override
    public long getDownloadSize() {
        return mDownloadSize;
    }

    public int hashCode() {
        // The file key must be set before an instance is hashed or compared, since it is
        // dereferenced here and in equals.
        return mFileKey.hashCode();
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        if (paramObject == null) {
            return false;
        }
        if (!ZeusTransformUtils.instanceOf(paramObject, MediaLoadMedia.class)) {
            return false;
        }
        MediaLoadMedia media = (MediaLoadMedia) ZeusTransformUtils.preCheckCast(paramObject, MediaLoadMedia.class, "com.byted.dpsdklivesp");
        return media.mFileKey.equals(this.mFileKey);
    }
}
