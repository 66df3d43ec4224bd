/*
 * Holds the host's settings for init: the Builder collects each value through chained setters, and
 * build() copies every field into a new DPSdkConfig through the private constructor. The config
 * has no setters; callers read it only through getters. Unset fields keep Java defaults (false, 0,
 * null), except needInitAppLog, which starts true in both the builder and the config. Because
 * build() copies values, later builder calls never change a config already built. The listener,
 * the controllers and the LiveConfig and LuckConfig objects are shared by reference, and those two
 * nested classes stay mutable.
 */
package com.bytedance.sdk.dp;

import android.app.Application;

/**
 * The host's settings for initDp, made with the Builder. App id, partner, secure key and site id
 * come from the config file instead.
 */
public final class DPSdkConfig {

    private boolean mIsDebug;
    /**
     * Defaults to true; only an explicit needInitAppLog(false) turns it off.
     */
    private boolean mNeedInitAppLog = true;
    private InitListener mInitListener;
    private IDPPrivacyController mPrivacyController;
    private IDPToastController mToastController;
    /**
     * Zero when never set; the builder takes any int without checking, negatives included.
     */
    private int mImageCacheSize;
    private LiveConfig mLiveConfig;
    private LuckConfig mLuckConfig;
    private String mOldPartner;
    private String mOldUUID;
    private String mContentUUID;
    private boolean mDisableABTest;
    private boolean mIsNewUser;
    /**
     * Zero when unset; like the other ints, any value passes the builder unchecked.
     */
    private int mAliveSeconds;
    private int mInterestType;

    /**
     * Copies every builder field one by one. A new setting must be added here as well as in the
     * builder, or it silently stays at its default.
     */
    private DPSdkConfig(Builder builder) {
        mIsDebug = builder.mIsDebug;
        mNeedInitAppLog = builder.mNeedInitAppLog;
        mInitListener = builder.mInitListener;
        mPrivacyController = builder.mPrivacyController;
        mToastController = builder.mToastController;
        mImageCacheSize = builder.mImageCacheSize;
        mLiveConfig = builder.mLiveConfig;
        mLuckConfig = builder.mLuckConfig;
        mOldPartner = builder.mOldPartner;
        mOldUUID = builder.mOldUUID;
        mContentUUID = builder.mContentUUID;
        mDisableABTest = builder.mDisableABTest;
        mIsNewUser = builder.mIsNewUser;
        mAliveSeconds = builder.mAliveSeconds;
        mInterestType = builder.mInterestType;
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    /** False when the host initialises AppLog itself. */
    public boolean isNeedInitAppLog() {
        return mNeedInitAppLog;
    }

    public InitListener getInitListener() {
        return mInitListener;
    }

    public IDPPrivacyController getPrivacyController() {
        return mPrivacyController;
    }

    public IDPToastController getToastController() {
        return mToastController;
    }

    public int getImageCacheSize() {
        return mImageCacheSize;
    }

    public LiveConfig getLiveConfig() {
        return mLiveConfig;
    }

    public LuckConfig getLuckConfig() {
        return mLuckConfig;
    }

    public String getOldPartner() {
        return mOldPartner;
    }

    public String getOldUUID() {
        return mOldUUID;
    }

    public String getContentUUID() {
        return mContentUUID;
    }

    public boolean isDisableABTest() {
        return mDisableABTest;
    }

    public boolean isNewUser() {
        return mIsNewUser;
    }

    public int getAliveSeconds() {
        return mAliveSeconds;
    }

    public int getInterestType() {
        return mInterestType;
    }

    /**
     * Told once whether init finished well.
     */
    public interface InitListener {
        void onInitComplete(boolean isSuccess);
    }

    /**
     * Settings of the live component.
     */
    public static class LiveConfig {
        /**
         * All fields are public and read as the host set them. None has a default beyond Java's,
         * so aid is 0 and the strings are null until filled.
         */
        public String generalAppId;
        public long aid;
        public String clientKey;
        public boolean mIsAndroidX;
        /** The host's live login; used only together with clientKey. */
        public IDPLiveTokenInjectionAuth tokenInjectionAuth;
    }

    /**
     * Settings of the luck (red packet) component.
     */
    public static class LuckConfig {
        /**
         * Starts false in a new LuckConfig.
         */
        public boolean mEnableLuck;
        /**
         * Held for as long as this config object lives. Passing the Application rather than an
         * Activity keeps no screen alive through it.
         */
        public Application mApplication;
        public String mAdCodeIdBox;
        public String mAdCodeIdMoney;
        public String mAdCodeIdSignIn;
        public LoginCallback mLoginCallback;

        /**
         * The host's login, handed on to the luck component.
         */
        public interface LoginCallback {
        }
    }

    /**
     * Mutable, with no synchronisation. Each setter returns this so calls chain, and build() may
     * be called again to get further configs from the same state.
     */
    public static class Builder {
        private boolean mIsDebug;
        /**
         * Mirrors the config's own default. Both must stay true so that a builder whose setter is
         * never called behaves like a config built without it.
         */
        private boolean mNeedInitAppLog = true;
        private InitListener mInitListener;
        private IDPPrivacyController mPrivacyController;
        private IDPToastController mToastController;
        private int mImageCacheSize;
        private LiveConfig mLiveConfig;
        private LuckConfig mLuckConfig;
        private String mOldPartner;
        private String mOldUUID;
        private String mContentUUID;
        private boolean mDisableABTest;
        private boolean mIsNewUser;
        private int mAliveSeconds;
        private int mInterestType;

        public Builder debug(boolean debug) {
            mIsDebug = debug;
            return this;
        }

        public Builder needInitAppLog(boolean needInitAppLog) {
            mNeedInitAppLog = needInitAppLog;
            return this;
        }

        public Builder initListener(InitListener initListener) {
            mInitListener = initListener;
            return this;
        }

        public Builder privacyController(IDPPrivacyController privacyController) {
            mPrivacyController = privacyController;
            return this;
        }

        public Builder toastController(IDPToastController toastController) {
            mToastController = toastController;
            return this;
        }

        public Builder imageCacheSize(int imageCacheSize) {
            mImageCacheSize = imageCacheSize;
            return this;
        }

        public Builder liveConfig(LiveConfig liveConfig) {
            mLiveConfig = liveConfig;
            return this;
        }

        public Builder luckConfig(LuckConfig luckConfig) {
            mLuckConfig = luckConfig;
            return this;
        }

        public Builder oldPartner(String oldPartner) {
            mOldPartner = oldPartner;
            return this;
        }

        public Builder oldUUID(String oldUUID) {
            mOldUUID = oldUUID;
            return this;
        }

        public Builder contentUUID(String contentUUID) {
            mContentUUID = contentUUID;
            return this;
        }

        public Builder disableABTest(boolean disableABTest) {
            mDisableABTest = disableABTest;
            return this;
        }

        public Builder newUser(boolean newUser) {
            mIsNewUser = newUser;
            return this;
        }

        public Builder aliveSeconds(int aliveSeconds) {
            mAliveSeconds = aliveSeconds;
            return this;
        }

        public Builder interestType(int interestType) {
            mInterestType = interestType;
            return this;
        }

        /**
         * Returns a fresh config on each call. The builder keeps its values, so a later setter
         * call only affects configs built afterwards.
         */
        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
