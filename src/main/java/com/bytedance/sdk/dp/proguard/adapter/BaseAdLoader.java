/*
 * Base for slot loaders: callers go through requestAd, which first makes sure the ad SDK loader
 * exists and then hands the request to the subclass's loadAd. Subclasses build their request from
 * newSlotBuilder and use vfNative, which prepare sets once and keeps for the loader's life. start,
 * stop and getBiddingToken are left wholly to subclasses.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.proguard.monitor2.AdLoadCallbacks.AdLoadCallback;
import com.bytedance.sdk.dp.proguard.monitor2.AdRequest;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * Loads one slot's ads from the ad SDK; AdManager keeps one loader per slot.
 */
public abstract class BaseAdLoader {

    protected final AdSlot adSlot;
    /**
     * Null until the first prepare(); a subclass that calls loadAd directly instead of through
     * requestAd must call prepare() first.
     */
    protected TTVfNative vfNative;

    public BaseAdLoader(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public abstract void start();

    public abstract void stop();

    /**
     * The token that the feed request carries so that the server can bid ads for this slot.
     */
    public abstract String getBiddingToken();

    public abstract void loadAd(AdRequest request, AdLoadCallback callback);

    public void requestAd(AdRequest request, AdLoadCallback callback) {
        prepare();
        loadAd(request, callback);
    }

    /**
     * Takes the ad SDK's loader on first use.
     */
    protected void prepare() {
        if (vfNative == null) {
            vfNative = TTVfSdk.getVfManager().createVfNative(InnerManager.getContext());
        }
    }

    /**
     * The SDK slot for this slot's code id and size (dp), with the user data that AdUtils builds.
     */
    protected VfSlot.Builder newSlotBuilder() {
        // Starts from AdUtils.buildVfSlot, then sets the code id, count and accepted express size
        // from the slot; the caller can add more options before build.
        return AdUtils.buildVfSlot(adSlot)
                .setCodeId(adSlot.getCodeId())
                .setAdCount(adSlot.getCount())
                .setExpressViewAcceptedSize(adSlot.getWidth(), adSlot.getHeight());
    }
}
