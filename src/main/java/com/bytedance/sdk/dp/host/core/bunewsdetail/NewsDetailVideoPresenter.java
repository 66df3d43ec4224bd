/*
 * Reuses the article presenter's single request but always forwards the related news and never the
 * search words, because loadRelated passes false.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

/**
 * The video page's presenter: the same request as the article page's, handing on the related
 * news only.
 */
public class NewsDetailVideoPresenter extends NewsDetailTextPresenter {

    public NewsDetailVideoPresenter() {
        enableRelated();
    }

    public void loadRelated() {
        load(false);
    }
}
