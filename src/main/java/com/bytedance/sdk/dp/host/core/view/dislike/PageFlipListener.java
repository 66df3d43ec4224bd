/*
 * Contract between a page container and its page source: setup builds count pages from a
 * PageChangeListener, optionally measuring them, and getPageHeight returns a page's measured
 * height.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.view.View;

/**
 * A holder of pages that shows one at a time.
 */
public interface PageFlipListener {

    void setup(int count, PageChangeListener listener, boolean measure);

    int getPageHeight(int page);

    /**
     * Supplies the pages and hears about page changes.
     */
    interface PageChangeListener {
        View getPageContent(int page);

        void onPageSelected(int page);

        void onPageScrolled(int flags, int prev, int next);

        void setCurrentPage(int page);
    }
}
