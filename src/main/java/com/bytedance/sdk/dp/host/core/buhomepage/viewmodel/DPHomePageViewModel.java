/*
 * Loads the data of the user's home page and posts it through three LiveData fields. loadProfile
 * has no paging. Liked videos page by a server cursor and followed authors by a server offset.
 * Each list has a loading flag and a has-more flag: a running load blocks a new one, and has-more
 * blocks only non-refresh pages. loadMore picks the list that matches the page type.
 */
package com.bytedance.sdk.dp.host.core.buhomepage.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.comment.UserProfileRequest;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.FollowResult;
import com.bytedance.sdk.dp.proguard.model.VideoResult;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.response.UserProfileData;

import java.util.List;

/**
 * The data of the user's home page: the profile (like and follow counts), the liked videos paged
 * by cursor and the followed authors paged by offset. A page that failed or brought nothing
 * posts null.
 */
public class DPHomePageViewModel extends ViewModel {

    public final MutableLiveData<UserProfileData> profileData = new MutableLiveData<>();
    public final MutableLiveData<List<FeedItem>> favoriteData = new MutableLiveData<>();
    public final MutableLiveData<List<AuthorInfo2>> followData = new MutableLiveData<>();

    private String category;
    /**
     * 0 asks for the first page. After each successful page it holds the cursor the server
     * returned.
     */
    private int cursor = 0;
    private boolean favoriteHasMore = true;
    private boolean favoriteLoading;
    private int followOffset = 0;
    private boolean followHasMore = true;
    private boolean followLoading;

    public void loadProfile() {
        UserProfileRequest.fetchUserProfile(new ApiCallback<UserProfileData>() {
            @Override
            public void onSuccess(UserProfileData data) {
                // LiveData.setValue must be called on the main thread.
                profileData.setValue(data);
            }

            @Override
            public void onError(int code, String message, UserProfileData data) {
                profileData.setValue(null);
            }
        });
    }

    /**
     * The category the list requests are made for (the scene's icon category).
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Where the liked-video list goes on from; the player continues the list from here.
     */
    public int getCursor() {
        return cursor;
    }

    public void loadFavorites(boolean refresh) {
        // For example, once favoriteHasMore is false, loadFavorites(false) returns at once, while
        // loadFavorites(true) resets the cursor to 0 and fetches again.
        if (favoriteLoading || (!refresh && !favoriteHasMore)) {
            return;
        }
        favoriteLoading = true;
        if (refresh) {
            cursor = 0;
        }
        ApiClient.getInstance().fetchLikes(category, cursor, new ApiCallback<FollowResult>() {
            @Override
            public void onSuccess(FollowResult result) {
                FeedResponse response = result.getData();
                favoriteLoading = false;
                // The next call sends this cursor, so the pages follow on from each other.
                cursor = response.getCursor();
                favoriteHasMore = response.hasMore();
                // Observers receive only this page's items. Appending them to earlier pages is up
                // to the observer.
                favoriteData.setValue(response.getItems());
            }

            @Override
            public void onError(int code, String message, FollowResult result) {
                favoriteLoading = false;
                // Cursor and has-more are left as they were, so the next loadMore asks for the
                // same page again.
                favoriteData.setValue(null);
            }
        });
    }

    public void loadFollowList(boolean refresh) {
        if (followLoading || (!refresh && !followHasMore)) {
            return;
        }
        followLoading = true;
        if (refresh) {
            followOffset = 0;
        }
        // User 0: the viewer, whom the server knows by the access token.
        ApiClient.getInstance().fetchFeed(0, followOffset, 20, 0, new ApiCallback<VideoResult>() {
            @Override
            public void onSuccess(VideoResult response) {
                followLoading = false;
                // The server's offset, not followOffset plus 20, is where the next page starts.
                followOffset = response.getOffset();
                followHasMore = response.hasMore();
                followData.setValue(response.getAuthors());
            }

            @Override
            public void onError(int code, String message, VideoResult response) {
                followLoading = false;
                followData.setValue(null);
            }
        });
    }

    /**
     * The next page of the list that the page type shows.
     */
    public void loadMore(DPWidgetUserProfileParam.PageType pageType) {
        // Every other page type, null included, loads more liked videos.
        if (pageType == DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE) {
            loadFollowList(false);
        } else {
            loadFavorites(false);
        }
    }
}
