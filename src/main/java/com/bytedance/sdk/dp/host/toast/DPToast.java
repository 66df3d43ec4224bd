/*
 * Inflates the toast layout once per instance. On show, the layout is added to a FrameLayout given
 * by setView, or else to the activity's content view, and a delayed task removes it after the
 * duration. A static weak map records the toast showing in each activity, so a new show or a
 * cancel first removes the earlier toast there. When no container is found, the same layout goes
 * into a platform Toast, whose length can only be short or long.
 */
package com.bytedance.sdk.dp.host.toast;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.res.R;

import java.util.WeakHashMap;

/**
 * A toast drawn in the page: the ttdp_toast layout is put over the given view (a FrameLayout) or
 * over the activity's content for the duration, one at a time per activity. Outside an activity
 * it is shown as a system toast.
 */
public class DPToast {

    /**
     * Maps each activity to the toast currently over its content. Entries are removed by remove
     * and by cancel.
     */
    private static final WeakHashMap<Activity, DPToast> sShowing = new WeakHashMap<>();

    private final Context context;
    private final View content;
    private View parent;
    /**
     * In milliseconds. The default of 2000 maps to Toast.LENGTH_SHORT on the system toast path.
     */
    private int duration = 2000;
    private int gravity = Gravity.CENTER;
    private int xOffset;
    private int yOffset;

    private DPToast(Context context) {
        this.context = context;
        this.content = ZeusTransformUtils.inflate(LayoutInflater.from(context),
                ZeusTransformUtils.mapRes(R.layout.ttdp_toast, "layout", "ttdp_toast"), null, false, "com.byted.dpsdklivesp");
    }

    public static DPToast makeToast(Context context) {
        return new DPToast(context);
    }

    /**
     * The view to show the toast in; null shows it over the activity.
     */
    public DPToast setView(View view) {
        this.parent = view;
        return this;
    }

    public DPToast setText(int viewId, String text) {
        View view = content.findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * In milliseconds.
     */
    public DPToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public DPToast setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public void show() {
        ViewGroup container = null;
        // A parent that is not a FrameLayout is ignored, and the activity's content is used
        // instead.
        if (parent instanceof FrameLayout) {
            container = (FrameLayout) parent;
        } else if (context instanceof Activity) {
            container = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        }
        if (container == null) {
            Toast toast = new Toast(context);
            toast.setView(content);
            toast.setGravity(gravity, xOffset, yOffset);
            // Only durations above 2000 ms become LENGTH_LONG. For example, 2000 is short and 2500
            // is long.
            toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        if (context instanceof Activity) {
            // The activity's earlier toast is removed before this one is recorded, so at most one
            // is tracked per activity, even when it is shown in a setView frame.
            cancel((Activity) context);
            sShowing.put((Activity) context, this);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        // Gravity places the view in the frame, and the offsets shift it from there in pixels.
        content.setTranslationX(xOffset);
        content.setTranslationY(yOffset);
        container.addView(content, params);
        // Runs after duration ms. If cancel has already removed the view, remove finds no parent
        // and leaves the map untouched.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                remove();
            }
        }, duration);
    }

    private void remove() {
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // Identity is checked so that a later toast recorded for the same activity stays in the
        // map.
        if (context instanceof Activity && sShowing.get(context) == this) {
            sShowing.remove(context);
        }
    }

    public static void cancel(Activity activity) {
        DPToast toast = sShowing.remove(activity);
        if (toast != null) {
            toast.remove();
        }
    }
}
