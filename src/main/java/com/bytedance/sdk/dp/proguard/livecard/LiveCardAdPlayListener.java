/*
 * Turns ad video playback events into reports and host callbacks for a live card ad. Start, pause,
 * continue and complete each report through AdEventReporter for the item's adConfig. Then, when
 * AdManager has a listener map and adConfig is set, each builds a fresh map of ad parameters and
 * the durations that event carries, overlays the ad's media extras and hands the map to the
 * listener registered under adConfig's listener key. Load, retry, progress and error events do
 * nothing.
 */
package com.bytedance.sdk.dp.proguard.livecard;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.proguard.monitor2.AdEventReporter;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.util.AdParamsUtil;

import java.util.HashMap;
import java.util.Map;

class LiveCardAdPlayListener implements AdModel.AdPlayCallback {
    /**
     * Kept so that adConfig is read from the item at event time rather than copied at
     * construction.
     */
    final LiveCardAdItem outer;
    final AdModel model;
    /**
     * Media extras from the ad model, added last to each event map, so their keys override ad
     * parameters and durations of the same name.
     */
    final Map extras;

    LiveCardAdPlayListener(LiveCardAdItem outerClass, AdModel model, Map extras) {
        this.outer = outerClass;
        this.model = (AdModel) ZeusTransformUtils.wrapperContextForParams(model, AdModel.class, "com.byted.dpsdklivesp");
        this.extras = (Map) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
    }

    @Override
    public void onVideoLoad() {

    }

    @Override
    public void onVideoStartPlay() {
        AdEventReporter.getInstance().reportPlayStart(outer.adConfig);
        // Without a listener map or adConfig the event is still reported but not forwarded to the
        // host.
        if (AdManager.getInstance().listeners != null && outer.adConfig != null) {
            Map<String, Object> adExtra = new HashMap<>();
            AdParamsUtil.addAdParams(adExtra, outer.adConfig, model, null);
            // The start callback has no duration argument, so the total comes from the model's
            // video duration.
            AdParamsUtil.putTotalDuration(model.getVideoDuration(), adExtra);
            if (extras != null) {
                adExtra.putAll(extras);
            }
            // A key with no registered listener means the event map is built but not delivered.
            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(outer.adConfig.getListenerKey()),
                    IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null) {
                listener.onDPAdPlayStart(adExtra);
            }
        }
    }

    @Override
    public void onClickRetry() {

    }

    @Override
    public void onVideoPaused(long currentPosition, long totalTime) {
        AdEventReporter.getInstance().reportPlayPause(outer.adConfig);
        if (AdManager.getInstance().listeners != null && outer.adConfig != null) {
            Map<String, Object> adExtra = new HashMap<>();
            AdParamsUtil.addAdParams(adExtra, outer.adConfig, model, null);
            AdParamsUtil.putTotalDuration(totalTime, adExtra);
            // Pause is the only event that adds the current position as well as the total; its
            // arguments arrive as (currentPosition, totalTime), the reverse of onProgressUpdate.
            AdParamsUtil.putCurrentDuration(currentPosition, adExtra);
            if (extras != null) {
                adExtra.putAll(extras);
            }
            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(outer.adConfig.getListenerKey()),
                    IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null) {
                listener.onDPAdPlayPause(adExtra);
            }
        }
    }

    @Override
    public void onVideoContinuePlay() {
        AdEventReporter.getInstance().reportPlayContinue(outer.adConfig);
        if (AdManager.getInstance().listeners != null && outer.adConfig != null) {
            Map<String, Object> adExtra = new HashMap<>();
            // Continue adds ad parameters and extras but no duration entries.
            AdParamsUtil.addAdParams(adExtra, outer.adConfig, model, null);
            if (extras != null) {
                adExtra.putAll(extras);
            }
            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(outer.adConfig.getListenerKey()),
                    IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null) {
                listener.onDPAdPlayContinue(adExtra);
            }
        }
    }

    @Override
    public void onProgressUpdate(long totalTime, long currentPosition) {

    }

    @Override
    public void onVideoComplete(long totalTime) {
        AdEventReporter.getInstance().reportPlayComplete(outer.adConfig);
        if (AdManager.getInstance().listeners != null && outer.adConfig != null) {
            Map<String, Object> adExtra = new HashMap<>();
            AdParamsUtil.addAdParams(adExtra, outer.adConfig, model, null);
            // Complete uses the total duration passed in by the player rather than the model's
            // value.
            AdParamsUtil.putTotalDuration(totalTime, adExtra);
            if (extras != null) {
                adExtra.putAll(extras);
            }
            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(outer.adConfig.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null) {
                listener.onDPAdPlayComplete(adExtra);
            }
        }
    }

    @Override
    public void onVideoError(int code, int extra) {

    }
}
