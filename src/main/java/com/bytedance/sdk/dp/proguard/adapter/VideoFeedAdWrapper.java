/*
 * Adapts a feed video ad object to AdData: getters read title, button text, logo, view, icon,
 * images, cover and duration from the transformed object, returning empty or null values when it
 * is absent, and the two registration methods bridge the SDK's click, show and video callbacks to
 * the app's AdModel listeners. Each ad object a callback receives is wrapped anew, and progress
 * updates store the latest position and duration in inherited fields that later pause and complete
 * events report.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTImage;
import com.bykv.vk.openvk.TTNtObject;
import com.bykv.vk.openvk.TTVfObject;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.monitor2.AdData;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * CSJ 视频广告
 */
public class VideoFeedAdWrapper extends AdData {

    private TTVfObject vfObject;
    /**
     * Timestamp supplied by the caller and returned unchanged by getCreateTime; wrappers built
     * inside video callbacks are stamped with the event time instead.
     */
    private long createTime;

    public VideoFeedAdWrapper(TTVfObject vfObject, long createTime) {
        this.vfObject = (TTVfObject) ZeusTransformUtils.wrapperContextForParams(vfObject,TTVfObject.class,"com.byted.dpsdklivesp");
        this.createTime = createTime;
    }

    @Override
    public String getTitle() {
        if (vfObject == null) {
            // Title and button text fall back to an empty string for a missing ad, while the
            // description, icon, image and cover getters fall back to null.
            return "";
        }
        return vfObject.getTitle();
    }

    @Override
    public String getButtonText() {
        if (vfObject == null) {
            return "";
        }
        return vfObject.getButtonText();
    }

    @Override
    public Bitmap getLogo() {
        if (vfObject == null) {
            return null;
        }
        return vfObject.getAdLogo();
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public View getAdView() {
        if (vfObject == null) {
            return null;
        }
        return vfObject.getAdView();
    }

    @Override
    public String getRequestId() {
        return AdUtils.getRequestId(vfObject);
    }

    @Override
    public String getIconUrl() {
        // Both the ad and its icon must be present; the icon's own URL may still be null.
        if (vfObject == null || vfObject.getIcon() == null) {
            return null;
        }
        return vfObject.getIcon().getImageUrl();
    }

    @Override
    public String getDescription() {
        if (vfObject == null) {
            return null;
        }
        return vfObject.getDescription();
    }

    @Override
    public List<AdModel.ImageInfo> getImageList() {
        // An absent or empty list yields null rather than an empty list, so callers must
        // null-check; otherwise each call builds a fresh list holding one ImageMaterial per SDK
        // image.
        if (vfObject == null || vfObject.getImageList() == null || vfObject.getImageList().isEmpty()) {
            return null;
        }
        List<AdModel.ImageInfo> imageList = new ArrayList<>();
        for (TTImage ttImage : vfObject.getImageList()) {
            ttImage = (TTImage) ZeusTransformUtils.preCheckCast(ttImage,TTImage.class,"com.byted.dpsdklivesp");
            imageList.add(new ImageMaterial(ttImage));
        }
        return imageList;
    }

    @Override
    public String getVideoCoverUrl() {
        if (vfObject == null || vfObject.getVideoCoverImage() == null) {
            return null;
        }
        // The dedicated cover URL wins when non-empty; otherwise the first non-empty URL from the
        // image list is used, and null results when neither has one.
        if (!TextUtils.isEmpty(vfObject.getVideoCoverImage().getImageUrl())) {
            return vfObject.getVideoCoverImage().getImageUrl();
        } else {
            List<AdModel.ImageInfo> imageList = getImageList();
            if (imageList == null || imageList.isEmpty()) {
                return null;
            } else {
                for(AdModel.ImageInfo image : imageList) {
                    image = (AdModel.ImageInfo) ZeusTransformUtils.preCheckCast(image,AdModel.ImageInfo.class,"com.byted.dpsdklivesp");
                    if (image != null && !TextUtils.isEmpty(image.getImageUrl())) {
                        return image.getImageUrl();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public long getVideoDuration() {
        if (vfObject == null) {
            return 0;
        }
        long duration = (long) vfObject.getVideoDuration();
        // Values under 1000 are taken as seconds and scaled to milliseconds: 15 becomes 15000 and
        // 999 becomes 999000, while 1000 and above are returned as they are.
        if (duration < 1000) {
            return duration * 1000;
        }
        return duration;
    }

    @Override
    public AdModel.VideoInfo getCustomVideo() {
        if (vfObject == null || vfObject.getCustomVideo() == null) {
            return null;
        }
        // A new CustomVideoWrapper is created on every call.
        return new CustomVideoWrapper(vfObject.getCustomVideo());
    }

    @Override
    public Map<String,Object> getMediaExtra() {
        return AdUtils.getMediaExtras(vfObject);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdModel.AdClickListener listener) {
        List<View> ssearchClickViews = (List<View>) ZeusTransformUtils.wrapperContextForParams(clickViews, List.class,"com.byted.dpsdklivesp");
        List<View> searchCreativeViews = (List<View>) ZeusTransformUtils.wrapperContextForParams(creativeViews,List.class,"com.byted.dpsdklivesp");
        AdModel.AdClickListener listener1 = (AdModel.AdClickListener) ZeusTransformUtils.wrapperContextForParams(listener,AdModel.AdClickListener.class,"com.byted.dpsdklivesp");
        if (vfObject == null) {
            return;
        }
        // Each SDK callback transforms the ad it receives and wraps it in a fresh NativeAdWrapper
        // before invoking the matching AdClickListener method, so the listener never sees the SDK
        // type.
        vfObject.registerViewForInteraction(container, ssearchClickViews, searchCreativeViews, new TTNtObject.AdInteractionListener() {
            @Override
            public void onClicked(View view, TTNtObject ad) {
                TTNtObject search = (TTNtObject) ZeusTransformUtils.wrapperContextForParams(ad,TTNtObject.class,"com.byted.dpsdklivesp");
                listener1.onAdClicked(view, new NativeAdWrapper(search));
            }

            @Override
            public void onCreativeClick(View view, TTNtObject ad) {
                TTNtObject search = (TTNtObject) ZeusTransformUtils.wrapperContextForParams(ad,TTNtObject.class,"com.byted.dpsdklivesp");
                listener1.onAdCreativeClick(view, new NativeAdWrapper(search));
            }

            @Override
            public void onShow(TTNtObject ad) {
                TTNtObject search = (TTNtObject) ZeusTransformUtils.wrapperContextForParams(ad,TTNtObject.class,"com.byted.dpsdklivesp");
                listener1.onAdShow(new NativeAdWrapper(search));
            }
        });
    }

    @Override
    public void setVideoListener(AdModel.AdVideoListener listener) {
        AdModel.AdVideoListener listener1 = (AdModel.AdVideoListener) ZeusTransformUtils.wrapperContextForParams(listener,AdModel.AdVideoListener.class,"com.byted.dpsdklivesp");
        // When the ad or the transformed listener is null, the SDK object is left untouched.
        if (vfObject != null && listener1 != null) {
            vfObject.setVideoListener(new TTVfObject.VideoVfListener() {
                @Override
                public void onVideoLoad(TTVfObject ad) {
                    TTVfObject search = (TTVfObject) ZeusTransformUtils.wrapperContextForParams(ad,TTVfObject.class,"com.byted.dpsdklivesp");
                    // Event wrappers carry the time of the event as their creation time, not this
                    // wrapper's createTime.
                    listener1.onVideoLoad(new VideoFeedAdWrapper(search, System.currentTimeMillis()));
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    listener1.onVideoError(errorCode, extraCode);
                }

                @Override
                public void onVideoStartPlay(TTVfObject ad) {
                    TTVfObject search = (TTVfObject) ZeusTransformUtils.wrapperContextForParams(ad, TTVfObject.class, "com.byted.dpsdklivesp");
                    listener1.onVideoStartPlay(new VideoFeedAdWrapper(search, System.currentTimeMillis()));
                }

                @Override
                public void onVideoPaused(TTVfObject ad) {
                    TTVfObject search = (TTVfObject) ZeusTransformUtils.wrapperContextForParams(ad, TTVfObject.class, "com.byted.dpsdklivesp");
                    // currentPosition and totalDuration hold whatever onProgressUpdate stored
                    // last, so a pause before any progress update reports their initial values.
                    listener1.onVideoPaused(new VideoFeedAdWrapper(search, System.currentTimeMillis()), currentPosition, totalDuration);
                }

                @Override
                public void onVideoContinuePlay(TTVfObject ad) {
                    TTVfObject search = (TTVfObject) ZeusTransformUtils.wrapperContextForParams(ad, TTVfObject.class, "com.byted.dpsdklivesp");
                    listener1.onVideoContinuePlay(new VideoFeedAdWrapper(search, System.currentTimeMillis()));
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    listener1.onProgressUpdate(current, duration);
                    // The listener is told first; the stored values then feed the later pause and
                    // complete callbacks.
                    currentPosition = current;
                    totalDuration = duration;
                }

                @Override
                public void onVideoComplete(TTVfObject ad) {
                    TTVfObject search = (TTVfObject) ZeusTransformUtils.wrapperContextForParams(ad, TTVfObject.class, "com.byted.dpsdklivesp");
                    // Completion reports the total duration from the last progress update rather
                    // than reading it from the ad.
                    listener1.onVideoComplete(new VideoFeedAdWrapper(search, System.currentTimeMillis()), totalDuration);
                }
            });
        }


    }
}
