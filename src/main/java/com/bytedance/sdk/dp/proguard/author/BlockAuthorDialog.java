/*
 * Bottom-anchored confirmation dialog whose two text views show one of two string pairs, chosen by
 * the blocked flag. The layout and views are set up in onCreate, which runs on the first show.
 * setBlocked must therefore be called before that, since initViews reads the flag once, while the
 * confirm listener is read at click time. The noText view acts as the confirm button: it runs the
 * confirm listener and then dismisses. The two cancel views only dismiss, and touching outside or
 * pressing back cancels the dialog too.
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

public class BlockAuthorDialog extends Dialog {

    private AuthorInfo2 feed;
    private View.OnClickListener confirmListener;
    /**
     * Stays false unless setBlocked is called; create does not set it, so a dialog made by create
     * shows the hint3 and hint2 texts.
     */
    private boolean blocked;

    private View firstCancelView;
    private View secondCancelView;
    private TextView noText;
    private TextView nameText;

    /**
     * Passes the context and listener through ZeusTransformUtils.wrapperContextForParams, then
     * chains setFeed and setConfirmListener on the new dialog.
     */
    public static BlockAuthorDialog create(Context context, AuthorInfo2 feed, View.OnClickListener listener) {
        Context safeContext = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        View.OnClickListener safeListener = (View.OnClickListener) ZeusTransformUtils.wrapperContextForParams(listener, View.OnClickListener.class, "com.byted.dpsdklivesp");
        return new BlockAuthorDialog(safeContext)
                .setFeed(feed)
                .setConfirmListener(safeListener);
    }

    public BlockAuthorDialog(Context context) {
        // Uses the ttdp_draw_share_dialog_style theme, mapped to a resource id through
        // ZeusTransformUtils.mapRes.
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"), ZeusTransformUtils.mapRes(ResourceIds.Style.ttdp_draw_share_dialog_style, "style", "ttdp_draw_share_dialog_style"));
    }

    public BlockAuthorDialog setFeed(AuthorInfo2 feed) {
        this.feed = feed;
        return this;
    }

    public BlockAuthorDialog setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = (View.OnClickListener) ZeusTransformUtils.wrapperContextForParams(listener, View.OnClickListener.class, "com.byted.dpsdklivesp");
        return this;
    }

    public BlockAuthorDialog setBlocked(boolean blocked) {
        this.blocked = blocked;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_author_block_dialog_layout, "layout", "ttdp_author_block_dialog_layout"));
        // Any Throwable raised while setting the window animation is swallowed, so the dialog
        // still opens without the animation.
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(ZeusTransformUtils.mapRes(ResourceIds.Style.ttdp_animation_share_style, "style", "ttdp_animation_share_style"));
            } catch (Throwable ignored) {
            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Must run after setContentView, because it looks the views up in that layout with
        // findViewById.
        initViews();
    }

    private void initViews() {
        firstCancelView = findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_author_follow_cancel1, "id", "ttdp_author_follow_cancel1"));
        secondCancelView = findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_author_follow_cancel2, "id", "ttdp_author_follow_cancel2"));
        firstCancelView.setOnClickListener(dismissListener);
        secondCancelView.setOnClickListener(dismissListener);
        noText = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_author_follow_no, "id", "ttdp_author_follow_no")), TextView.class, "com.byted.dpsdklivesp");

        // blocked true selects hint1 for this view and hint for nameText; false selects hint3 and
        // hint2.
        noText.setText(blocked ? ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_block_author_dialog_hint1, "string", "ttdp_block_author_dialog_hint1") : ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_block_author_dialog_hint3, "string", "ttdp_block_author_dialog_hint3"));
        nameText = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_author_follow_name, "id", "ttdp_author_follow_name")), TextView.class, "com.byted.dpsdklivesp");

        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener is optional and runs before dismiss is called; without one,
                // the click only dismisses.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
            }
        });
        nameText.setText(blocked ? ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_block_author_dialog_hint, "string", "ttdp_block_author_dialog_hint") : ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_block_author_dialog_hint2, "string", "ttdp_block_author_dialog_hint2"));
    }

    @Override
    public void show() {
        super.show();
        // The window layout is changed after super.show: the dialog sits at the bottom, spans the
        // full width, wraps its content height and has no decor padding. Any failure here is
        // ignored.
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
     * Created while the instance is constructed, so it is already set when onCreate calls
     * initViews; both cancel views share it.
     */
    private final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
