package com.bytedance.sdk.dp.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.proguard.adapter3.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.bridge.JsCallback;
import com.bytedance.sdk.dp.proguard.res.R;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/** The example host's what the draw feed opens: comments, episode dialog, browser, search, report (issue 5); each static method is a job. */
final class PageJobs {

    private PageJobs() {
    }

    /**
     * The comment tap on the first draw item opens the comment panel with the item's comment
     * page; then, as the user and the page's script would: post "nice", post nothing, delete the
     * new comment (the page's deleteComment + the confirm dialog) and open a reply page (jumpToPage).
     */
    static void comment() throws Exception {
        final FragmentActivity activity = ExampleHost.show("draw", ExampleHost.factory().createDraw(DPWidgetDrawParams.obtain()).getFragment());
        activity.findViewById(R.id.ttdp_draw_item_comment).performClick();
        ExampleHost.settle(activity);
        ExampleHost.print("comment", activity);
        final WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        System.out.println("comment page: " + url);
        Matcher m = Pattern.compile("/a(\\d+)/comment/").matcher(url);
        final long groupId = m.find() ? Long.parseLong(m.group(1)) : -1;
        JsCallback bridge = (JsCallback) shadowOf(web).getJavascriptInterface("DPJsBridge");

        // Post "nice" through the panel's entry and input dialog.
        activity.findViewById(R.id.fl_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) find(input.getWindow().getDecorView(), EditText.class)).setText("nice");
        clickText(input.getWindow().getDecorView(), "Send");
        ExampleHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ExampleHost.server.getComments(groupId).size() > 0 && lastScript(web).contains("addComment");
            }
        }, 5000);
        List<JSONObject> comments = ExampleHost.server.getComments(groupId);
        System.out.println("server comments of " + groupId + ": " + comments);
        System.out.println("page got: " + lastScript(web));
        ExampleHost.print("commentPosted", activity);

        // An empty post is refused: the dialog stays and nothing reaches the server.
        activity.findViewById(R.id.fl_comment).performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        clickText(empty.getWindow().getDecorView(), "Send");
        ExampleHost.settle(activity);
        System.out.println("empty post: dialog showing " + empty.isShowing() + ", comment posts at the server "
                + ExampleHost.server.getRequestCount("/comment/sdk/create/v1/"));
        empty.dismiss();

        // Delete it as the page's delete link does, and confirm.
        final String id = comments.get(comments.size() - 1).optString("id");
        bridge.call("{\"func\":\"deleteComment\",\"params\":{\"commentId\":\"" + id + "\"},\"__callback_id\":\"7\"}");
        ExampleHost.settle(activity);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("confirm dialog: " + shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ExampleHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastScript(web).contains("\"7\"");
            }
        }, 5000);
        System.out.println("server comments of " + groupId + " after delete: " + ExampleHost.server.getComments(groupId));
        System.out.println("page got: " + lastScript(web));

        // The page's reply link opens the reply page inside the panel.
        String first = ExampleHost.server.getComments(groupId).get(0).optString("id");
        bridge.call("{\"func\":\"jumpToPage\",\"params\":{\"pageName\":\"replyDetail\",\"url\":\""
                + ExampleHost.server.getBaseUrl() + "/a" + groupId + "/comment/" + first + "/\",\"pageMeta\":{\"replyCount\":0}}}");
        ExampleHost.settle(activity);
        ExampleHost.print("commentReply", activity);
        WebView replyWeb = find(activity.findViewById(R.id.ttdp_draw_comment_container_layout), WebView.class);
        System.out.println("reply page: " + (replyWeb == null ? null : shadowOf(replyWeb).getLastLoadedUrl()));
    }

    /** A draw item's ringtone link (a ringtone item: cell type 171) opens the browser on its URL. */
    static void browser() throws Exception {
        FragmentActivity activity = ExampleHost.show("draw", ExampleHost.factory().createDraw(DPWidgetDrawParams.obtain()).getFragment());
        drawPageWith(activity, R.id.ttdp_draw_item_ringtone).performClick();
        Activity browser = ExampleHost.followStartedActivity("browser");
        System.out.println("browser page: " + shadowOf(find(browser.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    /** A search word under a news article opens the search page for that word. */
    static void search() throws Exception {
        Activity detail = openArticle("search");
        final RecyclerView words = (RecyclerView) detail.findViewById(R.id.ttdp_search_recycler_view);
        ExampleHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return words.getAdapter() != null && words.getAdapter().getItemCount() > 0;
            }
        }, 5000);
        ExampleHost.settle(detail);
        View word = words.findViewHolderForAdapterPosition(0).itemView;
        System.out.println("tap search word: " + ExampleHost.texts(word));
        word.performClick();
        Activity search = ExampleHost.followStartedActivity("searchPage");
        System.out.println("search page: " + shadowOf(find(search.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    /** Report from a news article's more menu: pick a reason, send, and the server gets the report. */
    static void report() throws Exception {
        Activity detail = openArticle("report");
        detail.findViewById(R.id.ttdp_news_detail_more).performClick();
        ExampleHost.settle(detail);
        Dialog menu = ShadowDialog.getLatestDialog();
        System.out.println("more menu: " + ExampleHost.texts(menu.getWindow().getDecorView()));
        clickText(menu.getWindow().getDecorView(), "举报");
        Activity report = ExampleHost.followStartedActivity("report");
        RadioButton reason = find(report.getWindow().getDecorView(), RadioButton.class);
        reason.performClick();
        report.findViewById(R.id.ttdp_report_submit).performClick();
        ExampleHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ExampleHost.server.getReports().isEmpty();
            }
        }, 5000);
        ExampleHost.settle(report);
        System.out.println("server reports: " + ExampleHost.server.getReports());
        System.out.println("report screen finishing: " + report.isFinishing());
        detail.findViewById(R.id.ttdp_news_detail_more).performClick();
        ExampleHost.settle(detail);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "隐私设置");
        ExampleHost.followStartedActivity("privacy");
    }

    /**
     * A mix item's bar opens the mix page; its episode bar opens the episode dialog, which loads
     * the episodes before (pull down) and after (pull up) and opens the tapped one.
     */
    static void mix() throws Exception {
        FragmentActivity activity = ExampleHost.show("draw", ExampleHost.factory().createDraw(DPWidgetDrawParams.obtain()).getFragment());
        drawPageWith(activity, R.id.ttdp_draw_mix_layout).performClick();
        Activity page = ExampleHost.followStartedActivity("mixPage");
        find(page.getWindow().getDecorView(), R.id.ttdp_draw_mix_inner_layout).performClick();
        ExampleHost.settle(page);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = dialog.getWindow().getDecorView();
        printDialog("episodes", sheet);
        View refresh = sheet.findViewById(R.id.ttdp_refresh_layout);
        drag(refresh, 400);
        ExampleHost.settle(page);
        printDialog("after pull down", sheet);
        drag(refresh, -400);
        ExampleHost.settle(page);
        printDialog("after pull up", sheet);
        RecyclerView list = (RecyclerView) sheet.findViewById(R.id.ttdp_recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ExampleHost.settle(page);
        System.out.println("dialog showing: " + dialog.isShowing());
        ExampleHost.print("mixPicked", page);
    }

    /** The draw box: its tabs, the follow tab, the live and search buttons, and close. */
    static void drawBox() throws Exception {
        FragmentActivity activity = ExampleHost.show("drawBox", ExampleHost.factory().createDraw(DPWidgetDrawParams.obtain()).getFragment());
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("tab " + i + ": " + pager.getAdapter().getPageTitle(i));
        }
        System.out.println("live button " + visibility(activity.findViewById(R.id.ttdp_draw_box_enter_live_icon))
                + ", search button " + visibility(activity.findViewById(R.id.ttdp_draw_box_search)));
        clickText(activity.findViewById(R.id.ttdp_draw_box_tabs), "关注");
        ExampleHost.settle(activity);
        System.out.println("current tab: " + pager.getCurrentItem());
        ExampleHost.print("drawBoxFollow", activity);
        activity.findViewById(R.id.ttdp_draw_box_close).performClick();
        System.out.println("host activity finishing after close: " + activity.isFinishing());
    }

    private static String visibility(View view) {
        return view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.INVISIBLE ? "invisible" : "gone";
    }

    private static void printDialog(String what, View sheet) {
        System.out.println(what + ": " + ExampleHost.texts(sheet) + " " + ExampleHost.counts(sheet));
    }

    /** A finger drag over a view, from its middle, by dy pixels. */
    private static void drag(View view, float dy) throws Exception {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Swipes the draw list on until a page shows the view, and returns that view. */
    private static View drawPageWith(FragmentActivity activity, int id) throws Exception {
        RecyclerView list = (RecyclerView) find(activity.getWindow().getDecorView(), R.id.ttdp_draw_recycler);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ExampleHost.settle(activity);
            View view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                System.out.println("draw page " + i + ": " + ExampleHost.texts(list.findViewHolderForAdapterPosition(i).itemView));
                return view;
            }
        }
        throw new IllegalStateException("no draw page shows the view");
    }

    /** Opens the first article of the one-tab news list (the detail screen of the news pages). */
    private static Activity openArticle(String name) throws Exception {
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mChannelCategory = "__all__";
        params.mListener = new IDPNewsListener() {
        };
        FragmentActivity activity = ExampleHost.show(name + "-news", ExampleHost.factory().createNewsOneTab(params).getFragment());
        // The list waits up to about 1.5 s for its first ad: the clock is let run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ExampleHost.settle(activity);
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FeedItem && !((FeedItem) items.get(i)).isAd() && !((FeedItem) items.get(i)).isVideo()) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                Activity detail = ExampleHost.followStartedActivity(name + "-article");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                ExampleHost.settle(detail);
                return detail;
            }
        }
        throw new IllegalStateException("no article in the list");
    }

    /** The first shown view with the id under the root. */
    private static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String lastScript(WebView web) {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        return script == null ? "" : script;
    }

    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (view == null) {
            return null;
        }
        if (type.isInstance(view) && view.isShown()) {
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
