package com.bytedance.sdk.dp.example;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.video.VideoService;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The example host's draw video feed and player jobs (issue 4); each static method is a job. */
final class DrawJobs {

    private static final String DIGG_PATH = "/data/stream/item_action/v1/";

    private DrawJobs() {
    }

    static void draw() throws Exception {
        System.out.println("video service: " + ServiceManager.getInstance().getService(VideoService.class).getClass().getName());
        FragmentActivity activity = ExampleHost.show("draw", ExampleHost.factory().createDraw(drawParams()).getFragment());
        View root = activity.getWindow().getDecorView();
        RecyclerView list = GridJobs.find(root, RecyclerView.class);
        View page = list.getLayoutManager().findViewByPosition(0);
        DPPlayerView player = GridJobs.find(page, DPPlayerView.class);
        createSurfaces(root);
        play(1000);
        System.out.println("player: playing " + player.isPlaying() + ", duration " + player.getDuration() + " ms");
        // A tap on the page in view pauses it, the next one plays on; a double tap likes it.
        View likeLayout = GridJobs.find(page, DPLikeAnimLayout.class);
        tap(likeLayout);
        play(500);
        System.out.println("after a tap: playing " + player.isPlaying());
        tap(likeLayout);
        play(500);
        System.out.println("after a second tap: playing " + player.isPlaying());
        int diggs = ExampleHost.server.getRequestCount(DIGG_PATH);
        doubleTap(likeLayout);
        play(500);
        ExampleHost.waitUntil(() -> ExampleHost.server.getRequestCount(DIGG_PATH) > diggs, 5000);
        System.out.println("after a double tap: " + ExampleHost.texts(page) + ", digg requests seen by the server: "
                + (ExampleHost.server.getRequestCount(DIGG_PATH) - diggs));
        // Paging: the user swipes page by page; the last pages in view load more.
        for (int i = 1; i <= 6; i++) {
            list.smoothScrollToPosition(i);
            play(1000);
            createSurfaces(root);
            play(500);
        }
        System.out.println("items after paging to the end: " + list.getAdapter().getItemCount());
        ExampleHost.print("draw-paged", activity);
        // The follow icon of the page in view follows its author through the relation path.
        View paged = list.getLayoutManager().findViewByPosition(6);
        int follows = ExampleHost.server.getRequestCount("/relation/sdk/action/follow/v3/");
        paged.findViewById(R.id.ttdp_draw_item_follow).performClick();
        ExampleHost.waitUntil(() -> ExampleHost.server.getRequestCount("/relation/sdk/action/follow/v3/") > follows, 5000);
        System.out.println("after the follow icon's tap: follow requests seen by the server: "
                + (ExampleHost.server.getRequestCount("/relation/sdk/action/follow/v3/") - follows));
        DPWidgetDrawParams invalid = drawParams();
        invalid.mRole = DPRole.USER;
        System.out.println("createDraw with role USER while live is off: " + ExampleHost.factory().createDraw(invalid));
    }

    /** Lets the video time pass (the main looper's clock moves on). */
    static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The host loads native video data, then opens the detail of its first item with the item's extra. */
    static void enterVideoDetail() throws Exception {
        final DPWidgetVideoParams params = DPWidgetVideoParams.obtain();
        params.mChannel = "channel_banner";
        params.mScene = "host_banner";
        params.mListener = drawParams().mListener;
        final List<IDPNativeData> loaded = new ArrayList<>();
        ExampleHost.factory().loadNativeVideo(params, new IDPNativeData.DPNativeDataListener() {
            @Override
            public void onDPNativeDataLoad(List<IDPNativeData> list) {
                loaded.addAll(list);
            }

            @Override
            public void onDPError(int code, String msg) {
                System.out.println("native video error " + code + " " + msg);
            }
        });
        ExampleHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loaded.isEmpty();
            }
        }, 5000);
        IDPNativeData data = loaded.get(0);
        System.out.println("native video: " + loaded.size() + " items, entering " + data.getGroupId() + " " + data.getTitle());
        ExampleHost.factory().enterVideoDetail(params, data.getGroupId(), data.getDataExtra());
        Activity activity = ExampleHost.followStartedActivity("enterVideoDetail");
        createSurfaces(activity.getWindow().getDecorView());
        play(1000);
        DPPlayerView player = GridJobs.find(activity.getWindow().getDecorView(), DPPlayerView.class);
        System.out.println("player: playing " + player.isPlaying());
        ExampleHost.print("enterVideoDetail", activity);
    }

    /** Robolectric makes no surface: the host side calls the surface callbacks of each video view. */
    static void createSurfaces(View view) {
        List<SurfaceView> found = new ArrayList<>();
        collect(view, found);
        for (SurfaceView surfaceView : found) {
            SurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        }
    }

    private static void collect(View view, List<SurfaceView> out) {
        if (view instanceof SurfaceView) {
            out.add((SurfaceView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        touch(view, now, now, MotionEvent.ACTION_DOWN);
        touch(view, now, now + 50, MotionEvent.ACTION_UP);
    }

    private static void doubleTap(View view) {
        long now = SystemClock.uptimeMillis();
        touch(view, now, now, MotionEvent.ACTION_DOWN);
        touch(view, now, now + 50, MotionEvent.ACTION_UP);
        touch(view, now + 150, now + 150, MotionEvent.ACTION_DOWN);
        touch(view, now + 150, now + 200, MotionEvent.ACTION_UP);
    }

    private static void touch(View view, long downTime, long time, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    static DPWidgetDrawParams drawParams() {
        return DPWidgetDrawParams.obtain().listener(new IDPDrawListener() {
            @Override
            public void onDPRequestStart(Map<String, Object> map) {
                hear("onDPRequestStart", map);
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                hear("onDPRequestSuccess", list.size() + " items");
            }

            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                hear("onDPRequestFail", code + " " + msg);
            }

            @Override
            public void onDPPageStateChanged(DPPageState pageState) {
                hear("onDPPageStateChanged", pageState);
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                hear("onDPVideoPlay", map.get("group_id") + " " + map.get("title"));
            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                hear("onDPVideoPause", map.get("group_id"));
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                hear("onDPVideoContinue", map.get("group_id"));
            }

            @Override
            public void onDPVideoOver(Map<String, Object> map) {
                hear("onDPVideoOver", map.get("group_id") + " " + map.get("percent"));
            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                hear("onDPVideoCompletion", map.get("group_id"));
            }

            @Override
            public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                hear("onDPClickLike", isLike + " " + map.get("group_id"));
            }
        });
    }

    private static void hear(String call, Object what) {
        System.out.println("host heard " + call + " " + what);
    }
}
