/*
 * Declares the two callbacks between the live-card presenter and its host: the host receives
 * loaded lists, and the presenter is attached to it.
 */
package com.bytedance.sdk.dp.host.core.bulivecard;

import com.bytedance.sdk.dp.host.core.base.HostContracts;

import java.util.List;

public interface LiveCardContract {

    interface LoadCallback extends HostContracts.ContextProvider {

        /**
         * 加载数据回调
         *
         * @param isRefresh 是否是下拉刷新
         * @param list      列表数据
         */
        void onDataLoaded(boolean isRefresh, List list);
    }

    interface LiveCardPresenterContract extends HostContracts.AttachCallback {
    }
}
