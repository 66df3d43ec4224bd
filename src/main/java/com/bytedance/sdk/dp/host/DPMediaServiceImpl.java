/*
 * Implements MediaService as a facade with no fields of its own: each method forwards straight to
 * a static helper or a getInstance singleton such as SdkInitializer, AdRuleSettings, TokenHelper,
 * UserInfoManager or LuckycatManager. Only init and setExtraFromLuckycat pass their arguments
 * through ZeusTransformUtils before use.
 */
package com.bytedance.sdk.dp.host;

import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.proguard.core.SdkInitializer;
import com.bytedance.sdk.dp.proguard.draw.PreloadManager;
import com.bytedance.sdk.dp.proguard.draw.UserInfoManager;
import com.bytedance.sdk.dp.proguard.ao.MediaService;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.settings.PluginVersionChecker;
import com.bytedance.sdk.dp.proguard.token.TokenHelper;
import com.bytedance.sdk.dp.proguard.player.VodVersion;

import java.util.Map;

public class DPMediaServiceImpl implements MediaService {
    @Override
    public void init(Context context, DPSdkConfig config) {
        SdkInitializer.init((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"), config);
    }

    @Override
    public void drawPreload() {
    }

    @Override
    public void setTokenResult(boolean success) {
        SdkInitializer.setTokenResult(success);
    }

    @Override
    public void preloadDrawFeed() {
        PreloadManager.getInstance().preload();
    }

    @Override
    public String getVodVersion() {
        return VodVersion.getEngineVersion();
    }

    @Override
    public void setPersonalRec(boolean enabled) {
        // The flag is stored as an int, true as 1 and false as 0, and getPersonRec reads it back.
        AdRuleSettings.getInstance().setPersonalRec(enabled ? 1 : 0);
    }

    @Override
    public boolean getPersonRec() {
        // Any stored value other than 1 reads as false, so both 0 and 2 give false.
        return AdRuleSettings.getInstance().getPersonalRecommend() == 1;
    }

    @Override
    public String getToken() {
        return TokenHelper.getInstance().getToken();
    }

    @Override
    public boolean checkPluginVersion() {
        return PluginVersionChecker.check();
    }

    @Override
    public void setAvatarAndUserName(Bitmap bitmap, String userName) {
        UserInfoManager.getInstance().setAvatarAndUserName(bitmap, userName);
    }

    @Override
    public void clearAvatarAndUserName() {
        UserInfoManager.getInstance().clear();
    }

    @Override
    public void setExtraFromLuckycat(Map<String, String> map) {
        // Only the exact string "1" under from_luckycat counts; "true", "0" or a missing key all
        // give false.
        boolean fromLuckycat = "1".equals(ZeusTransformUtils.preCheckCast(((Map) ZeusTransformUtils.wrapperContextForParams(map, Map.class, "com.byted.dpsdklivesp")).get("from_luckycat"), CharSequence.class, "com.byted.dpsdklivesp"));
        // A false result skips the call, so this method can set the flag but never clears an
        // earlier true.
        if (fromLuckycat) {
            LuckycatManager.getInstance().setFromLuckycat(fromLuckycat);
        }
    }

    @Override
    public boolean getLuckycatInfo() {
        return LuckycatManager.getInstance().isFromLuckycat();
    }
}
