/*
 * Profile-widget params with chained setters. get() returns a fresh instance, and each setter
 * assigns one field and returns this. mHideCloseIcon has no setter and is set directly. mPageType
 * stays null until pageType() is called.
 */
package com.bytedance.sdk.dp;

/**
 * Params of the user profile widget (IDPWidgetFactory.create).
 */
public class DPWidgetUserProfileParam extends DPWidgetParam {

    /**
     * Null until set; the enum below holds the two choices.
     */
    public PageType mPageType;
    public String mScene;
    public int mWidth;
    public int mHeight;
    public IDPDrawListener mIDPDrawListener;
    public boolean mDisableLuckView;
    public boolean mHideCloseIcon;

    public static DPWidgetUserProfileParam get() {
        return new DPWidgetUserProfileParam();
    }

    public DPWidgetUserProfileParam pageType(PageType pageType) {
        mPageType = pageType;
        return this;
    }

    public DPWidgetUserProfileParam scene(String scene) {
        mScene = scene;
        return this;
    }

    public DPWidgetUserProfileParam width(int width) {
        mWidth = width;
        return this;
    }

    public DPWidgetUserProfileParam height(int height) {
        mHeight = height;
        return this;
    }

    /**
     * Stores into mIDPDrawListener, whose name differs from the setter's.
     */
    public DPWidgetUserProfileParam listener(IDPDrawListener listener) {
        mIDPDrawListener = listener;
        return this;
    }

    public DPWidgetUserProfileParam setDisableLuckView(boolean disableLuckView) {
        mDisableLuckView = disableLuckView;
        return this;
    }

    /**
     * Which page of the profile to show.
     */
    public enum PageType {
        USER_FAVORITE_VIDEO_PAGE,
        USER_FOCUS_PAGE
    }
}
