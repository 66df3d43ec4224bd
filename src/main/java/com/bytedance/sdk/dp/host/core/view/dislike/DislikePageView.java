/*
 * A dislike popup page: its view, and a hook for when it is selected.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.view.View;

/**
 * One page of the dislike popup.
 */
public interface DislikePageView {

    View getView();

    void onSelected();
}
