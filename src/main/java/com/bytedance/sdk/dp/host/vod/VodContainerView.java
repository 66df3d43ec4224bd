/*
 * Combines several VodItemView children into one FrameLayout and passes each lifecycle and player
 * callback to all of them. addChild binds a child with the VodContext and GestureEventListener
 * that bind stored, then attaches the child's view to fill the container. bind must therefore run
 * before children are added, or they are bound with nulls. Calling bind later does not rebind
 * children already added. Each forwarding method walks the children in insertion order and skips
 * any entry that ZeusTransformUtils.preCheckCast returns as null.
 */
package com.bytedance.sdk.dp.host.vod;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event2.GestureEventListener;
import com.bytedance.sdk.dp.proguard.event2.PlayerEvent;

import java.util.LinkedList;
import java.util.List;

class VodContainerView extends FrameLayout implements VodItemView {

    /**
     * Returns the container itself, so a parent can attach it like any single item view.
     */
    @Override
    public View getView() {
        return this;
    }

    public void initContext(Context context) {
        ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
    }

    /**
     * The FrameLayout is built with the context returned by
     * ZeusTransformUtils.wrapperContextForParams, and getContext() then yields that same context
     * for initContext.
     */
    public VodContainerView(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
        initContext(getContext());
    }

    /**
     * Children are only appended and iterated, and their insertion order is the order in which
     * every callback reaches them.
     */
    private List<VodItemView> children = new LinkedList<>();
    /**
     * Both fields stay null until bind runs, and addChild passes their current values to each new
     * child.
     */
    private VodContext vodContext;
    private GestureEventListener playerConfig;

    @Override
    public void bind(VodContext vodContext, GestureEventListener playerConfig) {
        this.vodContext = (VodContext) ZeusTransformUtils.wrapperContextForParams(vodContext, VodContext.class, "com.byted.dpsdklivesp");
        this.playerConfig = playerConfig;
    }

    /**
     * A child that comes back null from the wrapper is dropped. Otherwise it is recorded, bound
     * and, if it has a view, added at MATCH_PARENT in both directions. A child without a view is
     * still recorded and still gets every callback.
     */
    public void addChild(VodItemView child) {
        VodItemView wrappedView = (VodItemView) ZeusTransformUtils.wrapperContextForParams(child, VodItemView.class, "com.byted.dpsdklivesp");
        if (wrappedView != null) {
            children.add(wrappedView);
            wrappedView.bind(vodContext, playerConfig);
            if (wrappedView.getView() != null) {
                addView(wrappedView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public void handleEvent(PlayerEvent event) {
        if (children != null) {
            for (VodItemView view : children) {
                VodItemView wrappedView = (VodItemView) ZeusTransformUtils.preCheckCast(view, VodItemView.class, "com.byted.dpsdklivesp");
                if (wrappedView != null) {
                    wrappedView.handleEvent(event);
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (children != null) {
            for (VodItemView view : children) {
                VodItemView wrappedView = (VodItemView) ZeusTransformUtils.preCheckCast(view, VodItemView.class, "com.byted.dpsdklivesp");
                if (wrappedView != null) {
                    wrappedView.onResume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (children != null) {
            for (VodItemView view : children) {
                VodItemView wrappedView = (VodItemView) ZeusTransformUtils.preCheckCast(view, VodItemView.class, "com.byted.dpsdklivesp");
                if (wrappedView != null) {
                    wrappedView.onPause();
                }
            }
        }
    }

    @Override
    public void onError(int error, String info, Throwable throwable) {
        if (children != null) {
            for (VodItemView view : children) {
                VodItemView wrappedView = (VodItemView) ZeusTransformUtils.preCheckCast(view, VodItemView.class, "com.byted.dpsdklivesp");
                if (wrappedView != null) {
                    wrappedView.onError(error, info, throwable);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (children != null) {
            for (VodItemView view : children) {
                VodItemView wrappedView = (VodItemView) ZeusTransformUtils.preCheckCast(view, VodItemView.class, "com.byted.dpsdklivesp");
                if (wrappedView != null) {
                    wrappedView.onDestroy();
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        if (children != null) {
            for (VodItemView view : children) {
                VodItemView wrappedView = (VodItemView) ZeusTransformUtils.preCheckCast(view, VodItemView.class, "com.byted.dpsdklivesp");
                if (wrappedView != null) {
                    wrappedView.onSizeChanged(width, height);
                }
            }
        }
    }

    @Override
    public void onSeekChanged(int duration, int position) {
        if (children != null) {
            for (VodItemView view : children) {
                VodItemView wrappedView = (VodItemView) ZeusTransformUtils.preCheckCast(view, VodItemView.class, "com.byted.dpsdklivesp");
                if (wrappedView != null) {
                    wrappedView.onSeekChanged(duration, position);
                }
            }
        }
    }

    @Override
    public void onProgress(long progress) {
        if (children != null) {
            for (VodItemView view : children) {
                VodItemView wrappedView = (VodItemView) ZeusTransformUtils.preCheckCast(view, VodItemView.class, "com.byted.dpsdklivesp");
                if (wrappedView != null) {
                    wrappedView.onProgress(progress);
                }
            }
        }
    }
}
