package com.bytedance.sdk.dp.proguard.comment;

/**
 * The form of a feed request: which feed (plain, related, inner, custom tab), its category and
 * scene, paging and ad parameters. FeedApi reads the fields when it builds the request.
 */
public class RequestBuilder implements Cloneable {
    public boolean isRelated;
    public boolean isInnerFeed;
    public boolean isCustomTab;
    public boolean isPreload;
    public boolean isCacheUpdate;
    public boolean disableFeatureValues;
    public boolean enableHistory;
    public int feedType;
    public String category;
    public String scene;
    public String source;
    public String type;
    public String tabId;
    public int page;
    public String urgeStay;
    public String groupIds;
    public String requestType;
    public String unionAdReq;
    public String halfInterstitialAdReq;
    public String fullInterstitialAdReq;
    public String postItInterstitialAdReq;
    public String preGids;
    public String skipAdUnion;
    public String visitedUid;
    public long relatedOffset;
    public int relatedType;
    public long startCursor;
    public int innerOffset;
    public int count;
    public long cursor;
    public RefreshInfo refreshInfo;
    public float screenWidth;
    public float screenHeight;
    public int articleLevel;
    public long rootGid;
    public int imprCountFromRootGid;
    public long sessionRefreshId;

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    /**
     * A copy of the given form, so later changes by the caller don't reach a request in flight; a
     * null form gives a new one.
     */
    public static RequestBuilder from(RequestBuilder builder) {
        if (builder == null) {
            return create();
        }
        try {
            return (RequestBuilder) builder.clone();
        } catch (CloneNotSupportedException e) {
            return builder;
        }
    }

    public RequestBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public RequestBuilder setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public RequestBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public RequestBuilder setLevel(int articleLevel) {
        this.articleLevel = articleLevel;
        return this;
    }

    public RequestBuilder setCoverWidth(float width) {
        this.screenWidth = width;
        return this;
    }

    public RequestBuilder setCoverHeight(float height) {
        this.screenHeight = height;
        return this;
    }

    public RequestBuilder setGroupIds(String groupIds) {
        this.groupIds = groupIds;
        return this;
    }

    public RequestBuilder setTabId(String tabId) {
        this.tabId = tabId;
        return this;
    }

    /**
     * The ad request string of the list's ad slot.
     */
    public RequestBuilder adKey(String adKey) {
        this.unionAdReq = adKey;
        return this;
    }

    /**
     * open, refresh or loadmore.
     */
    public RequestBuilder action(String action) {
        this.requestType = action;
        return this;
    }

    public RequestBuilder page(int page) {
        this.page = page;
        return this;
    }

    public RequestBuilder type(String type) {
        this.type = type;
        return this;
    }

    /**
     * An author's feed is the related feed of the visited user.
     */
    public RequestBuilder setAuthorFeed(boolean authorFeed) {
        this.isRelated = authorFeed;
        return this;
    }

    public RequestBuilder setUserId(String userId) {
        this.visitedUid = userId;
        return this;
    }

    public RequestBuilder setCategoryId(String categoryId) {
        this.category = categoryId;
        return this;
    }

    public RequestBuilder setAuthorType(int authorType) {
        this.relatedType = authorType;
        return this;
    }

    public RequestBuilder setOffset(long offset) {
        this.relatedOffset = offset;
        return this;
    }

    /**
     * Where the list stood when it was refreshed.
     */
    public static class RefreshInfo {
        public int page;
        public String refreshRequestId;
        public int displayedDataCount;
        public String lastAdsPos;
    }
}
