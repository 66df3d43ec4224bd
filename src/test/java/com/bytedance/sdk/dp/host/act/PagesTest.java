/*
 * Drives the screens the SDK starts for its pages, under Robolectric and against the test content
 * server. Each test initialises the SDK with TestHost.CONFIG and calls a start method. It then
 * takes the intent recorded on the application and builds that activity itself, because nothing
 * launches it. The report test goes the whole way: push an article, open the more menu, pick a
 * reason, submit. It then reads the server's recorded reports to check which fields the submit
 * carried.
 */
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.report.ReportConfig;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the draw and news pages open: the browser, the search page and the report screen. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /** Shows the activity that the SDK started last. */
    private static Activity started(Class<? extends Activity> type) {
        // getNextStartedActivity removes the recorded intent it returns, so each call consumes one
        // start. If nothing was started it returns null, and the next line then fails with a
        // NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails at once if the SDK opened some other screen, before any of that screen's views are
        // looked up.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so onCreate has
        // read the intent extras and the views exist.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The browser and the search page both use ttdp_browser_web for their WebView, so this one
     * lookup serves both tests.
     */
    private static WebView web(Activity activity) {
        return (WebView) activity.findViewById(R.id.ttdp_browser_web);
    }

    @Test
    public void theBrowserLoadsTheUrlItIsGiven() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        // The URL must come back unchanged, so any rewriting of it on the way to the WebView fails
        // the assertion below.
        String url = TestHost.server().getBaseUrl() + "/ring/501/";
        DPBrowserActivity.start(url);
        // The shadow WebView only records the last URL passed to loadUrl; no page is fetched.
        assertEquals(url, shadowOf(web(started(DPBrowserActivity.class))).getLastLoadedUrl());
    }

    /** The word and where it was tapped go in the search page's query; what the caller lacks (null) stays out. */
    @Test
    public void searchShowsTheSearchPageForTheWord() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        // The extra map's entries are appended after the fixed query fields, which is why
        // end_type=inside ends the expected URL.
        Map<String, Object> extra = Collections.<String, Object>singletonMap("end_type", "inside");
        // Traced into the query: 321 becomes search_id, the first __all__ becomes category,
        // click_headline becomes enter_from and 7200000012 becomes from_gid. The keyword is
        // encoded with %20 for the space, and tuwen becomes group_type. The null drops out
        // entirely, while the two empty strings still give scene_type= and component_type=.
        DPSearchActivity.launch("321", "__all__", "click_headline", 7200000012L, "fingerstyle music", "tuwen", null,
                "__all__", "", "", extra);
        Activity search = started(DPSearchActivity.class);
        assertEquals(TestHost.server().getBaseUrl() + "/search/?keyword=fingerstyle%20music&search_id=321&category=__all__"
                        + "&enter_from=click_headline&from_gid=7200000012&group_type=tuwen&category_name=__all__&scene_type="
                        + "&component_type=&end_type=inside",
                shadowOf(web(search)).getLastLoadedUrl());
        // The title bar shows the keyword as typed, not URL-encoded.
        assertEquals("fingerstyle music", ((TextView) search.findViewById(R.id.ttdp_browser_title)).getText().toString());
    }

    /** A report screen that the system recreates, with its opener's config gone, closes. */
    @Test
    public void aRecreatedReportScreenCloses() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        // An empty FeedItem is enough to launch the screen; only what happens after recreation is
        // checked.
        DPReportActivity.launch(ReportConfig.create().setFeedItem(new FeedItem()));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // recreate() destroys the instance and builds a new one from the same intent; only that
        // second instance is asserted to be finishing.
        assertTrue(Robolectric.buildActivity(DPReportActivity.class, intent).setup().recreate().get().isFinishing());
    }

    /** A pushed article's more menu: report, a reason, send; the report reaches the feedback path. */
    @Test
    public void aReportFromTheNewsDetailReachesTheServer() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        // The same group id is later expected back as group_id in the report, so it ties the
        // report to the pushed article.
        params.mPushGroupId = "7200000011";
        ServiceManager.getInstance().getService(IDPWidgetFactory.class).pushNews(params);
        final Activity detail = started(DPNewsDetailActivity.class);
        // The detail loads its content asynchronously; waiting for the title matters because the
        // report later carries that title.
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestHost.texts(detail.getWindow().getDecorView()).contains("The rise of neighbourhood leagues");
            }
        });
        detail.findViewById(R.id.ttdp_news_detail_more).performClick();
        // The latest dialog is the more menu that the click just showed.
        Dialog menu = ShadowDialog.getLatestDialog();
        // TestHost.click picks the menu entry by its visible text, 举报.
        TestHost.click(menu.getWindow().getDecorView(), "举报");

        final Activity report = started(DPReportActivity.class);
        // Runs the main looper's pending tasks so the report screen has its reason list before one
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        TestHost.click(report.getWindow().getDecorView(), "False or misleading");
        report.findViewById(R.id.ttdp_report_submit).performClick();
        // Submitting is asynchronous; the screen finishing is the signal that the send has
        // completed.
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return report.isFinishing();
            }
        });
        List<Map<String, String>> reports = TestHost.server().getReports();
        // Takes the newest entry, so reports that earlier tests left on the shared server do not
        // affect the checks.
        Map<String, String> last = reports.get(reports.size() - 1);
        assertEquals("7200000011", last.get("group_id"));
        // 2 is the report_type the server recorded for the reason chosen above.
        assertEquals("2", last.get("report_type"));
        assertEquals("False or misleading", last.get("content"));
        assertEquals("The rise of neighbourhood leagues", last.get("title"));
        assertTrue(report.isFinishing());
    }
}
