/*
 * Process-wide holder of the current Settings. setup() passes a wrapped context to
 * SettingsLoader.load, which parses the config and calls setSettings. update() rereads the same
 * file, and the getters read fields of whatever Settings is installed, with no locking and no
 * copies. The order of calls matters: the instance must be set up, or setSettings called, before
 * any getter, because the getters dereference the settings without a check.
 */
package com.bytedance.sdk.dp.proguard.as;

import android.content.Context;

import com.bytedance.pangle.transform.ZeusTransformUtils;

/**
 * Process-wide singleton holding the current Settings. The String getters read fields of those
 * Settings directly.
 */
public class SettingsManager {

    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully constructed instance to
     * other threads.
     */
    private static volatile SettingsManager sInstance;

    /**
     * Null until SettingsLoader.load succeeds or setSettings is called directly. A failed reload
     * keeps the old value.
     */
    private Settings settings;

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * from each creating one.
     */
    public static SettingsManager getInstance() {
        if (sInstance == null) {
            synchronized (SettingsManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingsManager();
                }
            }
        }
        return sInstance;
    }

    private SettingsManager() {
    }

    public void setup(Context context, String configFile) {
        // The context is wrapped for the "com.byted.dpsdklivesp" package before being passed to
        // SettingsLoader.
        Context context1 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        SettingsLoader.load(context1, configFile);
    }

    /**
     * Rereads the file given to the last setup. Before any setup it does nothing, and the settings
     * stay as they are.
     */
    public void update() {
        SettingsLoader.update();
    }

    /**
     * Replaces the settings that every getter reads. There is no copy, so later changes to the
     * passed Settings show through.
     */
    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Throws NullPointerException if setSettings(Settings) has not been called yet, and the same
     * holds for each getter below.
     */
    public String c() {
        return settings.d;
    }

    public String d() {
        return settings.n;
    }

    public String e() {
        return settings.o;
    }

    public String f() {
        return settings.p;
    }

    public String g() {
        return settings.q;
    }

    public String h() {
        return settings.r;
    }

    public String i() {
        return settings.s;
    }

    public String j() {
        return settings.t;
    }

    public String k() {
        return settings.u;
    }

    public String l() {
        return settings.y;
    }

    public String m() {
        return settings.K;
    }

    public String n() {
        return settings.D;
    }

    public String o() {
        return settings.E;
    }

    public String p() {
        return settings.M;
    }

    public String q() {
        return settings.N;
    }

    /** Ad code id of the draw player opened from cards (config "draw_ad_code_id"). */
    public String getDrawAdCodeId() {
        return settings.drawAdCodeId;
    }

    /** Native ad code id of the draw player opened from cards (config "draw_native_ad_code_id"). */
    public String getDrawNativeAdCodeId() {
        return settings.drawNativeAdCodeId;
    }

    /** The app id of the config file. */
    public String getAppId() {
        return settings.appId;
    }

    public String getPrivacyUrl() {
        // Null when privacy_url is absent from the config.
        return settings.privacyUrl;
    }

    public String getTermsUrl() {
        // Null when terms_url is absent from the config.
        return settings.termsUrl;
    }

    /** 1 when the news feed is the recommendation feed. */
    public int getFeedType() {
        // Defaults to 1 when feed_type is absent from the config.
        return settings.feedType;
    }

    public int getDrawTabMode() {
        // Defaults to 0 when draw_tab_mode is absent from the config.
        return settings.drawTabMode;
    }

    public int getLiveEntryMode() {
        // Defaults to 0 when live_entry_mode is absent.
        return settings.liveEntryMode;
    }

    public int getLiveGuideMode() {
        // Defaults to 0 when live_guide_mode is absent.
        return settings.liveGuideMode;
    }

    public boolean isCloseButtonEnabled() {
        // Defaults to true when close_button_enabled is absent, so the button shows unless the
        // config turns it off.
        return settings.closeButtonEnabled;
    }

    public boolean isNewsFilterEnabled() {
        // Defaults to false when news_filter_enabled is absent.
        return settings.newsFilterEnabled;
    }

}
