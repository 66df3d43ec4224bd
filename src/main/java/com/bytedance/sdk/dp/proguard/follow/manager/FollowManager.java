/*
 * Process-wide singleton that sends follow and unfollow requests and keeps client-side follow
 * state consistent around them. Each public follow or unfollow call checks and sets a per-user
 * in-flight flag in followState, optimistically updates FollowStateStore, then passes a
 * FollowRequestBuilder to ApiClient.fetchRecommend. The response callbacks clear the flag, cache
 * the returned author in userCache and publish a FollowEvent. On error they revert the optimistic
 * FollowStateStore change, then show a toast or pass the code to the caller's FollowCallback. Both
 * maps are ConcurrentHashMaps shared by callers and response callbacks.
 */
package com.bytedance.sdk.dp.proguard.follow.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.response.FollowResponse;
import com.bytedance.sdk.dp.proguard.comment.FollowRequestBuilder;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.model.FollowResult;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.util.FollowStateStore;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FollowManager {

    /**
     * In-flight flags keyed by user id; an entry exists only while a request for that user is
     * pending, and clearing removes it rather than storing false.
     */
    private final Map<String, Boolean> followState;
    /**
     * Latest AuthorInfo2 per user id, filled by saveUser from responses; entries are overwritten
     * but never removed in this class.
     */
    private final Map<String, AuthorInfo2> userCache;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile FollowManager instance;

    private FollowManager() {
        followState = new ConcurrentHashMap<>();
        userCache = new ConcurrentHashMap<>();
    }

    public static FollowManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (FollowManager.class) {
                if (instance == null) {
                    instance = new FollowManager();
                }
            }
        }
        return instance;

    }

    public void saveUser(AuthorInfo2 user) {
        // The user id is the cache key, so users without one are dropped; a later user with the
        // same id replaces the earlier entry.
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            return;
        }
        userCache.put(user.getUserId(), user);
    }

    public AuthorInfo2 getUser(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            return (AuthorInfo2) ZeusTransformUtils.preCheckCast(userCache.get(userId), AuthorInfo2.class, "com.byted.dpsdklivesp");
        }
        return null;
    }

    /**
     * A repeat call for a user whose request is still pending is ignored. FollowStateStore is
     * marked followed before the network answers, so isFollowed returns true at once and onError
     * reverts it if the request fails.
     */
    public void follow(long authorId, String userId, int actionType, String enterFrom) {
        if (isRequesting(userId)) return;
        markRequesting(userId);
        FollowStateStore.getInstance().markFollowed(userId);
        sendFollowRequest(true, FollowRequestBuilder.create().setEnterFrom(enterFrom).setAuthorId(authorId).setUserId(userId).setFollowType(actionType));
    }

    /**
     * Same flow as the four-argument follow, but the given callback receives the request's result
     * code on both success and error.
     */
    public void follow(long authorId, String userId, int actionType, String enterFrom, final FollowCallback callback) {
        FollowCallback originCallback = (FollowCallback) ZeusTransformUtils.wrapperContextForParams(callback, FollowCallback.class, "com.byted.dpsdklivesp");
        if (isRequesting(userId)) return;
        markRequesting(userId);
        FollowStateStore.getInstance().markFollowed(userId);
        sendFollowRequest(true, FollowRequestBuilder.create().setEnterFrom(enterFrom).setAuthorId(authorId).setUserId(userId).setFollowType(actionType), originCallback);
    }

    /**
     * Mirror of follow: the user is optimistically marked unfollowed and the request is sent with
     * isFollow false.
     */
    public void unfollow(long authorId, String userId, int actionType, String enterFrom) {
        if (isRequesting(userId)) return;
        markRequesting(userId);
        FollowStateStore.getInstance().markUnfollowed(userId);
        sendFollowRequest(false, FollowRequestBuilder.create().setEnterFrom(enterFrom).setAuthorId(authorId).setUserId(userId).setFollowType(actionType));
    }

    public boolean isFollowed(String userId) {
        return FollowStateStore.getInstance().isFollowed(userId);
    }

    /**
     * Null or empty ids are never reported as in flight, and markRequesting ignores them too, so
     * requests for them are never deduplicated.
     */
    public boolean isRequesting(String userId) {
        if (TextUtils.isEmpty(userId)) return false;
        Boolean stat = (Boolean) ZeusTransformUtils.preCheckCast(followState.get(userId), Boolean.class, "com.byted.dpsdklivesp");
        return stat != null && stat;
    }

    public void markRequesting(String userId) {
        if (TextUtils.isEmpty(userId)) return;
        followState.put(userId, true);
    }


    public void clearRequesting(String userId) {
        if (TextUtils.isEmpty(userId)) return;
        followState.remove(userId);
    }


    /**
     * Path without a caller callback; on error the toast is shown with the application context
     * because null is passed to showFollowError.
     */
    private void sendFollowRequest(final boolean isFollow, final FollowRequestBuilder builder) {
        ApiClient.fetchRecommend(isFollow, builder, new ApiCallback<FollowResponse>() {
            @Override
            public void onSuccess(FollowResponse response) {
                // The flag is cleared first so that later follow or unfollow calls for this user
                // are accepted again.
                clearRequesting(builder.userId);
                FollowResult result = (FollowResult) ZeusTransformUtils.preCheckCast(response.getData(), FollowResult.class, "com.byted.dpsdklivesp");
                AuthorInfo2 info = result.getUser();
                saveUser(info);
                // The event carries the cached author for the request's user id: the one just
                // saved if the response user has that id, otherwise an earlier cached entry or
                // null.
                new FollowEvent().setSuccess(true).setUnfollow(!isFollow).setUserId(builder.userId).setUser(getUser(builder.userId)).send();
            }

            @Override
            public void onError(int code, String message, FollowResponse response) {
                clearRequesting(builder.userId);
                // Undo the optimistic change made before the request: a failed follow becomes
                // unfollowed again and a failed unfollow becomes followed.
                if (isFollow) FollowStateStore.getInstance().markUnfollowed(builder.userId);
                else FollowStateStore.getInstance().markFollowed(builder.userId);
                showFollowError(null, isFollow);
                AuthorInfo2 info = null;
                // Prefer the author from the error response, else the cached one, and set its
                // followed flag back to the pre-request value, e.g. true after a failed unfollow.
                if (response != null && response.getData() != null) {
                    FollowResult result = (FollowResult) ZeusTransformUtils.preCheckCast(response.getData(), FollowResult.class, "com.byted.dpsdklivesp");
                    info = result.getUser();
                }
                if (info == null) {
                    info = getUser(builder.userId);
                }
                if (info != null) info.setFollowed(!isFollow);
                // saveUser ignores null, so nothing is cached when neither source yields an
                // author.
                saveUser(info);
                new FollowEvent().setSuccess(false).setUnfollow(!isFollow).setUserId(builder.userId).setUser(info).send();
            }
        });
    }

    private void sendFollowRequest(final boolean isFollow, final FollowRequestBuilder builder, FollowCallback callback) {
        final FollowCallback originCallback = (FollowCallback) ZeusTransformUtils.wrapperContextForParams(callback, FollowCallback.class, "com.byted.dpsdklivesp");
        ApiClient.fetchRecommend(isFollow, builder, new ApiCallback<FollowResponse>() {
            @Override
            public void onSuccess(FollowResponse response) {
                clearRequesting(builder.userId);
                FollowResult feedResult = (FollowResult) ZeusTransformUtils.preCheckCast(response.getData(), FollowResult.class, "com.byted.dpsdklivesp");
                AuthorInfo2 info = feedResult.getUser();
                saveUser(info);
                // onFailure is called here on success as well, carrying the response's own code.
                if (originCallback != null) originCallback.onFailure(response.getCode());
                info = getUser(builder.userId);
                // Unlike the path without a callback, the cached author's followed flag is set to
                // the requested state before the event is sent.
                if (info != null) info.setFollowed(isFollow);
                new FollowEvent().setSuccess(true).setUnfollow(!isFollow).setUserId(builder.userId).setUser(info).send();
            }

            @Override
            public void onError(int code, String message, FollowResponse response) {
                clearRequesting(builder.userId);
                if (isFollow) FollowStateStore.getInstance().markUnfollowed(builder.userId);
                else FollowStateStore.getInstance().markFollowed(builder.userId);
                // Both branches pass the error code through unchanged, so code 11 gives
                // onFailure(11) just like any other code.
                if (code == 11) {
                    if (originCallback != null) originCallback.onFailure(11);
                } else {
                    if (originCallback != null) originCallback.onFailure(code);
                }
                AuthorInfo2 info = null;
                if (response != null && response.getData() != null) {
                    FollowResult result = (FollowResult) ZeusTransformUtils.preCheckCast(response.getData(), FollowResult.class, "com.byted.dpsdklivesp");
                    info = result.getUser();
                }
                if (info == null) info = getUser(builder.userId);
                if (info != null) info.setFollowed(!isFollow);
                saveUser(info);
                new FollowEvent().setSuccess(false).setUnfollow(!isFollow).setUserId(builder.userId).setUser(info).send();
            }
        });
    }

    /**
     * Returns false while the network is active so the caller goes ahead; otherwise shows the
     * follow or unfollow failure toast and returns true. Connectivity is checked with
     * InnerManager's context, not the one passed in.
     */
    public boolean handleOffline(Context context, boolean isFollow) {
        Context originContext = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        if (NetworkUtils.isActive(InnerManager.getContext())) {
            return false;
        }
        showFollowError(originContext, isFollow);
        return true;
    }


    private void showFollowError(Context context, boolean isFollow) {
        Context originContext = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // The message is a fixed follow-failed or unfollow-failed text chosen by isFollow; a null
        // context falls back to InnerManager.getContext().
        String msg = isFollow ? "关注失败，请重试" : "取关失败，请重试";
        ToastUtils.show(originContext == null ? InnerManager.getContext() : originContext, msg);
    }


}
