/*
 * Stand-in for the preload module's media record.
 */
package com.bytedance.vcloud.preload;

import java.util.List;

public interface IMediaLoadMedia {
    void setUrls(List<String> urls);

    List<String> getUrls();

    void setFileSize(long fileSize);

    long getFileSize();

    void setDuration(long duration);

    long getDuration();

    void setFileKey(String key);

    String getFileKey();

    void setPlaySourceId(String id);

    String getPlaySourceId();

    void setOffset(long offset);

    long getOffset();

    void setDownloadSize(long downloadSize);

    long getDownloadSize();
}
