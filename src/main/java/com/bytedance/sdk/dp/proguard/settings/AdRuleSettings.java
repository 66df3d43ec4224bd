/*
 * Answers every ad and appearance question from a single process-wide instance. Values come from
 * three places. Ad first position, interval, strategy, interstitial wake time and personal
 * recommendation are ints put in and read from the KvStore that PrefsHelper gives. Per-key rule
 * lists and rule versions live only in concurrent maps in memory. Everything else is a constant
 * return. A getter shows a new value only after its setter has run; until then it gives its
 * default.
 */
package com.bytedance.sdk.dp.proguard.settings;

import com.bytedance.sdk.dp.proguard.model.rule.ItemData;
import com.bytedance.sdk.dp.utils.KvStore;
import com.bytedance.sdk.dp.utils.PrefsHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rules for ads and the look of the content pages. The ad positions and the per-category rules
 * come with the feed responses; personal recommendation is the host's choice and is kept in the
 * SDK's store. Every other rule has its plain default: features on, extra ad forms off.
 */
public final class AdRuleSettings {

    private static final String KEY_PERSONAL_REC = "personal_rec";
    private static final String KEY_AD_FIRST_POS = "ad_first_pos";
    private static final String KEY_AD_INTERVAL = "ad_interval";
    private static final String KEY_AD_STRATEGY = "ad_strategy";
    private static final String KEY_NEWS_INTERACTION_AWAKE = "news_interaction_awake";

    private static final AdRuleSettings INSTANCE = new AdRuleSettings();

    /**
     * ConcurrentHashMap refuses null keys and values, which is why saveAdRule and saveRuleVersion
     * check for null before writing.
     */
    private final Map<String, List<ItemData>> rules = new ConcurrentHashMap<>();
    private final Map<String, String> ruleVersions = new ConcurrentHashMap<>();

    private AdRuleSettings() {
    }

    public static AdRuleSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than kept, so each get and put goes to whatever
     * PrefsHelper.getInstance returns at that moment.
     */
    private KvStore store() {
        return PrefsHelper.getInstance();
    }

    // ---- values that the SDK sets ----

    /** 1 = personal recommendation on (the default), 0 = off. */
    public void setPersonalRec(int personalRec) {
        // Any int is stored as given; getPersonalRecommend's default of 1 applies only when
        // nothing has been stored.
        store().putInt(KEY_PERSONAL_REC, personalRec);
    }

    public int getPersonalRecommend() {
        return store().getInt(KEY_PERSONAL_REC, 1);
    }

    /** The rule items of a feed, stored under the feed's key. */
    public void saveAdRule(String key, List<ItemData> adRule) {
        // A null key is ignored. A null list removes the key's rules, so a later getRules for that
        // key gives null, the same as a key never saved.
        if (key == null) {
            return;
        }
        if (adRule == null) {
            rules.remove(key);
        } else {
            // The list is kept by reference, not copied, so changes the caller makes afterward
            // show up through getRules.
            rules.put(key, adRule);
        }
    }

    public void saveRuleVersion(String key, String version) {
        // Either value being null leaves the earlier version in place; nothing here clears a
        // version.
        if (key != null && version != null) {
            ruleVersions.put(key, version);
        }
    }

    public List<ItemData> getRules(String key) {
        // A null key returns null at once, since ConcurrentHashMap.get would throw on it.
        return key == null ? null : rules.get(key);
    }

    public void setAdFirstPos(int position) {
        store().putInt(KEY_AD_FIRST_POS, position);
    }

    public void setAdInterval(int interval) {
        store().putInt(KEY_AD_INTERVAL, interval);
    }

    public void setAdStrategy(int strategy) {
        store().putInt(KEY_AD_STRATEGY, strategy);
    }

    public void setNewsInteractionAwake(int seconds) {
        store().putInt(KEY_NEWS_INTERACTION_AWAKE, seconds);
    }

    /** The list position of the first ad (from setAdFirstPos). */
    public int getFirstAdPosition() {
        // The default of 3 applies only when the key is absent; a stored -1 is returned as -1, not
        // replaced by 3.
        return store().getInt(KEY_AD_FIRST_POS, 3);
    }

    /** Items between two later ads (from setAdInterval). */
    public int getFollowSeparation() {
        // As with the first position, 6 is used only when nothing is stored under ad_interval.
        return store().getInt(KEY_AD_INTERVAL, 6);
    }

    /** The list position of the second ad (from setAdStrategy). */
    public int getFollowPosition() {
        return store().getInt(KEY_AD_STRATEGY, 9);
    }

    // ---- switches ----

    public boolean isLiveEnabled() {
        // Each switch below is a constant. Live, pair, all-channel, ad detail, end card, overlayer
        // and interstitial loop always give false, and all the rest give true, so nothing stored
        // changes them.
        return false;
    }

    public boolean isLiveBlocked() {
        return false;
    }

    public boolean isLiveSpEnabled() {
        return false;
    }

    public boolean isPairEnabled() {
        return false;
    }

    public boolean isAllChannelEnabled() {
        return false;
    }

    public boolean isCommentEnabled() {
        return true;
    }

    public boolean isLikeEnabled() {
        return true;
    }

    public boolean isFavorEnabled() {
        return true;
    }

    public boolean isShareEnabled() {
        return true;
    }

    public boolean isNewsCommentEnabled() {
        return true;
    }

    public boolean isNewsLikeEnabled() {
        return true;
    }

    public boolean isNewsFavorEnabled() {
        return true;
    }

    public boolean isNewsShareEnabled() {
        return true;
    }

    public boolean isMusicEnabled() {
        return true;
    }

    public boolean isAuthorPageEnabled() {
        return true;
    }

    public boolean isAvatarClickEnabled() {
        return true;
    }

    public boolean isAvatarClickable() {
        return true;
    }

    public boolean isDrawVideoEnabled() {
        return true;
    }

    public boolean isOtherViewEnabled() {
        return true;
    }

    public boolean isWebReportEnabled() {
        return true;
    }

    public boolean isTallScreenFitEnabled() {
        return true;
    }

    public boolean isSdkPlayerEnabled() {
        return true;
    }

    public boolean isSelfPlayerEnabled() {
        return true;
    }

    public boolean isFollowedAdEnabled() {
        return true;
    }

    public boolean isSubscribedAdEnabled() {
        return true;
    }

    public boolean isAdDetailAsNormal() {
        return false;
    }

    public boolean isEndCardEnabled() {
        return false;
    }

    public boolean isOverLayerEnabled() {
        return false;
    }

    public boolean isNewsInteractionLoop() {
        return false;
    }

    // ---- numbers ----

    /** 1 when the news list carries ads. */
    public int getListAdSwitch() {
        // Like most numbers below, a constant; getNewsInteractionAwake is the only one that reads
        // the store.
        return 1;
    }

    /** Play progress (%) at which the cover ad shows; 0 shows it at once. */
    public int getCoverAdProgress() {
        return 0;
    }

    public int getOverlayAdProgress() {
        return 0;
    }

    public int getPlayerAdProgress() {
        return 0;
    }

    public int getEndCardMode() {
        return 0;
    }

    public int getEndCardDelay() {
        return 0;
    }

    public int getOverLayerDelay() {
        return 0;
    }

    public int getOverLayerEndType() {
        return 0;
    }

    public int getMixAdStyle() {
        return 0;
    }

    public int getMixAdTextType() {
        return 0;
    }

    /** Seconds before the news interstitial wakes (from setNewsInteractionAwake); -1 = never. */
    public int getNewsInteractionAwake() {
        // A stored value is returned unchanged, including 0; -1 comes back only when nothing was
        // stored.
        return store().getInt(KEY_NEWS_INTERACTION_AWAKE, -1);
    }

    public int getNewsInteractionLoopTime() {
        // Always -1, in step with isNewsInteractionLoop always being false.
        return -1;
    }

    /** 0 names the first news tab "首页", 1 "推荐". */
    public int getRecommendTabMode() {
        return 1;
    }

    public int getRelatedMaxShow() {
        return 3;
    }

    // ---- text sizes (sp) and colours ----

    public float getTitleTextSize() {
        // Sizes are plain numbers in sp; the colours below are strings in #RRGGBB form, not colour
        // ints.
        return 17;
    }

    public float getSourceTextSize() {
        return 12;
    }

    public float getCommentTextSize() {
        return 12;
    }

    public float getAuthorTextSize() {
        return 15;
    }

    public float getDescTextSize() {
        return 14;
    }

    public float getMusicTextSize() {
        return 13;
    }

    public float getRingtoneTextSize() {
        return 13;
    }

    public String getTitleTextColor() {
        return "#222222";
    }

    public String getSourceTextColor() {
        return "#999999";
    }

    public String getCommentTextColor() {
        return "#999999";
    }

    public String getStickTextColor() {
        return "#F04142";
    }

    public String getTabSelectedColor() {
        return "#222222";
    }

    public String getIndicatorColor() {
        return "#F04142";
    }

    public String getErrorTextColor() {
        return "#FFFFFF";
    }

    public String getErrorBackgroundColor() {
        return "#F04142";
    }

    public String getUpdateTextColor() {
        return "#FFFFFF";
    }

    public String getUpdateBackgroundColor() {
        return "#2A90D7";
    }

    public String getExpandBgColor() {
        return "#F04142";
    }

    public String getExpandFontColor() {
        return "#FFFFFF";
    }
}
