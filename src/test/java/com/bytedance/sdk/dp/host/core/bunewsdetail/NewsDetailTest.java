/*
 * Checks how the news detail screen opens and behaves. A push by group id, a native item's
 * enterDetail, or enterNewsDetail with a group id and data extra each start DPNewsDetailActivity.
 * opened() builds that activity from the recorded intent and waits for a given text. The last test
 * loads the article and comment pages and reports the article page as finished by hand. It then
 * drives the action bar and checks the like and favour state kept by ReadStateManager.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunative.NewsNativeData;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.util.ReadStateManager;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    private static IDPWidgetFactory factory() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        return ServiceManager.getInstance().getService(IDPWidgetFactory.class);
    }

    /** Starts the detail screen that the SDK asked for and waits until it shows the text. */
    private static Activity opened(final String text) throws Exception {
        // Takes the recorded intent and checks that it is the detail activity before building it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        final Activity activity = Robolectric.buildActivity(DPNewsDetailActivity.class, intent).setup().get();
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestHost.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
        // Repeats the check with a message so that a wait that ran out still fails with a readable
        // reason.
        assertTrue("the detail does not show " + text, TestHost.texts(activity.getWindow().getDecorView()).contains(text));
        return activity;
    }

    /**
     * Pushes the group and returns the detail screen once it shows the expected title.
     */
    private static Activity push(String groupId, String title) throws Exception {
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mPushGroupId = groupId;
        factory().pushNews(params);
        return opened(title);
    }

    /** The first article (cell type 0, no video) of a native news load. */
    private static IDPNativeData nativeArticle() throws Exception {
        // Runs a native news load and then scans it. Every item must be a NewsNativeData, and the
        // first with cell type 0 and no video is returned. If none qualifies, an AssertionError
        // gives the number of items.
        HostCalls host = new HostCalls();
        factory().loadNativeNews(DPWidgetNewsParams.obtain(), host);
        host.await();
        for (IDPNativeData data : host.data) {
            assertTrue(data instanceof NewsNativeData);
            if (data.getCellType() == 0 && !data.isHasVideo()) {
                return data;
            }
        }
        throw new AssertionError("no article in " + host.data.size() + " items");
    }

    /**
     * Sends a down then an up at (1, 1) with the same timestamp. The like button is driven by raw
     * touches in these tests, while favour is clicked.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The arguments are down time, event time, action, x, y and meta state; recycle()
            // hands the event back once it has been dispatched.
            MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A pushed group is loaded by its id; an article gets the text page and a video the video page. */
    @Test
    public void aPushedGroupOpensTheTextOrVideoPage() throws Exception {
        Activity article = push("7200000011", "The rise of neighbourhood leagues");
        // An article gets the text web page and no video player.
        assertNotNull(article.findViewById(R.id.ttdp_detail_text_web_news));
        assertNull(article.findViewById(R.id.ttdp_detail_video_player));

        Activity video = push("7100000023", "Tuning without a tuner");
        // A video group gets the player and no text page.
        assertNotNull(video.findViewById(R.id.ttdp_detail_video_player));
        assertNull(video.findViewById(R.id.ttdp_detail_text_web_news));
    }

    @Test
    public void nativeNewsEnterDetailOpensThatArticle() throws Exception {
        IDPNativeData article = nativeArticle();
        article.enterDetail();
        opened(article.getTitle());
    }

    @Test
    public void enterNewsDetailOpensTheTokensItemOnly() throws Exception {
        IDPNativeData article = nativeArticle();
        // Group id plus one paired with this article's data extra is a mismatch, so no detail is
        // started.
        factory().enterNewsDetail(DPWidgetNewsParams.obtain(), article.getGroupId() + 1, article.getDataExtra());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The matching pair then opens the article.
        factory().enterNewsDetail(DPWidgetNewsParams.obtain(), article.getGroupId(), article.getDataExtra());
        opened(article.getTitle());
    }

    /**
     * The article and comment pages of the group load; once the article has loaded, the bar's like
     * and favour are kept by ReadStateManager.
     */
    @Test
    public void theArticlePageLoadsItsPagesAndKeepsTheLike() throws Exception {
        Activity activity = push("7200000012", "Reading a chord chart in five minutes");
        List<String> urls = new ArrayList<>();
        // findAll returns the WebViews in tree order: the article page first, then the comment
        // page, as the assertions below require.
        for (WebView web : TestHost.findAll(activity.getWindow().getDecorView(), WebView.class)) {
            urls.add(shadowOf(web).getLastLoadedUrl());
        }
        String base = TestHost.server().getBaseUrl();
        // startsWith because the article URL carries more after the group id.
        assertTrue(urls.toString(), urls.get(0).startsWith(base + "/article/7200000012/"));
        assertEquals(base + "/a7200000012/comment/", urls.get(1));
        WebView page = activity.findViewById(R.id.ttdp_detail_text_web_news);
        // No page really loads here, so onPageFinished is called by hand to make the screen treat
        // the article as loaded.
        shadowOf(page).getWebViewClient().onPageFinished(page, urls.get(0));
        // Advances the clock 200 ms for tasks posted after the page finished, then waits for the
        // search word to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestHost.texts(activity.getWindow().getDecorView()).contains("fingerstyle music");
            }
        });
        assertTrue("no search word", TestHost.texts(activity.getWindow().getDecorView()).contains("fingerstyle music"));

        // Bar order: the first view is like and the second is favour.
        List<NewsActionView> bar = TestHost.findAll(activity.getWindow().getDecorView(), NewsActionView.class);
        touch(bar.get(0));
        assertTrue(ReadStateManager.getInstance().isLiked(7200000012L));

        bar.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ReadStateManager.getInstance().isFavored(7200000012L));
        // A second touch turns the like off again.
        touch(bar.get(0));
        assertFalse(ReadStateManager.getInstance().isLiked(7200000012L));
    }
}
