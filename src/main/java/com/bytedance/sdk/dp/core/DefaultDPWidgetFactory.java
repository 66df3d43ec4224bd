/*
 * Stands in for the widget factory so that calls made before a real factory exists do nothing
 * instead of failing. Every method that returns something returns null. Every method that takes a
 * Callback or listener leaves it uncalled, so a caller sees neither success nor error. The class
 * holds no state, so one instance can serve any number of callers.
 */
package com.bytedance.sdk.dp.core;

import android.content.Context;

import com.bytedance.sdk.dp.DPApiScene;
import com.bytedance.sdk.dp.DPUser;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetParam;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.json.JSONObject;

/**
 * No-op factory, registered as the default until the plug-in's factory proxy loads. It creates no
 * widget (null) and loads nothing.
 */
public class DefaultDPWidgetFactory implements IDPWidgetFactory {

    /**
     * Returns null, so any code that adds the widget to a screen must check for null first.
     */
    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return null;
    }

    @Override
    public IDPWidget createGrid(DPWidgetGridParams params) {
        return null;
    }

    /**
     * Takes grid params like createGrid and also returns null.
     */
    @Override
    public IDPWidget createDoubleFeed(DPWidgetGridParams params) {
        return null;
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        return null;
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return null;
    }

    @Override
    public IDPWidget createLiveCard(DPWidgetLiveCardParams params) {
        return null;
    }

    /**
     * The generic entry point returns null for every param type too.
     */
    @Override
    public <Param extends DPWidgetParam> IDPWidget create(Param param) {
        return null;
    }

    /**
     * Does nothing, so no news is pushed and no error is raised.
     */
    @Override
    public void pushNews(DPWidgetNewsParams params) {
    }

    /**
     * The callback is never invoked, so a caller that waits for it hears nothing, neither data nor
     * an error. The same holds for every load method below.
     */
    @Override
    public void loadVideoCard(DPWidgetVideoCardParams params, Callback callback) {
    }

    @Override
    public void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback) {
    }

    @Override
    public void loadCustomVideoCard(DPWidgetVideoCardParams params, Callback callback) {
    }

    @Override
    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback) {
    }

    @Override
    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback) {
    }

    @Override
    public void loadTextChain(DPWidgetTextChainParams params, Callback callback) {
    }

    @Override
    public void loadBubble(DPWidgetBubbleParams params, Callback callback) {
    }

    @Override
    public void loadBanner(DPWidgetBannerParams params, Callback callback) {
    }

    @Override
    public void loadInnerPush(DPWidgetInnerPushParams params, Callback callback) {
    }

    @Override
    public void loadUniversalVideo(DPWidgetUniversalParams params, Callback callback) {
    }

    /**
     * The listener is never told of data or of a failure.
     */
    @Override
    public void loadNativeVideo(DPWidgetVideoParams params, IDPNativeData.DPNativeDataListener listener) {
    }

    /**
     * No detail page opens, and videoId and extra are ignored.
     */
    @Override
    public void enterVideoDetail(DPWidgetVideoParams params, long videoId, String extra) {
    }

    @Override
    public void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener) {
    }

    @Override
    public void enterNewsDetail(DPWidgetNewsParams params, long newsId, String extra) {
    }

    /**
     * Events logged through this factory are dropped.
     */
    @Override
    public void uploadLog(String tag, String event, JSONObject json) {
    }

    /**
     * Stores nothing, so DevInfo.sLuckUser keeps whatever value it had.
     */
    @Override
    public void notifyUserInfo(DPUser user) {
    }

    /**
     * The callback is never told of an entrance.
     */
    @Override
    public void createLiveEntrance(Context context, ILiveEntranceCallback callback) {
    }

    /**
     * Returns null rather than an empty string, so callers that build requests from it must check
     * for null.
     */
    @Override
    public String getApiParams() {
        return null;
    }

    @Override
    public String getApiParams(DPApiScene scene) {
        return null;
    }

    /**
     * Neither enters anything nor calls the listener.
     */
    @Override
    public void enterByApi(DPWidgetNewsParams params, String apiParams, IEnterListener listener) {
    }

    /**
     * Loads no profile and never calls the callback.
     */
    @Override
    public void loadUserProfile(Callback callback) {
    }
}
