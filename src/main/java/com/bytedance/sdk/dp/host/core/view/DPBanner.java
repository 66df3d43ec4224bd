/*
 * Holds only the BannerItem type, whose getData returns an item's typed data.
 */
package com.bytedance.sdk.dp.host.core.view;

/**
 * The news list banner; its items hand out their data.
 */
public class DPBanner {

    public interface BannerItem<T> {
        T getData();
    }
}
