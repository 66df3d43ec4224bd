/*
 * Stand-in for the ad SDK's native feed ad: title, description, button text, icon, images, video
 * cover and a custom video, all made from the slot (image URLs lie under the reserved
 * "ad.example" host: nothing serves them, and the SDK fetches nothing). registerViewForInteraction
 * reports clicks on the given views and a show when the container is on screen; the video listener
 * is never called, since the stand-in plays nothing.
 */
package com.bykv.vk.openvk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTVfObject extends TTNtObject {

    private static final String TAG = "TTVfObject";

    private final Context context;
    private final String requestId;
    private final String title;
    private final String materialUrl;

    TTVfObject(Context context, VfSlot slot, String requestId, int index) {
        this.context = context;
        this.requestId = requestId;
        this.title = "Sample ad " + (index + 1) + " (" + slot.codeId + ")";
        this.materialUrl = "https://ad.example/" + slot.codeId + "/" + (index + 1);
    }

    public interface CustomizeVideo {
        String getVideoUrl();

        void reportVideoAutoStart();

        void reportVideoBreak(long time);

        void reportVideoContinue(long time);

        void reportVideoError(long time, int errorCode, int extraCode);

        void reportVideoFinish();

        void reportVideoPause(long time);

        void reportVideoStartError(int errorCode, int extraCode);
    }

    public interface VideoVfListener {
        void onVideoLoad(TTVfObject ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoStartPlay(TTVfObject ad);

        void onVideoPaused(TTVfObject ad);

        void onVideoContinuePlay(TTVfObject ad);

        void onProgressUpdate(long current, long duration);

        void onVideoComplete(TTVfObject ad);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "A stand-in ad, request " + requestId;
    }

    public String getButtonText() {
        return "View";
    }

    /** A small grey "ad" mark. */
    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    /** The ad's video area: a dark plain view, since nothing is decoded. */
    public View getAdView() {
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    public TTImage getIcon() {
        return new TTImage(materialUrl + "/icon.png");
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        images.add(new TTImage(materialUrl + "/image.png"));
        return images;
    }

    public TTImage getVideoCoverImage() {
        return new TTImage(materialUrl + "/cover.png");
    }

    /** In seconds. */
    public double getVideoDuration() {
        // Every ad answers 15 seconds here, whatever its video, while the ad SDK answers the
        // length of the ad's own video.
        return 15;
    }

    public CustomizeVideo getCustomVideo() {
        return new CustomizeVideo() {
            @Override
            public String getVideoUrl() {
                return materialUrl + "/video.mp4";
            }

            @Override
            public void reportVideoAutoStart() {
                Log.d(TAG, "video auto start " + requestId);
            }

            @Override
            public void reportVideoBreak(long time) {
                Log.d(TAG, "video break at " + time);
            }

            @Override
            public void reportVideoContinue(long time) {
                Log.d(TAG, "video continue at " + time);
            }

            @Override
            public void reportVideoError(long time, int errorCode, int extraCode) {
                Log.d(TAG, "video error at " + time + ": " + errorCode + "/" + extraCode);
            }

            @Override
            public void reportVideoFinish() {
                Log.d(TAG, "video finish " + requestId);
            }

            @Override
            public void reportVideoPause(long time) {
                Log.d(TAG, "video pause at " + time);
            }

            @Override
            public void reportVideoStartError(int errorCode, int extraCode) {
                Log.d(TAG, "video start error " + errorCode + "/" + extraCode);
            }
        };
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", requestId);
        return extra;
    }

    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews,
            List<View> creativeViews, final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClicked(v, TTVfObject.this);
                    }
                });
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCreativeClick(v, TTVfObject.this);
                    }
                });
            }
        }
        if (container.isAttachedToWindow()) {
            listener.onShow(this);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    container.removeOnAttachStateChangeListener(this);
                    listener.onShow(TTVfObject.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void setVideoListener(VideoVfListener listener) {
    }
}
