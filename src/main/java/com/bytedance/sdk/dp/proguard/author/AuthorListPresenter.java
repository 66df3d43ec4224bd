/*
 * Loads an author's feed and a paged author list for an AuthorView through ApiClient, then pushes
 * each result back to the view. Two independent paging tracks share the presenter: refresh uses
 * offset, hasMore, loading and refreshing, while loadMore uses pageOffset, hasMoreAuthors and
 * loadingAuthors. Each track's loading flag drops repeated calls until its callback clears the
 * flag. The setters for user, scene, category, item, feed and extras should run before refresh or
 * loadMore, because each request is built from their values at call time.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.base.HostContracts;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.response.AuthorListResponse;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;

import java.util.List;
import java.util.Map;

class AuthorListPresenter extends BasePresenter implements AuthorContract.AuthorPresenter {

    /**
     * Stays true until the first successful refresh, so the first request, and any retry after a
     * failed first request, is sent as "open"; later ones go out as "loadmore".
     */
    private boolean refreshing = true;
    private boolean loading;
    /**
     * Feed offset sent with refresh; it starts at 1 and is replaced by the offset of the last item
     * in each non-empty response.
     */
    private long offset = 1;
    private boolean hasMore = true;

    /**
     * Paging state used only by loadMore; pageOffset starts at 0 and is then taken from each
     * successful response.
     */
    private int pageOffset = 0;
    private int totalCount = 0;
    private boolean loadingAuthors;
    private boolean hasMoreAuthors = true;

    private String userId;
    private String categoryId;
    private String scene;
    private boolean resumed;
    private Map<String, Object> extras;

    private FeedItem currentItem;
    private AuthorInfo2 feed;

    @Override
    public void attachView(HostContracts.ContextProvider v) {
        // Routes through bind, which casts the provider to AuthorView, so the object passed in has
        // to implement that interface.
        bind((AuthorContract.AuthorView) ZeusTransformUtils.preCheckCast((HostContracts.ContextProvider) ZeusTransformUtils.wrapperContextForParams(v, HostContracts.ContextProvider.class, "com.byted.dpsdklivesp"), AuthorContract.AuthorView.class, "com.byted.dpsdklivesp"));
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = (Map) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setCategoryId(String cid) {
        categoryId = cid;
    }

    public void setItem(FeedItem item) {
        currentItem = item;
    }

    public void setFeed(AuthorInfo2 feed) {
        this.feed = feed;
    }

    public void bind(AuthorContract.AuthorView view) {
        super.attachView((AuthorContract.AuthorView) ZeusTransformUtils.wrapperContextForParams(view, AuthorContract.AuthorView.class, "com.byted.dpsdklivesp"));
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void refresh() {
        // Once a response reports no more items, every later refresh returns at once; a call made
        // while a request is in flight is dropped as well.
        if (!hasMore) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        String requestType;
        if (refreshing) {
            requestType = "open";
        } else {
            requestType = "loadmore";
        }
        // The author type comes from the current item, else from the feed
        int authorType;
        if (currentItem != null) {
            authorType = currentItem.getAuthorType();
        } else {
            authorType = feed != null ? feed.getAuthorType() : 0;
        }
        // The offset is clamped to zero or more, so an offset of -5 taken from an item would be
        // sent as 0.
        ApiClient.getInstance().sendEvents(new ApiCallback() {
            @Override
            public void onError(int code, String message, Object data) {
                handleError(code, message, (FeedResponse) ZeusTransformUtils.preCheckCast(data, FeedResponse.class, "com.byted.dpsdklivesp"));
            }

            @Override
            public void onSuccess(Object data) {
                handleSuccess((FeedResponse) ZeusTransformUtils.preCheckCast(data, FeedResponse.class, "com.byted.dpsdklivesp"));
            }

            public void handleSuccess(FeedResponse response) {
                refreshing = false;
                loading = false;

                // A null response clears both flags and reports type -3 with a null list, leaving
                // offset and hasMore unchanged.
                if (response == null) {
                    if (view != null) {
                        ((AuthorContract.AuthorView) ZeusTransformUtils.preCheckCast(view, AuthorContract.AuthorView.class, "com.byted.dpsdklivesp")).setAuthors(-3, null);
                    }
                    return;
                }

                if (view != null) {
                    ((AuthorContract.AuthorView) ZeusTransformUtils.preCheckCast(view, AuthorContract.AuthorView.class, "com.byted.dpsdklivesp")).setTotalCount(response.getTotal());
                }
                // An empty item list keeps the previous offset, so the next request sends the same
                // offset again.
                if (!response.getItems().isEmpty()) {
                    FeedItem lastItem = (FeedItem) ZeusTransformUtils.preCheckCast(response.getItems().get(response.getItems().size() - 1), FeedItem.class, "com.byted.dpsdklivesp");
                    if (lastItem != null) {
                        offset = lastItem.getOffset();
                    }
                }
                hasMore = response.hasMore();
                if (view != null) {
                    ((AuthorContract.AuthorView) ZeusTransformUtils.preCheckCast(view, AuthorContract.AuthorView.class, "com.byted.dpsdklivesp")).setHasMore(hasMore);

                    ((AuthorContract.AuthorView) ZeusTransformUtils.preCheckCast(view, AuthorContract.AuthorView.class, "com.byted.dpsdklivesp")).setAuthors(0, response.getItems());
                }
            }

            // Errors clear only loading; refreshing and hasMore stay as they were, so the next
            // refresh retries with the same request type and offset. The view gets the error code
            // with a null list.
            public void handleError(int code, String message, FeedResponse response) {
                loading = false;
                if (view != null) {
                    ((AuthorContract.AuthorView) ZeusTransformUtils.preCheckCast(view, AuthorContract.AuthorView.class, "com.byted.dpsdklivesp")).setAuthors(code, null);
                }
            }
        }, RequestBuilder.create()
                .action(requestType)
                .setScene(scene)
                .setUserId(userId)
                .setCategoryId(categoryId)
                .setAuthorFeed(true)
                .setAuthorType(authorType)
                .setOffset(Math.max(offset, 0L)), extras);
    }

    @Override
    public void onResume() {
        // Only the first call sets the flag; later calls return without effect.
        if (resumed) {
            return;
        }
        resumed = true;
    }

    @Override
    public void loadMore() {
        // With no attached view the call does nothing and leaves loadingAuthors unset, so it can
        // be retried once a view is bound.
        if (view == null) {
            return;
        }
        if (!hasMoreAuthors) {
            return;
        }
        if (loadingAuthors) {
            return;
        }
        loadingAuthors = true;
        // Requests pages of 20 starting at pageOffset for the current userId.
        ApiClient.getInstance().fetchVideos(userId, pageOffset, 20, new ApiCallback() {
            @Override
            public void onError(int code, String message, Object data) {
                handleError(code, message, (AuthorListResponse) ZeusTransformUtils.preCheckCast(data, AuthorListResponse.class, "com.byted.dpsdklivesp"));
            }

            @Override
            public void onSuccess(Object data) {
                handleSuccess((AuthorListResponse) ZeusTransformUtils.preCheckCast(data, AuthorListResponse.class, "com.byted.dpsdklivesp"));
            }

            public void handleSuccess(AuthorListResponse response) {
                loadingAuthors = false;
                // The next page position comes from the server rather than being computed as
                // pageOffset plus 20.
                pageOffset = response.getOffset();
                totalCount = response.getTotal();
                hasMoreAuthors = response.hasMore();

                if (view != null) {
                    ((AuthorContract.AuthorView) ZeusTransformUtils.preCheckCast(view, AuthorContract.AuthorView.class, "com.byted.dpsdklivesp")).addAuthors(0, (List) ZeusTransformUtils.preCheckCast(response.getAuthors(), List.class, "com.byted.dpsdklivesp"));
                }
            }

            public void handleError(int code, String message, AuthorListResponse response) {
                loadingAuthors = false;

                if (view != null) {
                    ((AuthorContract.AuthorView) ZeusTransformUtils.preCheckCast(view, AuthorContract.AuthorView.class, "com.byted.dpsdklivesp")).addAuthors(code, null);
                }
                // After a failure hasMoreAuthors is set back to true, so a later loadMore call can
                // try again.
                hasMoreAuthors = true;
            }
        });
    }
}
