/*
 * Inflates the bubble layout and styles it from DPWidgetBubbleParams: corner radii, background
 * colour, icon size and visibility, and title text and font. A click opens the draw-play activity
 * with no starting item and sends two reports. Views must come from create, because only bindData
 * fills the params and tracker fields that the click handler reads.
 */
package com.bytedance.sdk.dp.host.core.bucomponent.bubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * 气泡组件，视图
 */
public class DPBubbleView extends FrameLayout {

    private DPWidgetBubbleParams params;
    private BannerStats tracker;
    private String scene;

    public DPBubbleView(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
        initView();
    }

    /**
     * The constructor only inflates the layout; bindData then fills params, scene and tracker, so
     * a view built with the constructor alone has null fields when clicked.
     */
    public static DPBubbleView create(DPWidgetBubbleParams params, String scene) {
        DPBubbleView bubbleView = new DPBubbleView(InnerManager.getContext());
        bubbleView.bindData(params, scene);
        return bubbleView;
    }

    /**
     * Inflates into this FrameLayout, so the findViewById lookups in bindData find their children
     * under this view.
     */
    private void initView() {
        ZeusTransformUtils.inflate(InnerManager.getContext(), ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_bubble_view, "layout", "ttdp_bubble_view"), this, "com.byted.dpsdklivesp");
    }

    private void bindData(DPWidgetBubbleParams params, String scene) {
        this.scene = scene;
        // The tracker is built with the scene passed in, but on click it reports params.mScene.
        this.tracker = new BannerStats(null, scene, "bubble", null);
        this.params = params;
        LinearLayout container = (LinearLayout) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_container, "id", "ttdp_container")), LinearLayout.class, "com.byted.dpsdklivesp");
        try {
            // If the background is not a GradientDrawable or mRadius is null, the exception is
            // caught. Radii already set stay, but the colour set after them is then skipped too.
            GradientDrawable gradientDrawable = (GradientDrawable) ZeusTransformUtils.preCheckCast(container.getBackground(), GradientDrawable.class, "com.byted.dpsdklivesp");
            float[] radius = new float[this.params.mRadius.length];
            for (int i = 0; i < this.params.mRadius.length; i++) {
                // Each entry is converted from dp to pixels one by one.
                // GradientDrawable.setCornerRadii reads x/y pairs for four corners, so mRadius
                // should hold 8 values. For example {12,12,12,12,0,0,0,0} rounds only the top
                // corners.
                radius[i] = ScreenUtils.dp2px(this.params.mRadius[i]);
            }
            gradientDrawable.setCornerRadii(radius);
            gradientDrawable.setColor(this.params.mBackgroundColor);
        } catch (Exception e) {
            // keep the layout's own background
        }
        // 组件样式
        ImageView icon = (ImageView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_icon, "id", "ttdp_icon")), ImageView.class, "com.byted.dpsdklivesp");
        // Without a custom drawable the icon keeps the image from the layout.
        if (this.params.mIconDrawable != null) {
            icon.setBackgroundDrawable(this.params.mIconDrawable);
        }
        LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) ZeusTransformUtils.preCheckCast(icon.getLayoutParams(), LinearLayout.LayoutParams.class, "com.byted.dpsdklivesp");
        // Icon width and height are given in dp and converted here. Mutating and then reassigning
        // the layout params makes the new size take effect.
        iconLp.width = ScreenUtils.dp2px(this.params.mIconWidth);
        iconLp.height = ScreenUtils.dp2px(this.params.mIconHeight);
        icon.setLayoutParams(iconLp);
        // GONE also frees the icon's space, so the text moves to the left.
        icon.setVisibility(this.params.mShowIcon ? View.VISIBLE : View.GONE);
        TextView text = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_bubble_text, "id", "ttdp_bubble_text")), TextView.class, "com.byted.dpsdklivesp");
        String title = this.params.mTitleText;
        // A null or empty title falls back to the bundled ttdp_today_hot string resource.
        if (title != null && !title.isEmpty()) {
            text.setText(title);
        } else {
            text.setText(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_today_hot, "string", "ttdp_today_hot")));
        }
        // TextView.setTextSize(float) treats the value as sp.
        text.setTextSize(this.params.mTitleTextSize);
        text.setTextColor(this.params.mTitleTextColor);
        if (this.params.mTitleTypeface != null) {
            text.setTypeface(this.params.mTitleTypeface);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No feed item is passed, so the player starts without a chosen video. The ad code
                // ids come from SettingsManager at click time, not at bind time.
                DPDrawPlayActivity.openWithoutSource(SettingsManager.getInstance().getDrawAdCodeId(), SettingsManager.getInstance().getDrawNativeAdCodeId(), params.mScene, params.mListener, params.mAdListener);
                EventReporter.reportClick("video_bubble", params.mComponentPosition, params.mScene, null, null);
                tracker.report(params.mScene);
            }
        });
    }

}
