/*
 * Exposes an SDK image as ImageData, returning its URL and falling back to the base implementation
 * when no image was supplied.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import com.bykv.vk.openvk.TTImage;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.monitor2.ImageData;

/**
 * CSJ Image
 */
public class ImageMaterial extends ImageData {

    private TTImage image;

    public ImageMaterial(TTImage image) {
        this.image = (TTImage) ZeusTransformUtils.wrapperContextForParams(image,TTImage.class,"com.byted.dpsdklivesp");
    }

    @Override
    public String getImageUrl() {
        if (image != null) {
            return image.getImageUrl();
        }
        return super.getImageUrl();
    }

}
