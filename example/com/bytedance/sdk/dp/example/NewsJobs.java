package com.bytedance.sdk.dp.example;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsActionView;
import com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.res.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The example host's news jobs (issue 7); each static method is a job. */
final class NewsJobs {

    private NewsJobs() {
    }

    static void newsTabs() throws Exception {
        FragmentActivity activity = showFeed("newsTabs", ExampleHost.factory().createNewsTabs(params()).getFragment());
        ViewPager pager = GridJobs.find(activity.getWindow().getDecorView(), ViewPager.class);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("tab " + i + ": " + pager.getAdapter().getPageTitle(i));
        }
    }

    static void newsOneTab() throws Exception {
        showFeed("newsOneTab", ExampleHost.factory().createNewsOneTab(params()).getFragment());
    }

    /** Taps the first article of the one-tab list and follows the detail screen it opens. */
    static void newsArticle() throws Exception {
        Activity detail = tap("newsArticle", false);
        // The bottom bar's like, favour and share items.
        List<NewsActionView> actions = GridJobs.findAll(detail.getWindow().getDecorView(), NewsActionView.class);
        touch(actions.get(0));
        actions.get(1).performClick();
        System.out.println("like and favour tapped");
        ExampleHost.print("newsArticle-liked", detail);
    }

    /** Taps the dislike control of the first list item and chooses the popup's reason. */
    static void newsDislike() throws Exception {
        FragmentActivity activity = showFeed("newsDislike", ExampleHost.factory().createNewsOneTab(params()).getFragment());
        RecyclerView list = GridJobs.find(activity.getWindow().getDecorView(), RecyclerView.class);
        int before = list.getAdapter().getItemCount();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ttdp_news_item_dislike).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        List<String> reasons = ExampleHost.texts(popup.getWindow().getDecorView());
        System.out.println("dislike popup: " + reasons);
        for (TextView text : GridJobs.findAll(popup.getWindow().getDecorView(), TextView.class)) {
            if (text.getText().toString().equals(reasons.get(0))) {
                text.performClick();
                break;
            }
        }
        ExampleHost.settle(activity);
        System.out.println("popup showing: " + popup.isShowing() + ", items " + before + " -> " + list.getAdapter().getItemCount());
        ExampleHost.print("newsDislike", activity);
    }

    /** Loads native news, prints the items and opens the first article through enterDetail. */
    static void nativeNews() throws Exception {
        List<IDPNativeData> items = loadNative();
        for (IDPNativeData data : items) {
            if (data.getCellType() == 0 && !data.isHasVideo()) {
                data.enterDetail();
                showDetail("nativeNews");
                return;
            }
        }
    }

    /** Opens an article by its group id and the extra that native news handed over. */
    static void enterNewsDetail() throws Exception {
        for (IDPNativeData data : loadNative()) {
            if (data.getCellType() == 0 && !data.isHasVideo()) {
                ExampleHost.factory().enterNewsDetail(params(), data.getGroupId(), data.getDataExtra());
                showDetail("enterNewsDetail");
                return;
            }
        }
    }

    /** A pushed article: only its group id is known; the detail screen loads it. */
    static void pushNews() throws Exception {
        DPWidgetNewsParams params = params();
        params.mPushGroupId = "7200000011";
        ExampleHost.factory().pushNews(params);
        showDetail("pushNews");
    }

    private static List<IDPNativeData> loadNative() throws Exception {
        final List<IDPNativeData> loaded = new ArrayList<>();
        final boolean[] done = {false};
        ExampleHost.factory().loadNativeNews(params(), new IDPNativeData.DPNativeDataListener() {
            @Override
            public void onDPNativeDataLoad(List<IDPNativeData> list) {
                loaded.addAll(list);
                done[0] = true;
            }

            @Override
            public void onDPError(int code, String msg) {
                System.out.println("native news error " + code + " " + msg);
                done[0] = true;
            }
        });
        ExampleHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        }, 5000);
        for (IDPNativeData data : loaded) {
            System.out.println("native news: " + data.getGroupId() + " cell " + data.getCellType()
                    + (data.isHasVideo() ? " video " : " article ") + data.getTitle() + " / " + data.getSource());
        }
        return loaded;
    }

    /** A finger down and up on the middle of a view. */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Taps the first video of the one-tab list and follows the detail screen it opens. */
    static void newsVideo() throws Exception {
        tap("newsVideo", true);
    }

    private static Activity tap(String name, boolean video) throws Exception {
        FragmentActivity activity = showFeed(name + "-list", ExampleHost.factory().createNewsOneTab(params()).getFragment());
        RecyclerView list = GridJobs.find(activity.getWindow().getDecorView(), RecyclerView.class);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i) instanceof FeedItem ? (FeedItem) items.get(i) : null;
            if (item != null && !item.isAd() && !item.isDrawItem() && item.isVideo() == video) {
                System.out.println("tap item " + i + ": " + item.getTitle());
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return showDetail(name);
            }
        }
        return null;
    }

    /**
     * Follows the detail screen that the SDK opened. Robolectric's WebView loads nothing, so the
     * runtime's part is played here: each page the screen loads reports that it finished, and a
     * player's surface is created.
     */
    static Activity showDetail(String name) throws Exception {
        Activity activity = ExampleHost.followStartedActivity(name);
        if (activity == null) {
            return null;
        }
        for (WebView web : GridJobs.findAll(activity.getWindow().getDecorView(), WebView.class)) {
            String url = shadowOf(web).getLastLoadedUrl();
            System.out.println("web page: " + url);
            if (url != null) {
                shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
                shadowOf(web).getWebViewClient().onPageFinished(web, url);
            }
        }
        DrawJobs.createSurfaces(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ExampleHost.settle(activity);
        ExampleHost.print(name, activity);
        return activity;
    }

    /**
     * Shows a feed widget; a list that waits for its first ad shows after about a second and a
     * half, and its "new items" tip hides 1.5 s later, so the clock is let run before the window
     * is printed again.
     */
    private static FragmentActivity showFeed(String name, Fragment fragment) throws Exception {
        FragmentActivity activity = ExampleHost.show(name, fragment);
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ExampleHost.settle(activity);
        }
        ExampleHost.print(name, activity);
        return activity;
    }

    private static DPWidgetNewsParams params() {
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mListener = new Listener();
        params.mNewsListAdCodeId = "news_list_ad";
        params.mChannelCategory = "__all__";
        return params;
    }

    /** Prints what the host's news listener hears. */
    static class Listener extends IDPNewsListener {
        @Override
        public void onDPRefreshStart() {
            System.out.println("host heard onDPRefreshStart");
        }

        @Override
        public void onDPRefreshFinish() {
            System.out.println("host heard onDPRefreshFinish");
        }

        @Override
        public void onDPRequestStart(Map<String, Object> map) {
            System.out.println("host heard onDPRequestStart " + map);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            System.out.println("host heard onDPRequestSuccess " + list.size() + " items");
        }

        @Override
        public void onDPNewsLike(Map<String, Object> map, IDPNativeData data) {
            System.out.println("host heard onDPNewsLike is_like=" + map.get("is_like") + " " + data.getTitle());
        }

        @Override
        public void onDPNewsFavor(Map<String, Object> map, IDPNativeData data) {
            System.out.println("host heard onDPNewsFavor " + map);
        }

        @Override
        public void onDPNewsDetailEnter(Map<String, Object> map) {
            System.out.println("host heard onDPNewsDetailEnter " + map.get("group_id"));
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            System.out.println("host heard onDPVideoPlay " + map.get("group_id"));
        }

        @Override
        public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
            System.out.println("host heard onDPRequestFail " + code + " " + msg);
        }

        @Override
        public void onDPNewsItemClick(Map<String, Object> map) {
            System.out.println("host heard onDPNewsItemClick " + map);
        }
    }
}
