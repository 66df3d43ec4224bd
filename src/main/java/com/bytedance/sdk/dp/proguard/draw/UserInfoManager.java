/*
 * A singleton holding the host user's avatar, as a PNG data url, and nick name.
 * setAvatarAndUserName replaces both values, clear drops both, and the getters return the current
 * values whatever createTime is given. All access goes through the instance lock.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * The host's signed-in user (avatar and name, set through the media service), shown with the
 * comments the user posts. The avatar is handed to the comment pages as a data url.
 */
public class UserInfoManager {

    private static volatile UserInfoManager instance;

    /**
     * Null when no avatar is set; otherwise "data:image/png;base64," followed by the encoded PNG
     * bytes.
     */
    private String avatarUrl;
    private String nickName;

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setAvatarAndUserName(Bitmap avatar, String userName) {
        // Cleared first, so a null avatar removes the earlier one and does not keep it.
        avatarUrl = null;
        if (avatar != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 100.
            avatar.compress(Bitmap.CompressFormat.PNG, 100, out);
            // NO_WRAP keeps the base64 text free of line breaks, so the url stays on one line.
            avatarUrl = "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
        // The name is stored as given; null is allowed and makes getNickName return null.
        nickName = userName;
    }

    public synchronized void clear() {
        avatarUrl = null;
        nickName = null;
    }

    /**
     * The avatar to show with a comment the user posted at createTime; the user set now, or null.
     */
    public synchronized String getAvatarUrl(Long createTime) {
        return avatarUrl;
    }

    /**
     * The name to show with a comment the user posted at createTime; the user set now, or null.
     */
    public synchronized String getNickName(Long createTime) {
        return nickName;
    }
}
