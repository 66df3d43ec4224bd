/*
 * A test double standing in for a host app. It receives the widget factory's element, the native
 * data list, and the draw listener's request, click and show events. Each load result lands in one
 * of the public fields element, data or errorCode, and await polls until one of them is set. The
 * static helpers start the player activity the SDK asked for, send a feed request directly through
 * ApiClient, and reset the list click guard between taps.
 */
package com.bytedance.sdk.dp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.click.ClickListener;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A host's load callback, native data listener and widget listener in one, for the card tests: it
 * keeps what the SDK handed back and the listener calls it heard ("start", "success N", "fail
 * CODE", "click GID", "itemClick GID", "show").
 */
public class HostCalls extends IDPDrawListener implements IDPWidgetFactory.Callback, IDPNativeData.DPNativeDataListener {

    public IDPElement element;
    public List<IDPNativeData> data;
    /**
     * Set by both onError and onDPError, so either failure path ends await.
     */
    public Integer errorCode;
    /**
     * Replaced on each onDPRequestSuccess, so it holds only the latest page.
     */
    public List<Map<String, Object>> items;
    /**
     * Kept in the order the events arrive, so a test can compare it with the exact sequence it
     * expects.
     */
    public final List<String> calls = new ArrayList<>();

    @Override
    public void onSuccess(IDPElement element) {
        this.element = element;
    }

    @Override
    public void onError(int code, String msg) {
        errorCode = code;
    }

    @Override
    public void onDPNativeDataLoad(List<IDPNativeData> list) {
        data = list;
    }

    @Override
    public void onDPError(int code, String msg) {
        errorCode = code;
    }

    @Override
    public void onDPRequestStart(Map<String, Object> map) {
        calls.add("start");
    }

    @Override
    public void onDPRequestSuccess(List<Map<String, Object>> list) {
        items = list;
        // Records the page size. For example, ten items give "success 10".
        calls.add("success " + list.size());
    }

    @Override
    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
        calls.add("fail " + code);
    }

    @Override
    public void onDPClick(Map<String, Object> map) {
        // The group_id value is appended as it is; a missing key shows as "click null".
        calls.add("click " + map.get("group_id"));
    }

    @Override
    public void onDPItemClick(Map<String, Object> map) {
        calls.add("itemClick " + map.get("group_id"));
    }

    @Override
    public void onDPClientShow(Map<String, Object> map) {
        calls.add("show");
    }

    /** Waits for the load's answer, letting the main looper's clock run on (cards may wait for ads). */
    public HostCalls await() throws Exception {
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // idleFor moves the paused main looper's clock 50 ms ahead on each check, so
                // delayed posts such as ad waits fire without real waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return element != null || data != null || errorCode != null;
            }
        });
        return this;
    }

    /** The title of the n-th item that the listener heard of. */
    public String title(int n) {
        // items is null until a request succeeds, so calling this earlier throws.
        return (String) items.get(n).get("title");
    }

    /** Starts the activity that the SDK asked for last (the player) and waits until it shows the text. */
    public static Activity openedPlayerShowing(final String text) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds whatever class the intent names, with that intent, and runs it through create,
        // start and resume.
        final Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With a null text, the wait ends at once after setup.
                return text == null || TestHost.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
        assertEquals(DPDrawPlayActivity.class, activity.getClass());
        return activity;
    }

    /**
     * Starts the category's feed over for this device, as a widget's first load does (a request
     * with request_type "open", which takes the first page): the plain feeds go on from the place
     * earlier tests left, where a page may be the short last one. The next plain request gets the
     * second page.
     */
    public static void startOver(String category) throws Exception {
        feed(RequestBuilder.create().setCategory(category).action("open"));
    }

    /** ApiClient.sendEvents as the widgets call it; gives {response, error code}. */
    public static Object[] feed(RequestBuilder builder) throws Exception {
        // Slot 0 receives the response on success and slot 1 the error code on failure. The other
        // slot stays null.
        final Object[] result = new Object[2];
        ApiClient.getInstance().sendEvents(new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                result[0] = response;
            }

            @Override
            public void onError(int code, String msg, FeedResponse response) {
                result[1] = code;
            }
        }, builder, null);
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Whichever callback fires first ends the wait. The caller tells the outcome from
                // which slot is set.
                return result[0] != null || result[1] != null;
            }
        });
        return result;
    }

    /**
     * Lets the next tap on a list item through: the lists' click guard (ClickListener) drops a tap
     * that comes less than 900 ms of real time after the last one it let through, in any test.
     */
    public static void allowTap() throws Exception {
        Field last = ClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so the target is null. Setting it to 0 makes the last allowed tap
        // look long past.
        last.setLong(null, 0L);
    }
}
