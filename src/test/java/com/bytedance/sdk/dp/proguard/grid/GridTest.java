/*
 * Tests the grid widgets against the test server. init sets up the SDK before each test. params
 * builds widget params whose listener records each clicked item's group_id in clicked, and list
 * waits until the hosted recycler has items. network sets Robolectric's active network, so the
 * tests can check the mobile-data tip and the offline error view. Each test hosts fresh widgets
 * through the factory that ServiceManager supplies.
 */
package com.bytedance.sdk.dp.proguard.grid;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.bytedance.sdk.dp.TestHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    /**
     * The grid listener fills this list with one entry per item click, and each test starts with a
     * new, empty list.
     */
    private final List<Object> clicked = new ArrayList<>();

    @Before
    public void init() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
    }

    private DPWidgetGridParams params() {
        DPWidgetGridParams params = DPWidgetGridParams.obtain();
        params.mListener = new IDPGridListener() {
            @Override
            public void onDPGridItemClick(Map<String, Object> map) {
                // Only group_id is kept from the map.
                clicked.add(map.get("group_id"));
            }
        };
        return params;
    }

    private static IDPWidgetFactory factory() {
        return ServiceManager.getInstance().getService(IDPWidgetFactory.class);
    }

    private static RecyclerView list(FragmentActivity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.ttdp_grid_recycler_view);
        // The adapter fills asynchronously, so callers read rows only after at least one item has
        // arrived.
        TestHost.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * A negative type means offline: no active network. Any other value installs a connected
     * network of that type, for example ConnectivityManager.TYPE_WIFI.
     */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void gridShowsServerItemsTwoPerRowAndATapOpensThePlayer() throws Exception {
        FragmentActivity activity = TestHost.host(factory().createGrid(params()).getFragment());
        RecyclerView list = list(activity);
        // Two columns per row.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        HostCalls.allowTap();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), opened.getComponent().getClassName());
        // The tap reached the host listener exactly once.
        assertEquals(1, clicked.size());
    }

    @Test
    public void theStyleComesFromTheFactoryMethodNotFromTheParams() throws Exception {
        // The double feed uses a staggered layout with 2 spans, while the grid keeps
        // GridLayoutManager even with cardStyle(2), so the layout depends on the factory method
        // alone.
        RecyclerView doubleFeed = list(TestHost.host(factory().createDoubleFeed(params()).getFragment()));
        assertEquals(2, ((StaggeredGridLayoutManager) doubleFeed.getLayoutManager()).getSpanCount());
        RecyclerView grid = list(TestHost.host(factory().createGrid(params().cardStyle(2)).getFragment()));
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        final RecyclerView list = list(TestHost.host(factory().createGrid(params()).getFragment()));
        final int count = list.getAdapter().getItemCount();
        // A large velocity carries the list to its end. idleFor then advances the main looper
        // clock by 3 s, so the fling finishes and the load of the next page can start.
        list.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestHost.waitUntil(() -> list.getAdapter().getItemCount() > count);
        assertTrue(list.getAdapter().getItemCount() > count);
    }

    @Test
    public void dislikeRemovesTheItem() throws Exception {
        RecyclerView list = list(TestHost.host(factory().createGrid(params()).getFragment()));
        int count = list.getAdapter().getItemCount();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The title is saved so the test can later check that the item is gone.
        String title = ((TextView) first.findViewById(R.id.ttdp_grid_item_title)).getText().toString();

        first.findViewById(R.id.ttdp_grid_item_dislike).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Of the dialog's touchable views, only the TextView reading 不感兴趣 is clicked.
        for (View view : dialog.getTouchables()) {
            if (view instanceof TextView && "不感兴趣".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        TestHost.waitUntil(() -> list.getAdapter().getItemCount() < count);
        // Exactly one item was removed.
        assertEquals(count - 1, list.getAdapter().getItemCount());
        assertFalse(texts(list).contains(title));
    }

    @Test
    public void onWifiNoMobileDataTipIsShown() throws Exception {
        // On Wi-Fi the tip must be absent.
        network(ConnectivityManager.TYPE_WIFI);
        FragmentActivity activity = TestHost.host(factory().createGrid(params()).getFragment());
        list(activity);
        assertFalse(texts(activity.getWindow().getDecorView()).contains("You are not on Wi-Fi"));

        network(ConnectivityManager.TYPE_MOBILE);
        // A new widget is hosted after the switch to mobile data, and that one must show the tip.
        activity = TestHost.host(factory().createGrid(params()).getFragment());
        list(activity);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("You are not on Wi-Fi"));
    }

    @Test
    public void offlineTheErrorViewAndTheNetworkToastShow() throws Exception {
        network(-1);
        FragmentActivity activity = TestHost.host(factory().createGrid(params()).getFragment());
        // list() is not used here, because no items arrive while offline; the clock is advanced 3
        // s instead, so the error view and the toast can appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.findViewById(R.id.ttdp_grid_error_view).isShown());
        // The expected toast text is read from the string resource, so the check follows the
        // resource's value.
        String toast = activity.getString(R.string.ttdp_str_network_error);
        assertTrue(texts(activity.getWindow().getDecorView()).contains(toast));
    }
}
