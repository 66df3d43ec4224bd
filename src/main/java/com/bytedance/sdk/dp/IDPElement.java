/*
 * Returned through IDPWidgetFactory.Callback.onSuccess. getView gives the view to add and
 * getApiDatas gives the items as native data; refresh, reportShow and destroy act on the element
 * afterwards.
 */
package com.bytedance.sdk.dp;

import android.view.View;

import java.util.List;

/**
 * A loaded card or component that the host adds to its layout, with its items as native data.
 */
public interface IDPElement {

    View getView();

    List<IDPNativeData> getApiDatas();

    String getTitle();

    String getUserName();

    int getCommentCount();

    long getPublishTime();

    void reportShow();

    void showInnerPush();

    void refresh();

    void destroy();

    IDPUserProfile getUserProfile();

    void loadUserProfile();
}
