/*
 * A do-nothing ImageInfo whose getImageUrl answers null until a subclass overrides it.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

/**
 * An ad image with no SDK image behind it.
 */
public abstract class ImageData implements AdModel.ImageInfo {

    @Override
    public String getImageUrl() {
        return null;
    }
}
