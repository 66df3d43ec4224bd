package com.bytedance.sdk.dp.example;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPUserProfile;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.log.LogConfig;
import com.bytedance.sdk.dp.proguard.res.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The example host's grid, double feed, author page, home page and profile jobs (issue 8); each static method is a job. */
final class GridJobs {

    private GridJobs() {
    }

    static void grid() throws Exception {
        showGrid("grid", ExampleHost.factory().createGrid(gridParams()).getFragment());
    }

    static void doubleFeed() throws Exception {
        showGrid("doubleFeed", ExampleHost.factory().createDoubleFeed(gridParams()).getFragment());
    }

    /** The author page, from the avatar of the player that a grid tap opens. */
    static void author() throws Exception {
        FragmentActivity grid = ExampleHost.show("author-grid", ExampleHost.factory().createGrid(gridParams()).getFragment());
        find(grid.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity player = ExampleHost.followStartedActivity("author-player");
        player.findViewById(R.id.ttdp_draw_item_avatar).performClick();
        Activity page = ExampleHost.followStartedActivity("author");
        TextView follow = page.findViewById(R.id.ttdp_author2_header_btn_follow);
        int follows = ExampleHost.server.getRequestCount("/relation/sdk/action/follow/v3/");
        follow.performClick();
        ExampleHost.waitUntil(() -> ExampleHost.server.getRequestCount("/relation/sdk/action/follow/v3/") > follows, 5000);
        ExampleHost.settle(page);
        System.out.println("after follow: " + follow.getText() + ", server follow requests: "
                + (ExampleHost.server.getRequestCount("/relation/sdk/action/follow/v3/") - follows));
        follow.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        System.out.println("unfollow asks: " + ExampleHost.texts(ask.getWindow().getDecorView()));
        int unfollows = ExampleHost.server.getRequestCount("/relation/sdk/action/unfollow/v3/");
        ask.findViewById(R.id.ttdp_author_follow_no).performClick();
        ExampleHost.waitUntil(() -> ExampleHost.server.getRequestCount("/relation/sdk/action/unfollow/v3/") > unfollows, 5000);
        System.out.println("after unfollow: " + follow.getText() + ", server unfollow requests: "
                + (ExampleHost.server.getRequestCount("/relation/sdk/action/unfollow/v3/") - unfollows));
        RecyclerView videos = page.findViewById(R.id.ttdp_author2_recycler);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        ExampleHost.followStartedActivity("author-video");
        menuAction(page, "拉黑", "/relation/sdk/action/block/v1/");
        ExampleHost.print("author-blocked", page);
        menuAction(page, "取消拉黑", "/relation/sdk/action/unblock/v1/");
        ExampleHost.print("author-unblocked", page);
        // Court Side (the grid's fifth item) has a mix: the page's mix row lists it, a tap opens it.
        RecyclerView gridList = find(grid.getWindow().getDecorView(), RecyclerView.class);
        gridList.scrollToPosition(4);
        ExampleHost.settle(grid);
        gridList.findViewHolderForAdapterPosition(4).itemView.performClick();
        ExampleHost.followStartedActivity("author-mix-player").findViewById(R.id.ttdp_draw_item_avatar).performClick();
        RecyclerView mixes = ExampleHost.followStartedActivity("author-mix").findViewById(R.id.ttdp_author2_recycler_mix);
        System.out.println("mix list: " + ExampleHost.texts(mixes));
        mixes.findViewHolderForAdapterPosition(0).itemView.performClick();
        ExampleHost.followStartedActivity("author-mix-open");
    }

    /** Picks a menu entry of the author page, confirms it in the dialog and waits for the server. */
    private static void menuAction(Activity page, String label, String path) throws Exception {
        page.findViewById(R.id.ttdp_author2_title_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        System.out.println("menu: " + ExampleHost.texts(menu.getWindow().getDecorView()));
        clickText(menu.getWindow().getDecorView(), label);
        Dialog ask = ShadowDialog.getLatestDialog();
        System.out.println(label + " asks: " + ExampleHost.texts(ask.getWindow().getDecorView()));
        int before = ExampleHost.server.getRequestCount(path);
        ask.findViewById(R.id.ttdp_author_follow_no).performClick();
        ExampleHost.waitUntil(() -> ExampleHost.server.getRequestCount(path) > before, 5000);
        ExampleHost.settle(page);
    }

    /** The home page: the user likes and follows in the player first, then the host shows the page. */
    static void home() throws Exception {
        FragmentActivity grid = ExampleHost.show("home-grid", ExampleHost.factory().createGrid(gridParams()).getFragment());
        find(grid.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity player = ExampleHost.followStartedActivity("home-player");
        player.findViewById(R.id.ttdp_draw_item_like_button).performClick();
        player.findViewById(R.id.ttdp_draw_item_follow).performClick();
        ExampleHost.settle(player);
        FragmentActivity home = ExampleHost.show("home", ExampleHost.factory().create(DPWidgetUserProfileParam.get()).getFragment());
        ViewPager pager = find(home.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(1, false);
        ExampleHost.settle(home);
        ExampleHost.print("home-following", home);
        findAll(home.getWindow().getDecorView(), RecyclerView.class).get(1).findViewHolderForAdapterPosition(0).itemView.performClick();
        ExampleHost.followStartedActivity("home-author");
        pager.setCurrentItem(0, false);
        ExampleHost.settle(home);
        findAll(home.getWindow().getDecorView(), RecyclerView.class).get(0).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ttdp_grid_item_cover).performClick();
        ExampleHost.followStartedActivity("home-favourite");
    }

    static void profile() throws Exception {
        final String[] result = new String[1];
        IDPWidgetFactory.Callback callback = new IDPWidgetFactory.Callback() {
            @Override
            public void onSuccess(IDPElement element) {
                IDPUserProfile profile = element.getUserProfile();
                result[0] = "onSuccess avatar=" + profile.getAvatar() + " name=" + profile.getName() + " cover=" + profile.getCover();
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = "onError " + code + " " + msg;
            }
        };
        ExampleHost.factory().loadUserProfile(callback);
        ExampleHost.waitUntil(() -> result[0] != null, 5000);
        System.out.println("loadUserProfile: " + result[0]);
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        LogConfig.INSTANCE.setHost("http://localhost:" + closed.getLocalPort());
        result[0] = null;
        ExampleHost.factory().loadUserProfile(callback);
        ExampleHost.waitUntil(() -> result[0] != null, 15000);
        System.out.println("loadUserProfile, server down: " + result[0]);
        LogConfig.INSTANCE.setHost(ExampleHost.server.getBaseUrl());
    }

    static void clickText(View root, String text) {
        for (TextView view : findAll(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
    }

    static <T> java.util.List<T> findAll(View view, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    private static DPWidgetGridParams gridParams() {
        DPWidgetGridParams params = DPWidgetGridParams.obtain();
        params.mListener = new IDPGridListener() {
            @Override
            public void onDPGridItemClick(Map<String, Object> map) {
                System.out.println("host heard onDPGridItemClick " + map);
            }
        };
        return params;
    }

    /** Shows the grid, taps its first item and follows the player that it opens. */
    private static void showGrid(String name, android.support.v4.app.Fragment fragment) throws Exception {
        FragmentActivity activity = ExampleHost.show(name, fragment);
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        System.out.println("layout: " + list.getLayoutManager().getClass().getSimpleName());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ExampleHost.followStartedActivity(name + "-player");
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
