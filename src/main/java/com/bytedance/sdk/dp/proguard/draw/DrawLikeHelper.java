/*
 * Sends like and unlike requests for feed items and keeps two process-wide sets of group ids.
 * REQUESTING holds an id while its request is in flight; LOCAL_LIKED holds it while a like has
 * been sent but not answered. like and unlike update these sets before the request starts. Each
 * callback then clears the sets, writes the final liked flag and count to the item, and posts a
 * LikeEvent with that state. Callers run checkLike first as the network gate, and pages read the
 * pending state through isRequesting and isLocalLiked.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.comment.DiggRequest;
import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.proguard.model.DiggResult;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Likes (diggs) and unlikes of draw items. The item pages change the item at once; the request
 * then goes to the server, and a LikeEvent carries the result (or the undone change after a
 * failure) to every page that shows the item. A like counts locally until the server answers.
 */
public class DrawLikeHelper {

    /**
     * Both sets are static and are written both by callers and by the request callbacks, so they
     * are synchronized wrappers.
     */
    private static final Set<Long> REQUESTING = Collections.synchronizedSet(new HashSet<Long>());
    private static final Set<Long> LOCAL_LIKED = Collections.synchronizedSet(new HashSet<Long>());

    /**
     * Whether the like button may switch to the given state: not without a network.
     */
    public static boolean checkLike(Context context, boolean like) {
        // With no active network it shows the no-network toast and answers false, whichever state
        // was asked for.
        if (!NetworkUtils.isActive(context)) {
            ToastUtils.show(context, context.getString(R.string.ttdp_str_no_network_tip));
            LG.d("DrawLikeHelper", "no network, like = " + like);
            return false;
        }
        return true;
    }

    public static boolean isLocalLiked(long groupId) {
        return LOCAL_LIKED.contains(groupId);
    }

    public static boolean isRequesting(long groupId) {
        return REQUESTING.contains(groupId);
    }

    public static void like(final FeedItem item, String category) {
        final long groupId = item.getGroupId();
        // The sets change before the request starts, so isRequesting and isLocalLiked answer true
        // at once. A second like on the same id while one is pending adds nothing, and whichever
        // callback comes first removes the id for both.
        REQUESTING.add(groupId);
        LOCAL_LIKED.add(groupId);
        DiggRequest.digg(category, groupId, new ApiCallback<DiggResult>() {
            @Override
            public void onSuccess(DiggResult data) {
                REQUESTING.remove(groupId);
                LOCAL_LIKED.remove(groupId);
                item.setLiked(true);
                // The server's count includes this like, so it is at least 1.
                if (data != null && data.getDiggCount() > 0) {
                    item.setLikeCount(data.getDiggCount());
                }
                new LikeEvent(item).setGroupId(groupId).setLike(true).send();
            }

            @Override
            public void onError(int code, String message, DiggResult data) {
                REQUESTING.remove(groupId);
                LOCAL_LIKED.remove(groupId);
                LG.d("DrawLikeHelper", "like failed: " + code + ", " + message);
                item.setLiked(false);
                // Undoes the page's increment, with a floor of 0: a count of 5 becomes 4, and a
                // count of 0 stays 0 and does not go to -1.
                item.setLikeCount(Math.max(item.getLikeCount() - 1, 0));
                new LikeEvent(item).setGroupId(groupId).setLike(false).send();
            }
        });
    }

    public static void unlike(final FeedItem item, String category) {
        final long groupId = item.getGroupId();
        REQUESTING.add(groupId);
        // Unlike drops the local like at once, so a like still pending on this id no longer counts
        // as local.
        LOCAL_LIKED.remove(groupId);
        DiggRequest.cancelDigg(category, groupId, new ApiCallback<DiggResult>() {
            @Override
            public void onSuccess(DiggResult data) {
                REQUESTING.remove(groupId);
                item.setLiked(false);
                // Here the server count is taken even when it is 0, unlike the like path, which
                // keeps the local count unless the server gives a positive number.
                if (data != null) {
                    item.setLikeCount(data.getDiggCount());
                }
                new LikeEvent(item).setGroupId(groupId).setLike(false).send();
            }

            @Override
            public void onError(int code, String message, DiggResult data) {
                REQUESTING.remove(groupId);
                LG.d("DrawLikeHelper", "unlike failed: " + code + ", " + message);
                item.setLiked(true);
                // A failed unlike restores the like and adds one back to the count, so 4 becomes
                // 5.
                item.setLikeCount(item.getLikeCount() + 1);
                new LikeEvent(item).setGroupId(groupId).setLike(true).send();
            }
        });
    }
}
