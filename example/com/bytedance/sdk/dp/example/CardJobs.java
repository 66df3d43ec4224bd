package com.bytedance.sdk.dp.example;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The example host's card and native data jobs (issue 10); each static method is a job. */
final class CardJobs {

    private CardJobs() {
    }

    static void videoCard() throws Exception {
        videoCard("videoCard", 1, 0);
    }

    static void smallVideoCard() throws Exception {
        videoCard("smallVideoCard", 2, 0);
    }

    static void customVideoCard() throws Exception {
        videoCard("customVideoCard", 3, 180);
    }

    /** Loads a video card of the style, shows it, taps its dislike button and then its first video. */
    private static void videoCard(String name, int style, int height) throws Exception {
        final DPWidgetVideoCardParams params = DPWidgetVideoCardParams.obtain();
        params.mListener = new Listener();
        params.mCardHeight = height;
        params.mVideoCardAdCodeId = "9" + style + "0001";
        params.mAdListener = new IDPAdListener() {
            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                System.out.println("ad listener onDPAdFillFail " + map);
            }
        };
        params.mDislikeListener = new DPWidgetVideoCardParams.IDislikeListener() {
            @Override
            public void onSelected(String reason) {
                System.out.println("dislike listener onSelected: " + reason);
            }
        };
        if (style == 1) {
            ExampleHost.factory().loadVideoCard(params, new Loaded());
        } else if (style == 2) {
            ExampleHost.factory().loadSmallVideoCard(params, new Loaded());
        } else {
            ExampleHost.factory().loadCustomVideoCard(params, new Loaded());
        }
        View card = loaded().getView();
        params.mActivity = ExampleHost.show(name, card);
        RecyclerView list = (RecyclerView) byName(card, "ttdp_video_card_rv");
        System.out.println("card list height: " + list.getHeight() + " px");
        byName(card, "ttdp_video_card_dislike").performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("dislike popup: " + ExampleHost.texts(dialog));
        firstClickable(dialog).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ExampleHost.followStartedActivity(name + "-click");
    }

    static void videoSingleCard() throws Exception {
        DPWidgetVideoSingleCardParams params = DPWidgetVideoSingleCardParams.obtain();
        params.mListener = new Listener();
        ExampleHost.factory().loadVideoSingleCard(params, new Loaded());
        printSingle(loaded());
    }

    static void videoSingleCard4News() throws Exception {
        DPWidgetVideoSingleCardParams params = DPWidgetVideoSingleCardParams.obtain();
        params.mListener = new Listener();
        ExampleHost.factory().loadVideoSingleCard4News(params, new Loaded());
        printSingle(loaded());
    }

    static void banner() throws Exception {
        DPWidgetBannerParams params = DPWidgetBannerParams.obtain();
        params.mListener = new Listener();
        params.mTitleTextSize = 16;
        params.mTitleTextColor = 0xffffffff;
        params.mUpTextSize = 12;
        params.mUpTextColor = 0xffffffff;
        params.mRadius = new float[]{8, 8, 8, 8, 8, 8, 8, 8};
        params.mTitleGravity = 2;
        ExampleHost.factory().loadBanner(params, new Loaded());
        IDPElement element = loaded();
        System.out.println("banner title: " + element.getTitle());
        ExampleHost.show("banner", element.getView());
        click("banner", element.getView());
    }

    static void innerPush() throws Exception {
        DPWidgetInnerPushParams params = DPWidgetInnerPushParams.obtain();
        params.mListener = new Listener();
        params.mTitleTextSize = 14;
        params.mTitleTextColor = 0xff222222;
        params.mWatchTextSize = 12;
        params.mWatchTextColor = 0xff888888;
        params.mShowDuration = 5000;
        ExampleHost.factory().loadInnerPush(params, new Loaded());
        IDPElement element = loaded();
        System.out.println("push title: " + element.getTitle());
        View view = element.getView();
        Activity activity = ExampleHost.show("innerPush-hidden", view);
        element.showInnerPush();
        ExampleHost.print("innerPush", activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(params.mShowDuration - 100));
        System.out.println("shown after " + (params.mShowDuration - 100) + " ms: " + (view.getVisibility() == View.VISIBLE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        System.out.println("shown after " + (params.mShowDuration + 100) + " ms: " + (view.getVisibility() == View.VISIBLE));
        element.showInnerPush();
        click("innerPush", view);
    }

    static void universalVideo() throws Exception {
        DPWidgetUniversalParams params = DPWidgetUniversalParams.obtain();
        params.mListener = new Listener();
        ExampleHost.factory().loadUniversalVideo(params, new Loaded());
        IDPElement element = loaded();
        System.out.println("universal view: " + element.getView());
        printData("universal", element.getApiDatas());
        element.refresh();
        printData("universal refreshed", loaded().getApiDatas());
        element.getApiDatas().get(0).enterDetail();
        ExampleHost.followStartedActivity("universalVideo-detail");
    }

    static void bubble() throws Exception {
        DPWidgetBubbleParams params = DPWidgetBubbleParams.obtain();
        params.mListener = new Listener();
        params.mTitleTextSize = 14;
        params.mTitleTextColor = 0xff222222;
        params.mBackgroundColor = 0xffffe4cc;
        params.mRadius = new float[]{16, 16, 16, 16, 16, 16, 16, 16};
        params.mIconDrawable = new ColorDrawable(0xffff5a3c);
        params.mIconWidth = 16;
        params.mIconHeight = 16;
        ExampleHost.factory().loadBubble(params, new Loaded());
        IDPElement element = loaded();
        ExampleHost.show("bubble", element.getView());
        click("bubble", element.getView());
    }

    static void textChain() throws Exception {
        DPWidgetTextChainParams params = DPWidgetTextChainParams.obtain();
        params.mListener = new Listener();
        params.mShowDuration = 2000;
        params.mAnimationDuration = 300;
        params.mTitleTextSize = 14;
        params.mTitleTextColor = 0xff222222;
        params.mWatchTextSize = 12;
        params.mWatchTextColor = 0xff888888;
        params.mIconDrawable = new ColorDrawable(0xffff5a3c);
        params.mIconWidth = 12;
        params.mIconHeight = 12;
        ExampleHost.factory().loadTextChain(params, new Loaded());
        IDPElement element = loaded();
        printData("text chain", element.getApiDatas());
        View view = element.getView();
        Activity activity = ExampleHost.show("textChain", view);
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(params.mShowDuration + params.mAnimationDuration));
            System.out.println("after " + (i + 1) * (params.mShowDuration + params.mAnimationDuration) + " ms: " + ExampleHost.texts(view));
        }
        ExampleHost.print("textChain-rotated", activity);
        click("textChain", view);
    }

    static void nativeVideo() throws Exception {
        DPWidgetVideoParams params = DPWidgetVideoParams.obtain();
        params.mListener = new Listener();
        params.mChannel = "channel_banner";
        ExampleHost.factory().loadNativeVideo(params, new NativeLoaded());
        waitFor(last);
        List<IDPNativeData> list = (List<IDPNativeData>) last[0];
        last[0] = null;
        printData("native video", list);
        IDPNativeData item = list.get(3);
        System.out.println("enterVideoDetail " + item.getGroupId());
        ExampleHost.factory().enterVideoDetail(params, item.getGroupId(), item.getDataExtra());
        ExampleHost.followStartedActivity("nativeVideo-detail");
    }

    /** Each load once more, with the server answering its feed request with an error. */
    static void cardErrors() throws Exception {
        final IDPWidgetFactory factory = ExampleHost.factory();
        final Listener listener = new Listener();
        final DPWidgetVideoCardParams card = DPWidgetVideoCardParams.obtain();
        card.mListener = listener;
        final DPWidgetVideoSingleCardParams single = DPWidgetVideoSingleCardParams.obtain();
        single.mListener = listener;
        final DPWidgetBannerParams banner = DPWidgetBannerParams.obtain();
        banner.mListener = listener;
        final DPWidgetInnerPushParams push = DPWidgetInnerPushParams.obtain();
        push.mListener = listener;
        final DPWidgetUniversalParams universal = DPWidgetUniversalParams.obtain();
        universal.mListener = listener;
        final DPWidgetTextChainParams chain = DPWidgetTextChainParams.obtain();
        chain.mListener = listener;
        final DPWidgetVideoParams video = DPWidgetVideoParams.obtain();
        video.mChannel = "channel_inner_push";
        Map<String, Runnable> loads = new LinkedHashMap<>();
        loads.put("loadVideoCard", () -> factory.loadVideoCard(card, new Loaded()));
        loads.put("loadSmallVideoCard", () -> factory.loadSmallVideoCard(card, new Loaded()));
        loads.put("loadCustomVideoCard", () -> factory.loadCustomVideoCard(card, new Loaded()));
        loads.put("loadVideoSingleCard", () -> factory.loadVideoSingleCard(single, new Loaded()));
        loads.put("loadVideoSingleCard4News", () -> factory.loadVideoSingleCard4News(single, new Loaded()));
        loads.put("loadBanner", () -> factory.loadBanner(banner, new Loaded()));
        loads.put("loadInnerPush", () -> factory.loadInnerPush(push, new Loaded()));
        loads.put("loadUniversalVideo", () -> factory.loadUniversalVideo(universal, new Loaded()));
        loads.put("loadTextChain", () -> factory.loadTextChain(chain, new Loaded()));
        loads.put("loadNativeVideo", () -> factory.loadNativeVideo(video, new NativeLoaded()));
        for (Map.Entry<String, Runnable> load : loads.entrySet()) {
            System.out.println(load.getKey() + ":");
            ExampleHost.server.failFeedRequests(null, 1);
            load.getValue().run();
            waitFor(last);
            last[0] = null;
        }
    }

    /** The SDK's view of that id name under root (a user's tap needs the view). */
    private static View byName(View root, String idName) {
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }

    private static View firstClickable(View view) {
        if (view instanceof TextView && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printSingle(IDPElement element) {
        System.out.println("single card: title=" + element.getTitle() + ", user=" + element.getUserName()
                + ", comments=" + element.getCommentCount() + ", published=" + element.getPublishTime()
                + ", view=" + element.getView());
    }

    private static void printData(String what, List<IDPNativeData> list) {
        System.out.println(what + ": " + list.size() + " items");
        for (IDPNativeData data : list) {
            System.out.println("  " + data.getGroupId() + " " + data.getTitle() + " (" + data.getWatchCount()
                    + " watched, token " + (data.getDataExtra() == null ? 0 : data.getDataExtra().length()) + " chars)");
        }
    }

    /** Clicks the element's view and follows the activity that the click starts. */
    private static void click(String name, View view) throws Exception {
        System.out.println("click " + name);
        view.performClick();
        ExampleHost.followStartedActivity(name + "-click");
    }

    private static Object[] last = new Object[1];

    private static IDPElement loaded() throws Exception {
        waitFor(last);
        Object result = last[0];
        last[0] = null;
        if (!(result instanceof IDPElement)) {
            throw new IllegalStateException("load failed: " + result);
        }
        return (IDPElement) result;
    }

    /** Waits for the box to fill, letting the main looper's clock run on (the video card waits for its first ad). */
    private static void waitFor(final Object[] box) throws Exception {
        ExampleHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return box[0] != null;
            }
        }, 10000);
    }

    /** The host's callback: keeps what the load delivered. */
    private static final class Loaded implements IDPWidgetFactory.Callback {
        @Override
        public void onSuccess(IDPElement element) {
            System.out.println("callback onSuccess: " + element.getClass().getSimpleName());
            last[0] = element;
        }

        @Override
        public void onError(int code, String msg) {
            System.out.println("callback onError: " + code + " " + msg);
            last[0] = "error " + code + " " + msg;
        }
    }

    /** The host's native data listener: keeps the list. */
    private static final class NativeLoaded implements IDPNativeData.DPNativeDataListener {
        @Override
        public void onDPNativeDataLoad(List<IDPNativeData> list) {
            System.out.println("native listener onDPNativeDataLoad: " + list.size() + " items");
            last[0] = list;
        }

        @Override
        public void onDPError(int code, String msg) {
            System.out.println("native listener onDPError: " + code + " " + msg);
            last[0] = "error " + code + " " + msg;
        }
    }

    /** The host's listener: prints the calls that it hears. */
    private static final class Listener extends IDPDrawListener {
        @Override
        public void onDPRequestStart(Map<String, Object> map) {
            System.out.println("listener onDPRequestStart " + map);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            System.out.println("listener onDPRequestSuccess " + list.size() + " items, first " + (list.isEmpty() ? null : list.get(0).get("title")));
        }

        @Override
        public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
            System.out.println("listener onDPRequestFail " + code + " " + msg + " " + map);
        }

        @Override
        public void onDPClientShow(Map<String, Object> map) {
            System.out.println("listener onDPClientShow " + map);
        }

        @Override
        public void onDPClick(Map<String, Object> map) {
            System.out.println("listener onDPClick " + map);
        }

        @Override
        public void onDPItemClick(Map<String, Object> map) {
            System.out.println("listener onDPItemClick " + map);
        }
    }
}
