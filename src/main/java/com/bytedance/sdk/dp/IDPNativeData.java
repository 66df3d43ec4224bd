/*
 * Items reach the host through DPNativeDataListener.onDPNativeDataLoad after loadNativeVideo or
 * loadNativeNews, or through IDPElement.getApiDatas. Errors go to onDPError with a code and a
 * message. enterDetail opens the item's detail, and cover images come as Image entries with url,
 * uri and size.
 */
package com.bytedance.sdk.dp;

import java.util.List;

/**
 * One content item handed to the host to lay out itself (native video or news data).
 */
public interface IDPNativeData {

    void enterDetail();

    long getGroupId();

    String getTag();

    String getTitle();

    String getUserName();

    String getUserAvatarUrl();

    String getSource();

    boolean isHasVideo();

    long getVideoDuration();

    long getCommentCount();

    long getCoverMode();

    List<Image> getCoverImageList();

    int getCellType();

    boolean isLike();

    boolean isFavor();

    int getWatchCount();

    int getUpCount();

    String getDataExtra();

    /**
     * A cover image of the item.
     */
    interface Image {
        String getUrl();

        String getUri();

        int getWidth();

        int getHeight();
    }

    /**
     * Receives the loaded items, or the error.
     */
    interface DPNativeDataListener {
        void onDPNativeDataLoad(List<IDPNativeData> list);

        void onDPError(int code, String msg);
    }
}
