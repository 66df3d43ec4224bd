/*
 * Adapts a DrawEntity into the IDPNativeData view that video feed callers receive. Every getter
 * answers with an empty string, zero, false or null when the entity is absent. getDataExtra packs
 * the entity into an encrypted string keyed by its group id. NativeDataManager later takes that
 * string together with the group id to rebuild the entity and open its page.
 */
package com.bytedance.sdk.dp.proguard.nativedata;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.proguard.ui.StringUtils;
import com.bytedance.sdk.dp.proguard.model.DrawEntity;
import com.bytedance.sdk.dp.proguard.model.ImageInfo;
import com.bytedance.sdk.dp.proguard.res.AdResources;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.DigestUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NativeDataWrapper implements IDPNativeData {

    protected DrawEntity feedItem;
    /**
     * Category of the feed this item came from. It is written into the data extra so that the
     * rebuilt entity keeps it.
     */
    protected String category;

    public NativeDataWrapper(DrawEntity feedItem, String category) {
        this.feedItem = feedItem;
        this.category = category;
    }

    @Override
    public void enterDetail() {

    }

    @Override
    public long getGroupId() {
        return feedItem == null ? 0 : feedItem.getGroupId();
    }

    @Override
    public String getTag() {
        return feedItem == null ? "" : feedItem.getTag();
    }

    @Override
    public String getTitle() {
        if (feedItem == null) return "";
        // An item without a title shows a fixed string resource instead, read through the shared
        // context.
        if (TextUtils.isEmpty(feedItem.getTitle())) {
            return InnerManager.getContext().getString(ZeusTransformUtils.mapRes(AdResources.StringRes.newsDrawVideoText,"string", "ttdp_news_draw_video_text"));
        }
        return feedItem.getTitle();
    }

    @Override
    public String getUserName() {
        if (feedItem == null || feedItem.getUser() == null) return "";
        return feedItem.getUser().getName();
    }

    @Override
    public String getUserAvatarUrl() {
        if (feedItem == null || feedItem.getUser() == null) return "";
        return feedItem.getUser().getAvatarUrl();
    }

    @Override
    public String getSource() {
        return feedItem == null ? "" : feedItem.getSource();
    }

    @Override
    public boolean isHasVideo() {
        return feedItem == null ? false : feedItem.hasVideo();
    }

    @Override
    public long getVideoDuration() {
        return feedItem == null ? 0 : feedItem.getVideoDuration();
    }

    @Override
    public long getCommentCount() {
        return feedItem == null ? 0 : feedItem.getCommentCount();
    }

    @Override
    public long getCoverMode() {
        return feedItem == null ? 0 : feedItem.getCoverMode();
    }

    @Override
    public List<Image> getCoverImageList() {
        // Returns null, not an empty list, when there is no entity or no cover list.
        if (feedItem == null) return null;
        return buildCoverImages();
    }

    @Override
    public int getCellType() {
        return feedItem == null ? 0 : feedItem.getCellType();
    }

    @Override
    public boolean isLike() {
        return feedItem == null ? false : feedItem.isLike();
    }

    @Override
    public boolean isFavor() {
        return feedItem == null ? false : feedItem.isFavor();
    }

    @Override
    public int getWatchCount() {
        return feedItem == null ? 0 : feedItem.getWatchCount();
    }

    @Override
    public int getUpCount() {
        return feedItem == null ? 0 : feedItem.getUpCount();
    }

    @Override
    public String getDataExtra() {
        // Without the original feed JSON nothing can be rebuilt, so the extra is empty.
        if (feedItem == null || feedItem.getFeedOriginal() == null) return "";
        JSONObject json = JSON.build();
        JSON.putObject(json, "feed_original", feedItem.getFeedOriginal().toString());
        JSON.putBoolean(json, "is_like", feedItem.isLike());
        JSON.putBoolean(json, "is_favor", feedItem.isFavor());
        JSON.putObject(json, "category", category);
        String key = String.valueOf(feedItem.getGroupId());
        // For group id 123 the key is "123". The result is the encrypted JSON followed by flip of
        // the key's digest, which is the trailer that parseFeedItem cuts off and checks.
        String value = DigestUtils.encrypt(json.toString(), key);
        return value + StringUtils.flip(DigestUtils.digest(key));
    }

    private List<Image> buildCoverImages() {
        if (feedItem == null || feedItem.getCoverImages() == null) return null;
        List<ImageInfo> dpImages = feedItem.getCoverImages();
        List<Image> result = new ArrayList<>();
        for (int i = 0; i < dpImages.size(); i++) {
            ImageInfo img = (ImageInfo) ZeusTransformUtils.preCheckCast((dpImages.get(i)), ImageInfo.class, "com.byted.dpsdklivesp");
            // Null entries are skipped, so the result can be shorter than the source list; each
            // remaining image's fields are copied as they are.
            if (img != null) {
                NativeImage nativeImage = new NativeImage();
                nativeImage.setUrl(img.getUrl());
                nativeImage.setUri(img.getUri());
                nativeImage.setWidth(img.getWidth());
                nativeImage.setHeight(img.getHeight());
                result.add(nativeImage);
            }
        }
        return result;
    }
}
