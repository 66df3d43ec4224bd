/*
 * Shows a rotating text chain: one inflated row per FeedItem inside a ViewFlipper2, each with a
 * title, a watch count and an optional icon. A click opens the draw-play activity on the row that
 * is showing. bindData can run again to replace the rows. Flipping starts on attach, or right
 * after binding if the view is already attached.
 */
package com.bytedance.sdk.dp.host.core.bucomponent.textlink;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.ViewFlipper2;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.List;

/**
 * 文本链组件，视图
 */
public class DPTextChainView extends FrameLayout {

    /**
     * Holds exactly one child per entry of items, in list order. The click handler relies on this
     * when it maps the shown child back to its item.
     */
    private ViewFlipper2 flipper;
    private List<FeedItem> items;
    private DPWidgetTextChainParams params;
    private BannerStats tracker;
    private String scene;

    public DPTextChainView(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
        initView();
    }

    /**
     * Flipping does not start here unless the view is attached; onAttachedToWindow starts it
     * later.
     */
    public static DPTextChainView create(DPWidgetTextChainParams params, List<FeedItem> items, String scene) {
        items = (List<FeedItem>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        DPTextChainView textChainView = new DPTextChainView(InnerManager.getContext());
        textChainView.bindData(items, params, scene);
        return textChainView;
    }

    private void initView() {
        ZeusTransformUtils.inflate(InnerManager.getContext(), ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_text_chain_view, "layout", "ttdp_text_chain_view"), this, "com.byted.dpsdklivesp");
        flipper = (ViewFlipper2) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_view_flipper, "id", "ttdp_view_flipper")), ViewFlipper2.class, "com.byted.dpsdklivesp");
        // In and out animations are loaded once. bindData only changes their durations, so every
        // rebind reuses the same Animation objects.
        flipper.setInAnimation(AnimationUtils.loadAnimation(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), ZeusTransformUtils.mapRes(ResourceIds.Anim.ttdp_text_chain_in, "anim", "ttdp_text_chain_in")));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), ZeusTransformUtils.mapRes(ResourceIds.Anim.ttdp_text_chain_out, "anim", "ttdp_text_chain_out")));
    }

    /**
     * Public so TextChainWidget.setItems can rebind an existing view in place.
     */
    public void bindData(List<FeedItem> items, DPWidgetTextChainParams params, String scene) {
        this.items = (List<FeedItem>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        this.params = params;
        this.scene = scene;
        this.tracker = new BannerStats(null, scene, "textlink", null);
        // Clears previous rows so a rebind replaces the old items instead of adding to them.
        flipper.removeAllViews();
        flipper.getInAnimation().setDuration(this.params.mAnimationDuration);
        flipper.getOutAnimation().setDuration(this.params.mAnimationDuration);
        // The interval covers the transition plus the visible time. With mAnimationDuration 500
        // and mShowDuration 3000, a flip starts every 3500 ms. The sum is cast to int.
        flipper.setFlipInterval((int) (this.params.mAnimationDuration + this.params.mShowDuration));
        for (Object obj : this.items) {
            FeedItem feedItem = (FeedItem) ZeusTransformUtils.preCheckCast(obj, FeedItem.class, "com.byted.dpsdklivesp");
            // With a null root, LayoutInflater ignores the layout params of the row's root; the
            // flipper supplies its own when the row is added.
            View view = ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")), ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_text_chain_item, "layout", "ttdp_text_chain_item"), null, "com.byted.dpsdklivesp");
            LinearLayout container = (LinearLayout) ZeusTransformUtils.preCheckCast(view.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_container, "id", "ttdp_container")), LinearLayout.class, "com.byted.dpsdklivesp");
            container.setBackgroundColor(this.params.mBackgroundColor);
            // 组件样式
            ImageView icon = (ImageView) ZeusTransformUtils.preCheckCast(view.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_icon, "id", "ttdp_icon")), ImageView.class, "com.byted.dpsdklivesp");
            if (this.params.mIconDrawable != null) {
                icon.setBackgroundDrawable(this.params.mIconDrawable);
            }
            LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) ZeusTransformUtils.preCheckCast(icon.getLayoutParams(), LinearLayout.LayoutParams.class, "com.byted.dpsdklivesp");
            iconLp.width = ScreenUtils.dp2px(this.params.mIconWidth);
            iconLp.height = ScreenUtils.dp2px(this.params.mIconHeight);
            icon.setLayoutParams(iconLp);
            icon.setVisibility(this.params.mShowIcon ? View.VISIBLE : View.GONE);
            // 组件内容
            TextView text = (TextView) ZeusTransformUtils.preCheckCast(view.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_text_chain_item_text, "id", "ttdp_text_chain_item_text")), TextView.class, "com.byted.dpsdklivesp");
            text.setText(feedItem.getTitle());
            text.setTextSize(this.params.mTitleTextSize);
            text.setTextColor(this.params.mTitleTextColor);
            if (this.params.mTitleTypeface != null) {
                text.setTypeface(this.params.mTitleTypeface);
            }
            // 视频观看次数
            TextView count = (TextView) ZeusTransformUtils.preCheckCast(view.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_text_chain_item_count, "id", "ttdp_text_chain_item_count")), TextView.class, "com.byted.dpsdklivesp");
            // The count is formatted by NumberFormatUtils with argument 2, then the literal "观看"
            // is appended.
            count.setText(NumberFormatUtils.format(feedItem.getWatchCount(), 2) + "观看");
            count.setTextSize(this.params.mWatchTextSize);
            count.setTextColor(this.params.mWatchTextColor);
            if (this.params.mWatchTypeface != null) {
                count.setTypeface(this.params.mWatchTypeface);
            }
            // Hiding the count only changes visibility; the text and style are still set.
            count.setVisibility(this.params.mShowWatch ? View.VISIBLE : View.GONE);
            // Adding rows in item order keeps the child index equal to the list index.
            flipper.addView(view);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index of the displayed child picks the item, which is correct because
                // bindData adds one row per item in the same order.
                FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(DPTextChainView.this.items.get(flipper.getDisplayedChild()), FeedItem.class, "com.byted.dpsdklivesp");
                DPDrawPlayActivity.openWithSourceSix(item, SettingsManager.getInstance().getDrawAdCodeId(), SettingsManager.getInstance().getDrawNativeAdCodeId(), params.mScene, params.mListener, params.mAdListener);
                EventReporter.reportClick("video_text_chain", params.mComponentPosition, params.mScene, item, null);
                tracker.report(params.mScene);
            }
        });
        // If the view is attached already, as after a rebind, flipping restarts at once, since
        // onAttachedToWindow will not be called again.
        if (ViewCompat.isAttachedToWindow(this)) {
            flipper.startFlip();
        }
    }

    /**
     * Starts flipping whenever the view attaches; it also runs for views built from a detached
     * state.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        flipper.startFlip();
    }
}
