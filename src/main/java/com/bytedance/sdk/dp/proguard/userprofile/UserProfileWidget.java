/*
 * Fetches a user profile through UserProfileRequest and exposes it through getUserProfile,
 * reporting the outcome to the factory callback. Until a successful load, getUserProfile returns a
 * placeholder whose getters all return null. A successful, valid response replaces that
 * placeholder, after which the callback's onSuccess receives this widget. Failed or invalid
 * responses reach onError instead. getView returns null, so loadUserProfile must complete before
 * the profile carries data.
 */
package com.bytedance.sdk.dp.proguard.userprofile;

import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPUserProfile;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.core.base.BaseDPElement;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.comment.UserProfileRequest;
import com.bytedance.sdk.dp.proguard.response.UserProfileData;

public class UserProfileWidget extends BaseDPElement {
    private final IDPWidgetFactory.Callback callback;
    /**
     * This placeholder is replaced only in handleProfileResult; an error leaves the previous
     * profile in place.
     */
    private IDPUserProfile userProfile = new IDPUserProfile() {
        @Override
        public String getAvatar() {
            return null;
        }

        @Override
        public String getCover() {
            return null;
        }

        @Override
        public String getName() {
            return null;
        }
    };

    public UserProfileWidget(IDPWidgetFactory.Callback callback) {
        this.callback = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public IDPUserProfile getUserProfile() {
        return userProfile;
    }

    @Override
    public void loadUserProfile() {
        // The result arrives through the ApiCallback, and both branches cast the payload to
        // UserProfileData before handling it.
        UserProfileRequest.fetchUserProfile(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleProfileResult((UserProfileData) ZeusTransformUtils.preCheckCast(o, UserProfileData.class, "com.byted.dpsdklivesp"));
            }

            @Override
            public void onError(int code, String message, Object o) {
                handleError(code, message, (UserProfileData) ZeusTransformUtils.preCheckCast(o, UserProfileData.class, "com.byted.dpsdklivesp"));
            }
            public void handleProfileResult(UserProfileData profile) {
                // A null payload or one whose isSuccess is false is reported as code -1 with
                // "parse error", even though the request itself succeeded.
                if (profile == null || !profile.isSuccess()) {
                    if (callback != null) {
                        callback.onError(-1, "parse error");
                    }
                    return;
                }

                // The new profile's getters delegate to the response object on every call rather
                // than storing its values.
                userProfile = (IDPUserProfile) ZeusTransformUtils.wrapperContextForParams(new IDPUserProfile() {
                    @Override
                    public String getAvatar() {
                        return profile.getAvatar();
                    }

                    @Override
                    public String getName() {
                        return profile.getName();
                    }

                    @Override
                    public String getCover() {
                        return profile.getCover();
                    }
                }, IDPUserProfile.class, "com.byted.dpsdklivesp");

                if (callback != null) {
                    // The widget itself is passed so the caller can read the new data through
                    // getUserProfile.
                    callback.onSuccess(UserProfileWidget.this);
                }
            }

            // The profile argument is ignored; only the code and message are forwarded.
            public void handleError(int code, String message, UserProfileData profile) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }
}
