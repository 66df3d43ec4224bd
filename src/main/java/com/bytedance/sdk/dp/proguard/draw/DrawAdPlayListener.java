/*
 * Turns the ad's play callbacks into three outputs: AdEventReporter reports, calls on the host's
 * IDPAdListener found in AdManager.listeners under the slot's listener key, and calls on the
 * holder's video callback. It shares state with DrawAdHolder2, reading its callback, slot and feed
 * item and writing its rendered flag. Start, continue and complete go out only when the host's
 * current position equals the position captured at creation, so an ad playing at another position
 * stays silent there. Listener parameters come from AdParamsUtil, and the media extras are put in
 * last.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.proguard.monitor2.AdEventReporter;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.util.AdParamsUtil;

import java.util.HashMap;
import java.util.Map;

class DrawAdPlayListener implements AdModel.AdPlayCallback {

    /**
     * The holder's fields are read at each event, so changes made to its callback, slot or feed
     * item after creation are seen here.
     */
    final DrawAdHolder2 holder;
    /**
     * The position the ad was rendered for, compared with the host's current position before
     * reporting.
     */
    final int position;
    final AdModel adModel;
    /**
     * Copied into each listener map after the ad params, so an extra with the same key replaces
     * the value AdParamsUtil put there.
     */
    final Map extras;

    DrawAdPlayListener(DrawAdHolder2 holder, int position, AdModel adModel, Map extras) {
        this.holder = holder;
        this.position = position;
        this.adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class,
                "com.byted.dpsdklivesp");
        this.extras = (Map) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
    }

    @Override
    public void onVideoLoad() {
        // The ad callback is told the ad is prepared when its video has loaded.
        if (holder.itemCallback != null && holder.itemCallback.getVideoCallback() != null) {
            holder.itemCallback.getVideoCallback().onPrepared();
        }
    }

    @Override
    public void onClickRetry() {
    }

    @Override
    public void onProgressUpdate(long c, long d) {
    }

    @Override
    public void onVideoStartPlay() {
        // Setting rendered here gates the onDPAdPlayContinue call in onVideoContinuePlay. A continue
        // before the first start is not forwarded to the listener.
        holder.rendered = true;
        // The play-start report goes out only while this position is the host's current one.
        if (holder.itemCallback != null && holder.itemCallback.getCurrentPosition() == position) {
            AdEventReporter.getInstance().reportPlayStart(holder.adSlot);
        }
        if (holder.itemCallback != null) {
            // onItemShown is called whatever the current position is.
            holder.itemCallback.onItemShown(holder.drawItem);
        }
        // A listener map is built only when the listener table exists and the slot is set.
        if (AdManager.getInstance().listeners != null && holder.adSlot != null) {
            Map<String, Object> map = new HashMap<>();
            AdParamsUtil.addAdParams(map, holder.adSlot, adModel, holder.drawItem);
            // Of all the events, only start adds the ad id params.
            AdParamsUtil.addAdIdParams(map, adModel.getAdId(), adModel);
            if (extras != null) {
                map.putAll(extras);
            }
            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners
                    .get(holder.adSlot.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null && holder.itemCallback.getCurrentPosition() == position) {
                listener.onDPAdPlayStart(map);
            }
        }
        if (holder.itemCallback != null && holder.itemCallback.getVideoCallback() != null) {
            holder.itemCallback.getVideoCallback().onStart();
        }
    }

    /**
     * A pause is forwarded as onDPAdPlayPause and onAdPause. c is the current time and d is the
     * total.
     */
    @Override
    public void onVideoPaused(long c, long d) {
        // Unlike start, continue and complete, a pause is reported and forwarded to the listener
        // without comparing positions.
        AdEventReporter.getInstance().reportPlayPause(holder.adSlot);
        if (AdManager.getInstance().listeners != null && holder.adSlot != null) {
            Map<String, Object> map = new HashMap<>();
            AdParamsUtil.addAdParams(map, holder.adSlot, adModel, holder.drawItem);
            AdParamsUtil.putTotalDuration(d, map);
            AdParamsUtil.putCurrentDuration(c, map);
            if (extras != null) {
                map.putAll(extras);
            }
            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners
                    .get(holder.adSlot.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null) {
                listener.onDPAdPlayPause(map);
            }
        }
        if (holder.itemCallback != null && holder.itemCallback.getVideoCallback() != null) {
            holder.itemCallback.getVideoCallback().onPause();
        }
    }

    @Override
    public void onVideoContinuePlay() {
        // The continue report needs only the position match, while the listener call below also
        // needs rendered.
        if (holder.itemCallback != null && holder.itemCallback.getCurrentPosition() == position) {
            AdEventReporter.getInstance().reportPlayContinue(holder.adSlot);
        }
        if (AdManager.getInstance().listeners != null && holder.rendered && holder.adSlot != null) {
            Map<String, Object> map = new HashMap<>();
            AdParamsUtil.addAdParams(map, holder.adSlot, adModel, holder.drawItem);
            if (extras != null) {
                map.putAll(extras);
            }
            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners
                    .get(holder.adSlot.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null && holder.itemCallback.getCurrentPosition() == position) {
                listener.onDPAdPlayContinue(map);
            }
        }
        if (holder.itemCallback != null && holder.itemCallback.getVideoCallback() != null) {
            holder.itemCallback.getVideoCallback().onContinue();
        }
    }

    @Override
    public void onVideoComplete(long d) {
        if (holder.itemCallback != null && holder.itemCallback.getCurrentPosition() == position) {
            AdEventReporter.getInstance().reportPlayComplete(holder.adSlot);
        }
        if (AdManager.getInstance().listeners != null && holder.adSlot != null) {
            Map<String, Object> map = new HashMap<>();
            AdParamsUtil.addAdParams(map, holder.adSlot, adModel, holder.drawItem);
            // A completion carries only the total duration, not a current one.
            AdParamsUtil.putTotalDuration(d, map);
            if (extras != null) {
                map.putAll(extras);
            }
            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners
                    .get(holder.adSlot.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null && holder.itemCallback.getCurrentPosition() == position) {
                listener.onDPAdPlayComplete(map);
            }
        }
        if (holder.itemCallback != null && holder.itemCallback.getVideoCallback() != null) {
            holder.itemCallback.getVideoCallback().onComplete();
        }
    }

    @Override
    public void onVideoError(int code, int extra) {
    }

}
