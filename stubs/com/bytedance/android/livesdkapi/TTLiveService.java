/*
 * Stand-in for the live SDK's entry point. initLive (reached through the plug-in's
 * LivePluginHelper) takes the host parameters and tells the callback on the main thread; from
 * then on getLiveService answers a service whose views are plain text views. No stream is played
 * and there is no live backend: a card or preview shows the room it was given, and the followed
 * anchors' list is empty.
 */
package com.bytedance.android.livesdkapi;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.liveplugin.api.ILiveHostContextParam;
import com.bytedance.android.livesdkapi.roomplayer.ILivePreviewCoverView;
import com.bytedance.android.livesdkapi.roomplayer.LiveMetricsParams;
import com.bytedance.android.livesdkapi.service.ILiveService;
import com.bytedance.android.livesdkapi.view.ILiveCardView;
import com.bytedance.android.livesdkapi.view.ILiveFollowListView;
import com.bytedance.android.openlive.ILiveInitCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class TTLiveService {

    private static final String TAG = "TTLiveService";
    private static volatile ILiveService liveService;

    /** Null until the live SDK has been started. */
    public static ILiveService getLiveService() {
        return liveService;
    }

    public static void initLive(String appId, ILiveHostContextParam param, final ILiveInitCallback callback) {
        Log.d(TAG, "init live, app id " + appId + ", " + param);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                liveService = new Service();
                if (callback != null) {
                    callback.onLiveInitFinish();
                }
            }
        });
    }

    private static class Service implements ILiveService, ILiveService.RecommendController {
        @Override
        public RecommendController getRecommendController() {
            return this;
        }

        @Override
        public void setNeedPersonalRecommend(boolean need) {
        }

        @Override
        public View createLiveEntranceView(Context context) {
            TextView entrance = new TextView(context);
            entrance.setText("LIVE");
            entrance.setTextColor(Color.WHITE);
            entrance.setBackgroundColor(Color.RED);
            return entrance;
        }

        @Override
        public ILivePreviewCoverView makePreviewCoverView(Context context, LiveMetricsParams params) {
            return new RoomView(context);
        }

        @Override
        public ILiveCardView createLiveCardView(Context context, int level, int style) {
            return new RoomView(context);
        }

        @Override
        public ILiveFollowListView createFollowListView(Context context, String enterFrom, int level, int style, int count) {
            return new FollowList(context);
        }
    }

    /** A room's card or preview cover: it shows the room id, and whether its preview runs. */
    private static class RoomView extends TextView implements ILivePreviewCoverView, ILiveCardView {
        private String roomId;
        private boolean previewing;

        RoomView(Context context) {
            super(context);
            setTextColor(Color.WHITE);
            setBackgroundColor(Color.BLACK);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void stream(String roomId) {
            this.roomId = roomId;
            startPreview();
        }

        @Override
        public void onShow() {
            Log.d(TAG, "room shown: " + roomId);
        }

        @Override
        public void release() {
            stopPreview(true);
        }

        /** roomData is the feed item of the room as JSON, with its live_room {id, ...}. */
        @Override
        public void bindRoom(String roomData, String streamData, String enterFrom, String enterMethod,
                boolean mute, boolean autoPlay, boolean showCover) {
            try {
                this.roomId = new JSONObject(roomData).getJSONObject("live_room").getString("id");
            } catch (JSONException e) {
                this.roomId = roomData;
            }
            setText("Live room " + roomId);
            if (autoPlay) {
                startPreview();
            }
        }

        @Override
        public void startPreview() {
            previewing = roomId != null;
            setText((previewing ? "Previewing live room " : "Live room ") + roomId);
        }

        @Override
        public void stopPreview(boolean release) {
            previewing = false;
            setText(release ? "" : "Live room " + roomId);
        }

        @Override
        public boolean enablePreview() {
            return true;
        }
    }

    /** The followed anchors who are live: there are none, so each refresh reports it empty. */
    private static class FollowList extends TextView implements ILiveFollowListView {
        private final MutableLiveData<Boolean> empty = new MutableLiveData<>();
        private final MutableLiveData<Boolean> error = new MutableLiveData<>();

        FollowList(Context context) {
            super(context);
            refresh();
        }

        @Override
        public void refresh() {
            setText("No followed anchors are live");
            error.setValue(false);
            empty.setValue(true);
        }

        @Override
        public LiveData<Boolean> getEmptyState() {
            return empty;
        }

        @Override
        public LiveData<Boolean> getErrorState() {
            return error;
        }
    }
}
