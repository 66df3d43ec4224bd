/*
 * Bottom-anchored dialog that shows the author's name from an AuthorInfo2 and offers a confirm
 * action plus two cancel views. Everything is built in onCreate on the first show: the follow
 * layout is inflated, the window animation is applied when possible, and initViews wires the
 * clicks and fills in the name. The confirm listener is looked up on each click, but the feed is
 * read only once in initViews, so setFeed must come before the first show.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

public class FollowAuthorDialog extends Dialog {

    private AuthorInfo2 feed;
    private View.OnClickListener confirmListener;

    private View firstCancelView;
    private View secondCancelView;
    private TextView noText;
    private TextView nameText;

    /**
     * Chains setFeed and setConfirmListener on a new dialog after passing the context and listener
     * through ZeusTransformUtils.wrapperContextForParams.
     */
    public static FollowAuthorDialog create(Context context, AuthorInfo2 feed, View.OnClickListener listener) {
        Context safeContext = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        View.OnClickListener safeListener = (View.OnClickListener) ZeusTransformUtils.wrapperContextForParams(listener, View.OnClickListener.class, "com.byted.dpsdklivesp");
        return new FollowAuthorDialog(safeContext)
                .setFeed(feed)
                .setConfirmListener(safeListener);
    }

    public FollowAuthorDialog(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"), ZeusTransformUtils.mapRes(ResourceIds.Style.ttdp_draw_share_dialog_style, "style", "ttdp_draw_share_dialog_style"));
    }

    public FollowAuthorDialog setFeed(AuthorInfo2 feed) {
        this.feed = feed;
        return this;
    }

    public FollowAuthorDialog setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = (View.OnClickListener) ZeusTransformUtils.wrapperContextForParams(listener, View.OnClickListener.class, "com.byted.dpsdklivesp");
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates ttdp_dlg_author_follow_layout, which has to contain the cancel, confirm and
        // name views that initViews looks up.
        setContentView(ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_dlg_author_follow_layout, "layout", "ttdp_dlg_author_follow_layout"));
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(ZeusTransformUtils.mapRes(ResourceIds.Style.ttdp_animation_share_style, "style", "ttdp_animation_share_style"));
            } catch (Throwable ignored) {
            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    private void initViews() {
        firstCancelView = findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_author_follow_cancel1, "id", "ttdp_author_follow_cancel1"));
        secondCancelView = findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_author_follow_cancel2, "id", "ttdp_author_follow_cancel2"));
        firstCancelView.setOnClickListener(dismissListener);
        secondCancelView.setOnClickListener(dismissListener);
        noText = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_author_follow_no, "id", "ttdp_author_follow_no")), TextView.class, "com.byted.dpsdklivesp");
        nameText = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_author_follow_name, "id", "ttdp_author_follow_name")), TextView.class, "com.byted.dpsdklivesp");

        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener is allowed; the dialog still dismisses after the click.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
            }
        });
        // feed must be non-null here: a dialog shown without setFeed would throw a
        // NullPointerException at this call.
        nameText.setText(feed.getName());
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show: bottom gravity, full width, content height and zero decor
        // padding, with any Throwable ignored.
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable ignored) {
            }
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Set during construction, before onCreate, so both cancel views receive a non-null listener
     * in initViews.
     */
    private final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
