/*
 * Stand-in for the ad SDK's ad image: just its URL.
 */
package com.bykv.vk.openvk;

public class TTImage {

    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
