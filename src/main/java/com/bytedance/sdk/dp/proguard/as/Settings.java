/*
 * Plain data holder for the parsed config. SettingsLoader.parse fills the named fields, and
 * SettingsManager returns every field as it stands, without copying or validating it. The fields
 * are public and mutable, so a change made through getSettings() is seen by every later getter
 * call.
 */
package com.bytedance.sdk.dp.proguard.as;

/**
 * The settings: read from the config file that the host ships (see SettingsLoader). The
 * one-letter String fields are the ones that SettingsManager's unnamed getters read.
 */
public class Settings {

    public String d;
    public String n;
    public String o;
    public String p;
    public String q;
    public String r;
    public String s;
    public String t;
    public String u;
    public String y;
    public String K;
    public String D;
    public String E;
    public String M;
    public String N;

    public String siteId;
    public String partner;
    public String secureKey;
    public String appId;
    public String drawAdCodeId;
    public String drawNativeAdCodeId;
    public String privacyUrl;
    public String termsUrl;
    public int feedType;
    public int drawTabMode;
    public int liveEntryMode;
    public int liveGuideMode;
    public boolean closeButtonEnabled;
    public boolean newsFilterEnabled;

    @Override
    public String toString() {
        // The printout leaves out secureKey, the urls and the modes, so logging a Settings shows
        // only site id, partner and app id.
        return "settings{site_id=" + siteId + ", partner=" + partner + ", app_id=" + appId + "}";
    }
}
