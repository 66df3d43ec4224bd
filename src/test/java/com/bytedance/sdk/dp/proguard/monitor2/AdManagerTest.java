/*
 * Exercises AdManager's slot-keyed ads. loadAd attaches a listener to a slot, and preload fetches
 * ads by the slot's code id. The result posts an AdCodeEvent on the EventBus and tells the
 * listener the ad id and count. obtainAd then hands out ads one at a time until it returns null.
 * Listeners and ads are tied to the slot's owner hash, and releasing that hash drops both.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.event.AdCodeEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The widgets' ads without a feed item: loaded ahead by the slot's code id and kept by slot. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Each entry reads "name success adId count" or "name fail code", in arrival order.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void init() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
    }

    @Test
    public void aPreloadLoadsBySlotCodeIdAndTellsTheCellsThatWait() throws Exception {
        // Asks for two ads; owner hash 101 keeps this slot apart from the other tests' slots.
        final AdSlot slot = AdSlot.obtain("test").setCodeId("949000001").setOwnerHash(101).setCount(2);
        final List<String> arrived = new ArrayList<>();
        EventBus.getInstance().register(new EventListener() {
            @Override
            public void onEvent(Event event) {
                if (event instanceof AdCodeEvent) {
                    arrived.add(((AdCodeEvent) event).getCodeId());
                }
            }
        });
        // The listener is attached before preload so that it hears the preload's result.
        AdManager.getInstance().loadAd(2, slot, listener("a"));
        AdManager.getInstance().preload(slot, 0);
        TestHost.waitUntil(() -> AdManager.getInstance().hasAd(slot, 1));

        assertEquals("[949000001]", arrived.toString());
        // An ad_count of 2 matches setCount(2), and ad_id is the slot's code id.
        assertEquals("[a success 949000001 2]", heard.toString());
        AdModel ad = AdManager.getInstance().obtainAd(slot);
        assertEquals("949000001", ad.getAdId());
        assertTrue(TestHost.texts(ad.getAdView()).contains("Sample ad 1 (949000001)"));
        // Two ads were loaded: the first obtainAd took one and this takes the second, so the third
        // call finds none.
        AdManager.getInstance().obtainAd(slot);
        assertNull(AdManager.getInstance().obtainAd(slot));
    }

    @Test
    public void aSlotWithoutCodeIdAsksForNoAd() throws Exception {
        final AdSlot slot = AdSlot.obtain("test").setOwnerHash(102);
        AdManager.getInstance().loadAd(2, slot, listener("a"));
        // This callback form of loadAd reports the failure directly; heard holds only this
        // callback's line, so the listener attached above hears nothing.
        AdManager.getInstance().loadAd(slot, null, new AdLoadCallbacks.AdLoadCallback() {
            @Override
            public void onAdLoaded(List<AdModel> ads) {
                heard.add("loaded");
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                heard.add(code + " " + message);
            }
        });
        // With no code id the bidding token is the empty string and no ad is stored.
        assertEquals("", AdManager.getInstance().getBiddingToken(slot));
        assertEquals("[0 code id is null]", heard.toString());
        assertFalse(AdManager.getInstance().hasAd(slot, 0));
    }

    @Test
    public void listenersAreKeptBySlotOwnerAndReleasedWithIt() throws Exception {
        // Same code id, different owner hashes.
        final AdSlot first = AdSlot.obtain("test").setCodeId("949000002").setOwnerHash(103);
        AdSlot second = AdSlot.obtain("test").setCodeId("949000002").setOwnerHash(104);
        AdManager.getInstance().loadAd(2, first, listener("first"));
        AdManager.getInstance().loadAd(2, second, listener("second"));
        AdManager.getInstance().preload(first, 0);
        TestHost.waitUntil(() -> AdManager.getInstance().hasAd(first, 0));
        // Only the owner that preloaded is told; second's listener stays silent although it shares
        // the code id.
        assertEquals("[first success 949000002 1]", heard.toString());

        // Releasing owner 103 drops both its stored ads and its listener.
        AdManager.getInstance().release(103);
        assertFalse(AdManager.getInstance().hasAd(first, 0));
        AdManager.getInstance().preload(first, 0);
        TestHost.waitUntil(() -> AdManager.getInstance().hasAd(first, 0));
        // New ads arrive but no listener hears them, so heard keeps its one entry.
        assertEquals(1, heard.size());
    }

    private IDPAdListener listener(final String name) {
        return new IDPAdListener() {
            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                heard.add(name + " success " + map.get("ad_id") + " " + map.get("ad_count"));
            }

            @Override
            public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                heard.add(name + " fail " + code);
            }
        };
    }
}
