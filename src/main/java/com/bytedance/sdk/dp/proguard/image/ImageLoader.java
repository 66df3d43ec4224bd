/*
 * Entry point of the image loading chain. with ignores the context and returns one shared loader,
 * and each load starts a fresh request, so settings never carry over from one load to the next.
 */
package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;

/**
 * Loads network images into image views:
 * ImageLoader.with(context).load(url).placeholder(id).resize(w, h).centerCrop().into(view).
 * The placeholder is read through the target view's resources.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader with(Context context) {
        return INSTANCE;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
