/*
 * Builds in code a horizontal bar of four text views: back, a title that takes the remaining
 * width, follow and menu. Clicks on back, follow and menu go to the HoverListener when one is set.
 * bind stores the author name and sets the follow label. setWorkCount then rebuilds the title from
 * that stored name, so bind should be called first.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * The bar over the author page: back, the author's name and work count (shown once the header
 * has scrolled away), follow and menu.
 */
public class DPAuthorHoverView extends LinearLayout {

    private final TextView backView;
    private final TextView titleView;
    private final TextView followView;
    private final TextView menuView;
    private HoverListener listener;
    /**
     * The name from the last bind, which setWorkCount reuses to compose the title.
     */
    private String name;

    public DPAuthorHoverView(Context context) {
        this(context, null);
    }

    public DPAuthorHoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ScreenUtils.dp2px(12);
        backView = newText(context, "返回", padding);
        titleView = newText(context, "", padding);
        addView(backView);
        // Width 0 with weight 1 lets the title fill whatever space the back, follow and menu views
        // leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        followView = newText(context, "关注", padding);
        addView(followView);
        menuView = newText(context, "更多", padding);
        addView(menuView);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick(v);
                }
            }
        });
        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFollowClick(v);
                }
            }
        });
        menuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(v);
                }
            }
        });
    }

    private static TextView newText(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setSingleLine(true);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setListener(HoverListener listener) {
        this.listener = listener;
    }

    public void setTitleVisible(boolean visible) {
        // INVISIBLE, not GONE, keeps the title's space, so the follow and menu views do not shift
        // when it appears.
        titleView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setFollowVisible(boolean visible) {
        followView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Returns the height of the whole bar, which is 0 until the view has been laid out.
     */
    public int getTitleHeight() {
        return getHeight();
    }

    public void bind(AuthorInfo2 author, boolean hideFollow) {
        // A null author gives an empty title and the not-followed label.
        name = author == null ? "" : author.getName();
        titleView.setText(name);
        followView.setText(author != null && author.isFollowed() ? "已关注" : "关注");
        // Only hides the follow view. Passing false does not show it again; setFollowVisible does
        // that.
        if (hideFollow) {
            followView.setVisibility(GONE);
        }
    }

    public void setWorkCount(int count) {
        // Uses an empty name before any bind, and replaces the title that bind set. For example,
        // name A and count 3 give "A · 作品 3".
        titleView.setText((name == null ? "" : name) + " · 作品 " + count);
    }

    public interface HoverListener {
        void onBackClick(View view);

        void onMenuClick(View view);

        void onFollowClick(View view);
    }
}
