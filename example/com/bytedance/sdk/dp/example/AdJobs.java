package com.bytedance.sdk.dp.example;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNewsListener;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The example host's ads in the feeds (issue 6); each static method is a job. */
final class AdJobs {

    private AdJobs() {
    }

    /**
     * The draw feed with an ad code id: goes to its first ad cell, watches the ad's video, leaves
     * it and comes back, lets it end, and taps its button.
     */
    static void drawAds() throws Exception {
        RecyclerView list = showDrawAd("drawAds", DPWidgetDrawParams.obtain().adCodeId("945000001"));
        int ad = firstAd(list);
        scrollTo(list, ad + 1);
        scrollTo(list, ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        GridJobs.find(list.findViewHolderForAdapterPosition(ad).itemView, Button.class).performClick();
    }

    /** The draw feed with a native ad code id: the native ad cell. */
    static void drawNativeAds() throws Exception {
        showDrawAd("drawNativeAds", DPWidgetDrawParams.obtain().nativeAdCodeId("945000002"));
    }

    /** The draw feed with a code id that the ad platform does not know: the load fails, the feed goes on. */
    static void drawAdFail() throws Exception {
        RecyclerView list = showDrawAd("drawAdFail", DPWidgetDrawParams.obtain().adCodeId("no-such-slot"));
        scrollTo(list, firstAd(list) + 1);
        ExampleHost.print("drawAdFail-next", (FragmentActivity) list.getContext());
    }

    /**
     * Shows the draw feed, goes to its first ad cell (on the second page: the first is the
     * preloaded one, which has no ads) and prints it.
     */
    private static RecyclerView showDrawAd(String name, DPWidgetDrawParams params) throws Exception {
        FragmentActivity activity = ExampleHost.show(name, ExampleHost.factory().createDraw(params.adListener(adListener(name))).getFragment());
        RecyclerView list = GridJobs.find(activity.getWindow().getDecorView(), RecyclerView.class);
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        int ad = firstAd(list);
        System.out.println("ad cell at " + ad + " of " + list.getAdapter().getItemCount() + " items");
        scrollTo(list, ad);
        ExampleHost.print(name + "-ad", activity);
        return list;
    }

    /** The grid with an ad code id: its ad cells stand where the ad settings put them. */
    static void gridAds() throws Exception {
        DPWidgetGridParams params = DPWidgetGridParams.obtain();
        params.mGridAdCodeId = "947000001";
        params.mAdListener = adListener("grid");
        FragmentActivity activity = ExampleHost.show("gridAds", ExampleHost.factory().createGrid(params).getFragment());
        RecyclerView list = GridJobs.find(activity.getWindow().getDecorView(), RecyclerView.class);
        System.out.println("grid ad cells at " + adCells(list));
        list.smoothScrollBy(0, list.getHeight() / 3);
        ExampleHost.settle(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ExampleHost.print("gridAds-scrolled", activity);
    }

    /** The news list with an ad code id: its ad cell stands where the ad settings put it. */
    static void newsAds() throws Exception {
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mChannelCategory = "news_tech";
        params.mNewsListAdCodeId = "948000001";
        params.mAdListener = adListener("news");
        params.mListener = new IDPNewsListener() {
        };
        FragmentActivity activity = ExampleHost.show("newsAds", ExampleHost.factory().createNewsOneTab(params).getFragment());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ExampleHost.settle(activity);
        ExampleHost.print("newsAds", activity);
    }

    /**
     * The timed interstitial. The news tabs with an interstitial code id: the __all__ feed that
     * brings the tabs brings the awake time (10 s), and the ad shows over the list after it. Then a
     * news list whose first article is opened before the awake time: the ad shows over the detail.
     */
    static void newsInterstitial() throws Exception {
        long start = SystemClock.uptimeMillis();
        ExampleHost.show("newsInterstitial", ExampleHost.factory().createNewsTabs(interstitialParams()).getFragment());
        awaitInterstitial(start, null);
        start = SystemClock.uptimeMillis();
        FragmentActivity list = ExampleHost.show("newsInterstitial-list", ExampleHost.factory().createNewsOneTab(interstitialParams()).getFragment());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ExampleHost.settle(list);
        GridJobs.find(list.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsJobs.showDetail("newsInterstitial-detail");
        awaitInterstitial(start, ShadowDialog.getLatestDialog());
    }

    private static DPWidgetNewsParams interstitialParams() {
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mChannelCategory = "news_tech";
        params.mNewsInterstitialAdCodeId = "949000001";
        params.mAdListener = adListener("interstitial");
        params.mListener = new IDPNewsListener() {
        };
        return params;
    }

    /** Lets the clock run to 9 s and to 10 s after the widget was made, and prints the interstitial dialog. */
    private static void awaitInterstitial(long start, final Dialog before) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, start + 9000 - SystemClock.uptimeMillis())));
        System.out.println("at 9 s: " + (ShadowDialog.getLatestDialog() == before ? "no interstitial" : "interstitial shown"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ExampleHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != before;
            }
        }, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("at 10 s: " + (dialog == before ? "no interstitial" : "interstitial dialog over "
                + ((ContextWrapper) dialog.getContext()).getBaseContext().getClass().getSimpleName()
                + ", showing " + dialog.isShowing() + ": " + ExampleHost.texts(dialog.getWindow().getDecorView())));
    }

    private static String adCells(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && GridJobs.find(holder.itemView, Button.class) != null) {
                out.append(i).append(' ');
            }
        }
        return out.toString();
    }

    /** Moves the feed to a page; the time let run after it is when the ad SDK looks at the screen. */
    private static void scrollTo(RecyclerView list, int position) throws Exception {
        list.smoothScrollToPosition(position);
        ExampleHost.settle((FragmentActivity) list.getContext());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int firstAd(RecyclerView list) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 1) {
                return i;
            }
        }
        return -1;
    }

    /** The host's ad listener: prints each callback with the map that the SDK built. */
    static IDPAdListener adListener(final String name) {
        return new IDPAdListener() {
            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                System.out.println(name + " ad request success " + map);
            }

            @Override
            public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                System.out.println(name + " ad request fail " + code + " " + msg + " " + map);
            }

            @Override
            public void onDPAdShow(Map<String, Object> map) {
                System.out.println(name + " ad show " + map);
            }

            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                System.out.println(name + " ad clicked " + map);
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                System.out.println(name + " ad play start " + map);
            }

            @Override
            public void onDPAdPlayPause(Map<String, Object> map) {
                System.out.println(name + " ad play pause " + map);
            }

            @Override
            public void onDPAdPlayContinue(Map<String, Object> map) {
                System.out.println(name + " ad play continue " + map);
            }

            @Override
            public void onDPAdPlayComplete(Map<String, Object> map) {
                System.out.println(name + " ad play complete " + map);
            }
        };
    }
}
