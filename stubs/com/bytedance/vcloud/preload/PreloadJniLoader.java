/*
 * Stand-in for the preload module's native library loader. There is no native library here, so
 * it stays unloaded and the media load manager does nothing.
 */
package com.bytedance.vcloud.preload;

public class PreloadJniLoader {

    public static boolean isLibraryLoaded = false;

    public static void loadLibrary() {
    }
}
