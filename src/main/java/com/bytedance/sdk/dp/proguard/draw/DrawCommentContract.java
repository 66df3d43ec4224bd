/*
 * Declares the contract between the draw comment screen's view and its presenter. The view side
 * covers list display and update, position and offset queries, item lookup, editing, sending and
 * loading toggles.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.host.core.base.HostContracts;

import java.util.List;

interface DrawCommentContract {

    interface DrawCommentView extends HostContracts.ContextProvider {

        void showData(int position, boolean loadTop, boolean needLayout, List newObjList);

        void updateData(int position, boolean loadTop, boolean needLayout, List newObjList);

        int getOffset();

        int getPosition();

        Object getItem(int position);

        void setInterceptNoNetworkPage(boolean needInterceptNoNetworkPage);

        void setEditable(boolean enable);

        void showLoading(boolean show);

        long getContentId();

        int getDrawableLevel();

        void setSendEnabled(boolean enable);
    }

    /**
     * Declares no members of its own, so a presenter only has to meet
     * HostContracts.AttachCallback.
     */
    interface DrawCommentPresenter extends HostContracts.AttachCallback {

    }

}
