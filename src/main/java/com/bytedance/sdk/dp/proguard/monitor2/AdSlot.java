/*
 * Describes a widget's ad placement, built by obtain(scene) and chained setters that each return
 * this; the scene is fixed and everything else can change. AdManager keys loaders, slots and
 * queues on getCodeId() and getListenerKey(), which it reads at each call. Changing either of them
 * after the slot is registered makes later lookups use a different key. AdEventReporter reads the
 * scene, category, extra and code id for every event.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import java.util.Map;

/**
 * Where a widget shows ads: the ad code id, the widget's scene and category, the ad size in dp,
 * how many ads one load asks for, and the hash of the widget's params, which keys the widget's
 * IDPAdListener in AdManager.
 */
public class AdSlot {

    private final String scene;
    private String codeId;
    private Map<String, Object> extra;
    /**
     * Exposed only through getListenerKey.
     */
    private int ownerHash;
    private String category;
    private int width;
    private int height;
    /**
     * One ad per load unless setCount changes it; setCount has no range check, so 0 or negative
     * values pass through.
     */
    private int count = 1;
    private boolean luckEnabled;
    private boolean autoPlay;

    /**
     * Private, so obtain is the only way to build a slot, and the scene cannot change afterwards.
     */
    private AdSlot(String scene) {
        this.scene = scene;
    }

    public static AdSlot obtain(String scene) {
        return new AdSlot(scene);
    }

    public AdSlot setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public AdSlot setExtra(Map<String, Object> extra) {
        this.extra = extra;
        return this;
    }

    public AdSlot setOwnerHash(int ownerHash) {
        this.ownerHash = ownerHash;
        return this;
    }

    public AdSlot setCategory(String category) {
        this.category = category;
        return this;
    }

    public AdSlot setWidth(int width) {
        this.width = width;
        return this;
    }

    public AdSlot setHeight(int height) {
        this.height = height;
        return this;
    }

    public AdSlot setCount(int count) {
        this.count = count;
        return this;
    }

    public AdSlot setLuckEnabled(boolean luckEnabled) {
        this.luckEnabled = luckEnabled;
        return this;
    }

    public AdSlot setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public String getScene() {
        return scene;
    }

    public String getCodeId() {
        return codeId;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    /**
     * The widget params' hash; the key of the widget's IDPAdListener in AdManager.listeners.
     */
    public int getListenerKey() {
        return ownerHash;
    }

    public String getCategory() {
        return category;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCount() {
        return count;
    }

    /**
     * An ad of a widget that runs the luck (red packet) task is one the task did not trigger.
     */
    public boolean isAdNonTrigger() {
        return luckEnabled;
    }
}
