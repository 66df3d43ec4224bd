/*
 * Declares the callbacks through which the detail presenters deliver a shown item's related news
 * and its suggested search words to the page.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import com.bytedance.sdk.dp.host.core.base.HostContracts;

import java.util.List;

/**
 * What the detail presenters hand to the detail pages.
 */
public interface NewsDetailContract {

    interface IView extends HostContracts.ContextProvider {

        /**
         * The news related to the shown item (FeedItems).
         */
        void onRelatedLoaded(List list);

        /**
         * The search words suggested for the shown item (SearchWords).
         */
        void onExtraDataLoaded(List list);
    }
}
