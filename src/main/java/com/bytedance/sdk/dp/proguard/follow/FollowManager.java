/*
 * Runs follow and unfollow actions for a group ID. Each action first sets the local follow state
 * in FollowStateStore, then sends the request through RequestManager; on failure it rolls that
 * state back, shows a retry toast and sends a FollowEvent. A pending map drops a second action on
 * the same non-empty ID until a callback for the first clears it. An item cache keyed by ID is
 * filled from server responses and read to attach an item to the event sent before each request.
 * One lazily created instance serves the whole process.
 */
package com.bytedance.sdk.dp.proguard.follow;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.api.RequestManager;
import com.bytedance.sdk.dp.proguard.util.FollowStateStore;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.model.FollowItem;
import com.bytedance.sdk.dp.proguard.model.FollowResult;
import com.bytedance.sdk.dp.proguard.net.RequestCallback;
import com.bytedance.sdk.dp.proguard.params.FollowRequestBuilder;
import com.bytedance.sdk.dp.proguard.response.FollowResponse;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 关注管理器，负责管理关注状态和数据同步
 * 单例模式，确保全局唯一
 */
public class FollowManager {
    /**
     * volatile is what makes the double-checked locking in getInstance sound: a thread that reads
     * a non-null value also sees the fully constructed object.
     */
    private static volatile FollowManager instance;

    // 正在进行关注操作的ID集合
    private final Map<String, Boolean> pendingStates = new ConcurrentHashMap<>();

    // 按ID缓存的关注数据
    private final Map<String, FollowItem> itemCache = new ConcurrentHashMap<>();

    private FollowManager() {
    }

    public static FollowManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (FollowManager.class) {
                if (instance == null) {
                    instance = new FollowManager();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存数据
     */
    public void cacheItem(FollowItem item) {
        // Items with a null or empty ID are ignored, and a later item with the same ID replaces
        // the earlier one.
        if (item != null && !TextUtils.isEmpty(item.getId())) {
            itemCache.put(item.getId(), item);
        }
    }

    /**
     * 获取缓存的数据
     */
    public FollowItem getCachedItem(String groupId) {
        // ConcurrentHashMap.get(null) throws NullPointerException, so null and empty IDs return
        // null here instead.
        if (!TextUtils.isEmpty(groupId)) {
            return itemCache.get(groupId);
        }
        return null;
    }

    /**
     * 关注
     */
    public void follow(long userId, String groupId, int publishTs, String source) {
        // 防止重复请求
        if (isPending(groupId)) {
            // A dropped call shows no toast and sends no event, and the local state stays as the
            // first call set it.
            return;
        }
        // Marking comes before the local update and the send, so a repeat call in between is
        // dropped; with an empty groupId markPending does nothing and duplicates are not blocked.
        markPending(groupId);

        // 先更新本地关注状态
        FollowStateStore.getInstance().markFollowed(groupId);
        FollowRequestBuilder builder = FollowRequestBuilder.create()
                .from(source)
                .userId(userId)
                .groupId(groupId)
                .publishTs(publishTs);
        // The true flag tells the callbacks which way to roll the local state back on failure.
        sendFollowRequest(true, builder);
    }

    /**
     * 取消关注
     */
    public void unfollow(long userId, String groupId, int publishTs, String source) {
        // 防止重复请求
        if (isPending(groupId)) {
            return;
        }
        markPending(groupId);

        // 先更新本地关注状态
        FollowStateStore.getInstance().markUnfollowed(groupId);

        FollowRequestBuilder builder = FollowRequestBuilder.create()
                .from(source)
                .userId(userId)
                .groupId(groupId)
                .publishTs(publishTs);
        // false marks this as an unfollow, so a failure restores the followed state.
        sendFollowRequest(false, builder);
    }

    /**
     * 获取用户的关注状态
     */
    public boolean isFollowed(String userId) {
        // This reads the same store that follow and unfollow write under their groupId, so that ID
        // is the key to pass.
        return FollowStateStore.getInstance().isFollowed(userId);
    }

    /**
     * 检查用户是否正在进行关注操作
     */
    public boolean isPending(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        Boolean pending = pendingStates.get(userId);
        // A null entry means the ID was never marked or has already been cleared; the null check
        // guards the unboxing.
        return pending != null && pending;
    }

    /**
     * 标记用户为正在进行关注操作
     */
    public void markPending(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The stored value is always true; pending ends by removing the entry, not by storing
        // false.
        pendingStates.put(userId, true);
    }

    /**
     * 清除用户的关注操作状态
     */
    public void clearPending(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Both request callbacks call this, so a new action on the ID is accepted once the
        // previous request finishes.
        pendingStates.remove(userId);
    }

    /**
     * 发送关注/取消关注请求
     *
     * @param isFollow 是否是关注操作
     * @param builder  请求参数构建器
     */
    private void sendFollowRequest(boolean isFollow, final FollowRequestBuilder builder) {
        // This event goes out before the request with success false and followed set opposite to
        // the action, e.g. a follow sends followed false; the item is whatever the cache holds for
        // the ID, possibly null.
        new FollowEvent()
                .success(false)
                .followed(!isFollow)
                .id(builder.groupId)
                .item(getCachedItem(builder.groupId))
                .send();
        // Both callbacks key pending state, local follow state and events by builder.groupId.
        RequestManager.followRequest(isFollow, builder, new RequestCallback<FollowResponse>() {
            @Override
            public void onSuccess(FollowResponse response) {
                // No event is sent on success, and the local state stays as follow or unfollow set
                // it; the server's item replaces the cached entry for its own ID.
                clearPending(builder.groupId);
                // 用服务端返回的数据更新缓存
                FollowResult startFollow = response.getData();
                cacheItem(startFollow.getItem());
            }

            @Override
            public void onFail(int code, String msg, FollowResponse response) {
                // Pending is cleared first so the user can retry the same ID right away.
                clearPending(builder.groupId);
                // 请求失败，恢复原状态并显示toast
                if (isFollow) {
                    FollowStateStore.getInstance().markUnfollowed(builder.groupId);
                } else {
                    FollowStateStore.getInstance().markFollowed(builder.groupId);
                }
                // Passing null makes showRetryToast fall back to InnerManager.getContext().
                showRetryToast(null, isFollow);

                // 请求失败时，如果有服务端返回的数据，也要更新缓存
                boolean isServerReturn = response != null && response.getData() != null;
                // When server data is present, its isFollow and item feed the failure event below;
                // otherwise the event reports followed as the requested action and carries no
                // item.
                if (isServerReturn) {
                    FollowResult startFollow = response.getData();
                    if (startFollow != null && startFollow.getItem() != null) {
                        cacheItem(startFollow.getItem());
                    }
                }

                // 发送关注状态事件
                new FollowEvent()
                        .success(false)
                        .followed(isServerReturn ? response.getData().isFollow() : isFollow)
                        .id(builder.groupId)
                        .item(isServerReturn ? response.getData().getItem() : null)
                        .send();
            }
        });
    }

    /**
     * 检查网络状态，如果网络不可用则显示提示
     *
     * @param context  上下文
     * @param isFollow 是否是关注操作
     * @return 是否进行了提示
     */
    public boolean handleNetworkError(Context context, boolean isFollow) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // The check reads the network state through InnerManager.getContext(), not the passed
        // context, which is used only for the toast.
        if (!NetworkUtils.isActive(InnerManager.getContext())) {
            showRetryToast(context, isFollow);
            // true tells the caller a toast was shown because the network is down.
            return true;
        }
        return false;
    }

    /**
     * 显示重试提示toast
     *
     * @param context  上下文
     * @param isFollow 是否是关注操作
     */
    private void showRetryToast(Context context, boolean isFollow) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        String tip = isFollow ? "关注失败，请重试" : "取关失败，请重试";
        // A null context, as passed from onFail, falls back to InnerManager.getContext().
        ToastUtils.show(context == null ? InnerManager.getContext() : context, tip);
    }
}
