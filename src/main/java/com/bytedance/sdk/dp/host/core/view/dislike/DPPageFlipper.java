/*
 * FrameLayout that builds its pages from a PageChangeListener. setup replaces all children, adds
 * each non-null page at full width and wrapped height, shows only page 0, and can measure every
 * page unconstrained so that getPageHeight reports heights before layout. It then tells the
 * listener that page 0 is current.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the dislike popup's pages and shows the first; measuring gives each page's height.
 */
public class DPPageFlipper extends FrameLayout implements PageFlipListener {

    private View[] pages = new View[0];

    public DPPageFlipper(Context context) {
        super(context);
    }

    public DPPageFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(int count, PageChangeListener listener, boolean measure) {
        removeAllViews();
        pages = new View[count];
        for (int i = 0; i < count; i++) {
            // Null pages keep their slot in the array but are not added, and getPageHeight returns
            // 0 for them.
            View page = listener.getPageContent(i);
            pages[i] = page;
            if (page != null) {
                page.setVisibility(i == 0 ? VISIBLE : GONE);
                addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        if (measure) {
            for (View page : pages) {
                if (page != null) {
                    // UNSPECIFIED in both directions lets each page take its natural size; measure
                    // is called directly, so GONE pages get a height too.
                    page.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                }
            }
        }
        listener.setCurrentPage(0);
    }

    @Override
    public int getPageHeight(int page) {
        if (page < 0 || page >= pages.length || pages[page] == null) {
            return 0;
        }
        return pages[page].getMeasuredHeight();
    }
}
