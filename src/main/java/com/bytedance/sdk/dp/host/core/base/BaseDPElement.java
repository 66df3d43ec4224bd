/*
 * Default answers for elements: null for objects, 0 for counts and times, and no action for the
 * void methods. An element need only override what it supports.
 */
package com.bytedance.sdk.dp.host.core.base;

import android.view.View;

import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPUserProfile;

import java.util.List;

/**
 * A loaded card or component; each element overrides what it offers.
 */
public abstract class BaseDPElement implements IDPElement {

    @Override
    public View getView() {
        return null;
    }

    /**
     * Callers get null, not an empty list, when an element has no API data.
     */
    public List<IDPNativeData> getApiDatas() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public int getCommentCount() {
        return 0;
    }

    public long getPublishTime() {
        return 0;
    }

    public void reportShow() {
    }

    public void showInnerPush() {
    }

    public void refresh() {
    }

    public void destroy() {
    }

    public IDPUserProfile getUserProfile() {
        return null;
    }

    public void loadUserProfile() {
    }
}
