/*
 * Stand-in for the live SDK's list of followed anchors who are live (a View), with its empty and
 * error states.
 */
package com.bytedance.android.livesdkapi.view;

import android.arch.lifecycle.LiveData;

public interface ILiveFollowListView {
    void refresh();

    LiveData<Boolean> getEmptyState();

    LiveData<Boolean> getErrorState();
}
