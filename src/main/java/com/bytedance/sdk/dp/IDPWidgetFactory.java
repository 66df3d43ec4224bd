/*
 * Central entry for the host. The create methods return an IDPWidget at once. The load methods
 * answer later through Callback, with an IDPElement or with an error code and message, and the
 * native loads answer through DPNativeDataListener. The enter methods open detail pages, and
 * create(param) serves any DPWidgetParam subclass, such as the user profile param, that has no
 * dedicated method.
 */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

/**
 * The host's jobs: widgets to show, cards to load, details to open and data to fetch.
 */
public interface IDPWidgetFactory {

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createGrid(DPWidgetGridParams params);

    IDPWidget createDoubleFeed(DPWidgetGridParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);

    IDPWidget createLiveCard(DPWidgetLiveCardParams params);

    <Param extends DPWidgetParam> IDPWidget create(Param param);

    void pushNews(DPWidgetNewsParams params);

    void loadVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void loadCustomVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback);

    void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback);

    void loadTextChain(DPWidgetTextChainParams params, Callback callback);

    void loadBubble(DPWidgetBubbleParams params, Callback callback);

    void loadBanner(DPWidgetBannerParams params, Callback callback);

    void loadInnerPush(DPWidgetInnerPushParams params, Callback callback);

    void loadUniversalVideo(DPWidgetUniversalParams params, Callback callback);

    void loadNativeVideo(DPWidgetVideoParams params, IDPNativeData.DPNativeDataListener listener);

    void enterVideoDetail(DPWidgetVideoParams params, long videoId, String extra);

    void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener);

    void enterNewsDetail(DPWidgetNewsParams params, long newsId, String extra);

    /**
     * Sends a custom event with a tag, an event name and a JSON payload.
     */
    void uploadLog(String tag, String event, JSONObject json);

    /**
     * Hands over the host's user; DPUser carries only the id.
     */
    void notifyUserInfo(DPUser user);

    void createLiveEntrance(Context context, ILiveEntranceCallback callback);

    String getApiParams();

    /**
     * Overload that scopes the params to a DPApiScene; the no-argument form takes no scene.
     */
    String getApiParams(DPApiScene scene);

    /**
     * apiParams is a string of the kind getApiParams returns. The outcome comes back through
     * IEnterListener as a code and a message.
     */
    void enterByApi(DPWidgetNewsParams params, String apiParams, IEnterListener listener);

    void loadUserProfile(Callback callback);

    /**
     * Receives a loaded element, or the error.
     */
    interface Callback {
        void onSuccess(IDPElement element);

        /**
         * Receives an error code and message in place of an element.
         */
        void onError(int code, String msg);
    }

    /**
     * Receives the live entrance view, or hears that it could not be made.
     */
    interface ILiveEntranceCallback {
        void onEntranceViewCreated(View view);

        /**
         * No reason is passed on failure.
         */
        void onFailed();
    }

    /**
     * Result of entering a detail page from API params.
     */
    interface IEnterListener {
        void onEnterResult(int code, String msg);
    }
}
