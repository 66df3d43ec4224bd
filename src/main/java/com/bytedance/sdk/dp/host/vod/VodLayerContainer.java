/*
 * A frame layout that stacks layer views over the player and fans out every callback to those
 * layers. addLayer stores a layer, binds it to the host and gesture listener held here, and adds
 * its view so it fills the container. State callbacks and player events are then forwarded to each
 * layer in the order the layers were added. addLayer binds with whatever host is held at that
 * moment, and bind does not reach layers already added. So bind must come before addLayer, or
 * those layers keep a null host.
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

class VodLayerContainer extends FrameLayout implements VodLayer {

    /**
     * The order in this list is the order in which every forwarded callback reaches the layers.
     */
    private List<VodLayer> layers = new LinkedList<>();

    /**
     * These two fields are held only to pass to layers in addLayer; changing them later does not
     * rebind existing layers.
     */
    private VodHost host;
    private GestureEventListener callback;

    public VodLayerContainer(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context,Context.class,"com.byted.dpsdklivesp"));
        init(context);
    }

    /**
     * Has no body, so construction adds no layers or views.
     */
    public void init(Context context) {

    }

    @Override
    public void bind(VodHost host, GestureEventListener eventCallback) {
        this.host = (VodHost) ZeusTransformUtils.wrapperContextForParams(host,VodHost.class,"com.byted.dpsdklivesp");
        callback = eventCallback;
    }

    @Override
    public void onVodEvent(PlayerEvent event) {
        // Delivers the event to each layer in turn; entries that come back null from the cast are
        // skipped.
        if (layers != null) {
            for (Object layer : layers) {
                VodLayer vodLayer = (VodLayer) ZeusTransformUtils.preCheckCast(layer,VodLayer.class,"com.byted.dpsdklivesp");
                if (vodLayer != null) {
                    vodLayer.onVodEvent(event);
                }
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Every state callback below uses the same loop; there is no catch, so a layer that throws
     * stops delivery to the layers after it.
     */
    @Override
    public void onPrepared() {
        if (layers != null) {
            for (Object layer : layers) {
                VodLayer layer2 = (VodLayer) ZeusTransformUtils.preCheckCast(layer,VodLayer.class,"com.byted.dpsdklivesp");
                if (layer2 != null) {
                    layer2.onPrepared();
                }
            }
        }

    }

    @Override
    public void onStarted() {
        if (layers != null) {
            for (Object layer : layers) {
                VodLayer layer2 = (VodLayer) ZeusTransformUtils.preCheckCast(layer,VodLayer.class,"com.byted.dpsdklivesp");
                if (layer2 != null) {
                    layer2.onStarted();
                }
            }
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (layers != null) {
            for (Object layer : layers) {
                VodLayer layer2 = (VodLayer) ZeusTransformUtils.preCheckCast(layer,VodLayer.class,"com.byted.dpsdklivesp");
                if (layer2 != null) {
                    layer2.onInfo(what, extra);
                }
            }
        }
    }

    @Override
    public void onCompletion() {
        if (layers != null) {
            for (Object layer : layers) {
                VodLayer layer2 = (VodLayer) ZeusTransformUtils.preCheckCast(layer,VodLayer.class,"com.byted.dpsdklivesp");
                if (layer2 != null) {
                    layer2.onCompletion();
                }
            }
        }
    }

    @Override
    public void onProgress(long position) {
        if (layers != null) {
            for (Object layer : layers) {
                VodLayer layer2 = (VodLayer) ZeusTransformUtils.preCheckCast(layer,VodLayer.class,"com.byted.dpsdklivesp");
                if (layer2 != null) {
                    layer2.onProgress(position);
                }
            }
        }

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (layers != null) {
            for (Object layer : layers) {
                VodLayer layer2 = (VodLayer) ZeusTransformUtils.preCheckCast(layer,VodLayer.class,"com.byted.dpsdklivesp");
                if (layer2 != null) {
                    layer2.onVideoSizeChanged(width, height);
                }
            }
        }
    }

    @Override
    public void onBufferingUpdate(int progress, int total) {
        if (layers != null) {
            for (Object layer : layers) {
                VodLayer layer2 = (VodLayer) ZeusTransformUtils.preCheckCast(layer,VodLayer.class,"com.byted.dpsdklivesp");
                if (layer2 != null) {
                    layer2.onBufferingUpdate(progress, total);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg, Throwable err) {
        if (layers != null) {
            for (Object layer : layers) {
                VodLayer layer2 = (VodLayer) ZeusTransformUtils.preCheckCast(layer,VodLayer.class,"com.byted.dpsdklivesp");
                if (layer2 != null) {
                    layer2.onError(errorCode, msg, err);
                }
            }
        }
    }

    @Override
    public void onBuffering() {
        if (layers != null) {
            for (Object layer : layers) {
                VodLayer layer2 = (VodLayer) ZeusTransformUtils.preCheckCast(layer,VodLayer.class,"com.byted.dpsdklivesp");
                if (layer2 != null) {
                    layer2.onBuffering();
                }
            }
        }
    }

    /**
     * A null layer is ignored. Adding the same layer twice stores it twice, so it gets every
     * callback twice. Its view is then added again, which FrameLayout rejects with an exception
     * because that view already has a parent.
     */
    public void addLayer(VodLayer layer) {
        VodLayer layer2 = (VodLayer) ZeusTransformUtils.wrapperContextForParams(layer,VodLayer.class,"com.byted.dpsdklivesp");
        if (layer2 != null) {
            this.layers.add(layer2);
            // The layer is bound before its view is attached, using the host and listener held at
            // this moment.
            layer2.bind(host, callback);
            if (layer2.getView() != null) {
                // -1 is MATCH_PARENT in both directions, so each layer view covers the whole
                // container.
                addView(layer2.getView(), new FrameLayout.LayoutParams(-1, -1));
            }
        }
    }
}
