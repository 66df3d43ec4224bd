/*
 * Answers feature questions by reading flags from the AdRuleSettings singleton, and applies follow
 * events to feed and author models. When deciding whether an author is followed, it also falls
 * back to FollowManager.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.follow.manager.FollowManager;
import com.bytedance.sdk.dp.proguard.redpacket.RedPacketService;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

public class ExperimentFlags {

    /**
     * Both strings must be non-empty, in addition to the pair flag being on.
     */
    public static boolean isEnabledForPair(String pkg, String slot) {
        AdRuleSettings settings = AdRuleSettings.getInstance();
        boolean enabled = settings.isPairEnabled();
        enabled = enabled && (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(slot));
        return enabled;
    }

    /**
     * The type argument is not consulted; the result equals isLiveEnabled().
     */
    public static boolean isEnabledForType(int type) {
        return AdRuleSettings.getInstance().isLiveEnabled();
    }

    public static boolean isLiveEnabled() {
        return AdRuleSettings.getInstance().isLiveEnabled();
    }

    /**
     * Only the "__all__" category can be exempt, and only when the all-channel flag is set; null,
     * empty or any other category gives false.
     */
    public static boolean isAdExempt(String cat) {
        if (TextUtils.isEmpty(cat)) {
            return false;
        }
        if (cat.equals("__all__")) {
            return AdRuleSettings.getInstance().isAllChannelEnabled();
        }
        return false;
    }

    public static boolean shouldShowLive(int type) {
        boolean enabled = isEnabledForType(type);
        enabled = enabled && !AdRuleSettings.getInstance().isLiveBlocked();
        return enabled;
    }

    /**
     * Type 100 is refused first, and because of short-circuiting the RedPacketService lookup
     * happens only for other types. The service must report itself available, and the settings
     * flag must also be on.
     */
    public static boolean isLiveSpAllowed(int type) {
        boolean enabled = type != 100;
        enabled = enabled && ((RedPacketService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(RedPacketService.class), RedPacketService.class, "com.byted.dpsdklivesp")).isAvailable();
        enabled = enabled && AdRuleSettings.getInstance().isLiveSpEnabled();
        return enabled;
    }

    /**
     * A user attached to the event replaces the item's author outright. Otherwise a failed event
     * is ignored, and a successful one only sets the author's followed flag.
     */
    public static void applyFollowEvent(FeedItem item, FollowEvent event) {
        if (item == null || event == null) {
            return;
        }

        if (event.getUser() != null) {
            item.setAuthor(event.getUser());
            return;
        }

        if (event.isError()) {
            return;
        }

        boolean follow = !event.isUnfollow();
        item.getAuthor().setFollowed(follow);
    }

    public static void applyVideoState(AuthorInfo2 ref, FollowEvent event) {
        if (ref == null || event == null) {
            return;
        }

        if (event.getUser() != null) {
            // The user's counts and followed flag are copied field by field onto the existing
            // author object instead of replacing it.
            ref.setFansCount(event.getUser().getFansCount());
            ref.setFollowed(event.getUser().isFollowed());
            ref.setFollowingCount(event.getUser().getFollowingCount());
            ref.setLikeCount(event.getUser().getLikeCount());
            ref.setVideoCount(event.getUser().getVideoCount());
            return;
        }

        if (event.isError()) {
            return;
        }

        boolean follow = !event.isUnfollow();
        ref.setFollowed(follow);
    }

    public static boolean isFollowed(AuthorInfo2 ref) {
        if (ref == null) {
            return false;
        }
        boolean follow = ref.isFollowed();
        // Either the model's own flag or FollowManager's record is enough to count as followed.
        follow = follow || FollowManager.getInstance().isFollowed(ref.getUserId());
        return follow;
    }
}
