package com.bytedance.sdk.dp.example;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPLiveService;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The example host's live jobs (issue 9); each static method is a job. */
final class LiveJobs {

    private LiveJobs() {
    }

    // The host keeps its live listener and entrance callback: the SDK holds them weakly.
    private static final Object[] heard = new Object[1];
    private static final ILiveListener LIVE_LISTENER = new ILiveListener() {
        @Override
        public void onLiveInitResult(boolean success) {
            heard[0] = success;
        }
    };
    private static final IDPWidgetFactory.ILiveEntranceCallback ENTRANCE_CALLBACK = new IDPWidgetFactory.ILiveEntranceCallback() {
        @Override
        public void onEntranceViewCreated(View view) {
            heard[0] = view;
        }

        @Override
        public void onFailed() {
            heard[0] = "onFailed";
        }
    };

    /** Live init at start-up: what the host's live service and its live listener say. */
    static void live() throws Exception {
        IDPLiveService live = ServiceManager.getInstance().getService(IDPLiveService.class);
        heard[0] = null;
        live.registerLiveListener(LIVE_LISTENER);
        waitForAnswer();
        System.out.println("live service: " + live.getClass().getName() + ", live listener heard: " + heard[0]
                + ", live inited: " + live.isLiveInited());
    }

    static void liveCard() throws Exception {
        DPWidgetLiveCardParams params = DPWidgetLiveCardParams.obtain();
        params.mScene = "live_card";
        params.mLiveCardCodeId = "946000001";
        params.mListener = new IDPDrawListener() {
            @Override
            public void onDPRequestStart(Map<String, Object> map) {
                System.out.println("host heard onDPRequestStart");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                System.out.println("host heard onDPRequestSuccess, " + list.size() + " items");
            }

            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                System.out.println("host heard onDPRequestFail " + code + " " + msg);
            }

            @Override
            public void onDPRefreshFinish() {
                System.out.println("host heard onDPRefreshFinish");
            }
        };
        FragmentActivity activity = ExampleHost.show("liveCard", ExampleHost.factory().createLiveCard(params).getFragment());
        // No ad is cached for the card slot, so the page is held for 500 ms of the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ExampleHost.settle(activity);
        ExampleHost.print("liveCard", activity);
    }

    static void liveEntrance() throws Exception {
        heard[0] = null;
        ExampleHost.factory().createLiveEntrance(Robolectric.buildActivity(FragmentActivity.class).setup().get(), ENTRANCE_CALLBACK);
        waitForAnswer();
        System.out.println("entrance callback heard: " + (heard[0] instanceof View ? "entrance view " + heard[0].getClass().getName() : heard[0]));
        if (heard[0] instanceof View) {
            ExampleHost.show("liveEntrance", (View) heard[0]);
        }
    }

    private static void waitForAnswer() throws Exception {
        ExampleHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heard[0] != null;
            }
        }, 5000);
    }

    /** The draw feed's live item: its page shows the live preview; a video page's live icon opens the player. */
    static void drawLive() throws Exception {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        FragmentActivity activity = ExampleHost.show("drawLive-feed", ExampleHost.factory().createDraw(params).getFragment());
        View root = activity.getWindow().getDecorView();
        RecyclerView list = GridJobs.find(root, RecyclerView.class);
        int liveFrame = root.getResources().getIdentifier("ttdp_draw_item_live_frame", "id", root.getContext().getPackageName());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.smoothScrollToPosition(i);
            ExampleHost.settle(activity);
            View page = list.getLayoutManager().findViewByPosition(i);
            ViewGroup frame = page == null ? null : (ViewGroup) page.findViewById(liveFrame);
            if (frame != null) {
                System.out.println("live page " + i + ": " + (frame.getChildCount() > 0 ? frame.getChildAt(0).getClass().getName() : "no preview"));
                ExampleHost.print("drawLive", activity);
                View icon = root.findViewById(root.getResources().getIdentifier("ttdp_draw_box_enter_live_icon", "id", root.getContext().getPackageName()));
                System.out.println("live icon on the live page: " + (icon.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
                // The live icon is the video pages' way into live: back to the first page, a video.
                list.smoothScrollToPosition(0);
                ExampleHost.settle(activity);
                System.out.println("live icon on video page 0: " + (icon.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
                ExampleHost.print("drawLive-icon", activity);
                icon.performClick();
                ExampleHost.followStartedActivity("drawLive-player");
                return;
            }
        }
        System.out.println("no live item in the draw feed");
    }
}
