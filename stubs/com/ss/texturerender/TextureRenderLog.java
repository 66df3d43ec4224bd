/*
 * Stand-in for the texture renderer's log.
 */
package com.ss.texturerender;

import android.util.Log;

public class TextureRenderLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
