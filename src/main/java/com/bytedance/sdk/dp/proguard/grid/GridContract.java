/*
 * Declares the grid screen's view and presenter roles; the view receives each loaded page with a
 * result code, a refresh flag and a has-more flag.
 */
package com.bytedance.sdk.dp.proguard.grid;

import com.bytedance.sdk.dp.host.core.base.HostContracts;

import java.util.List;

interface GridContract {

    interface GridView extends HostContracts.ContextProvider {

        void onDataLoaded(int code, boolean isRefresh, boolean hasMore, List list);
    }

    interface GridPresenter extends HostContracts.AttachCallback {
    }
}
