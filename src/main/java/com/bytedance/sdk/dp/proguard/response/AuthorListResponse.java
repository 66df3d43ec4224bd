package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.net.BaseResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of authors: offset, total and whether more follow.
 */
public class AuthorListResponse extends BaseResponse<Object> {
    private int offset;
    private int total;
    private boolean hasMore;
    private List<AuthorInfo2> authors = new ArrayList<>();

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

    public List<AuthorInfo2> getAuthors() {
        return authors;
    }

    public void setAuthors(List<AuthorInfo2> authors) {
        this.authors = authors;
    }
}
