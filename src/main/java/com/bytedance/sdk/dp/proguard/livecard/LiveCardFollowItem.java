/*
 * Binds the follow-list row of the live card list: on its first bind it builds a FollowListWrapper
 * inside the row's FrameLayout, and on later binds it wraps that existing child instead of
 * creating a new one. LiveData observers on the wrapper's empty and error states switch the list
 * view's visibility and the frame's padding, so an empty or failed list collapses the row to no
 * padding. The frame's tag marks that the rebind path has already attached its observers. Every
 * path through onBind ends by asking the wrapper to refresh its list.
 */
package com.bytedance.sdk.dp.proguard.livecard;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.bulivecard.FollowListWrapper;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardHeaderItem;
import com.bytedance.sdk.dp.proguard.card.ItemDelegate;
import com.bytedance.sdk.dp.proguard.card.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ScreenUtils;

public class LiveCardFollowItem extends ItemDelegate<LiveCardHeaderItem> {
    public LiveCardFollowItem(LiveCardHeaderItem liveCardHeaderItem) {
        super(liveCardHeaderItem);
    }

    @Override
    public int getItemType() {
        // The layout resource id doubles as the item type, so every row from this delegate shares
        // one view type and one layout.
        return ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Layout.ttdp_item_live_follow_list, "layout", "ttdp_item_live_follow_list");
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        FrameLayout frame = (FrameLayout) ZeusTransformUtils.preCheckCast(holder.getView(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_live_follow_list_frame, "id", "ttdp_live_follow_list_frame")), FrameLayout.class, "com.byted.dpsdklivesp");
        // An empty frame means the holder's view is fresh; the wrapper built here stays as child 0
        // and is picked up by the else branch on later binds.
        if (frame.getChildCount() == 0) {
            final FollowListWrapper wrapper = FollowListWrapper.createFollowList(
                    InnerManager.getContext(), "live_channel", 0xFFF8F8F8, 0xFFFF4E33,
                    ScreenUtils.dp2px(13.0F));
            LiveData<Boolean> emptyState = wrapper.getEmptyState();
            if (emptyState != null) {
                // observeForever ties the observer to no lifecycle, so it fires on every later
                // change until it is removed.
                emptyState.observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean o) {
                        updateVisibility((Boolean) ZeusTransformUtils.preCheckCast(o, Boolean.class, "com.byted.dpsdklivesp"));
                    }

                    public void updateVisibility(Boolean isEmpty) {
                        // A null state is logged and ignored, leaving visibility and padding as
                        // they were.
                        if (isEmpty == null) {
                            LG.d("LiveCardFollowItemView onChanged: isEmpty value = null");
                            return;
                        }
                        // Empty hides the list and drops all padding; non-empty shows it with 16dp
                        // above and below. Both sides skip the change when the wrapper has no
                        // view.
                        if (isEmpty) {
                            if (wrapper.getView() != null) {
                                wrapper.getView().setVisibility(View.GONE);
                                frame.setPadding(0, 0, 0, 0);
                            }
                        } else {
                            if (wrapper.getView() != null) {
                                wrapper.getView().setVisibility(View.VISIBLE);
                                frame.setPadding(0, ScreenUtils.dp2px(16.0F), 0, ScreenUtils.dp2px(16.0F));
                            }
                        }
                    }
                });
            }
            // The refresh starts after the observer is attached, so the observer can react to the
            // state the refresh produces.
            wrapper.refreshFollowList();
            if (wrapper.getView() != null) {
                frame.addView(wrapper.getView());
            }
        } else {
            // On a rebind the existing child is wrapped rather than rebuilt. Its observers are
            // added on the first rebind only; later rebinds only refresh the list.
            final FollowListWrapper wrapper = FollowListWrapper.wrap(frame.getChildAt(0));
            if (frame.getTag() != null) {
                wrapper.refreshFollowList();
                return;
            }
            frame.setTag(Boolean.TRUE);
            LiveData<Boolean> emptyState = wrapper.getEmptyState();
            if (emptyState != null) {
                emptyState.observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean o) {
                        updateVisibility((Boolean) ZeusTransformUtils.preCheckCast(o, Boolean.class, "com.byted.dpsdklivesp"));
                    }

                    public void updateVisibility(Boolean isEmpty) {
                        if (isEmpty == null) {
                            return;
                        }
                        if (isEmpty) {
                            wrapper.getView().setVisibility(View.GONE);
                            frame.setPadding(0, 0, 0, 0);
                        } else {
                            wrapper.getView().setVisibility(View.VISIBLE);
                            frame.setPadding(0, ScreenUtils.dp2px(16.0F), 0, ScreenUtils.dp2px(16.0F));
                        }
                    }
                });
            }
            // The error observer reacts only to true, hiding the list and clearing the padding; a
            // false value leaves the current state alone.
            LiveData<Boolean> errorState = wrapper.getErrorState();
            if (errorState != null) {
                errorState.observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean o) {
                        updateVisibility((Boolean) ZeusTransformUtils.preCheckCast(o, Boolean.class, "com.byted.dpsdklivesp"));
                    }

                    public void updateVisibility(Boolean isError) {
                        if (isError == null) {
                            return;
                        }
                        if (isError) {
                            if (wrapper.getView() != null) {
                                wrapper.getView().setVisibility(View.GONE);
                            }
                            frame.setPadding(0, 0, 0, 0);
                        }
                    }
                });
            }
            wrapper.refreshFollowList();
        }
    }
}
