/*
 * Holds one feed entry as a mutable bean that callers fill through the setters and add methods and
 * read back through the getters. The derived checks, such as isValid, isAd, isLive, isMix,
 * getVideoSize and getCoverUrl, compute their answers from the stored fields on every call, so
 * they follow later setter calls. Nested objects (author, video detail, video model, mix, music,
 * ring) and the cover, dislike and sub-item lists hold the structured parts. An ad item can also
 * point to further FeedItem objects in its player, cover and overlay slots.
 */
package com.bytedance.sdk.dp.proguard.model;

import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * One content item of a feed (video, article, live room or ad), as parsed by FeedApi, plus the state the SDK keeps on it while it is shown (liked, favored, read...).
 */
public class FeedItem {
    /**
     * A JSONObject that is stored and returned as is; no method in this class reads it.
     */
    private JSONObject rawJson;
    /**
     * Zero until set. hasGroupId and isValid treat only values above zero as present, so a
     * negative id counts as missing.
     */
    private long groupId;
    private long itemId;
    private String videoId;
    private int groupSource;
    private String tag;
    private String title;
    private String source;
    private String articleUrl;
    /**
     * Once this is true, isValid rejects the item whatever its group id.
     */
    private boolean deleted;
    private long publishTime;
    private long behotTime;
    private String abstractText;
    private String shareUrl;
    private int shareCount;
    /**
     * isVideo, isLiveSupported and getContentType all read this one flag.
     */
    private boolean video;
    private int watchCount;
    private int videoDuration;
    private int tip;
    private String label;
    private int likeCount;
    private int buryCount;
    private int commentCount;
    private String commentUrl;
    private int imageMode;
    private int category;
    private String categoryServer;
    private String firstFramePoster;
    /**
     * isDrawItem compares this against 49; no other value is tested in this class.
     */
    private int cellType;
    private boolean stick;
    private boolean stickProtect;
    private String extra;
    private String searchWords;
    private String searchInfo;
    private int platformSource;
    private int mixIndex;
    /**
     * The class assigns this list only here, so getCoverList never returns null. Its first entry
     * is the one that getCoverImage and getCoverUrl use.
     */
    private List<ImageInfo> coverList = new ArrayList<>();
    /**
     * Likewise assigned only here. addDislikeTag appends to it, and getDislikeTags hands out this
     * same list, so changes a caller makes show up in the item.
     */
    private List<DislikeTag> dislikeTags = new ArrayList<>();
    /**
     * Null when the item has no author; isSubscribed then gives false.
     */
    private AuthorInfo2 author;
    /**
     * Read by getVideoSize; while this is null the size reported is 0.
     */
    private VideoDetail videoDetail;
    private VideoModel2 videoModel;
    /**
     * Its presence alone decides hasMusic.
     */
    private MusicInfo music;
    private RingInfo ringtone;
    /**
     * Its presence alone decides isMix.
     */
    private MixInfo mix;
    /**
     * isAd tests only that this is non-empty; cid, adm and the other ad fields play no part in
     * that check.
     */
    private String adId;
    private String cid;
    private String adm;
    private float rankScore;
    private int adType;
    private String adCodeId;
    private boolean adShown;
    /**
     * Further FeedItem objects attached to this item, each read through its own getter and each
     * possibly null.
     */
    private FeedItem playerAdItem;
    private FeedItem coverAdItem;
    private FeedItem overlayAdItem;
    /**
     * addSubItem appends to this list; duplicates and null entries are stored as given.
     */
    private List<FeedItem> subItems = new ArrayList<>();
    /**
     * Null for items that are not live. isLive tests this, and getRoomId reads its "id" key.
     */
    private JSONObject liveRoom;
    private String enterFromMerge;
    private String enterMethod;
    private String requestId;
    /**
     * These user-state flags start false and change only through their setters.
     */
    private boolean liked;
    private boolean favored;
    private boolean read;
    private boolean disliked;
    /**
     * Starts true, unlike the other flags, so a new item counts as visible until setVisible(false)
     * is called.
     */
    private boolean visible = true;
    private boolean compactStyle;
    private boolean followTipShown;
    private boolean dislikeDisabled;
    private boolean banner;
    private boolean apiStream;
    private String fromUserId;
    private int fromUserType;
    private String newsApiSource;
    private String newsApiExtra;
    private boolean showInDetail;
    private int authorType;
    private long offset;

    public JSONObject getRawJson() {
        return rawJson;
    }

    public void setRawJson(JSONObject rawJson) {
        this.rawJson = rawJson;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getGroupSource() {
        return groupSource;
    }

    public void setGroupSource(int groupSource) {
        this.groupSource = groupSource;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getBehotTime() {
        return behotTime;
    }

    public void setBehotTime(long behotTime) {
        this.behotTime = behotTime;
    }

    public String getAbstract() {
        return abstractText;
    }

    public void setAbstract(String abstractText) {
        this.abstractText = abstractText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public boolean isVideo() {
        // Reflects only the flag; it does not look at videoDetail or videoModel.
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * The draw box's name for isVideo: a video page offers the way into live (the box's live icon
     * opens live from the micro video).
     */
    public boolean isLiveSupported() {
        return isVideo();
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getBuryCount() {
        return buryCount;
    }

    public void setBuryCount(int buryCount) {
        this.buryCount = buryCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    /**
     * "cover_mode": 1 single image, 2 large image, 3 three images.
     */
    public int getImageMode() {
        return imageMode;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCategoryServer() {
        return categoryServer;
    }

    public void setCategoryServer(String categoryServer) {
        this.categoryServer = categoryServer;
    }

    public void setFirstFramePoster(String firstFramePoster) {
        this.firstFramePoster = firstFramePoster;
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public boolean isStick() {
        return stick;
    }

    public void setStick(boolean stick) {
        this.stick = stick;
    }

    public boolean isStickProtect() {
        return stickProtect;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    public String getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    public int getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(int platformSource) {
        this.platformSource = platformSource;
    }

    public int getMixIndex() {
        return mixIndex;
    }

    public void setMixIndex(int mixIndex) {
        this.mixIndex = mixIndex;
    }

    public List<ImageInfo> getCoverList() {
        // Returns the live list rather than a copy, so adding to it is the same as calling
        // addCoverImage.
        return coverList;
    }

    public List<DislikeTag> getDislikeTags() {
        // Also the live list; setting selected on a returned tag changes the item's own tag.
        return dislikeTags;
    }

    public AuthorInfo2 getAuthor() {
        return author;
    }

    public void setAuthor(AuthorInfo2 author) {
        this.author = author;
    }

    public VideoDetail getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(VideoDetail videoDetail) {
        this.videoDetail = videoDetail;
    }

    public VideoModel2 getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(VideoModel2 videoModel) {
        this.videoModel = videoModel;
    }

    public MusicInfo getMusic() {
        return music;
    }

    public void setMusic(MusicInfo music) {
        this.music = music;
    }

    public RingInfo getRingtone() {
        return ringtone;
    }

    public void setRingtone(RingInfo ringtone) {
        this.ringtone = ringtone;
    }

    public MixInfo getMix() {
        return mix;
    }

    public void setMix(MixInfo mix) {
        this.mix = mix;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAdm() {
        return adm;
    }

    public void setAdm(String adm) {
        this.adm = adm;
    }

    public void setRankScore(float rankScore) {
        this.rankScore = rankScore;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public boolean isAdShown() {
        return adShown;
    }

    public FeedItem getPlayerAdItem() {
        return playerAdItem;
    }

    public FeedItem getCoverAdItem() {
        return coverAdItem;
    }

    public FeedItem getOverlayAdItem() {
        return overlayAdItem;
    }

    public void setLiveRoom(JSONObject liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void setEnterFromMerge(String enterFromMerge) {
        this.enterFromMerge = enterFromMerge;
    }

    public void setEnterMethod(String enterMethod) {
        this.enterMethod = enterMethod;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isFavored() {
        return favored;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isFollowTipShown() {
        return followTipShown;
    }

    public void setFollowTipShown(boolean followTipShown) {
        this.followTipShown = followTipShown;
    }

    public boolean isDislikeDisabled() {
        return dislikeDisabled;
    }

    public boolean isBanner() {
        return banner;
    }

    public boolean isApiStream() {
        return apiStream;
    }

    public void setApiStream(boolean apiStream) {
        this.apiStream = apiStream;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    public String getNewsApiSource() {
        return newsApiSource;
    }

    public String getNewsApiExtra() {
        return newsApiExtra;
    }

    public boolean isShowInDetail() {
        return showInDetail;
    }

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public boolean hasGroupId() {
        // The same test as the first half of isValid, without the deleted check; a groupId of 0
        // gives false.
        return groupId > 0;
    }

    /**
     * An item is usable when it has a group id and the server has not deleted it.
     */
    public boolean isValid() {
        // A deleted item with groupId 5 gives false, and so does an undeleted item with groupId 0.
        return groupId > 0 && !deleted;
    }

    public boolean isAd() {
        // TextUtils.isEmpty treats null and "" alike, so both give false. Any other string, even
        // one of spaces, makes the item an ad.
        return !TextUtils.isEmpty(adId);
    }

    /** A short vertical video, played in the draw player rather than the news detail page. */
    public boolean isDrawItem() {
        // Only cell type 49 makes this true. A video item with any other cell type gives false,
        // because the video flag is not consulted.
        return cellType == 49;
    }

    /** Whether the user follows the item's author. */
    public boolean isSubscribed() {
        // A null author gives false rather than throwing.
        return author != null && author.isFollowed();
    }

    public String getRoomId() {
        // When the room object lacks "id", optString returns an empty string, so the caller gets
        // "". Null comes back only when liveRoom itself is null.
        return liveRoom == null ? null : liveRoom.optString("id");
    }

    public boolean isLive() {
        return liveRoom != null;
    }

    public boolean isMix() {
        return mix != null;
    }

    public boolean hasMusic() {
        return music != null;
    }

    /**
     * "video" for items with a video, "article" otherwise.
     */
    public String getContentType() {
        return video ? "video" : "article";
    }

    /**
     * The size in bytes of the first rendition of the video, 0 without one.
     */
    public long getVideoSize() {
        // Each step is guarded, so a missing detail, an empty rendition list or a null first entry
        // all give 0. For example, renditions of 1200 and 800 bytes added in that order give 1200,
        // because only index 0 is read.
        if (videoDetail == null || videoDetail.getUrls().isEmpty() || videoDetail.getUrls().get(0) == null) {
            return 0;
        }
        // getSize returns the stored value as given, so a rendition whose size was never set also
        // gives 0.
        return videoDetail.getUrls().get(0).getSize();
    }

    public ImageInfo getCoverImage() {
        // Gives null on an empty list. A null element added through addCoverImage also comes back
        // as null here.
        return coverList.isEmpty() ? null : coverList.get(0);
    }

    public String getCoverUrl() {
        ImageInfo cover = getCoverImage();
        // Gives null both when there is no cover and when the first cover has no url, so the two
        // cases look the same to callers.
        return cover == null ? null : cover.getUrl();
    }

    public void addCoverImage(ImageInfo image) {
        // The order of calls matters: the first image added becomes the cover.
        coverList.add(image);
    }

    public void addDislikeTag(DislikeTag tag) {
        dislikeTags.add(tag);
    }

    public void addSubItem(FeedItem item) {
        subItems.add(item);
    }

    public boolean isDisliked() {
        return disliked;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isCompactStyle() {
        return compactStyle;
    }
}
