/*
 * Root layout that consumes every touch and calls the listener's onCancel when a finger lifts
 * outside the registered content view; with no content view set, any lift cancels. The owner sets
 * the content view and listener before touches arrive.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The full-window root of the dislike popup: a tap outside the content view cancels.
 */
public class DPDislikeDialogLinear extends LinearLayout {

    private View listenerView;
    private Listener listener;
    private final Rect rect = new Rect();

    public DPDislikeDialogLinear(Context context) {
        super(context);
    }

    public DPDislikeDialogLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListenerView(View view) {
        this.listenerView = view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            if (listenerView == null) {
                listener.onCancel();
                return true;
            }
            // offsetTo places the rect at getX/getY, the view's left and top plus translation in
            // this layout's coordinates, so it lines up with the event's x and y.
            listenerView.getHitRect(rect);
            rect.offsetTo((int) listenerView.getX(), (int) listenerView.getY());
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                listener.onCancel();
            }
        }
        // Returning true for every event, including DOWN, keeps the gesture here so that the UP
        // arrives.
        return true;
    }

    public interface Listener {
        void onCancel();
    }
}
