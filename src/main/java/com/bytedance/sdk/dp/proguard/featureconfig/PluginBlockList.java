/*
 * Process-wide holder of the blocked plug-in versions. setBlockList replaces the whole list and
 * getBlockList reads it.
 */
package com.bytedance.sdk.dp.proguard.featureconfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Live plug-in versions that must not be started (from the feature settings).
 */
public final class PluginBlockList {

    private static final PluginBlockList INSTANCE = new PluginBlockList();

    private volatile Collection<String> blockList = Collections.emptyList();

    private PluginBlockList() {
    }

    public static PluginBlockList getInstance() {
        return INSTANCE;
    }

    public void setBlockList(ArrayList<String> list) {
        // Copies into an unmodifiable list, so later changes to the caller's list do not show
        // through; null clears the list. The volatile field lets other threads see the new list at
        // once.
        blockList = list == null ? Collections.<String>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }

    public Collection<String> getBlockList() {
        return blockList;
    }
}
