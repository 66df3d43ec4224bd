/*
 * A false from onBeforeLike stops the toggle; otherwise onLiked or onUnliked follows, matching the
 * new state.
 */
package com.bytedance.sdk.dp.host.core.view.like;

/**
 * Hears a like button being tapped: asked first whether it may toggle, then told liked or
 * unliked.
 */
public interface LikeListener {

    boolean onBeforeLike(DPLikeButton button);

    void onLiked(DPLikeButton button);

    void onUnliked(DPLikeButton button);
}
