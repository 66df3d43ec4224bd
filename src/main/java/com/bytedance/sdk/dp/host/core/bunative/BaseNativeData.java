/*
 * Adapts one feed item to the host-facing native data interface. Each getter reads the wrapped
 * item and falls back to an empty string, zero, false or null when the item is absent. Cover
 * images are copied into new NativeImage objects. getDataExtra packs the item's raw JSON, its like
 * and favor flags and the category into a string encrypted with the group id, then appends a
 * flipped check suffix that NativeDataManager.parseFeed later verifies and unpacks. enterDetail
 * does nothing here, and NewsNativeData overrides it.
 */
package com.bytedance.sdk.dp.host.core.bunative;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.ImageInfo;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.proguard.ui.StringUtils;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BaseNativeData implements IDPNativeData {

    /**
     * Source of every getter's value; it may be null, in which case each getter returns its
     * default.
     */
    protected FeedItem mFeed;
    /**
     * Category written into the extra payload under "category"; no getter reads it.
     */
    protected String mCategory;

    public BaseNativeData(FeedItem mFeed, String mCategory) {
        this.mFeed = mFeed;
        this.mCategory = mCategory;
    }

    @Override
    public long getGroupId() {
        if (mFeed == null) {
            return 0;
        }
        return mFeed.getGroupId();
    }

    @Override
    public String getTag() {
        if (mFeed == null) {
            return "";
        }
        return mFeed.getTag();
    }

    @Override
    public String getTitle() {
        if (mFeed == null) {
            return "";
        }
        // A null or empty title falls back to a string resource, looked up through
        // ZeusTransformUtils.mapRes on the context held by InnerManager.
        if (TextUtils.isEmpty(mFeed.getTitle())) {
            return InnerManager.getContext().getString(ZeusTransformUtils.mapRes(
                    ResourceIds.StringRes.ttdp_news_draw_video_text, "string", "ttdp_news_draw_video_text"));
        }
        return mFeed.getTitle();
    }

    @Override
    public String getUserName() {
        if (mFeed == null || mFeed.getAuthor() == null) {
            return "";
        }
        return mFeed.getAuthor().getName();
    }

    @Override
    public String getUserAvatarUrl() {
        if (mFeed == null || mFeed.getAuthor() == null) {
            return "";
        }
        return mFeed.getAuthor().getAvatarUrl();
    }

    @Override
    public String getSource() {
        if (mFeed == null) {
            return "";
        }
        return mFeed.getSource();
    }

    @Override
    public boolean isHasVideo() {
        if (mFeed == null) {
            return false;
        }
        return mFeed.isVideo();
    }

    @Override
    public long getVideoDuration() {
        if (mFeed == null) {
            return 0;
        }
        return mFeed.getVideoDuration();
    }

    @Override
    public long getCommentCount() {
        if (mFeed == null) {
            return 0;
        }
        return mFeed.getCommentCount();
    }

    @Override
    public long getCoverMode() {
        if (mFeed == null) {
            return 0;
        }
        return mFeed.getImageMode();
    }

    /**
     * Returns null both when the item is absent and when it has no cover list; an empty cover list
     * gives an empty list.
     */
    @Override
    public List<Image> getCoverImageList() {
        if (mFeed == null) {
            return null;
        }
        return covertImages();
    }

    @Override
    public int getCellType() {
        if (mFeed == null) {
            return 0;
        }
        return mFeed.getCellType();
    }

    @Override
    public boolean isLike() {
        if (mFeed == null) {
            return false;
        }
        return mFeed.isLiked();
    }

    @Override
    public boolean isFavor() {
        if (mFeed == null) {
            return false;
        }
        return mFeed.isFavored();
    }

    @Override
    public int getWatchCount() {
        if (mFeed == null) {
            return 0;
        }
        return mFeed.getWatchCount();
    }

    @Override
    public int getUpCount() {
        if (mFeed == null) {
            return 0;
        }
        return mFeed.getLikeCount();
    }

    @Override
    public String getDataExtra() {
        // Without raw JSON there is nothing to rebuild an item from, so an empty string is
        // returned, and parseFeed rejects an empty string.
        if (mFeed == null || mFeed.getRawJson() == null) {
            return "";
        }
        JSONObject response = JSON.build();
        JSON.putObject(response, "feed_original", mFeed.getRawJson().toString());
        JSON.putBoolean(response, "is_like", mFeed.isLiked());
        JSON.putBoolean(response, "is_favor", mFeed.isFavored());
        JSON.putObject(response, "category", mCategory);
        // The group id in decimal is both the encryption key and the input to the check digest, so
        // parseFeed must be given the same group id to verify and decrypt; for group id 123 the
        // key is "123".
        String digestKey = String.valueOf(mFeed.getGroupId());
        String encrypt = DigestUtils.encrypt(response.toString(), digestKey);
        // the converted digest of the group id is appended as a check suffix
        // parseFeed strips exactly the last 16 characters as the check, so the 16 middle characters
        // of the 32-character digest are taken.
        String check = DigestUtils.digest(digestKey).substring(8, 24);
        // The check is reversed with StringUtils.flip before it is appended, and parseFeed flips
        // it back before comparing.
        return encrypt + StringUtils.flip(check);
    }

    /**
     * No-op in this class; video items built by NativePresenter.loadVideo are plain
     * BaseNativeData, so calling enterDetail on them opens nothing.
     */
    @Override
    public void enterDetail() {
    }

    /**
     * Builds a new list holding NativeImage copies of each entry's url, uri, width and height. An
     * entry whose ZeusTransformUtils.preCheckCast result is null is skipped, so the list can be
     * shorter than the cover list.
     */
    private List<Image> covertImages() {
        if (mFeed == null || mFeed.getCoverList() == null) {
            return null;
        }
        List<ImageInfo> imageInfos = mFeed.getCoverList();
        List<Image> images = new ArrayList<>();
        for (int i = 0; i < imageInfos.size(); i++) {
            ImageInfo info = (ImageInfo) ZeusTransformUtils.preCheckCast(imageInfos.get(i), ImageInfo.class, "com.byted.dpsdklivesp");
            if (info == null) {
                continue;
            }
            NativeImage image = new NativeImage();
            image.setUrl(info.getUrl());
            image.setUri(info.getUri());
            image.setWidth(info.getWidth());
            image.setHeight(info.getHeight());
            images.add(image);
        }
        return images;
    }
}
