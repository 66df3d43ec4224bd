/*
 * Tests the video card widget and its ad placement. load starts the SDK and asks the factory for a
 * standard card (style 1) or a custom one (any other style), with a HostCalls listener and an
 * optional card height. It returns once the host has heard back. show puts the view into an
 * activity and lays it out so the list binds its rows. The widget tests check the item count,
 * callback order, a click that opens the player, the custom height and a server error. The
 * presenter tests set ad rules through AdRuleSettings and check where insertAds puts ad
 * placeholders, or that a missing ad is skipped and reported.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.proguard.model.AdPlaceholderItem;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoCardTest {

    /**
     * cardHeight is taken in dp: the custom-card test passes 180 and expects dp2px(180) pixels.
     */
    private static HostCalls load(int style, int cardHeight) throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        IDPWidgetFactory factory = ServiceManager.getInstance().getService(IDPWidgetFactory.class);
        HostCalls host = new HostCalls();
        DPWidgetVideoCardParams params = DPWidgetVideoCardParams.obtain();
        params.mListener = host;
        params.mCardHeight = cardHeight;
        if (style == 1) {
            factory.loadVideoCard(params, host);
        } else {
            factory.loadCustomVideoCard(params, host);
        }
        return host.await();
    }

    /** Puts the card into a host activity and lays it out; gives its list. */
    private static RecyclerView show(View card) {
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(card);
        // Measures at exactly 1080 px wide and at most 1920 px high, then lays out at the measured
        // height, so the RecyclerView has rows to look up by position.
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        card.layout(0, 0, 1080, card.getMeasuredHeight());
        return card.findViewById(R.id.ttdp_video_card_rv);
    }

    @Test
    public void theCardListsTheServersVideosAndAClickOpensThePlayerOnThatVideo() throws Exception {
        HostCalls host = load(1, 0);
        RecyclerView list = show(host.element.getView());
        // the head and tail placeholders around the six videos (no ad code id: no ads)
        assertEquals(8, list.getAdapter().getItemCount());
        // The host hears the load start, six videos, then the card's show, in that order.
        assertEquals(Arrays.asList("start", "success 6", "show"), host.calls);

        HostCalls.allowTap();
        // Position 1 is the first video because position 0 is the head placeholder, so the player
        // must show title(0).
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The fourth recorded call is the item click.
        assertTrue(host.calls.get(3).startsWith("itemClick "));
        HostCalls.openedPlayerShowing(host.title(0));
    }

    @Test
    public void theCustomCardTakesTheHostsHeight() throws Exception {
        RecyclerView list = show(load(3, 180).element.getView());
        // Both the list and each row take the 180 dp height, converted to pixels.
        assertEquals(ScreenUtils.dp2px(180), list.getLayoutParams().height);
        assertEquals(ScreenUtils.dp2px(180), list.findViewHolderForAdapterPosition(1).itemView.getLayoutParams().height);
    }

    @Test
    public void aServerErrorReachesOnErrorAndTheListener() throws Exception {
        // The category's requests fail until the card has heard (one left over from an earlier test may come first).
        TestHost.server().failFeedRequests("open_sv_daoliu_card", 100);
        try {
            HostCalls host = load(1, 0);
            // The host's error code is 1 and, after start, only the failure reached the listener.
            assertEquals(Integer.valueOf(1), host.errorCode);
            assertEquals(Arrays.asList("start", "fail 1"), host.calls);
        } finally {
            // Clears the forced failures even when the checks fail, so later tests get videos.
            TestHost.server().failFeedRequests("open_sv_daoliu_card", 0);
        }
    }

    @Test
    public void adsGoAtTheFirstPositionThenTheFollowPositionThenEveryInterval() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        // Loads ads for slot code 930001 ahead of time and waits until AdManager holds some, so
        // insertAds has ads to place.
        final AdSlot slot = AdSlot.obtain("card_test").setCodeId("930001").setCount(3);
        AdManager.getInstance().loadAd(2, slot, null);
        AdManager.getInstance().preload(slot, 0);
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AdManager.getInstance().hasAd(slot, 2);
            }
        });
        // First position 2, follow position 4, interval 3.
        rules(2, 4, 3);
        VideoCardPresenter presenter = new VideoCardPresenter();
        presenter.setAdModels(slot, null);

        List<Object> mixed = presenter.insertAds(videos(8));
        assertEquals(11, mixed.size());
        // Eight videos plus three ads make eleven items. The ads sit at indexes 1, 5 and 8: first
        // at one-based position 2, the next four items later, then every three.
        assertEquals(Arrays.asList(1, 5, 8), adPositions(mixed));
    }

    @Test
    public void withoutAnAdTheSlotIsSkippedAndTheHostHearsTheFillFailure() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        // Slot 930002 never had ads loaded, so each ad position finds nothing.
        rules(2, 9, 6);
        final List<Map<String, Object>> fails = new ArrayList<>();
        DPWidgetVideoCardParams params = DPWidgetVideoCardParams.obtain();
        params.mAdListener = new IDPAdListener() {
            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                fails.add(map);
            }
        };
        VideoCardPresenter presenter = new VideoCardPresenter();
        presenter.setParams(params);
        presenter.setAdModels(AdSlot.obtain("card_test").setCodeId("930002"), null);

        // With first position 2, follow position 9 and four videos, only the first position falls
        // inside the list. It is skipped, the list keeps its four videos, and one fill failure
        // reaches the host with the code id and the first position.
        assertEquals(4, presenter.insertAds(videos(4)).size());
        assertEquals(1, fails.size());
        assertEquals("930002", fails.get(0).get("ad_id"));
        assertEquals(2, fails.get(0).get("ad_first_pos"));
    }

    /**
     * followPosition is passed to setAdStrategy.
     */
    private static void rules(int firstPosition, int followPosition, int interval) {
        AdRuleSettings.getInstance().setAdFirstPos(firstPosition);
        AdRuleSettings.getInstance().setAdStrategy(followPosition);
        AdRuleSettings.getInstance().setAdInterval(interval);
    }

    /**
     * Empty FeedItems; insertAds only counts them and places ads among them.
     */
    private static List<FeedItem> videos(int count) {
        List<FeedItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new FeedItem());
        }
        return list;
    }

    /**
     * Indexes of the ad placeholders in the mixed list.
     */
    private static List<Integer> adPositions(List<Object> mixed) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < mixed.size(); i++) {
            if (mixed.get(i) instanceof AdPlaceholderItem) {
                positions.add(i);
            }
        }
        return positions;
    }
}
