/*
 * Pairs the view callbacks, which take a result type with a list, a total count and a has-more
 * flag, with the presenter's refresh, loadMore and onResume calls.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.host.core.base.HostContracts;

import java.util.List;

interface AuthorContract {
    interface AuthorView extends HostContracts.ContextProvider {
        void setTotalCount(int count);

        void setAuthors(int type, List<?> list);

        void setHasMore(boolean hasMore);

        void addAuthors(int type, List l);
    }

    interface AuthorPresenter extends HostContracts.AttachCallback {
        void refresh();

        void loadMore();

        void onResume();
    }
}
