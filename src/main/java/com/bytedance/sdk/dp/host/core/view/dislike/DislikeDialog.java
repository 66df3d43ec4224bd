/*
 * Shows a dislike panel as a full-screen dimmed dialog. Inside it, a content box is placed at
 * given coordinates, carries a top and a bottom arrow, and holds a page flipper with the panel's
 * pages. The constructor inflates the layout, finds the box, arrows and flipper, builds the first
 * page and sets up the window. Public methods such as setTopArrowPosition and showAt then place
 * the arrows and the box, and showAt starts a clip reveal. When the flipper selects a page,
 * animatePageSwitch asks DislikeManager to lay the dialog out for the new height, then animates
 * the flipper's height while moving the box; show adds the dialog to DislikeDialogRegistry and
 * dismiss removes it.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * Implements the page-change callbacks so the flipper set up in setupPager can ask this dialog for
 * page views and report selection.
 */
public class DislikeDialog extends BaseDislikeDialog implements DislikeWindow, PageFlipListener.PageChangeListener {
    /**
     * Page index last given to setCurrentPage; animatePageSwitch takes the starting height from
     * it.
     */
    int currentPage = 0;
    /**
     * Page views indexed by page; setupPager allocates three slots and fills only index 0, and
     * getPageView returns null for empty or out-of-range slots.
     */
    DislikePageView[] pageViews;
    /**
     * Same object as mainLayout, used through its PageFlipListener type.
     */
    PageFlipListener pager;
    /**
     * Passed to DislikeManager.layoutDialog on each page switch; nothing in this class assigns it,
     * so it keeps its default of false unless set from the package.
     */
    boolean flipEnabled;
    /**
     * Layout state whose fromBottom, flipped and top fields animatePageSwitch reads; getPosition
     * returns this same instance.
     */
    DislikeManager.DislikeState position;
    View anchorView;

    private DislikeCallback callback;
    /**
     * Holder handed to the first page view; its callback field is public and not final.
     */
    private CallbackHolder callbackHolder;
    private DislikeWindow.DislikeWindowListener windowListener;
    /**
     * Plugin-context resources used for the width dimensions in updateLayoutWidth.
     */
    private final Resources resources;

    WindowManager.LayoutParams windowParams;
    DPDislikeDialogLinear dialogLayout;
    private DPNewDPDislikeRelativeLayout contentLayout;
    private DPPageFlipper mainLayout;
    private ImageView topArrow;
    private ImageView bottomArrow;

    /**
     * Chooses the direction of the reveal in animateContent, so it has to be set through
     * setFromBottom before showAt.
     */
    private boolean fromBottom;
    private boolean dismissFlag;
    private boolean hasFocus = false;
    private boolean enabled = false;

    public DislikeDialog(Activity context, DislikeCallback callback, View anchor) {
        // The activity and the dialog style both pass through ZeusTransformUtils with the plugin
        // package name before reaching the base dialog.
        super((Activity) ZeusTransformUtils.wrapperContextForParams(context, Activity.class, "com.byted.dpsdklivesp"), ZeusTransformUtils.mapRes(ResourceIds.Style.ttdp_dislike_dialog_style, "style", "ttdp_dislike_dialog_style"));
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        this.callback = callback;
        this.anchorView = anchor;
        this.callbackHolder = new CallbackHolder(callback);
        this.resources = ZeusTransformUtils.getResources(InnerManager.getContext(), "com.byted.dpsdklivesp");
        // Inflated with a null parent, so the root's layout params come from the setContentView
        // call further down.
        dialogLayout = (DPDislikeDialogLinear) ZeusTransformUtils.preCheckCast(
                ZeusTransformUtils.inflate(
                        (LayoutInflater) ZeusTransformUtils.preCheckCast(
                                InnerManager.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                LayoutInflater.class,
                                "com.byted.dpsdklivesp"
                        ),
                        ZeusTransformUtils.mapRes(
                                ResourceIds.Layout.ttdp_dislike_dialog_layout,
                                "layout",
                                "ttdp_dislike_dialog_layout"
                        ),
                        null,
                        "com.byted.dpsdklivesp"
                ),
                DPDislikeDialogLinear.class,
                "com.byted.dpsdklivesp"
        );
        // Must be looked up before initViews, which does nothing while contentLayout is null.
        contentLayout = (DPNewDPDislikeRelativeLayout) ZeusTransformUtils.preCheckCast(
                dialogLayout.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_dislike_content_view, "id", "ttdp_dislike_content_view")),
                DPNewDPDislikeRelativeLayout.class,
                "com.byted.dpsdklivesp"
        );
        // make sure bottomArrow and topArrow is not null
        initViews();
        // The root is given the content box and a listener whose onCancel closes the dialog
        // through cancel, which calls dismiss.
        dialogLayout.setListenerView(contentLayout);
        dialogLayout.setListener(new DPDislikeDialogLinear.Listener() {
            @Override
            public void onCancel() {
                DislikeDialog.this.cancel();
            }
        });
        position = new DislikeManager.DislikeState();

        setContentView(dialogLayout);
        // Outside touches and the back key both cancel, and cancel routes to dismiss.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // The window fills the screen, anchored top-right, with no window animation; the box is
        // placed by absolute x and y inside it and revealed by animateContent, while dimAmount 0.3
        // darkens what lies behind.
        Window window = getWindow();
        windowParams = window.getAttributes();
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        windowParams.x = 0;
        windowParams.y = 0;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.alpha = 1.0f;
        windowParams.windowAnimations = 0;
        windowParams.dimAmount = 0.3f;
        window.setAttributes(windowParams);

        // Every layout report from contentLayout is forwarded to onLayoutCallback, which is empty
        // in this class.
        contentLayout.setCallback(new DPDislikeRelativeLayout.LayoutCallback() {
            @Override
            public void call() {
                onLayoutCallback();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (windowListener != null) {
            windowListener.onFocusChanged(DislikeDialog.this);
        }
        setWindowFocus(hasFocus);
    }

    @Override
    public void setWindowListener(DislikeWindow.DislikeWindowListener listener) {
        windowListener = (DislikeWindow.DislikeWindowListener) ZeusTransformUtils.wrapperContextForParams(listener, DislikeWindow.DislikeWindowListener.class, "com.byted.dpsdklivesp");
    }

    /**
     * true makes the top arrow visible and the bottom one gone, false the reverse; the box is then
     * laid out again so it accounts for the change.
     */
    public void setArrowsVisible(boolean visible) {
        ScreenUtils.setVisibility(topArrow, visible ? View.VISIBLE : View.GONE);
        ScreenUtils.setVisibility(bottomArrow, visible ? View.GONE : View.VISIBLE);
        contentLayout.requestLayout();
    }

    /**
     * Returns 0 until the arrow has been laid out.
     */
    public int getTopArrowHeight() {
        return topArrow.getHeight();
    }

    public int getBottomArrowHeight() {
        return bottomArrow.getHeight();
    }

    public DislikeCallback getDislikeCallback() {
        return callback;
    }

    /**
     * Right margin of the box in its parent; both arrow setters subtract it.
     */
    public int getContentMarginRight() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ZeusTransformUtils.preCheckCast(contentLayout.getLayoutParams(), ViewGroup.MarginLayoutParams.class, "com.byted.dpsdklivesp");
        return params.rightMargin;
    }

    /**
     * Looks up both arrows and the flipper inside contentLayout, binds the flipper to the box and
     * builds the pages; returns at once if contentLayout is missing.
     */
    private void initViews() {
        if (contentLayout == null) {
            return;
        }
        topArrow = (ImageView) ZeusTransformUtils.preCheckCast(
                contentLayout.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_dislike_top_arrow, "id",
                        "ttdp_dislike_top_arrow")), ImageView.class, "com.byted.dpsdklivesp");
        mainLayout = (DPPageFlipper) ZeusTransformUtils.preCheckCast(
                contentLayout.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_dislike_main_layout, "id",
                        "ttdp_dislike_main_layout")), DPPageFlipper.class, "com.byted.dpsdklivesp");
        bottomArrow = (ImageView) ZeusTransformUtils.preCheckCast(
                contentLayout.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_dislike_bottom_arrow, "id",
                        "ttdp_dislike_bottom_arrow")), ImageView.class, "com.byted.dpsdklivesp");
        contentLayout.bindFlipper(mainLayout);
        setupPager();
    }

    /**
     * Centres the top arrow on position, counted like a right margin: half the arrow width and the
     * box's right margin are subtracted. For position 300, width 40 and box margin 16, the margin
     * becomes 300 - 20 - 16 = 264.
     */
    public void setTopArrowPosition(int position) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ZeusTransformUtils.preCheckCast(topArrow.getLayoutParams(), ViewGroup.MarginLayoutParams.class, "com.byted.dpsdklivesp");
        // Before the first layout the width is 0, so the arrow is measured with unspecified specs
        // and its measured width is used instead.
        if (topArrow.getWidth() == 0) {
            topArrow.measure(0, 0);
            params.rightMargin = position - topArrow.getMeasuredWidth() / 2 - getContentMarginRight();
        } else {
            params.rightMargin = position - (int) (topArrow.getWidth() / 2) - getContentMarginRight();
        }
        Resources resources = ZeusTransformUtils.getResources(InnerManager.getContext(), "com.byted.dpsdklivesp");
        int baseMargin = resources
                .getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_dislike_dialog_radius,
                        "dimen", "ttdp_dislike_dialog_radius"));
        // Any margin below the radius dimen is replaced by half of it; with a radius of 8, a
        // computed 5 and a negative value both become 4.
        if (params.rightMargin < baseMargin) {
            // 如果按钮出屏幕，那么让其贴屏幕边
            params.rightMargin = baseMargin / 2;
        }
        topArrow.setLayoutParams(params);
    }

    /**
     * Same rule as setTopArrowPosition, applied to the bottom arrow.
     */
    public void setBottomArrowPosition(int position) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ZeusTransformUtils.preCheckCast(bottomArrow.getLayoutParams(), ViewGroup.MarginLayoutParams.class, "com.byted.dpsdklivesp");
        if (bottomArrow.getWidth() == 0) {
            bottomArrow.measure(0, 0);
            params.rightMargin = position - bottomArrow.getMeasuredWidth() / 2 - getContentMarginRight();
        } else {
            params.rightMargin = position - (int) (bottomArrow.getWidth() / 2) - getContentMarginRight();
        }
        Resources resources = ZeusTransformUtils.getResources(InnerManager.getContext(), "com.byted.dpsdklivesp");
        int baseMargin = resources
                .getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_dislike_dialog_radius,
                        "dimen", "ttdp_dislike_dialog_radius"));
        if (params.rightMargin < baseMargin) {
            // 如果按钮出屏幕，那么让其贴屏幕边
            params.rightMargin = baseMargin / 2;
        }
        bottomArrow.setLayoutParams(params);
    }

    /**
     * Measured rather than laid-out height, 0 before the first measure pass.
     */
    public int getContentHeight() {
        return contentLayout.getMeasuredHeight();
    }

    /**
     * setX and setY set an absolute position that ignores margins, so the root's and the box's
     * left and top margins are added to x and y.
     */
    public void showAt(int x, int y) {
        ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) ZeusTransformUtils.preCheckCast(dialogLayout.getLayoutParams(), ViewGroup.MarginLayoutParams.class, "com.byted.dpsdklivesp");
        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) ZeusTransformUtils.preCheckCast(contentLayout.getLayoutParams(), ViewGroup.MarginLayoutParams.class, "com.byted.dpsdklivesp");
        contentLayout.setX(x + dialogParams.leftMargin + contentParams.leftMargin);
        contentLayout.setY(y + dialogParams.topMargin + contentParams.topMargin);
        // show runs first so the dialog is registered; the reveal only plays if the box was
        // already measured, otherwise animateContent returns false and the box appears without it.
        show();
        animateContent(true, null);
    }

    /**
     * Absolute position of the box, set on every frame of the page-switch animation.
     */
    void setContentPosition(float x, float y) {
        contentLayout.setX(x);
        contentLayout.setY(y);
    }

    /**
     * Places the box exactly as showAt does, but shows the dialog without starting the reveal.
     */
    public void showAtWithOffset(int x, int y, int offset) {
        ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) ZeusTransformUtils.preCheckCast(dialogLayout.getLayoutParams(), ViewGroup.MarginLayoutParams.class, "com.byted.dpsdklivesp");
        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) ZeusTransformUtils.preCheckCast(contentLayout.getLayoutParams(), ViewGroup.MarginLayoutParams.class, "com.byted.dpsdklivesp");
        contentLayout.setX(x + dialogParams.leftMargin + contentParams.leftMargin);
        contentLayout.setY(y + dialogParams.topMargin + contentParams.topMargin);
        show();
    }

    /**
     * super.dismiss runs only while the host is usable: when activity is an Activity it must not
     * be finishing and, from API 17, not destroyed; any other activity value dismisses at once.
     * Registry removal and clearing activity happen in every case, even when the window stays up.
     */
    @Override
    public void dismiss() {
        if (ZeusTransformUtils.instanceOf(this.activity, Activity.class)) {
            if (activity.isFinishing() == false) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed() == false) {
                        dismissSafely();
                    }
                } else {
                    dismissSafely();
                }
            }
        } else {
            dismissSafely();
        }
        DislikeDialogRegistry.getInstance().remove(this);
        // Assigns ZeusTransformUtils' wrap of null in place of the host activity.
        activity = ZeusTransformUtils.wrapperContext2Activity(null, "com.byted.dpsdklivesp");
    }

    /**
     * Any exception from super.dismiss is swallowed, so dismiss always goes on to the registry and
     * activity steps.
     */
    private void dismissSafely() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    public void setFromBottom(boolean fromBottom) {
        this.fromBottom = fromBottom;
    }

    /**
     * Registered only after super.show returns, so a show that throws leaves no registry entry.
     */
    @Override
    public void show() {
        super.show();
        DislikeDialogRegistry.getInstance().add(this);
    }

    /**
     * false until the box has been measured with a non-zero width and height; animateContent needs
     * that height.
     */
    public boolean isContentMeasured() {
        return contentLayout.getMeasuredWidth() > 0 && contentLayout.getMeasuredHeight() > 0;
    }

    /**
     * Turns on clip mode and, when clip is true, animates the drawing clip over 300 ms on an
     * ease-out Bezier curve. With fromBottom the clip rises from 0 to the box height; otherwise it
     * falls from the height to 0 with the box set to draw bottom to top. Returns false and changes
     * nothing when the box is unmeasured, true otherwise.
     */
    private boolean animateContent(boolean clip, Animation.AnimationListener listener) {
        listener = (Animation.AnimationListener) ZeusTransformUtils.wrapperContextForParams(listener, Animation.AnimationListener.class, "com.byted.dpsdklivesp");
        if (!isContentMeasured()) {
            return false;
        }
        contentLayout.setClipAnimationEnable(true);
        int height = contentLayout.getMeasuredHeight();
        // With clip false only clip mode is enabled, and the call still reports true.
        if (!clip) {
            return true;
        }
        if (fromBottom) {
            ValueAnimator animator = ValueAnimator.ofInt(0, height).setDuration(300);
            contentLayout.setFromBottomToTop(false);
            animator.setInterpolator(PathInterpolatorCompat.create(0.14f, 1.0f, 0.34f, 1.0f));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame sets the clip, then redraws and re-lays-out the box so the new
                    // clip shows.
                    int value = (int) ZeusTransformUtils.preCheckCast(animation.getAnimatedValue(), Integer.class, "com.byted.dpsdklivesp");
                    contentLayout.setDrawingClip(value);
                    contentLayout.invalidate();
                    contentLayout.requestLayout();
                }
            });
            animator.start();
        } else {
            ValueAnimator animator = ValueAnimator.ofInt(height, 0).setDuration(300);
            contentLayout.setFromBottomToTop(true);
            animator.setInterpolator(PathInterpolatorCompat.create(0.14f, 1.0f, 0.34f, 1.0f));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) ZeusTransformUtils.preCheckCast(animation.getAnimatedValue(), Integer.class, "com.byted.dpsdklivesp");
                    contentLayout.setDrawingClip(value);
                    contentLayout.invalidate();
                    contentLayout.requestLayout();
                }
            });
            animator.start();
        }
        return true;
    }

    public DislikeManager.DislikeState getPosition() {
        return position;
    }

    /**
     * Back key, outside touch and the root's onCancel all end here and take the dismiss path.
     */
    @Override
    public void cancel() {
        dismiss();
    }

    /**
     * When the screen is wider than the max width plus two item paddings, the flipper gets the max
     * width, aligned right; otherwise it spans the parent. With max 320 and padding 16, a 400 px
     * screen gets 320 and a 340 px screen gets match-parent.
     */
    public void updateLayoutWidth() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ZeusTransformUtils.preCheckCast(mainLayout.getLayoutParams(), RelativeLayout.LayoutParams.class, "com.byted.dpsdklivesp");
        int max = resources.getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_dislike_dialog_max_width, "dimen", "ttdp_dislike_dialog_max_width"));
        int min = resources.getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_dislike_list_item_horizontal_outside_padding, "dimen", "ttdp_dislike_list_item_horizontal_outside_padding"));

        int screenW = ScreenUtils.getScreenWidth(InnerManager.getContext());

        if (screenW > min * 2 + max) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.width = max;
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        mainLayout.setLayoutParams(params);
    }

    /**
     * Only stores the flag; a value equal to the stored one returns early.
     */
    public void setWindowFocus(boolean hasWindowFocus) {
        if (this.hasFocus == hasWindowFocus) {
            return;
        }
        this.hasFocus = hasWindowFocus;
        return;
    }

    /**
     * Unlike setArrowsVisible, hides both arrows.
     */
    public void hideArrows() {
        topArrow.setVisibility(View.GONE);
        bottomArrow.setVisibility(View.GONE);
    }

    /**
     * Stores the flag, then takes the normal dismiss path.
     */
    public void dismissWithFlag(boolean flag) {
        dismissFlag = flag;
        dismiss();
    }

    /**
     * Page views receive this holder instead of the callback itself.
     */
    public static class CallbackHolder {
        public DislikeCallback callback;

        public CallbackHolder(DislikeCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Abstract hooks supplied by the caller; getDislikeCallback returns the instance given to the
     * constructor.
     */
    public static abstract class DislikeCallback {

        public static class DislikePosition {
            public int x;
            public int y;
            public int width;
            public int height;
        }
        public abstract DislikePosition createPosition();

        public abstract void onSelect();
    }

    /**
     * Runs on each layout report from contentLayout; empty here, and public so it can be
     * overridden.
     */
    public void onLayoutCallback() {

    }

    /**
     * The flipper serves as the pager; page 0 is built from mainLayout, this dialog and
     * callbackHolder. setup receives this dialog, which supplies pages through getPageContent and
     * takes selection reports.
     */
    private void setupPager() {
        pager = mainLayout;
        pageViews = new DislikePageView[3];
        pageViews[0] = new DislikePageViewImpl(mainLayout, this, callbackHolder);
        pager.setup(1, this, true);
    }

    /**
     * Returns null for a missing array, an out-of-range index or an unfilled slot.
     */
    private DislikePageView getPageView(int index) {
        if (pageViews == null || pageViews.length <= 0 || index >= pageViews.length || index < 0) {
            return null;
        }
        return pageViews[index];
    }

    /**
     * The flipper gets null for any page without a view.
     */
    @Override
    public View getPageContent(int index) {
        DislikePageView pageView = getPageView(index);
        if (pageView != null) {
            return pageView.getView();
        }
        return null;
    }

    /**
     * 处理上一页转换处理高度
     */
    private void animatePageSwitch(final int page) {
        // All values the animation needs are captured before layoutDialog runs; flipped and top
        // are read again after that call and compared with the saved ones.
        final boolean fromBottom = position.fromBottom;
        final float contentX = contentLayout.getX();
        final float contentY = contentLayout.getY();
        // startHeight uses currentPage, the index last passed to setCurrentPage.
        final int startHeight = pager.getPageHeight(currentPage);
        final int endHeight = pager.getPageHeight(page);
        final boolean flip = position.flipped;
        final int prevTop = position.top;

        // Asks for the current measured height plus the height difference; going from a 200 px
        // page to a 300 px one with a 400 px box requests 500.
        int height = getContentHeight() + (endHeight - startHeight);
        DislikeManager.getInstance().layoutDialog(InnerManager.getContext(), DislikeDialog.this, anchorView, flipEnabled, height);

        int offset = 0;
        // An offset exists only when the state was flipped before the layout and is not
        // afterwards; both arrows are then hidden and the box moves by the change in top, e.g. top
        // 600 to 520 gives -80.
        if (flip && flip != position.flipped) {
            hideArrows();
            offset = position.top - prevTop;
        }
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight).setDuration(300);
        animator.setInterpolator(PathInterpolatorCompat.create(0.14f, 1.0f, 0.34f, 1.0f));
        final int finalOffset = offset;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) ZeusTransformUtils.preCheckCast(animation.getAnimatedValue(), Integer.class, "com.byted.dpsdklivesp");
                ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
                params.height = value;
                mainLayout.setLayoutParams(params);
                // Equal heights would make the divisor below zero, so only the height is applied.
                if (endHeight == startHeight) {
                    return;
                }
                // delta is progress from 0 to 1; from 200 to 300 at value 250 it is 0.5, which
                // moves the box by half the offset, -40 for an offset of -80.
                float delta = (float) (Math.abs(value - startHeight) * 1. / Math.abs(endHeight - startHeight));
                if (fromBottom) {
                    if (finalOffset != 0) {
                        setContentPosition(contentX,
                                contentY + finalOffset * delta);
                    } else {
                        // Without an offset, a bottom-anchored box moves up by as much as it
                        // grows, keeping its bottom edge still; at value 250 from 200, y drops by
                        // 50.
                        setContentPosition(contentX,
                                contentY - (value - startHeight));
                    }
                } else {
                    // From the top with no offset the box stays where it is and grows downward.
                    if (finalOffset != 0) {
                        setContentPosition(contentX,
                                contentY + finalOffset * delta);
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * Only pages with a view react: the page is told it was selected, the clip mode set by
     * animateContent is turned off, and the height animation runs.
     */
    @Override
    public void onPageSelected(int page) {

        DislikePageView pageView = getPageView(page);
        if (pageView != null) {
            pageView.onSelected();
            contentLayout.setClipAnimationEnable(false);
            animatePageSwitch(page);
        }
    }

    @Override
    public void onPageScrolled(int flags, int prev, int next) {

    }

    /**
     * Only records the index, which animatePageSwitch uses as the starting page.
     */
    @Override
    public void setCurrentPage(int flags) {
        currentPage = flags;
    }
}
