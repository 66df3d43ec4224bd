/*
 * Plain mutable holder for an author's profile: texts and image URLs, follow and block state,
 * counters, and the ids and type codes. Every setter stores its value unchanged with no checks.
 * Unset strings stay null, counters stay 0 and flags stay false.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * The author (user) of an item.
 */
public class AuthorInfo2 {
    private String avatarUrl;
    private String description;
    /**
     * Whether the current user follows this author. Setting it does not change fansCount, so a
     * caller that toggles it must update that count itself.
     */
    private boolean followed;
    /**
     * The counters are plain ints with no range check, so a negative value is kept as given.
     */
    private int fansCount;
    private int followingCount;
    private int likeCount;
    private String homePage;
    /**
     * The media id is a long while the user id is a string; the two ids are stored separately and
     * never derived from each other.
     */
    private long mediaId;
    private String name;
    private String userId;
    private boolean verified;
    private int videoCount;
    private String coverUrl;
    /**
     * banned and blocked are independent flags, and setting one leaves the other unchanged.
     */
    private boolean banned;
    private String category;
    private boolean blocked;
    /**
     * platformSource and authorType are raw integer codes stored as given; this class defines no
     * meaning or range for them.
     */
    private int platformSource;
    private int authorType;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public int getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(int platformSource) {
        this.platformSource = platformSource;
    }

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }
}
