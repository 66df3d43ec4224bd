/*
 * Holds profile fields beside what BaseResponse carries: avatar and cover as strings, the name and
 * two counts. Each is read and written through a plain getter and setter with no checks.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.net.BaseResponse;

/**
 * The current user's profile: avatar, cover picture, name and counts.
 */
public class UserProfileData extends BaseResponse<Object> {
    private String avatar;
    private String cover;
    private String name;
    /**
     * Primitive ints, so a profile whose counts were never set reads 0 rather than null.
     */
    private int totalDiggCount;
    private int totalFollowingCount;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalDiggCount() {
        return totalDiggCount;
    }

    public void setTotalDiggCount(int totalDiggCount) {
        this.totalDiggCount = totalDiggCount;
    }

    public int getTotalFollowingCount() {
        return totalFollowingCount;
    }

    public void setTotalFollowingCount(int totalFollowingCount) {
        this.totalFollowingCount = totalFollowingCount;
    }
}
