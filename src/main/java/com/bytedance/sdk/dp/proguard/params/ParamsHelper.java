/*
 * Each prepare overload rewrites the listener fields of one params type in place. Each field is
 * replaced with what wrapperContextForParams returns for the plug-in package, cast back to its
 * interface. The params object must not be null, since its fields are read and written directly.
 * Each overload must run before the params reach the widget.
 */
package com.bytedance.sdk.dp.proguard.params;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPNewsListener;

/**
 * Prepares the host's params before a widget uses them: the host's listeners in the params are
 * passed through the plug-in framework, as every other host callback is.
 */
public final class ParamsHelper {

    /**
     * The plug-in package name used for every wrap; it is the same literal the other classes pass
     * inline.
     */
    private static final String PKG = "com.byted.dpsdklivesp";

    private ParamsHelper() {
    }

    /**
     * Draw params carry a draw listener and an ad listener, and both are wrapped.
     */
    public static void prepare(DPWidgetDrawParams params) {
        params.mListener = (IDPDrawListener) ZeusTransformUtils.wrapperContextForParams(params.mListener, IDPDrawListener.class, PKG);
        params.mAdListener = (IDPAdListener) ZeusTransformUtils.wrapperContextForParams(params.mAdListener, IDPAdListener.class, PKG);
    }

    /**
     * Grid params wrap their own grid listener type along with the shared ad listener.
     */
    public static void prepare(DPWidgetGridParams params) {
        params.mListener = (IDPGridListener) ZeusTransformUtils.wrapperContextForParams(params.mListener, IDPGridListener.class, PKG);
        params.mAdListener = (IDPAdListener) ZeusTransformUtils.wrapperContextForParams(params.mAdListener, IDPAdListener.class, PKG);
    }

    public static void prepare(DPWidgetNewsParams params) {
        params.mListener = (IDPNewsListener) ZeusTransformUtils.wrapperContextForParams(params.mListener, IDPNewsListener.class, PKG);
        params.mAdListener = (IDPAdListener) ZeusTransformUtils.wrapperContextForParams(params.mAdListener, IDPAdListener.class, PKG);
    }

    /**
     * Video card params use IDPDrawListener as their listener type, so they are wrapped the same
     * way as the draw params.
     */
    public static void prepare(DPWidgetVideoCardParams params) {
        params.mListener = (IDPDrawListener) ZeusTransformUtils.wrapperContextForParams(params.mListener, IDPDrawListener.class, PKG);
        params.mAdListener = (IDPAdListener) ZeusTransformUtils.wrapperContextForParams(params.mAdListener, IDPAdListener.class, PKG);
    }

    /**
     * Single video card params have only their listener wrapped; no ad listener is touched.
     */
    public static void prepare(DPWidgetVideoSingleCardParams params) {
        params.mListener = (IDPDrawListener) ZeusTransformUtils.wrapperContextForParams(params.mListener, IDPDrawListener.class, PKG);
    }
}
