/*
 * A dismissable confirmation dialog whose only outcome reported to the caller is a confirm click.
 * The static show factory builds the dialog, stores the caller's listener in the listener field
 * and displays it. onCreate inflates the layout and wires three views: the background and cancel
 * views only dismiss, while the confirm view calls onConfirm before dismissing. The listener field
 * is shared by show, the confirm handler and dismiss, which clears it.
 */
package com.bytedance.sdk.dp.proguard.userprofile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;

public class InvalidFavoriteDialog extends Dialog {

    private ClickListener listener;

    private View backgroundView;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * Both arguments go through ZeusTransformUtils.wrapperContextForParams before use. The
     * listener is set before show(), and the confirm handler reads the field at click time. A null
     * listener is allowed; confirm then only dismisses.
     */
    public static InvalidFavoriteDialog show(Context context, ClickListener listener) {
        Context wrappedContext = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        ClickListener wrappedListener = (ClickListener) ZeusTransformUtils.wrapperContextForParams(listener, ClickListener.class, "com.byted.dpsdklivesp");
        InvalidFavoriteDialog dialog = new InvalidFavoriteDialog(wrappedContext);
        dialog.listener = wrappedListener;
        dialog.show();
        return dialog;
    }

    public InvalidFavoriteDialog(Context context) {
        // The theme comes from the style resource resolved by mapRes. The context is wrapped here
        // again even when show already wrapped it.
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"), ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Style.ttdp_fav_invalid_dialog_style, "style", "ttdp_fav_invalid_dialog_style"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Layout.ttdp_fav_invalid_layout, "layout", "ttdp_fav_invalid_layout"));
        // Tapping outside or pressing back closes the dialog without calling onConfirm.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    private void initViews() {
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        backgroundView = findViewById(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_fav_invalid_layout_bg, "id", "ttdp_fav_invalid_layout_bg"));
        // Each found view passes through preCheckCast before the Java cast to TextView. The
        // background view needs no cast because only View.setOnClickListener is used on it.
        cancelView = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_fav_invalid_layout_cancel, "id", "ttdp_fav_invalid_layout_cancel")), TextView.class, "com.byted.dpsdklivesp");
        confirmView = (TextView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(com.bytedance.sdk.dp.proguard.resources.ResourceIds.Id.ttdp_fav_invalid_layout_yes, "id", "ttdp_fav_invalid_layout_yes")), TextView.class, "com.byted.dpsdklivesp");
        backgroundView.setOnClickListener(dismissListener);
        cancelView.setOnClickListener(dismissListener);
        // Confirm notifies the listener (if any) before closing the dialog
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(v);
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is cleared after closing, so a later confirm click on a reshown instance
        // only dismisses.
        listener = null;
    }

    public interface ClickListener {
        void onConfirm(View view);
    }
}
