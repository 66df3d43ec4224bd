/*
 * Holds the widget parameter objects for an author page and answers settings by reading them in a
 * fixed priority. Each getter returns the value from the first non-null source among drawParams,
 * gridParams and profileParam that it consults. It falls back to null or false when none of them
 * is set. Instances come from create and are filled through chained setters; gridParams has no
 * setter and is assigned directly through its public field.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;

public class AuthorParams {
    public DPWidgetUserProfileParam profileParam;
    public DPWidgetDrawParams drawParams;
    public DPWidgetGridParams gridParams;
    /**
     * Defaults used when the setters are not called: position 1 and source "others".
     */
    public int position = 1;
    public String source = "others";

    private AuthorParams() {
    }

    public static AuthorParams create() {
        return new AuthorParams();
    }

    public AuthorParams setProfileParam(DPWidgetUserProfileParam profileParam) {
        this.profileParam = profileParam;
        return this;
    }

    public AuthorParams setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
        return this;
    }

    public AuthorParams setPosition(int position) {
        this.position = position;
        return this;
    }

    public AuthorParams setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * If both drawParams and gridParams are set, the draw value wins. For example,
     * drawParams.mAdCodeId is returned even when it is null, because the check is on drawParams
     * itself, not on its field.
     */
    public String getAdCodeId() {
        if (drawParams != null) {
            return drawParams.mAdCodeId;
        }
        if (gridParams != null) {
            return gridParams.mDrawAdCodeId;
        }
        return null;
    }

    public String getNativeAdCodeId() {
        if (drawParams != null) {
            return drawParams.mNativeAdCodeId;
        }
        if (gridParams != null) {
            return gridParams.mDrawNativeAdCodeId;
        }
        return null;
    }

    public IDPDrawListener getDrawListener() {
        if (drawParams != null) {
            return drawParams.mListener;
        }
        if (gridParams != null) {
            return gridParams.mListener;
        }
        if (profileParam != null) {
            return profileParam.mIDPDrawListener;
        }
        return null;
    }

    /**
     * Only drawParams is consulted; with grid or profile parameters alone this returns false.
     */
    public boolean isHideFollow() {
        if (drawParams != null) {
            return drawParams.mIsHideFollow;
        }
        return false;
    }

    public IDPAdListener getAdListener() {
        if (drawParams != null) {
            return drawParams.mAdListener;
        }
        if (gridParams != null) {
            return gridParams.mAdListener;
        }
        return null;
    }

    public String getScene() {
        if (drawParams != null) {
            return drawParams.mScene;
        }
        if (gridParams != null) {
            return gridParams.mScene;
        }
        if (profileParam != null) {
            return profileParam.mScene;
        }
        return null;
    }

    /**
     * Same priority as getScene, with false when no parameter object is set.
     */
    public boolean isDisableLuckView() {
        if (drawParams != null) {
            return drawParams.mDisableLuckView;
        }
        if (gridParams != null) {
            return gridParams.mDisableLuckView;
        }
        if (profileParam != null) {
            return profileParam.mDisableLuckView;
        }
        return false;
    }
}
