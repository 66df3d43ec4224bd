/*
 * Pairs a news view, which receives loaded lists together with a refresh flag, with a presenter
 * that attaches to such a view.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.base.HostContracts;

import java.util.List;

interface NewsContract {
    
    interface View extends HostContracts.ContextProvider{

        void onNewsLoaded(boolean refresh, List newList);

    }

    interface Presenter extends HostContracts.AttachCallback<View> {
    }
}
