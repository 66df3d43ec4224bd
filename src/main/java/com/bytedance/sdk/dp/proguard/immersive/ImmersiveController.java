/*
 * Switches an activity's window into a landscape full-screen mode and back. enterImmersive records
 * the current display-cutout mode (API 28 and up) and the decor view's system UI visibility. It
 * then adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, requests landscape, and posts message 100
 * with a 100 ms delay on a main-looper handler. handleMsg receives that message and applies
 * ImmersiveUtils.setImmersive to the same activity. exitImmersive writes the saved values back,
 * clears the window flags only when enter confirmed they took effect, and requests portrait.
 * cancelPending drops a delayed step that has not run yet.
 */
package com.bytedance.sdk.dp.proguard.immersive;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;

/**
 * 屏幕全屏沉浸式控制类，细节实现。
 */
public class ImmersiveController implements WeakHandler.MessageListener {

    /**
     * Fallback source for the activity in getActivity when the view's own context does not lead to
     * one.
     */
    private Context context;
    /**
     * Bound to the main looper, so the delayed message and handleMsg run on the UI thread.
     */
    private WeakHandler handler;

    /**
     * Flipped at the very start of enter and exit, before any activity is resolved, so toggling
     * alternates even when no window is changed.
     */
    private boolean isImmersive;
    /**
     * True only when enterImmersive read FLAG_FULLSCREEN back from the window attributes;
     * exitImmersive clears the window flags only in that case.
     */
    private boolean flagsApplied;

    private int savedCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    /**
     * Stays -1 until enterImmersive reads the decor view, and exitImmersive passes whatever is
     * held here straight to setSystemUiVisibility.
     */
    private int savedUiVisibility = -1;

    /**
     * Instances come only from create. The handler is given this object as its listener, which is
     * how message 100 reaches handleMsg.
     */
    private ImmersiveController(Context context) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");

        flagsApplied = false;
        handler = new WeakHandler(Looper.getMainLooper(), this);
        this.context = ZeusTransformUtils.wrapperContext(context, "com.byted.dpsdklivesp");
    }

    public static ImmersiveController create(Context context) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        return new ImmersiveController(context);
    }

    public boolean isImmersive() {
        return isImmersive;
    }

    /**
     * Chooses the direction from isImmersive, so consecutive calls alternate between enter and
     * exit.
     */
    public void toggleImmersive(View view) {
        if (isImmersive()) {
            exitImmersive(view);
        } else {
            enterImmersive(view);
        }
    }

    public void exitImmersive(View view) {
        isImmersive = false;
        Activity activity = getActivity(view);
        if (activity != null) {
            if (activity.getWindow() != null) {
                Window window = activity.getWindow();
                // layoutInDisplayCutoutMode exists only from API 28, so the saved cutout mode is
                // restored only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = savedCutoutMode;
                    window.setAttributes(lp);
                }
                // Writing back the saved value also removes the fullscreen, sticky and
                // hide-navigation bits that the delayed ImmersiveUtils step set.
                window.getDecorView().setSystemUiVisibility(savedUiVisibility);
            }
            if (flagsApplied) {
                if (activity.getWindow() != null) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
            }
            // Always requests portrait, whatever orientation the activity had before
            // enterImmersive.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void enterImmersive(View view) {
        isImmersive = true;
        // Reset first so that a stale true from an earlier entry cannot make exit clear flags when
        // this call finds no window.
        flagsApplied = false;
        Activity activity = getActivity(view);
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Saved before it is overwritten with SHORT_EDGES, so exitImmersive can put
                    // the previous mode back.
                    savedCutoutMode = lp.layoutInDisplayCutoutMode;
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(lp);
                }
                if (window.getDecorView() != null) {
                    // Captured here, before the delayed ImmersiveUtils step changes the
                    // visibility, so exit restores the pre-immersive state.
                    savedUiVisibility = window.getDecorView().getSystemUiVisibility();
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                // Only FLAG_FULLSCREEN is read back; FLAG_LAYOUT_NO_LIMITS is cleared on exit
                // together with it.
                flagsApplied = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        == WindowManager.LayoutParams.FLAG_FULLSCREEN;

            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Posted even when no activity was found; handleMsg resolves the activity again from the
        // view, so the system UI bits are applied 100 ms after the window flags and orientation
        // request.
        Message msg = handler.obtainMessage(100, view);
        handler.sendMessageDelayed(msg, 100);
    }

    /**
     * Tries four sources in order and keeps the first activity found: the view's context, the
     * stored context, then the base context of each when it is a ContextWrapper. Only one level of
     * wrapping is unwrapped, and null is returned when nothing matches.
     */
    private Activity getActivity(View view) {
        Activity activity = null;

        if (view != null && ZeusTransformUtils.instanceOf(
                ZeusTransformUtils.getContext(view, "com.byted.dpsdklivesp"), Activity.class)) {
            activity = (Activity) ZeusTransformUtils.preCheckCast(
                    ZeusTransformUtils.getContext(view, "com.byted.dpsdklivesp"), Activity.class, "com.byted.dpsdklivesp");
        }
        if (activity == null && ZeusTransformUtils.instanceOf(context, Activity.class)) {
            activity = (Activity) ZeusTransformUtils.preCheckCast(context, Activity.class, "com.byted.dpsdklivesp");
        }
        if (activity == null && (view != null
                && ZeusTransformUtils.instanceOf(ZeusTransformUtils.getContext(view, "com.byted.dpsdklivesp"), ContextWrapper.class))) {
            ContextWrapper contextWrapper = (ContextWrapper) ZeusTransformUtils.preCheckCast(
                    ZeusTransformUtils.getContext(view, "com.byted.dpsdklivesp"), ContextWrapper.class, "com.byted.dpsdklivesp");
            if (contextWrapper.getBaseContext() != null
                    && ZeusTransformUtils.instanceOf(contextWrapper.getBaseContext(), Activity.class)) {
                activity = (Activity) ZeusTransformUtils.preCheckCast(contextWrapper.getBaseContext(), Activity.class, "com.byted.dpsdklivesp");
            }
        }
        if (activity == null && ZeusTransformUtils.instanceOf(context, ContextWrapper.class)) {
            ContextWrapper contextWrapper = (ContextWrapper) ZeusTransformUtils.preCheckCast(
                    context, ContextWrapper.class, "com.byted.dpsdklivesp");
            if (contextWrapper.getBaseContext() != null
                    && ZeusTransformUtils.instanceOf(contextWrapper.getBaseContext(), Activity.class)) {
                activity = (Activity) ZeusTransformUtils.preCheckCast(contextWrapper.getBaseContext(), Activity.class, "com.byted.dpsdklivesp");
            }
        }

        return activity;
    }

    @Override
    public void handleMsg(Message msg) {
        // Any Throwable from resolving the activity or applying the flags is swallowed, so a
        // failure in the delayed step cannot crash the main thread.
        if (msg.what == 100) {
            try {
                ImmersiveUtils.setImmersive(
                        getActivity(ZeusTransformUtils.instanceOf(msg.obj, View.class)
                                ? (View) ZeusTransformUtils.preCheckCast(msg.obj, View.class, "com.byted.dpsdklivesp") : null));
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Passing null removes every pending message and callback of this handler, including a delayed
     * message 100 that has not run yet.
     */
    public void cancelPending() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
