/*
 * Adapts the Vf SDK's native express ads to the loader contract of BaseAdLoader, passing each
 * callback through ZeusTransformUtils before use. loadAd builds a VfSlot from newSlotBuilder, asks
 * vfNative to load it and turns each returned ad into an ExpressAdWrapper2. Every ad gets one
 * interaction listener and one video listener. Each reported event goes to AdEventReporter for the
 * slot, then to the wrapper's dispatch listener where it has one, and then to the IDPAdListener
 * that AdManager holds under the slot's listener key. Both failure paths, an SDK error and a
 * request with nothing to load, go through notifyLoadFailed.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.proguard.monitor2.AdEventReporter;
import com.bytedance.sdk.dp.proguard.monitor2.AdLoadCallbacks.AdLoadCallback;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdRequest;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads native express ads through the Vf SDK and forwards load, show, click
 * and video events to the reporter and the registered ad listeners.
 */
public class LoaderMix4VfNativeExpress extends BaseAdLoader {

    public LoaderMix4VfNativeExpress(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void requestAd(AdRequest request, AdLoadCallback callback) {
        // Only the callback is passed through ZeusTransformUtils here; the base class receives the
        // returned object, not the caller's.
        super.requestAd(request, (AdLoadCallback) ZeusTransformUtils.wrapperContextForParams(callback, AdLoadCallback.class, "com.byted.dpsdklivesp"));
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public String getBiddingToken() {
        // prepare() is called before the slot is built; the token comes from the SDK's manager for
        // a slot built by newSlotBuilder(), the same builder loadAd uses, and is returned as
        // given.
        prepare();
        return TTVfSdk.getVfManager().getBiddingToken(newSlotBuilder().build(), true, 5);
    }

    /**
     * Loads express ads for a bid response or the slot's code id, wraps each one as an
     * ExpressAdWrapper2 (which can also show as an interstitial), starts
     * rendering it and wires its show, click and video events to the reporter, the request's
     * listener and the host ad listener.
     */
    @Override
    public void loadAd(final AdRequest request, AdLoadCallback callback) {
        // The caller's callback is wrapped once here; the else branch fails through this form,
        // while the SDK listener uses a second wrapping made from it.
        final AdLoadCallback wrappedCallback = (AdLoadCallback) ZeusTransformUtils.wrapperContextForParams(callback, AdLoadCallback.class, "com.byted.dpsdklivesp");
        // A server-bid response loads by its adm, any other request by the slot's code id; a null
        // request, or one with neither, skips the SDK and fails at once with code 0 and "adm is null".
        if (request != null && (!TextUtils.isEmpty(request.adm) || !TextUtils.isEmpty(adSlot.getCodeId()))) {
            // withBid gets request.adm even when it is empty and only the code id let the request
            // through, so the slot is built the same way in both cases.
            VfSlot vfSlot = newSlotBuilder().withBid(request.adm).build();
            // loadCallback is what the SDK listener's success and error paths report to; it is
            // final so the anonymous listener can capture it.
            final AdLoadCallback loadCallback = (AdLoadCallback) ZeusTransformUtils.wrapperContextForParams(wrappedCallback, AdLoadCallback.class, "com.byted.dpsdklivesp");
            vfNative.loadNtExpressVn(vfSlot, new TTVfNative.NtExpressVfListener() {
                @Override
                public void onNtExpressVnLoad(List<TTNtExpressObject> list) {
                    // The SDK's list is used through ZeusTransformUtils; every count and loop
                    // below reads this result rather than list.
                    List list1 = (List) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
                    // A null list is reported as a load of zero ads and ends here, before
                    // loadCallback or the host listener hear anything.
                    if (list1 == null) {
                        AdEventReporter.getInstance().reportLoad(adSlot, 0);
                        return;
                    }
                    // The reported count is the raw list size; an empty list reports 0 but still
                    // goes on to give loadCallback an empty result and the host listener an
                    // ad_count of 0 with request_id "".
                    AdEventReporter.getInstance().reportLoad(adSlot, list1.size());
                    LG.d("AdLog-LoaderMix4VfNativeExpress", "load ad rit: " + adSlot.getCodeId() + ", size = " + list1.size());
                    List<AdModel> resultList = new ArrayList<>();
                    // Stays "" when the list is empty; otherwise each pass overwrites it, so after
                    // the loop it holds the request id of the last ad, which is the one sent with
                    // onDPAdRequestSuccess.
                    String requestId = "";
                    for (Object ad : list1) {

                        TTNtExpressObject ttNtExpressAd = (TTNtExpressObject) ZeusTransformUtils.preCheckCast(ad, TTNtExpressObject.class, "com.byted.dpsdklivesp");
                        // Each wrapper is stamped with System.currentTimeMillis() at the moment it
                        // is built and gets the request's listener at once, before any SDK event
                        // for its ad is wired up.
                        ExpressAdWrapper adModel = new ExpressAdWrapper2(ttNtExpressAd, System.currentTimeMillis());
                        adModel.setListener(request.listener);
                        resultList.add(adModel);
                        requestId = AdUtils.getRequestId(ttNtExpressAd);
                        Map<String, Object> extras = AdUtils.getMediaExtras(ttNtExpressAd);
                        // These final copies let the anonymous listeners below capture the ad and
                        // its media extras; each event recomputes request_id from the ad rather
                        // than reusing requestId.
                        final TTNtExpressObject ttNtExpressObject = (TTNtExpressObject) ZeusTransformUtils.wrapperContextForParams(ttNtExpressAd, TTNtExpressObject.class, "com.byted.dpsdklivesp");
                        final Map map = (Map) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
                        // The interaction listener is set before render() is called, so it is in
                        // place when rendering starts.
                        ttNtExpressAd.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
                            @Override
                            public void onClicked(View view, int i) {
                                // Order on every click: reporter first, then the wrapper's
                                // dispatch listener, then the host listener.
                                AdEventReporter.getInstance().reportClick(adSlot);
                                LG.d("AdLog-LoaderMix4VfNativeExpress", "native ad clicked");
                                if (adModel != null && adModel.getDispatchListener() != null) {
                                    adModel.getDispatchListener().onAdClicked(view, adModel);
                                }
                                if (AdManager.getInstance().listeners != null) {
                                    // extra starts with ad_id and request_id and then takes the
                                    // media extras; putAll runs last, so a media extra keyed
                                    // "ad_id" or "request_id" replaces the value put here. For
                                    // example, extras {request_id: r2} turn {ad_id: c, request_id:
                                    // r1} into {ad_id: c, request_id: r2}.
                                    Map<String, Object> extra = new HashMap<>();
                                    extra.put("ad_id", adSlot.getCodeId());
                                    extra.put("request_id", AdUtils.getRequestId(ttNtExpressObject));
                                    if (map != null) {
                                        extra.putAll(map);
                                    }
                                    // The host listener is looked up on each event by the slot's
                                    // listener key, not once at load; a null map, a missing entry
                                    // or a null entry skips the call.
                                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adSlot.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
                                    if (listener != null) {
                                        listener.onDPAdClicked(extra);
                                    }
                                }
                            }

                            @Override
                            public void onShow(View view, int i) {
                                // Show follows the same order as a click: reporter, dispatch
                                // listener, then onDPAdShow with the same ad_id, request_id and
                                // media extras.
                                AdEventReporter.getInstance().reportShow(adSlot);
                                LG.d("AdLog-LoaderMix4VfNativeExpress", "native ad show");
                                if (adModel != null && adModel.getDispatchListener() != null) {
                                    adModel.getDispatchListener().onAdShow(view, adModel);
                                }
                                if (AdManager.getInstance().listeners != null) {
                                    Map<String, Object> extra = new HashMap<>();
                                    extra.put("ad_id", adSlot.getCodeId());
                                    extra.put("request_id", AdUtils.getRequestId(ttNtExpressObject));
                                    if (map != null) {
                                        extra.putAll(map);
                                    }
                                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adSlot.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
                                    if (listener != null) {
                                        listener.onDPAdShow(extra);
                                    }
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                // Render results go to the log and the dispatch listener only;
                                // neither the reporter nor the host listener hears of them.
                                LG.d("AdLog-LoaderMix4VfNativeExpress", "native ad render fail code = " + i + ", msg = " + s);
                                if (adModel != null && adModel.getDispatchListener() != null) {
                                    adModel.getDispatchListener().onRenderFail(adModel, s, i);
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                LG.d("AdLog-LoaderMix4VfNativeExpress", "native ad render success");
                                if (adModel != null && adModel.getDispatchListener() != null) {
                                    adModel.getDispatchListener().onRenderSuccess(adModel, width, height);
                                }
                            }
                        });
                        // Each ad starts rendering inside the loop, before loadCallback receives
                        // the list.
                        ttNtExpressAd.render();
                        // Four video events (start, pause, continue, complete) each go to the
                        // reporter and then to the host listener with the same extra map as
                        // clicks; the other video callbacks do nothing, and the dispatch listener
                        // is not told of any video event.
                        ttNtExpressAd.setVideoListener(new TTNtExpressObject.ExpressVideoListener() {
                            @Override
                            public void onVideoLoad() {

                            }

                            @Override
                            public void onVideoStartPlay() {
                                AdEventReporter.getInstance().reportPlayStart(adSlot);
                                if (AdManager.getInstance().listeners != null) {
                                    Map<String, Object> extra = new HashMap<>();
                                    extra.put("ad_id", adSlot.getCodeId());
                                    extra.put("request_id", AdUtils.getRequestId(ttNtExpressObject));
                                    if (map != null) {
                                        extra.putAll(map);
                                    }
                                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adSlot.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
                                    if (listener != null) {
                                        listener.onDPAdPlayStart(extra);
                                    }
                                }
                            }

                            @Override
                            public void onVideoPaused() {
                                AdEventReporter.getInstance().reportPlayPause(adSlot);
                                if (AdManager.getInstance().listeners != null) {
                                    Map<String, Object> extra = new HashMap<>();
                                    extra.put("ad_id", adSlot.getCodeId());
                                    extra.put("request_id", AdUtils.getRequestId(ttNtExpressObject));
                                    if (map != null) {
                                        extra.putAll(map);
                                    }
                                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adSlot.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
                                    if (listener != null) {
                                        listener.onDPAdPlayPause(extra);
                                    }
                                }
                            }

                            @Override
                            public void onVideoContinuePlay() {
                                AdEventReporter.getInstance().reportPlayContinue(adSlot);
                                if (AdManager.getInstance().listeners != null) {
                                    Map<String, Object> extra = new HashMap<>();
                                    extra.put("ad_id", adSlot.getCodeId());
                                    extra.put("request_id", AdUtils.getRequestId(ttNtExpressObject));
                                    if (map != null) {
                                        extra.putAll(map);
                                    }
                                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adSlot.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
                                    if (listener != null) {
                                        listener.onDPAdPlayContinue(extra);
                                    }
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                AdEventReporter.getInstance().reportPlayComplete(adSlot);
                                if (AdManager.getInstance().listeners != null) {
                                    Map<String, Object> extra = new HashMap<>();
                                    extra.put("ad_id", adSlot.getCodeId());
                                    extra.put("request_id", AdUtils.getRequestId(ttNtExpressObject));
                                    if (map != null) {
                                        extra.putAll(map);
                                    }
                                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adSlot.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
                                    if (listener != null) {
                                        listener.onDPAdPlayComplete(extra);
                                    }
                                }
                            }

                            @Override
                            public void onClickRetry() {

                            }

                            @Override
                            public void onVideoError(int i, int i1) {

                            }

                            @Override
                            public void onProgressUpdate(long l, long l1) {

                            }
                        });
                    }
                    // loadCallback hears first and gets every wrapper, in the SDK's order; the
                    // host listener is told afterwards.
                    if (loadCallback != null) {
                        loadCallback.onAdLoaded(resultList);
                    }
                    if (AdManager.getInstance().listeners != null) {
                        Map<String, Object> extra = new HashMap<>();
                        extra.put("ad_id", adSlot.getCodeId());
                        // ad_count is the SDK list size, which matches resultList because every
                        // item in the list is wrapped and added.
                        extra.put("ad_count", list1.size());
                        extra.put("request_id", requestId);
                        IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adSlot.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
                        if (listener != null) {
                            listener.onDPAdRequestSuccess(extra);
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // SDK errors keep their own code and message on their way through
                    // notifyLoadFailed.
                    notifyLoadFailed(loadCallback, code, message);
                    LG.d("AdLog-LoaderMix4VfNativeExpress", "load ad error rit: " + adSlot.getCodeId() + ", code = " + code + ", msg = " + message);
                }
            });
        } else {
            // This path fails synchronously inside loadAd, without calling the SDK, while SDK
            // failures arrive later through onError.
            notifyLoadFailed(wrappedCallback, 0, "adm is null");
            LG.d("AdLog-LoaderMix4VfNativeExpress", "load ad error rit: " + adSlot.getCodeId() + ", code = 0, msg = adm is null");
        }
    }

    /**
     * Order: the callback, then the reporter with code and message, then the host listener's
     * onDPAdRequestFail with only ad_id in extra. A null callback skips just the first step;
     * reporting and the host listener still run.
     */
    final void notifyLoadFailed(AdLoadCallback callback, int errCode, String message) {
        AdLoadCallback callback2 = (AdLoadCallback) ZeusTransformUtils.wrapperContextForParams(callback, AdLoadCallback.class, "com.byted.dpsdklivesp");
        if (callback2 != null) {
            callback2.onAdLoadFailed(errCode, message);
        }
        AdEventReporter.getInstance().reportLoadFail(adSlot, errCode, message);
        if (AdManager.getInstance().listeners != null) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("ad_id", adSlot.getCodeId());
            IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adSlot.getListenerKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
            if (listener != null) {
                listener.onDPAdRequestFail(errCode, message, extra);
            }
        }
    }
}
