/*
 * Reads a JSON config from the host's assets, turns it into a Settings object and installs it in
 * SettingsManager. load() stores the context and file name in static fields so that update() can
 * repeat the same read later. Reading, parsing and installing happen in a single try block, so a
 * failure at any step leaves whatever settings were already installed.
 */
package com.bytedance.sdk.dp.proguard.as;

import android.content.Context;

import com.bytedance.sdk.dp.utils.IOUtil;
import com.bytedance.sdk.dp.utils.LG;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Loads the settings from the config file that the host app ships in its assets: a JSON object
 * with app_id, partner, secure_key and site_id, and optionally the draw player's ad code ids, the
 * privacy and terms urls, and the feed and draw modes.
 */
class SettingsLoader {

    private static final String TAG = "SettingsLoader";

    /**
     * Kept only so update() can repeat the last load, and null until load has run at least once.
     */
    private static Context sContext;
    private static String sConfigFile;

    /**
     * Reads the config file and hands the settings to SettingsManager. A missing or broken file
     * leaves the settings unset, which init reports.
     */
    static void load(Context context, String configFile) {
        // Stored before the read, so update() can retry the same file even when this first attempt
        // failed.
        sContext = context;
        sConfigFile = configFile;
        InputStream in = null;
        try {
            in = context.getAssets().open(configFile);
            // Reads the asset in 1024-byte chunks until read returns -1, then decodes all the
            // bytes at once as UTF-8, so a multibyte character split across two chunks still
            // decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // setSettings runs only after a successful parse. Any exception, including a missing
            // asset or invalid JSON, skips it, and the previous Settings stay installed.
            SettingsManager.getInstance().setSettings(parse(new JSONObject(out.toString("UTF-8"))));
        } catch (Throwable e) {
            LG.e(TAG, "config file " + configFile + " can't be read", e);
        } finally {
            IOUtil.closeIOQuietly(in);
        }
    }

    /**
     * Reads the config file again, so the settings follow a changed file. The settings come only
     * from the config file.
     */
    static void update() {
        // Does nothing before the first load, because both stored values are still null.
        if (sContext != null && sConfigFile != null) {
            load(sContext, sConfigFile);
        }
    }

    /**
     * A missing string key gives null rather than an empty string, because of the null fallback.
     * The other defaults are feed_type 1, the three modes 0, the close button on and the news
     * filter off. For example, {"app_id":"a"} gives partner null, feedType 1 and
     * closeButtonEnabled true.
     */
    private static Settings parse(JSONObject json) {
        Settings settings = new Settings();
        settings.appId = json.optString("app_id", null);
        settings.partner = json.optString("partner", null);
        settings.secureKey = json.optString("secure_key", null);
        settings.siteId = json.optString("site_id", null);
        settings.drawAdCodeId = json.optString("draw_ad_code_id", null);
        settings.drawNativeAdCodeId = json.optString("draw_native_ad_code_id", null);
        settings.privacyUrl = json.optString("privacy_url", null);
        settings.termsUrl = json.optString("terms_url", null);
        settings.feedType = json.optInt("feed_type", 1);
        settings.drawTabMode = json.optInt("draw_tab_mode", 0);
        settings.liveEntryMode = json.optInt("live_entry_mode", 0);
        settings.liveGuideMode = json.optInt("live_guide_mode", 0);
        settings.closeButtonEnabled = json.optBoolean("close_button_enabled", true);
        settings.newsFilterEnabled = json.optBoolean("news_filter_enabled", false);
        return settings;
    }
}
