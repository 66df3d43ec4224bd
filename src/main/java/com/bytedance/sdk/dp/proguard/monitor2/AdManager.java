/*
 * Keeps per-slot ad loaders, the hosts' listeners and queues of preloaded ads in concurrent maps
 * keyed by keyOf, which is the code id plus the listener key. getLoader creates and starts a
 * loader on first use and records the slot, and release later walks those slots to find a widget's
 * loaders and queues. loadAd runs one request and stamps the slot's code id and the request's feed
 * item on each returned ad. preload feeds the results into the slot's queue and posts an
 * AdCodeEvent, while hasAd and obtainAd read the queue under its own lock. release ends a widget's
 * ads: it stops their loaders and destroys the ads that were never taken.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.proguard.adapter.BaseAdLoader;
import com.bytedance.sdk.dp.proguard.adapter.LoaderMix4VfNativeExpress;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.event.AdCodeEvent;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the widgets' ads through one loader per slot (LoaderMix4VfNativeExpress: express ads, by
 * a server bid or by the slot's code id), keeps the host's IDPAdListener of each widget by its
 * params hash, and keeps the preloaded ads of each slot until a cell takes them.
 */
public class AdManager {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile AdManager sInstance;

    /**
     * The hosts' ad listeners, by AdSlot.getListenerKey() (the widget params' hash).
     */
    public final Map<Integer, IDPAdListener> listeners = new ConcurrentHashMap<>();
    /**
     * loaders and slots are filled together in getLoader under the same keyOf key, and release
     * removes entries from both and from preloaded by that key.
     */
    private final Map<String, BaseAdLoader> loaders = new ConcurrentHashMap<>();
    private final Map<String, AdSlot> slots = new ConcurrentHashMap<>();
    /**
     * The queues are LinkedLists, which are not thread-safe, so every read and write of a queue's
     * contents synchronizes on the queue itself.
     */
    private final Map<String, LinkedList<AdModel>> preloaded = new ConcurrentHashMap<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (sInstance == null) {
            synchronized (AdManager.class) {
                if (sInstance == null) {
                    sInstance = new AdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers a widget's slot and the host's listener for it. A slot without a code id gets no
     * loader, so the widget shows no ads.
     */
    public void loadAd(int type, AdSlot slot, IDPAdListener listener) {
        if (slot == null) {
            return;
        }
        if (listener != null) {
            // The listener is stored under the slot's listener key, so a second registration with
            // the same key replaces the first.
            listeners.put(slot.getListenerKey(), (IDPAdListener) ZeusTransformUtils.wrapperContextForParams(listener, IDPAdListener.class, "com.byted.dpsdklivesp"));
        }
        LG.d("AdLog-AdManager", "register type = " + type + ", rit = " + slot.getCodeId());
        // Called only for its side effect: it creates and starts the slot's loader now so that
        // later requests and bidding tokens reuse it.
        getLoader(slot);
    }

    /**
     * Loads ads for one request (a bid ad's feed item; without one, by the slot's code id) and hands
     * them to the callback; a failed load reaches the callback's onAdLoadFailed and the host's
     * onDPAdRequestFail.
     */
    public void loadAd(AdSlot slot, AdRequest request, final AdLoadCallbacks.AdLoadCallback callback) {
        // Every path below calls this returned object rather than callback itself, and each call
        // is guarded against null.
        final AdLoadCallbacks.AdLoadCallback loadCallback = (AdLoadCallbacks.AdLoadCallback) ZeusTransformUtils.wrapperContextForParams(callback, AdLoadCallbacks.AdLoadCallback.class, "com.byted.dpsdklivesp");
        BaseAdLoader loader = getLoader(slot);
        if (loader == null) {
            if (loadCallback != null) {
                // A null slot, or a code id that is null or empty, ends here with code 0, so slot
                // is non-null from here on.
                loadCallback.onAdLoadFailed(0, "code id is null");
            }
            return;
        }
        final String codeId = slot.getCodeId();
        // A null request becomes an empty one, so the loaded ads get a null feedItem.
        final AdRequest adRequest = request != null ? request : AdRequest.create();
        loader.requestAd(adRequest, new AdLoadCallbacks.AdLoadCallback() {
            @Override
            public void onAdLoaded(List<AdModel> ads) {
                if (ads != null) {
                    for (AdModel ad : ads) {
                        // Setting adId and feedItem here is what getAdId and getFeedItem later
                        // return for these ads.
                        ad.adId = codeId;
                        ad.feedItem = adRequest.feedItem;
                    }
                }
                if (loadCallback != null) {
                    loadCallback.onAdLoaded(ads);
                }
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                if (loadCallback != null) {
                    loadCallback.onAdLoadFailed(code, message);
                }
            }
        });
    }

    /**
     * Loads ads ahead for the slot; when they arrive an AdCodeEvent tells the widgets
     * that wait for them.
     */
    public void preload(AdSlot slot, int count) {
        loadAd(slot, AdRequest.create(), new AdLoadCallbacks.AdLoadCallback() {
            @Override
            public void onAdLoaded(List<AdModel> ads) {
                // A null or empty result posts no event, so waiting widgets are told only when the
                // queue actually grew.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // The queue is created on the first arrival and reused afterward; for example, two
                // preloads that return 3 ads each leave 6 queued under the same key.
                LinkedList<AdModel> queue = preloaded.get(keyOf(slot));
                if (queue == null) {
                    queue = new LinkedList<>();
                    preloaded.put(keyOf(slot), queue);
                }
                synchronized (queue) {
                    queue.addAll(ads);
                }
                // The event carries only the code id, so receivers cannot tell which of the
                // widgets that share that code id has new ads.
                EventBus.getInstance().post(new AdCodeEvent(slot.getCodeId()));
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                LG.d("AdLog-AdManager", "preload fail rit = " + slot.getCodeId() + ", count = " + count + ", code = " + code);
            }
        });
    }

    /**
     * Whether the slot holds more preloaded ads than index.
     */
    public boolean hasAd(AdSlot slot, int index) {
        LinkedList<AdModel> queue = slot == null ? null : preloaded.get(keyOf(slot));
        if (queue == null) {
            return false;
        }
        synchronized (queue) {
            // index is zero-based: with 2 ads queued, hasAd(slot, 1) is true and hasAd(slot, 2) is
            // false.
            return queue.size() > index;
        }
    }

    /**
     * Takes the oldest preloaded ad of the slot, or null.
     */
    public AdModel obtainAd(AdSlot slot) {
        LinkedList<AdModel> queue = slot == null ? null : preloaded.get(keyOf(slot));
        if (queue == null) {
            return null;
        }
        synchronized (queue) {
            // poll removes the head, so each preloaded ad goes to one caller only, and an empty
            // queue gives null.
            return queue.poll();
        }
    }

    /**
     * The bidding token that the feed request carries, so that the server can bid ads for the
     * slot; empty without a loader.
     */
    public String getBiddingToken(AdSlot slot) {
        // Creates and starts a loader if the slot has none yet, so asking for a token also
        // registers the slot.
        BaseAdLoader loader = getLoader(slot);
        if (loader == null) {
            // An empty string rather than null is returned for a slot with no usable code id.
            return "";
        }
        return loader.getBiddingToken();
    }

    /**
     * Unlike release, this leaves the widget's loaders and queued ads in place.
     */
    public void removeListener(int key) {
        listeners.remove(key);
    }

    /**
     * Drops a widget's listener and the loaders and preloaded ads of its slots.
     */
    public void release(int key) {
        listeners.remove(key);
        Iterator<Map.Entry<String, AdSlot>> it = slots.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AdSlot> entry = it.next();
            // Only the slots registered under this listener key are torn down; the slots of other
            // widgets stay.
            if (entry.getValue().getListenerKey() != key) {
                continue;
            }
            // Removing through the entry-set iterator of a ConcurrentHashMap removes the mapping
            // and lets the loop go on over the remaining entries.
            it.remove();
            BaseAdLoader loader = loaders.remove(entry.getKey());
            if (loader != null) {
                loader.stop();
            }
            // Ads that no cell took get their destroy call before the queue is cleared.
            LinkedList<AdModel> queue = preloaded.remove(entry.getKey());
            if (queue != null) {
                synchronized (queue) {
                    for (AdModel ad : queue) {
                        ad.destroy();
                    }
                    queue.clear();
                }
            }
        }
    }

    private BaseAdLoader getLoader(AdSlot slot) {
        // A null slot, a null code id or an empty code id gives no loader, and every caller treats
        // null as no ads.
        if (slot == null || slot.getCodeId() == null || slot.getCodeId().length() == 0) {
            return null;
        }
        String key = keyOf(slot);
        BaseAdLoader loader = loaders.get(key);
        if (loader == null) {
            loader = new LoaderMix4VfNativeExpress(slot);
            loaders.put(key, loader);
            slots.put(key, slot);
            // start runs once, when the loader is created; later calls for the same key get the
            // already started loader.
            loader.start();
        }
        return loader;
    }

    private static String keyOf(AdSlot slot) {
        // For example, code id 9 and listener key 42 give "9_42", so widgets that share a code id
        // keep separate loaders and queues.
        return slot.getCodeId() + "_" + slot.getListenerKey();
    }
}
