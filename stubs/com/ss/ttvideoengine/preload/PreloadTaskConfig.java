/*
 * Stand-in for the video engine's preload rule: how many videos ahead, and how many bytes each.
 */
package com.ss.ttvideoengine.preload;

public class PreloadTaskConfig {

    public int count;
    public long size;

    public PreloadTaskConfig(int count, int size) {
        this.count = count;
        this.size = size;
    }
}
