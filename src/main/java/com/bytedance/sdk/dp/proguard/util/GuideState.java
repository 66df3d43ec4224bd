/*
 * Persists one-time onboarding flags and the watched-video set in the default KvStore from
 * PrefsHelper, behind a lazily created singleton. The has-drawn-video flag is also cached in a
 * field, so it is read from storage only once, at construction.
 */
package com.bytedance.sdk.dp.proguard.util;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.utils.KvStore;
import com.bytedance.sdk.dp.utils.PrefsHelper;

import java.util.Set;

public final class GuideState {

    private static volatile GuideState instance;

    private KvStore storage;
    private boolean drawn;

    private GuideState() {
        this.drawn = false;
        this.storage = PrefsHelper.getDefault();
        this.drawn = storage.getBoolean("has_draw_video", false);
    }

    public static GuideState getInstance() {
        if (instance == null) {
            synchronized (GuideState.class) {
                if (instance == null) {
                    instance = new GuideState();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the value from before the call: the first call ever returns false and stores true,
     * and every later call returns true, across restarts as well.
     */
    public boolean checkAndMarkVideoDrawn() {
        boolean result = drawn;
        if (!drawn) {
            drawn = true;
            storage.putBoolean("has_draw_video", true);
        }
        return result;
    }

    public void setWatchedVideos(Set<String> set) {
        Set<String> wrapped = (Set) ZeusTransformUtils.wrapperContextForParams(set, Set.class, "com.byted.dpsdklivesp");
        storage.putStringSet("hadWatchedVideoSet", wrapped);
    }

    public Set<String> getWatchedVideos() {
        // Returns null when no set has been stored yet.
        return storage.getStringSet("hadWatchedVideoSet", null);
    }

    public boolean isLikeGuideShown() {
        return storage.getBoolean("hadLikeGuideShown", false);
    }

    public void setLikeGuideShown() {
        storage.putBoolean("hadLikeGuideShown", true);
    }

    public boolean isFollowGuideShown() {
        return storage.getBoolean("hadFollowGuideShown", false);
    }

    public void setFollowGuideShown() {
        storage.putBoolean("hadFollowGuideShown", true);
    }

    /**
     * Membership test over a fixed list of six codes; every other value, including 0 and
     * negatives, gives false.
     */
    public static boolean isSpecialType(int type) {
        return type == 100 || type == 2 || type == 16 || type == 15 || type == 19 || type == 20;
    }
}
