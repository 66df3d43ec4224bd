/*
 * Carries one page of a generic list as plain fields beside what BaseResponse holds, with the
 * entries typed by T. authors starts as an empty list, so getAuthors returns non-null until
 * setAuthors is handed null.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.net.BaseResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a user's list: offset, total and whether more follow. Its entries are model.AuthorInfo
 * mix entries (ApiClient.fetchVideos) or model.AuthorInfo2 users (model.VideoResult).
 */
public class AuthorListResponse<T> extends BaseResponse<Object> {
    private int offset;
    private int total;
    private boolean hasMore;
    private List<T> authors = new ArrayList<>();

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<T> getAuthors() {
        return authors;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here.
     */
    public void setAuthors(List<T> authors) {
        this.authors = authors;
    }
}
