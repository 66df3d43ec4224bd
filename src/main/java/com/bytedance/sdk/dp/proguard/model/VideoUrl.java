/*
 * Mutable holder of one rendition's urls, file hash, byte size, expiry, definition, vType, bitrate
 * and frame size. Every value is stored exactly as given, with no checks and no unit conversion.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * One playable rendition of a video.
 */
public class VideoUrl {
    private String mainUrl;
    private String backupUrl1;
    private String fileHash;
    /**
     * FeedItem.getVideoSize reports this value from the first rendition of its VideoDetail, so it
     * reads as 0 there until setSize runs.
     */
    private long size;
    /**
     * Kept as the caller's long; nothing in this class compares it with the clock.
     */
    private long urlExpire;
    private String definition;
    private String vType;
    private int bitrate;
    private int width;
    private int height;

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public void setBackupUrl1(String backupUrl1) {
        this.backupUrl1 = backupUrl1;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrlExpire(long urlExpire) {
        this.urlExpire = urlExpire;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setVType(String vType) {
        this.vType = vType;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
