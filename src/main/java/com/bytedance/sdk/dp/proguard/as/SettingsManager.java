package com.bytedance.sdk.dp.proguard.as;

import android.content.Context;

import com.bytedance.pangle.transform.ZeusTransformUtils;

/**
 * Process-wide singleton holding the current d settings. The String getters read fields of that d
 * directly.
 */
public class SettingsManager {

    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully constructed instance to
     * other threads.
     */
    private static volatile SettingsManager a;

    private d b_3;

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * from each creating one.
     */
    public static SettingsManager getInstance() {
        if (a == null) {
            synchronized (SettingsManager.class) {
                if (a == null) {
                    a = new SettingsManager();
                }
            }
        }
        return a;
    }

    private SettingsManager() {
    }

    public void setup(Context context, String livePackage) {
        // The context is wrapped for the "com.byted.dpsdklivesp" package before being passed to b.
        Context context1 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        b.a(context1, livePackage);
    }

    public void update() {
        b.update();
    }

    /**
     * Replaces the settings that every getter reads. There is no copy, so later changes to the
     * passed d show through.
     */
    public void a(d settings) {
        this.b_3 = settings;
    }

    public d getSettings() {
        return b_3;
    }

    /**
     * Throws NullPointerException if a(d) has not been called yet, and the same holds for each
     * getter below.
     */
    public String c() {
        return b_3.d;
    }

    public String d() {
        return b_3.n;
    }

    public String e() {
        return b_3.o;
    }

    public String f() {
        return b_3.p;
    }

    public String g() {
        return b_3.q;
    }

    public String h() {
        return b_3.r;
    }

    public String i() {
        return b_3.s;
    }

    public String j() {
        return b_3.t;
    }

    public String k() {
        return b_3.u;
    }

    public String l() {
        return b_3.y;
    }

    public String m() {
        return b_3.K;
    }

    public String n() {
        return b_3.D;
    }

    public String o() {
        return b_3.E;
    }

    public String p() {
        return b_3.M;
    }

    public String q() {
        return b_3.N;
    }

    /** Ad code id of the draw player opened from cards (config "draw_ad_code_id"). */
    public String getBaseUrl() {
        return b_3.drawAdCodeId;
    }

    /** Native ad code id of the draw player opened from cards (config "draw_native_ad_code_id"). */
    public String getCdnUrl() {
        return b_3.drawNativeAdCodeId;
    }

    /** The app id of the config file. */
    public String getUserId() {
        return b_3.appId;
    }

    public String getPrivacyUrl() {
        return b_3.privacyUrl;
    }

    public String getTermsUrl() {
        return b_3.termsUrl;
    }

    /** 1 when the news feed is the recommendation feed. */
    public int getFeedType() {
        return b_3.feedType;
    }

    public int getDrawTabMode() {
        return b_3.drawTabMode;
    }

    public int getLiveEntryMode() {
        return b_3.liveEntryMode;
    }

    public int getLiveGuideMode() {
        return b_3.liveGuideMode;
    }

    public boolean isCloseButtonEnabled() {
        return b_3.closeButtonEnabled;
    }

    public boolean isNewsFilterEnabled() {
        return b_3.newsFilterEnabled;
    }

}
