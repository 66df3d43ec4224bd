/*
 * Tests the draw comment panel through its views and its JS bridge. openPanel hosts a draw widget,
 * clicks the first item's comment button and waits for the panel's WebView. It keeps the bridge
 * object registered as "DPJsBridge" and the group id parsed from the loaded URL, and every test
 * except the failed-post one depends on that state. Tests then act on the panel either by clicking
 * views or by sending JSON messages through bridge.call. They read the panel's answers from the
 * last JavaScript evaluated in the WebView. The shared test server's comment lists and request
 * counts show what actually reached the backend.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.proguard.bridge.JsCallback;
import com.bytedance.sdk.dp.proguard.comment.CommentApi;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.response.CommentResponse;
import com.bytedance.sdk.dp.server.ContentServer;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.bytedance.sdk.dp.TestHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The draw comment panel (DrawCommentFragment2) as the comment button opens it, and its page's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class DrawCommentTest {

    private FragmentActivity activity;
    private WebView web;
    private JsCallback bridge;
    /**
     * Parsed from the loaded comment page URL; -1 when the URL has no "/a<digits>/comment/" part.
     */
    private long groupId;

    /** createDraw in a host, then the first item's comment button. */
    private void openPanel() throws Exception {
        // The feed opens on the category's first page (a video first), not on a preloaded one (it
        // may start with a live room).
        DrawFeedTest.startWithoutPreload();
        activity = TestHost.host(ServiceManager.getInstance().getService(IDPWidgetFactory.class)
                .createDraw(DPWidgetDrawParams.obtain()).getFragment());
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.ttdp_draw_item_comment) != null;
            }
        });
        activity.findViewById(R.id.ttdp_draw_item_comment).performClick();
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.ttdp_draw_comment_web) != null;
            }
        });
        web = (WebView) activity.findViewById(R.id.ttdp_draw_comment_web);
        // The object the panel exposes to the page under "DPJsBridge". Calling it directly stands
        // in for the page's own scripts.
        bridge = (JsCallback) shadowOf(web).getJavascriptInterface("DPJsBridge");
        Matcher m = Pattern.compile("/a(\\d+)/comment/").matcher(shadowOf(web).getLastLoadedUrl());
        // Worked example: a URL containing "/a71/comment/" gives groupId 71.
        groupId = m.find() ? Long.parseLong(m.group(1)) : -1;
    }

    /** Types the text into the panel's comment dialog and taps send; returns the dialog. */
    private Dialog post(String text) {
        // Clicking the comment bar opens the input dialog, and the most recently created dialog is
        // taken to be that one.
        activity.findViewById(R.id.fl_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText(text);
        ViewGroup bar = (ViewGroup) input.getParent();
        // The send control is taken to be the last child of the bar that holds the input, so this
        // helper depends on that child order.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        return dialog;
    }

    private String pageGot() {
        // Only the most recent evaluated script is kept, so each check sees just the panel's
        // latest message to the page. null, before any script runs, becomes "" so contains checks
        // still work.
        String script = shadowOf(web).getLastEvaluatedJavascript();
        return script == null ? "" : script;
    }

    private void waitForPage(final String text) throws Exception {
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled rather than read once, because the panel's reply reaches the page
                // asynchronously after the action that caused it.
                return pageGot().contains(text);
            }
        });
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.ttdp_draw_comment_title)).getText().toString();
    }

    @Test
    public void theCommentButtonLoadsTheItemsCommentPageWithTheBridge() throws Exception {
        openPanel();
        String base = TestHost.server().getBaseUrl();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().matches(Pattern.quote(base)
                + "/a\\d+/comment/\\?utm_campaign=open&utm_medium=webview&utm_source=[^&]+&startTime=\\d+"));
        assertNotNull(bridge);
        // The title counts the item's comments from the start.
        assertEquals(TestHost.server().getComments(groupId).size() + " comments", title());
    }

    @Test
    public void aPostReachesTheServerAndThePageGetsAddComment() throws Exception {
        openPanel();
        final ContentServer server = TestHost.server();
        // The size before posting is also the index at which the new comment is expected in the
        // server's list.
        final int before = server.getComments(groupId).size();
        post("nice");
        waitForPage("addComment");
        JSONObject last = server.getComments(groupId).get(before);
        assertEquals("nice", last.getString("text"));
        // The addComment event carries the server's id of the new comment twice, as comment_id and
        // comment_id_str, both printed from the same long.
        assertTrue(pageGot(), pageGot().startsWith("window.DPJsBridge_onEvent && window.DPJsBridge_onEvent(\"addComment\", {\"code\":0,"
                + "\"__params\":{\"comment_id\":\"" + last.getLong("id") + "\",\"comment_id_str\":\"" + last.getLong("id") + "\""));
        assertTrue(pageGot().contains("\"comment_text\":\"nice\""));
        // The title count rises by exactly one, for example from "3 comments" to "4 comments".
        assertEquals((before + 1) + " comments", title());
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        openPanel();
        int posts = TestHost.server().getRequestCount("/comment/sdk/create/v1/");
        // Text of spaces only counts as empty: after the main looper idles, the dialog is still
        // open and no create request has reached the server.
        Dialog dialog = post("   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(posts, TestHost.server().getRequestCount("/comment/sdk/create/v1/"));
    }

    @Test
    public void deleteAsksFirstAndRepliesToThePage() throws Exception {
        openPanel();
        final ContentServer server = TestHost.server();
        final String[] id = new String[1];
        // The comment is posted through the API rather than the panel, so it exists on the server
        // without any UI; its id is captured for the bridge call.
        CommentApi.postComment(groupId, "to delete", new ApiCallback<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse data) {
                id[0] = data.getId();
            }

            @Override
            public void onError(int code, String message, CommentResponse data) {
            }
        });
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return id[0] != null;
            }
        });
        // __callback_id "9" tags the panel's reply, which waitForPage then finds by matching
        // "\"9\"".
        String call = "{\"func\":\"deleteComment\",\"params\":{\"commentId\":\"" + id[0] + "\"},\"__callback_id\":\"9\"}";
        bridge.call(call);
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        // The first delete request is cancelled with the negative button. The delete count is read
        // only afterwards, so the final check counts what the second, confirmed call sends.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        int deletes = server.getRequestCount("/comment/sdk/delete/v1/");

        bridge.call(call);
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first call's dialog already exists, so the wait is for a dialog that is
                // showing rather than one that is non-null; it relies on the second call's dialog
                // being the latest.
                return ShadowAlertDialog.getLatestAlertDialog().isShowing();
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForPage("\"9\"");
        assertEquals("window.DPJsBridge_onResult && window.DPJsBridge_onResult({\"code\":0,\"__callback_id\":\"9\",\"__params\":"
                + "{\"comment_id\":\"" + id[0] + "\",\"comment_id_str\":\"" + id[0] + "\"}})", pageGot());
        // No comment with the deleted id is left in the server's list for the item.
        for (JSONObject comment : server.getComments(groupId)) {
            assertFalse(id[0].equals(comment.getString("id")));
        }
        // Only the confirmed delete was sent.
        assertEquals(deletes + 1, server.getRequestCount("/comment/sdk/delete/v1/"));
    }

    @Test
    public void aFailedPostShowsTheErrorToast() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        // An item the server does not know: the post fails.
        DrawCommentFragment2 panel = DrawCommentFragment2.newInstance(true, 0, null, 42L, "", null);
        activity = TestHost.host(panel.getFragment());
        web = (WebView) activity.findViewById(R.id.ttdp_draw_comment_web);
        post("nice");
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestHost.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.ttdp_comment_add_fail));
            }
        });
        assertTrue(TestHost.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.ttdp_comment_add_fail)));
        assertEquals("0 comments", title());
    }

    @Test
    public void jumpToPageOpensTheReplyPageInThePanel() throws Exception {
        openPanel();
        String url = TestHost.server().getBaseUrl() + "/a" + groupId + "/comment/1/";
        // The message names the replyDetail page, its URL and a replyCount of 3. The panel is
        // expected to load that URL in a new WebView inside its container and to show "3 replies".
        bridge.call("{\"func\":\"jumpToPage\",\"params\":{\"pageName\":\"replyDetail\",\"url\":\"" + url
                + "\",\"pageMeta\":{\"replyCount\":3}}}");
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(activity.findViewById(R.id.ttdp_draw_comment_container_layout), WebView.class) != null;
            }
        });
        WebView reply = find(activity.findViewById(R.id.ttdp_draw_comment_container_layout), WebView.class);
        assertEquals(url, shadowOf(reply).getLastLoadedUrl());
        assertTrue(TestHost.texts(activity.findViewById(R.id.ttdp_draw_comment_container_layout)).contains("3 replies"));
    }

    /** commentUpdateStatus keeps the page's likes under the item; getDiggedCommentListFor gives them back. */
    @Test
    public void likedCommentsComeBackForTheItem() throws Exception {
        openPanel();
        bridge.call("{\"func\":\"commentUpdateStatus\",\"params\":{\"701\":true,\"702\":true}}");
        // The second update turns 702 back to false, so of the two likes only 701 is returned in
        // the list.
        bridge.call("{\"func\":\"commentUpdateStatus\",\"params\":{\"702\":false}}");
        bridge.call("{\"func\":\"getDiggedCommentListFor\",\"params\":{\"gid\":\"" + groupId + "\"},\"__callback_id\":\"5\"}");
        waitForPage("\"5\"");
        assertEquals("window.DPJsBridge_onResult && window.DPJsBridge_onResult({\"code\":0,\"__callback_id\":\"5\","
                + "\"__params\":{\"diggedCommentList\":[\"701\"]}})", pageGot());
    }
}
