/*
 * Drives the automatic showing of an interstitial ad for one slot on the shared handler. On
 * creation it subscribes to the event bus and arms an awake timer from settings. When a timer
 * fires, showAd does one of three things: defers while the page cannot show and there is no
 * interaction, shows a ready ad through a PageActionEvent, or starts a preload and waits. The
 * matching AdCodeEvent then retries the show, and closing or finishing an ad re-arms the loop
 * timer. release must be called to unsubscribe and cancel both timers.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.event.AdCodeEvent;
import com.bytedance.sdk.dp.proguard.event.PageActionEvent;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.utils.LG;

class InsertTimerTask {

    /**
     * Becomes false when the awake setting is -1. After that, showAd and scheduleLoop do nothing
     * for the rest of this task's life.
     */
    private boolean awakeEnabled = true;
    private final Handler handler;
    private final AdSlot adSlot;
    /**
     * True only between a failed obtainAd and the slot's matching AdCodeEvent; code events that
     * arrive at any other time are ignored.
     */
    private boolean waitingAd = false;

    private boolean canShow = true;
    /**
     * Counts active interactions and never goes below zero. Any positive count lets an ad show
     * even while canShow is false.
     */
    private int interactionCount;

    InsertTimerTask(Handler handler, AdSlot adslot) {
        this.handler = handler;
        this.adSlot = adslot;
        EventBus.getInstance().register(eventListener);
        scheduleAwake();
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    /**
     * Example: two true calls and then three false calls give 1, 2, 1, 0, and then -1, which is
     * clamped back to 0.
     */
    public void onInteraction(boolean isInteraction) {
        if (isInteraction) {
            interactionCount++;
        } else {
            interactionCount--;
        }
        if (interactionCount < 0) {
            interactionCount = 0;
        }
    }

    public void release() {
        EventBus.getInstance().unregister(eventListener);
        handler.removeCallbacks(loopTask);
        handler.removeCallbacks(awakeTask);
    }

    /**
     * Reacts only to an AdCodeEvent whose code id equals this slot's. On a match while waiting,
     * both timers are cancelled so a pending timer cannot show the ad a second time.
     */
    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (!ZeusTransformUtils.instanceOf(event, AdCodeEvent.class)) {
                return;
            }
            String codeId = ((AdCodeEvent) ZeusTransformUtils.preCheckCast(event, AdCodeEvent.class, "com.byted.dpsdklivesp")).getCodeId();
            if (codeId == null || InsertTimerTask.this.adSlot == null || !codeId.equals(InsertTimerTask.this.adSlot.getCodeId())) {
                return;
            }
            if (InsertTimerTask.this.waitingAd) {
                InsertTimerTask.this.waitingAd = false;
                InsertTimerTask.this.handler.removeCallbacks(loopTask);
                InsertTimerTask.this.handler.removeCallbacks(awakeTask);
                showAd();
            }
        }
    };

    private void scheduleAwake() {
        // The interval is in seconds. -1 disables the task entirely; any other value, for example
        // 5, posts the awake task after 5000 ms.
        int interval = AdRuleSettings.getInstance().getNewsInteractionAwake();
        LG.d("InsertTimerTask", "news interaction awake: " + interval);
        if (interval == -1) {
            awakeEnabled = false;
            return;
        }
        handler.removeCallbacks(awakeTask);
        handler.postDelayed(awakeTask, interval * 1000L);
    }

    /**
     * The loop and awake runnables both just call showAd. Keeping them as separate objects lets
     * each timer be cancelled on its own.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            showAd();
        }
    };
    private final Runnable awakeTask = new Runnable() {
        @Override
        public void run() {
            showAd();
        }
    };

    private void showAd() {
        if (!awakeEnabled) {
            return;
        }
        // canShow being false defers the show only when there is no interaction; the loop timer
        // then retries later.
        if (!canShow && interactionCount <= 0) {
            //本页面不能显示
            LG.d("InsertTimerTask", "not can show result: " + canShow + ", " + interactionCount);
            scheduleLoop();
            return;
        }
        // When no ad is ready, both timers are stopped and a preload is started. The show resumes
        // from the event listener once the slot's AdCodeEvent arrives.
        AdModel adModel =  AdManager.getInstance().obtainAd(adSlot);
        if (adModel == null) {
            waitingAd = true;
            handler.removeCallbacks(loopTask);
            handler.removeCallbacks(awakeTask);
            AdManager.getInstance().preload(adSlot, 0);
            return;
        }
        waitingAd = false;
        // Only closing the ad re-arms the loop; the other callbacks just log.
        adModel.setInteractionListener(new AdModel.AdInteractionListener() {
            @Override
            public void onAdShow(AdModel adModel) {
                adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                LG.d("InsertTimerTask", "onAdShow");
            }

            @Override
            public void onAdVideoBarClick(AdModel adModel) {
                adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                LG.d("InsertTimerTask", "onAdVideoBarClick");
            }

            @Override
            public void onAdClose(AdModel adModel) {
                adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                LG.d("InsertTimerTask", "onAdClose");
                scheduleLoop();
            }

            @Override
            public void onVideoComplete(AdModel adModel) {
                adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                LG.d("InsertTimerTask", "onVideoComplete");
            }

            @Override
            public void onSkippedVideo(AdModel adModel) {
                adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                LG.d("InsertTimerTask", "onSkippedVideo");
            }
        });

        // The ad is handed off in a PageActionEvent that carries the slot key, the code id and the
        // model. Its finish callback also re-arms the loop.
        PageActionEvent showAdTask = new PageActionEvent();
        showAdTask.setSlotId(adSlot.getListenerKey());
        showAdTask.setCodeId(adSlot.getCodeId());
        showAdTask.setAdModel(adModel);
        showAdTask.setOnFinish(new Runnable() {
            @Override
            public void run() {
                scheduleLoop();
            }
        });
        showAdTask.send();
    }

    /**
     * The loop delay comes from settings in seconds and is clamped at 0. For example, -3 gives an
     * immediate post and 10 gives 10000 ms. When looping is off, any pending loop timer is
     * cancelled and no later retry is queued.
     */
    private void scheduleLoop() {
        if (awakeEnabled == false) {
            return;
        }
        boolean enabled = AdRuleSettings.getInstance().isNewsInteractionLoop();
        LG.d("InsertTimerTask", "news interaction loop: " + enabled);
        int interval = AdRuleSettings.getInstance().getNewsInteractionLoopTime();
        LG.d("InsertTimerTask", "news interaction loop: " + interval);
        if (AdRuleSettings.getInstance().isNewsInteractionLoop()) {
            interval = Math.max(AdRuleSettings.getInstance().getNewsInteractionLoopTime(), 0);
            handler.removeCallbacks(loopTask);
            handler.postDelayed(loopTask, interval * 1000L);
        } else {
            handler.removeCallbacks(loopTask);
        }
    }

}
