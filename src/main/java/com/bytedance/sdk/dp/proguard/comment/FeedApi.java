/*
 * Fetches video feed pages over HTTP and turns the JSON reply into a FeedResponse holding FeedItem
 * objects. requestFeed and requestFeedByScene check connectivity, report the start to
 * FeedReporter, build signed form parameters with buildRequestParams and enqueue an asynchronous
 * request. The reply body goes through parseFeed, which walks the data array with parseFeedItem
 * and its nested parsers. The outcome is reported to FeedReporter and then to the caller's
 * ApiCallback. requestFeedByScene also picks the endpoint from the form's flags and stores
 * ad-placement settings from a successful reply in AdRuleSettings, while a static counter shared
 * by all parameter builds limits the first-refresh parameters to the first two builds in the
 * process.
 */
package com.bytedance.sdk.dp.proguard.comment;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.DislikeTag;
import com.bytedance.sdk.dp.proguard.model.ImageInfo;
import com.bytedance.sdk.dp.proguard.model.MixInfo;
import com.bytedance.sdk.dp.proguard.model.MusicInfo;
import com.bytedance.sdk.dp.proguard.model.RingInfo;
import com.bytedance.sdk.dp.proguard.model.VideoDetail;
import com.bytedance.sdk.dp.proguard.model.VideoModel2;
import com.bytedance.sdk.dp.proguard.model.VideoUrl;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.an.LiveService;
import com.bytedance.sdk.dp.proguard.ao.MediaService;
import com.bytedance.sdk.dp.proguard.report.FeedReporter;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.partner.PartnerUtils;
import com.bytedance.sdk.dp.proguard.net.DurationRecorder;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.callback.Callback;
import com.bytedance.sdk.dp.proguard.request.ResponseBuilder;
import com.bytedance.sdk.dp.proguard.token.TokenHelper;
import com.bytedance.sdk.dp.proguard.interceptor.HttpRequest;
import com.bytedance.sdk.dp.proguard.auth.AuthManager;
import com.bytedance.sdk.dp.proguard.util.SwitchManager;
import com.bytedance.sdk.dp.utils.DeviceInfoUtils;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.PrefsHelper;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.ServerClock;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频数据接口
 */
public class FeedApi {
    /**
     * Bound to the main looper; used only by requestFeedByScene to post its delayed no-network
     * error, so that callback always runs on the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Counts parameter builds across the whole process, from every request method and the public
     * buildRequestParams overload; it stops growing at 2, and only builds made while it is below 2
     * may carry douyin_tag and first_refresh.
     */
    private static int refreshCount = 0;

    /**
     * Requests the basic feed endpoint with source 1, so the scene-only parameters (personalRec
     * and refresh paging) are left out, and the reply is parsed without keeping the raw data
     * array.
     */
    public static void requestFeed(final ApiCallback<FeedResponse> callback,
                                   final RequestBuilder form, Map<String, Object> extra) {
        // Both the callback and the extra map are passed through
        // ZeusTransformUtils.wrapperContextForParams first, and every later use in this method and
        // its callback refers to the wrapped values, which may be null.
        final ApiCallback<FeedResponse> wrapperCallback = (ApiCallback<FeedResponse>) ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp");
        final Map<String, Object> wrapperExtra = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extra, Map.class, "com.byted.dpsdklivesp");
        //无网络打点
        if (!NetworkUtils.isActive(InnerManager.getContext())) {
            // Without an active network no request is made: the error is reported with duration 0
            // and no request id, and the callback is invoked synchronously on the caller's thread
            // before returning.
            FeedReporter.onFeedError(form, 0, null, -4, ErrorMessages.getMessage(-4), null, wrapperExtra);
            if (wrapperCallback != null) {
                wrapperCallback.onError(-4, ErrorMessages.getMessage(-4), null);
            }
            return;
        }

        //请求耗时打点
        FeedReporter.onFeedStart(form, wrapperExtra);

        // Reporting happens before the request is built, so each start report is followed by
        // exactly one success or error report from the callback below.
        String url = ApiUrls.getBasicFeedUrl();
        HttpRequest request = HttpClient.getInstance().request(url);
        // Each builder call returns a request that is cast again with preCheckCast and reassigned,
        // so headers and params accumulate on the returned object rather than on the first one.
        request = ((HttpRequest) ZeusTransformUtils.preCheckCast(request, HttpRequest.class, "com.byted.dpsdklivesp")).addHeader("Content-Type", "application/x-www-form-urlencoded");
        request = ((HttpRequest) ZeusTransformUtils.preCheckCast(request, HttpRequest.class, "com.byted.dpsdklivesp")).addHeader("Salt", DigestUtils.getSalt());
        request = ((HttpRequest) ZeusTransformUtils.preCheckCast(request, HttpRequest.class, "com.byted.dpsdklivesp")).params(buildRequestParams(url, form, 1, wrapperExtra));
        ((HttpRequest) ZeusTransformUtils.preCheckCast(request, HttpRequest.class, "com.byted.dpsdklivesp")).enqueue(new Callback<String>() {
            @Override
            public void onFailure(com.bytedance.sdk.dp.proguard.request.RequestBuilder call, int code, String message,
                          Throwable error) {
                // Durations come from SystemClock.elapsedRealtime, a monotonic clock that
                // wall-clock changes cannot shift.
                long duration = SystemClock.elapsedRealtime() - startTime;
                FeedReporter.onFeedError(form, duration, null, code, message, error, wrapperExtra);
                if (wrapperCallback != null) {
                    wrapperCallback.onError(code, message, null);
                }
            }

            @Override
            public void onSuccess(com.bytedance.sdk.dp.proguard.request.RequestBuilder call,
                                 ResponseBuilder<String> response) {
                long duration = SystemClock.elapsedRealtime() - startTime;
                // Stays null if parsing throws, so the -2 report below then carries no request id.
                String data = null;
                try {
                    // response.data is cast to String and parsed into a JSONObject; the
                    // one-argument parseFeed passes needCache false, so the data array is not kept
                    // on the response.
                    FeedResponse feedResponse = parseFeed(JSON.build(((String) ZeusTransformUtils.preCheckCast(response.data, String.class, "com.byted.dpsdklivesp"))));
                    // The request id is read before the success check so that both the success and
                    // the server-error reports carry it.
                    data = feedResponse.getRequestId();
                    if (feedResponse.isSuccess()) {
                        FeedReporter.onFeedSuccess(form, duration, data, feedResponse, wrapperExtra);
                        if (wrapperCallback != null) {
                            wrapperCallback.onSuccess(feedResponse);
                        }
                    } else {
                        // A reply that parses but is not successful becomes an error; when the
                        // server sends no message, ErrorMessages supplies one for the code.
                        int code = feedResponse.getCode();
                        String message = feedResponse.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorMessages.getMessage(code);
                        }
                        FeedReporter.onFeedError(form, duration, data, code, message, null, wrapperExtra);
                        if (wrapperCallback != null) {
                            // Unlike network failures, server errors hand the parsed response to
                            // the caller so it can inspect the code or partial data.
                            wrapperCallback.onError(code, message, feedResponse);
                        }
                    }
                } catch (Throwable throwable) {
                    // The try also covers the caller's onSuccess, so a Throwable from parsing or
                    // from that callback ends as code -2 and an onError call.
                    FeedReporter.onFeedError(form, duration, data, -2,
                            ErrorMessages.getMessage(-2), throwable, wrapperExtra);
                    if (wrapperCallback != null) {
                        wrapperCallback.onError(-2,
                                ErrorMessages.getMessage(-2), null);
                    }
                }
            }
        });
    }

    /**
     * Scene-aware variant: picks the endpoint from the form flags, builds parameters with source
     * 2, keeps the raw body, and on success stores ad-placement settings before calling back.
     */
    public static void requestFeedByScene(final ApiCallback<FeedResponse> callback,
                                          final RequestBuilder form, Map<String, Object> extra) {
        final ApiCallback<FeedResponse> wrapperCallback = (ApiCallback<FeedResponse>) ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp");
        final Map<String, Object> wrapperExtra = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extra, Map.class, "com.byted.dpsdklivesp");
        //无网络打点
        if (!NetworkUtils.isActive(InnerManager.getContext())) {
            FeedReporter.onFeedError(form, 0, null, -4,
                    ErrorMessages.getMessage(-4), null, wrapperExtra);
            // Unlike requestFeed, the no-network error is delivered 500 ms later on the main
            // thread through MAIN_HANDLER, after this method has already returned.
            MAIN_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (wrapperCallback != null) {
                        wrapperCallback.onError(-4,
                                ErrorMessages.getMessage(-4), null);
                    }
                }
            }, 500);
            return;
        }

        // Runs before the parameters are built; buildRequestParams reads the access token from
        // TokenHelper.
        AuthManager.getInstance().ensureToken();

        //请求耗时打点
        FeedReporter.onFeedStart(form, wrapperExtra);

        String url;
        // Flags are checked in a fixed order, related then inner feed then custom tab, so a form
        // with several set uses the first match; buildRequestParams still adds parameters for
        // every set flag.
        if (form.isRelated) {
            // 相关推荐
            url = ApiUrls.getRelatedFeedUrl();
        } else if (form.isInnerFeed) {
            // 内流视频
            if (AdRuleSettings.getInstance().getPersonalRecommend() == 0) {
                url = ApiUrls.getNonPersonalFeedUrl();
            } else {
                url = ApiUrls.getFeedUrl();
            }
        } else if (form.isCustomTab) {
            // 自定义tab
            url = ApiUrls.getCustomTabFeedUrl();
        } else {
            // 其他
            url = ApiUrls.getFeedUrl();
        }
        HttpRequest request = HttpClient.getInstance().request(url);
        // Headers are set in one map here, with the same two entries requestFeed adds one by one.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Salt", DigestUtils.getSalt());
        request = ((HttpRequest) ZeusTransformUtils.preCheckCast(request, HttpRequest.class, "com.byted.dpsdklivesp")).setHeaders(headers);
        request = ((HttpRequest) ZeusTransformUtils.preCheckCast(request, HttpRequest.class, "com.byted.dpsdklivesp")).params(
                buildRequestParams(url, form, 2, wrapperExtra));
        ((HttpRequest) ZeusTransformUtils.preCheckCast(request, HttpRequest.class, "com.byted.dpsdklivesp")).enqueue(new Callback<String>() {
            @Override
            public void onFailure(com.bytedance.sdk.dp.proguard.request.RequestBuilder call, int code, String message,
                          Throwable error) {
                long duration = SystemClock.elapsedRealtime() - startTime;
                FeedReporter.onFeedError(form, duration, null, code, message, error, wrapperExtra);
                if (wrapperCallback != null) {
                    wrapperCallback.onError(code, message, null);
                }
            }

            @Override
            public void onSuccess(com.bytedance.sdk.dp.proguard.request.RequestBuilder call,
                                 ResponseBuilder<String> response) {
                long duration = SystemClock.elapsedRealtime() - startTime;
                String data = null;
                try {
                    // A second timer covers only JSON building and parsing; that span is recorded
                    // under "FeedRsp" apart from the network duration above.
                    long start = SystemClock.elapsedRealtime();
                    JSONObject jsonObject = JSON.build(((String) ZeusTransformUtils.preCheckCast(response.data, String.class, "com.byted.dpsdklivesp")));
                    // The data array is kept on the response only for preload or cache-update
                    // requests, where needCache is true.
                    FeedResponse feedResponse = parseFeed(form.isPreload || form.isCacheUpdate, jsonObject);
                    // The raw body string is stored alongside the parsed objects.
                    feedResponse.setRawData(((String) ZeusTransformUtils.preCheckCast(response.data, String.class, "com.byted.dpsdklivesp")));
                    data = feedResponse.getRequestId();
                    DurationRecorder.record("FeedRsp", SystemClock.elapsedRealtime() - start);
                    if (feedResponse.isSuccess()) {
                        // The storage key is the category followed by the feature value, for
                        // example "hotsoon_video_detail_draw" plus "webcast" gives
                        // "hotsoon_video_detail_drawwebcast", so one category keeps separate ad
                        // rules per feature value.
                        String key = form.category + getFeatureValues(!form.disableFeatureValues, form.category, form.feedType);
                        AdRuleSettings.getInstance().saveAdRule(key, feedResponse.getAdSettings().getAdRule());
                        AdRuleSettings.getInstance().saveRuleVersion(key, String.valueOf(feedResponse.getAdSettings().getRuleVersion()));
                        // -1 for first position, interval and interaction awake, and 0 for
                        // strategy, mean "not sent"; in those cases the stored setting keeps its
                        // previous value.
                        if (feedResponse.getAdSettings().getAdFirstPos() > -1) {
                            AdRuleSettings.getInstance().setAdFirstPos(feedResponse.getAdSettings().getAdFirstPos());
                        }
                        if (feedResponse.getAdSettings().getAdInterval() > -1) {
                            AdRuleSettings.getInstance().setAdInterval(feedResponse.getAdSettings().getAdInterval());
                        }
                        if (feedResponse.getAdSettings().getAdStrategy() != 0) {
                            AdRuleSettings.getInstance().setAdStrategy(feedResponse.getAdSettings().getAdStrategy());
                        }
                        if (feedResponse.getAdSettings().getNewsInteractionAwake() > -1) {
                            AdRuleSettings.getInstance().setNewsInteractionAwake(feedResponse.getAdSettings().getNewsInteractionAwake());
                        }

                        FeedReporter.onFeedSuccess(form, duration, data, feedResponse, wrapperExtra);
                        if (wrapperCallback != null) {
                            wrapperCallback.onSuccess(feedResponse);
                        }
                    } else {
                        int code = feedResponse.getCode();
                        String message = feedResponse.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorMessages.getMessage(code);
                        }
                        FeedReporter.onFeedError(form, duration, data, code, message, null, wrapperExtra);
                        if (wrapperCallback != null) {
                            wrapperCallback.onError(code, message, feedResponse);
                        }
                    }
                } catch (Throwable throwable) {
                    // Logged here in addition to the report, since this catch also covers
                    // exceptions thrown by the caller's callbacks.
                    LG.e("FeedApi", "callback error", throwable);
                    FeedReporter.onFeedError(form, duration, data, -2,
                            ErrorMessages.getMessage(-2), throwable, wrapperExtra);
                    if (wrapperCallback != null) {
                        wrapperCallback.onError(-2,
                                ErrorMessages.getMessage(-2), null);
                    }
                }
            }
        });
    }

    /**
     * Builds the form parameters for one feed request; source is 1 from requestFeed and 2 from
     * requestFeedByScene and the public overload, and url is compared only to decide
     * disable_abtest.
     */
    private static Map<String, String> buildRequestParams(String url, RequestBuilder form, int source, Map<String, Object> extra) {
        extra = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extra, Map.class, "com.byted.dpsdklivesp");
        Map<String, String> params = new HashMap<>();
        String deviceID = DeviceInfoUtils.getUuid();
        // A fresh nonce, the server time in whole seconds (5000 ms becomes "5") and the secure key
        // are combined into the signature; nonce, timestamp and signature are sent together.
        String salt = DigestUtils.generateNonce();
        String now = String.valueOf(ServerClock.getInstance().getServerTime() / 1000L);
        String sigStr = DigestUtils.sign(salt, DevInfo.sSecureKey, now);
        String accessToken = TokenHelper.getInstance().getToken();
        params.put("need_video_model", "1");
        params.put("sdk_version", "3.5.0.1");
        params.put("vod_version", ((MediaService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(MediaService.class), MediaService.class, "com.byted.dpsdklivesp")).getVodVersion());
        params.put("signature", sigStr);
        params.put("timestamp", now);
        params.put("nonce", salt);
        params.put("partner", PartnerUtils.getPartner(form.category));
        params.put("access_token", accessToken);
        // This category may be replaced below when the form is a related-recommendation request.
        params.put("category", form.category);
        params.put("imei", DeviceInfoUtils.getImei());
        params.put("dt", DeviceInfoUtils.getDeviceModel());
        params.put("os_api", Build.VERSION.SDK_INT + "");
        params.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        params.put("uuid", deviceID);
        params.put("oaid", DeviceInfoUtils.getOaid());
        params.put("openudid", DeviceInfoUtils.getOpenUdid());
        params.put("imsi", DeviceInfoUtils.getImsi());
        params.put("type", DeviceInfoUtils.getDeviceType(InnerManager.getContext()) + "");
        params.put("os", "Android");
        params.put("os_version", DeviceInfoUtils.getOsVersion());
        params.put("device_brand", DeviceInfoUtils.getBrand());
        params.put("clientVersion", NumberFormatUtils.getAppVersion());
        params.put("urge_stay", form.urgeStay);
        // Formatted with Locale.ROOT so digits stay ASCII, for example a 1080 by 2340 screen gives
        // "1080*2340".
        params.put("resolution", String.format(Locale.ROOT, "%d*%d",
                ScreenUtils.getScreenWidth(InnerManager.getContext()), ScreenUtils.getScreenHeight(InnerManager.getContext())));
        //是否允许置顶
        params.put("allow_stick", "1");
        params.put("is_fake", SwitchManager.getInstance().isFake() ? "1" : "0");
        params.put("sdk_new_user", DevInfo.sIsNewUser ? "1" : "0");
        params.put("alive_seconds", String.valueOf(DevInfo.sAliveSeconds));
        if (!TextUtils.isEmpty(form.scene)) {
            params.put("scene", form.scene);
        }
        if (!TextUtils.isEmpty(form.groupIds)) {
            params.put("group_ids", form.groupIds);
        }
        params.put("is_teenager", DevInfo.getPrivacyController().isTeenagerMode() ? "1" : "0");
        // Preload requests also ask for custom_count 1.
        if (form.isPreload) {
            params.put("is_preload", "1");
            params.put("custom_count", "1");
        }
        if (!TextUtils.isEmpty(form.requestType)) {
            params.put("request_type", form.requestType);
        }
        if (!TextUtils.isEmpty(form.unionAdReq)) {
            params.put("union_ad_req", form.unionAdReq);
        }
        if (!TextUtils.isEmpty(form.halfInterstitialAdReq)) {
            params.put("half_interstitial_ad_req", form.halfInterstitialAdReq);
        }
        if (!TextUtils.isEmpty(form.fullInterstitialAdReq)) {
            params.put("full_interstitial_ad_req", form.fullInterstitialAdReq);
        }
        if (!TextUtils.isEmpty(form.postItInterstitialAdReq)) {
            params.put("post_it_interstitial_ad_req", form.postItInterstitialAdReq);
        }
        if (!TextUtils.isEmpty(form.preGids)) {
            params.put("pre_gids", form.preGids);
        }
        if (!TextUtils.isEmpty(form.skipAdUnion)) {
            params.put("skip_ad_union", form.skipAdUnion);
        }
        // 是否缓存更新
        params.put("is_cache_update", form.isCacheUpdate ? "1" : "0");
        // Sent only when getFeatureValues returns a non-empty value, the same value
        // requestFeedByScene appends to the category to key stored ad rules.
        String featureStr = getFeatureValues(!form.disableFeatureValues, form.category, form.feedType);
        if (!TextUtils.isEmpty(featureStr)) {
            params.put("featureValues", featureStr);
        }
        // personalRec is added only for source 2 and only when the personal-recommend setting is
        // 0.
        if (source == 2) {
            if (AdRuleSettings.getInstance().getPersonalRecommend() == 0) {
                params.put("personalRec", String.valueOf(0));
            }
        }
        // Related requests send offset as relatedOffset minus one (3 becomes "2") and overwrite
        // category: relatedType 1 gives "profile_aweme", any other value "sdk_video".
        if (form.isRelated) {
            // 相关推荐
            params.put("visited_uid", form.visitedUid);
            params.put("offset", String.valueOf(form.relatedOffset - 1));
            params.put("direction", "0");
            params.put("category", form.relatedType == 1 ? "profile_aweme" : "sdk_video");
            params.put("format", "native");
        }
        // Added after the related block, so when both flags are set innerOffset overwrites the
        // related offset.
        if (form.isInnerFeed) {
            // 内流视频
            params.put("startCursor", String.valueOf(form.startCursor));
            params.put("offset", String.valueOf(form.innerOffset));
            params.put("count", String.valueOf(form.count));
            params.put("enable_history", form.enableHistory ? "1" : "0");
        }
        if (form.isCustomTab) {
            // 自定义tab
            params.put("cursor", String.valueOf(form.cursor));
        }
        // Refresh paging data goes only with source 2, non-preload requests that carry
        // refreshInfo.
        if (source == 2) {
            // 非预取时
            if (!form.isPreload && form.refreshInfo != null) {
                params.put("page", form.refreshInfo.page + "");
                params.put("refresh_request_id", form.refreshInfo.refreshRequestId);
                params.put("displayed_data_count", form.refreshInfo.displayedDataCount + "");
                params.put("last_ads_pos", form.refreshInfo.lastAdsPos);
            }
        }
        // Only when both dimensions are positive; they are converted from pixels with
        // ScreenUtils.px2dp before sending.
        if (form.screenWidth > 0f && form.screenHeight > 0f) {
            // 屏幕宽高
            params.put("screen_width", String.valueOf(ScreenUtils.px2dp(form.screenWidth)));
            params.put("screen_height", String.valueOf(ScreenUtils.px2dp(form.screenHeight)));
        }
        // article_level is sent only for these two sources.
        if ("video_text_chain".equals(form.source) || "video_inner_push".equals(form.source)) {
            params.put("article_level", String.valueOf(form.articleLevel));
        }

        // Non-related requests always carry is_outter: "1" only when extra has end_type "outside",
        // and "0" when extra is null or holds anything else.
        if (!form.isRelated) {
            if (extra != null && "outside".equals(extra.get("end_type"))) {
                params.put("is_outter", String.valueOf(1));
            } else {
                params.put("is_outter", String.valueOf(0));
            }
        }
        // The root group id and its impression count go only with a positive rootGid on requests
        // that are neither related nor custom tab.
        if (form.rootGid > 0 && !form.isRelated && !form.isCustomTab) {
            params.put("root_gid", String.valueOf(form.rootGid));
            params.put("impr_count_from_root_gid", String.valueOf(form.imprCountFromRootGid));
        }
        
        if (form.sessionRefreshId > 0) {
            // 增加刷新id
            params.put("session_refresh_id", String.valueOf(form.sessionRefreshId));
        }

        // String.equals(null) is false, so the null url from the public overload never adds
        // disable_abtest; otherwise it is added only for the feed or non-personal feed URL while
        // sDisableABTest is set.
        if (DevInfo.sDisableABTest &&
                (ApiUrls.getFeedUrl().equals(url) || ApiUrls.getNonPersonalFeedUrl().equals(url))) {
            params.put("disable_abtest", "1");
        }

        // 仅前两次请求携带兴趣标签和首刷标记
        if (refreshCount < 2) {
            // Trace: the first build moves the counter from 0 to 1, the second from 1 to 2; from
            // the third build on this block is skipped.
            refreshCount += 1;
            // Interest types 1 to 29 other than 15 and 18 are sent offset by 2000, so type 7
            // becomes "2007"; any other type sends no douyin_tag.
            if (DevInfo.sInterestType >= 1 && DevInfo.sInterestType <= 29
                    && DevInfo.sInterestType != 15 && DevInfo.sInterestType != 18) {
                params.put("douyin_tag",
                        String.valueOf(DevInfo.sInterestType + 2000));
            }

            // first_refresh is sent while the stored flag is false; the flag is written only on
            // the second build, so a process that makes a single build sends first_refresh again
            // in the next process.
            boolean isFirstRefresh = PrefsHelper.getDefault().getBoolean("firstRefresh", false);
            if (!isFirstRefresh) {
                params.put("first_refresh", "true");
            }
            if (refreshCount >= 2 && !isFirstRefresh) {
                PrefsHelper.getDefault().putBoolean("firstRefresh", true);
            }
        }

        return params;
    }

    /**
     * Returns a feature value only when it is enabled, feedType is not 1 and the live service
     * reports it is initialized; "saas_live_square_sati" always gives "webcastonly",
     * "hotsoon_video_detail_draw" gives "webcastonly" for feedType 2 and "webcast" for feedType 3,
     * and every other case gives "".
     */
    public static String getFeatureValues(boolean useFeatureValues,
                                          String category, int feedType) {
        if (useFeatureValues && feedType != 1
                && ((LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance()
                .getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp"))
                .isLiveInitialized()) {
            if ("hotsoon_video_detail_draw".equals(category)
                    || "saas_live_square_sati".equals(category)) {
                if ("saas_live_square_sati".equals(category)
                        || feedType == 2) {
                    return "webcastonly";
                } else if (feedType == 3) {
                    return "webcast";
                }
            }
        }

        return "";
    }

    /**
     * Public entry that builds parameters as the scene request does (source 2) but with a null url
     * and no extra map; it still advances refreshCount.
     */
    public static Map<String, String> buildRequestParams(RequestBuilder form) {
        return buildRequestParams(null, form, 2, null);
    }

    /**
     * Parses without keeping the data array.
     */
    public static FeedResponse parseFeed(JSONObject jsonObject) {
        return parseFeed(false, jsonObject);
    }

    /**
     * Turns a reply object into a FeedResponse; has_more defaults to true when absent, and the
     * item list is created empty so a missing data array yields zero items rather than a null
     * list.
     */
    public static FeedResponse parseFeed(boolean needCache, JSONObject jsonObject) {
        FeedResponse response = new FeedResponse();
        response.setJsonObject(jsonObject);
        response.setHasMore(JSON.getBoolean(jsonObject, "has_more", true));
        response.setTotal(JSON.getInt(jsonObject, "video_count"));
        response.setCursor(JSON.getInt(jsonObject, "cursor"));
        response.setItems(new ArrayList<FeedItem>());

        // The same array is both optionally kept for caching and parsed into items.
        JSONArray jsonArray = JSON.getJsonArray(jsonObject, "data");
        if (needCache) {
            response.setDataArray(jsonArray);
        }
        if (jsonArray != null) {
            for (int i = 0, count = jsonArray.length(); i < count; ++i) {
                // optJSONObject returns null for entries that are not objects; that null is passed
                // on to parseFeedItem.
                JSONObject jsonData = jsonArray.optJSONObject(i);
                FeedItem item = parseFeedItem(jsonData);
                if (item != null) {
                    // Each item gets the response's request id as it stands at this point.
                    item.setRequestId(response.getRequestId());
                    response.getItems().add(item);
                }
            }
        }
        return response;
    }

    /**
     * Maps one feed entry onto a FeedItem, including nested user, video, music, ring, mix and ad
     * fields, and recursively its own "data" sub-items.
     */
    public static FeedItem parseFeedItem(JSONObject jsonData) {
        FeedItem item = new FeedItem();
        item.setRawJson(jsonData);
        String gid = JSON.getString(jsonData, "group_id");
        String itemId = JSON.getString(jsonData, "item_id");
        // group_id must parse as a long, otherwise Long.valueOf throws out of this method; in the
        // request callbacks that ends as error -2.
        item.setGroupId(Long.valueOf(gid));
        // item_id falls back to the group id when it does not parse, so a missing item_id does not
        // fail the entry.
        try {
            item.setItemId(Long.valueOf(itemId));
        } catch (Throwable ignore) {
            item.setItemId(item.getGroupId());
        }
        item.setVideoId(JSON.getString(jsonData, "video_id"));
        item.setGroupSource(JSON.getInt(jsonData, "group_source"));
        item.setTag(JSON.getString(jsonData, "tag"));
        item.setTitle(JSON.getString(jsonData, "title"));
        item.setSource(JSON.getString(jsonData, "source"));
        item.setArticleUrl(JSON.getString(jsonData, "article_url"));
        item.setDeleted(JSON.getBoolean(jsonData, "is_delete", false));
        item.setPublishTime(JSON.getLong(jsonData, "publish_time"));
        item.setBehotTime(JSON.getLong(jsonData, "behot_time"));
        item.setAbstract(JSON.getString(jsonData, "abstract"));
        item.setShareUrl(JSON.getString(jsonData, "share_url"));
        item.setShareCount(JSON.getInt(jsonData, "share_count"));
        item.setVideo(JSON.getBoolean(jsonData, "has_video"));
        item.setWatchCount(JSON.getInt(jsonData, "video_watch_count"));
        item.setVideoDuration(JSON.getInt(jsonData, "video_duration"));
        item.setTip(JSON.getInt(jsonData, "tip"));
        item.setLabel(JSON.getString(jsonData, "label"));
        item.setLikeCount(JSON.getInt(jsonData, "digg_count"));
        item.setBuryCount(JSON.getInt(jsonData, "bury_count"));
        item.setCommentCount(JSON.getInt(jsonData, "comment_count"));
        item.setCommentUrl(JSON.getString(jsonData, "comment_url"));
        item.setImageMode(JSON.getInt(jsonData, "cover_mode"));
        // category defaults to 0 and cell_type to -1 when absent; cell_type -1 keeps a missing
        // value apart from a real 0.
        item.setCategory(JSON.getInt(jsonData, "category", 0));
        item.setCategoryServer(JSON.getString(jsonData, "category_name"));
        item.setFirstFramePoster(JSON.getString(jsonData, "first_frame_poster"));
        item.setCellType(JSON.getInt(jsonData, "cell_type", -1));
        item.setStick(JSON.getBoolean(jsonData, "is_stick", false));
        item.setExtra(JSON.getString(jsonData, "extra"));
        item.setSearchWords(JSON.getString(jsonData, "search_suggest_word"));
        item.setSearchInfo(JSON.getString(jsonData, "search_url"));
        item.setPlatformSource(JSON.getInt(jsonData, "platform_source", 0));
        item.setMixIndex(JSON.getInt(jsonData, "mix_idx", 0));
        //封面图列表
        JSONArray imageArray = JSON.getJsonArray(jsonData, "cover_image_list");
        // parseImageInfo returns null for a missing or empty object, and that value is passed to
        // addCoverImage as it is.
        if (imageArray != null) {
            for (int i = 0, count = imageArray.length(); i < count; ++i) {
                ImageInfo imageInfo = parseImageInfo(imageArray.optJSONObject(i));
                item.addCoverImage(imageInfo);
            }
        }
        //不感兴趣词列表
        JSONArray filterArray = JSON.getJsonArray(jsonData, "filter_words");
        if (filterArray != null) {
            for (int i = 0, count = filterArray.length(); i < count; ++i) {
                DislikeTag filter = parseFilterWord(filterArray.optJSONObject(i));
                item.addDislikeTag(filter);
            }
        }
        // Each nested parser returns null for an absent object, so the matching item field is then
        // set to null.
        JSONObject jsonUser = JSON.getJsonObject(jsonData, "user_info"); //用户信息
        item.setAuthor(parseUserInfo(jsonUser));
        JSONObject jsonDetail = JSON.getJsonObject(jsonData, "video_detail"); //视频信息
        item.setVideoDetail(parseVideoDetail(jsonDetail));
        JSONObject jsonModel = JSON.getJsonObject(jsonData, "video_model"); //视频模型
        item.setVideoModel(parseVideoModel(jsonModel));
        JSONObject jsonMusic = JSON.getJsonObject(jsonData, "music"); //音乐信息
        item.setMusic(parseMusicInfo(jsonMusic));
        JSONObject jsonRing = JSON.getJsonObject(jsonData, "ring"); //铃声信息
        item.setRingtone(parseRingInfo(jsonRing));
        JSONObject jsonMix = JSON.getJsonObject(jsonData, "aweme_mix_info"); //合辑信息
        item.setMix(parseMixInfo(jsonMix));
        //广告信息
        item.setAdId(JSON.getString(jsonData, "ad_id", null));
        item.setCid(JSON.getString(jsonData, "cid", null));
        item.setAdm(JSON.getString(jsonData, "adm", null));
        // rank_score is read as a double defaulting to 0 and narrowed to float.
        item.setRankScore(Double.valueOf(JSON.getDouble(jsonData, "rank_score", 0)).floatValue());
        item.setAdType(JSON.getInt(jsonData, "ad_type", 0));
        //子视频列表
        JSONArray subArray = JSON.getJsonArray(jsonData, "data");
        if (subArray != null && subArray.length() > 0) {
            for (int i = 0, count = subArray.length(); i < count; ++i) {
                JSONObject subData = subArray.optJSONObject(i);
                if (subData != null) {
                    FeedItem subItem = parseFeedItem(subData);
                    item.addSubItem(subItem);
                }
            }
        }
        //包含直播间信息
        item.setLiveRoom(JSON.getJsonObject(jsonData, "live_room"));
        item.setEnterFromMerge(JSON.getString(jsonData, "enter_from_merge", null));
        item.setEnterMethod(JSON.getString(jsonData, "enter_method", null));
        item.setOffset(JSON.getLong(jsonData, "offset"));
        return item;
    }

    /**
     * Builds the ring info from four string fields; null input gives null.
     */
    private static RingInfo parseRingInfo(JSONObject jsonRing) {
        if (jsonRing == null) {
            return null;
        }
        RingInfo info = new RingInfo();
        info.setIcon(JSON.getString(jsonRing, "icon"));
        info.setLinkUrl(JSON.getString(jsonRing, "icon_link"));
        info.setTitle(JSON.getString(jsonRing, "title"));
        info.setTitleLinkUrl(JSON.getString(jsonRing, "title_link"));
        return info;
    }

    /**
     * Builds the music info; unlike item_id, music_id has no fallback, so a non-numeric value
     * makes Long.valueOf throw and fails the whole feed item.
     */
    private static MusicInfo parseMusicInfo(JSONObject jsonMusic) {
        if (jsonMusic == null) {
            return null;
        }
        MusicInfo info = new MusicInfo();
        info.setCoverUrl(JSON.getString(jsonMusic, "album_cover"));
        info.setAuthor(JSON.getString(jsonMusic, "author"));
        info.setTitle(JSON.getString(jsonMusic, "title"));
        info.setMusicId(Long.valueOf(JSON.getString(jsonMusic, "music_id")));
        return info;
    }

    /**
     * Package-visible so other parsers can reuse it; keeps the whole JSON object on the model
     * besides the listed fields, with video_duration narrowed from double to float.
     */
    static VideoModel2 parseVideoModel(JSONObject jsonModel) {
        if (jsonModel == null) {
            return null;
        }
        VideoModel2 model = new VideoModel2();
        model.setJson(jsonModel);
        model.setStatus(JSON.getInt(jsonModel, "status"));
        model.setMessage(JSON.getString(jsonModel, "message"));
        model.setEnableSsl(JSON.getBoolean(jsonModel, "enable_ssl"));
        model.setVideoId(JSON.getString(jsonModel, "video_id"));
        model.setVideoDuration(Double.valueOf(JSON.getDouble(jsonModel, "video_duration", 0)).floatValue());
        model.setMediaType(JSON.getString(jsonModel, "media_type"));
        model.setFallbackApi(JSON.getString(jsonModel, "fallback_api"));
        model.setKeySeed(JSON.getString(jsonModel, "key_seed"));
        return model;
    }

    /**
     * Builds the mix info; mix id, user id and creation time default to -1 when absent, which
     * callers can tell from real values.
     */
    private static MixInfo parseMixInfo(JSONObject jsonMix) {
        if (jsonMix == null) {
            return null;
        }

        MixInfo mix = new MixInfo();
        mix.setMixId(JSON.getLong(jsonMix, "mix_id", -1));
        mix.setTitle(JSON.getString(jsonMix, "mix_name"));
        mix.setCursor(JSON.getInt(jsonMix, "cursor"));
        mix.setTotal(JSON.getInt(jsonMix, "total"));
        mix.setUserId(JSON.getLong(jsonMix, "user_id", -1));
        mix.setCreateTime(JSON.getLong(jsonMix, "create_time", -1));
        return mix;
    }

    /**
     * Builds the video detail and appends one VideoUrl per video_list entry in array order,
     * mapping vwidth and vheight onto width and height.
     */
    private static VideoDetail parseVideoDetail(JSONObject jsonDetail) {
        if (jsonDetail == null) {
            return null;
        }

        VideoDetail detail = new VideoDetail();
        detail.setStatus(JSON.getInt(jsonDetail, "status"));
        detail.setVideoId(JSON.getString(jsonDetail, "video_id"));
        detail.setPosterUrl(JSON.getString(jsonDetail, "poster_url"));
        detail.setVideoDuration(Double.valueOf(JSON.getDouble(jsonDetail, "video_duration", 0)).floatValue());
        JSONArray videoList = JSON.getJsonArray(jsonDetail, "video_list");
        if (videoList != null) {
            //解析VideoUrl列表
            for (int i = 0, count = videoList.length(); i < count; ++i) {
                // Non-object entries give a null jsonUrl here; a VideoUrl is still built from it
                // and added.
                JSONObject jsonUrl = videoList.optJSONObject(i);
                VideoUrl url = new VideoUrl();
                url.setMainUrl(JSON.getString(jsonUrl, "main_url"));
                url.setBackupUrl1(JSON.getString(jsonUrl, "backup_url_1"));
                url.setFileHash(JSON.getString(jsonUrl, "file_hash"));
                url.setSize(JSON.getLong(jsonUrl, "size"));
                url.setUrlExpire(JSON.getLong(jsonUrl, "url_expire"));
                url.setDefinition(JSON.getString(jsonUrl, "definition"));
                url.setVType(JSON.getString(jsonUrl, "vtype"));
                url.setBitrate(JSON.getInt(jsonUrl, "bitrate"));
                url.setWidth(JSON.getInt(jsonUrl, "vwidth"));
                url.setHeight(JSON.getInt(jsonUrl, "vheight"));
                detail.addVideoUrl(url);
            }
        }
        return detail;
    }

    /**
     * Package-visible user parser; the JSON keys differ from the setter names, for example
     * follower_count fills the fans count and article_digg_count the like count.
     */
    static AuthorInfo2 parseUserInfo(JSONObject jsonUser) {
        if (jsonUser == null) {
            return null;
        }

        AuthorInfo2 info = new AuthorInfo2();
        info.setAvatarUrl(JSON.getString(jsonUser, "avatar_url"));
        info.setDescription(JSON.getString(jsonUser, "description"));
        info.setFollowed(JSON.getBoolean(jsonUser, "follow"));
        info.setFansCount(JSON.getInt(jsonUser, "follower_count"));
        info.setFollowingCount(JSON.getInt(jsonUser, "following_count"));
        info.setLikeCount(JSON.getInt(jsonUser, "article_digg_count"));
        info.setHomePage(JSON.getString(jsonUser, "home_page"));
        info.setMediaId(JSON.getLong(jsonUser, "media_id"));
        info.setName(JSON.getString(jsonUser, "name"));
        info.setUserId(JSON.getString(jsonUser, "user_id"));
        info.setVerified(JSON.getBoolean(jsonUser, "user_verified"));
        info.setVideoCount(JSON.getInt(jsonUser, "video_count"));
        info.setCoverUrl(JSON.getString(jsonUser, "bg_pic"));
        info.setBanned(JSON.getBoolean(jsonUser, "is_ban"));
        info.setCategory(JSON.getString(jsonUser, "property_category"));
        info.setBlocked(JSON.getBoolean(jsonUser, "block"));
        // platform_source defaults to 0 when absent.
        info.setPlatformSource(JSON.getInt(jsonUser, "platform_source", 0));
        return info;
    }

    /**
     * Builds a dislike tag from id, name and selection state; null input gives null.
     */
    private static DislikeTag parseFilterWord(JSONObject jsonFilter) {
        if (jsonFilter == null) {
            return null;
        }

        DislikeTag filter = new DislikeTag();
        filter.setId(JSON.getString(jsonFilter, "id"));
        filter.setName(JSON.getString(jsonFilter, "name"));
        filter.setSelected(JSON.getBoolean(jsonFilter, "is_selected"));
        return filter;
    }

    private static ImageInfo parseImageInfo(JSONObject jsonImage) {
        // An empty object counts as absent, so a cover entry like {} yields null instead of an
        // empty ImageInfo.
        if (jsonImage == null || jsonImage.length() <= 0) {
            return null;
        }

        ImageInfo image = new ImageInfo();
        image.setUrl(JSON.getString(jsonImage, "url"));
        image.setUri(JSON.getString(jsonImage, "uri"));
        image.setWidth(JSON.getInt(jsonImage, "width"));
        image.setHeight(JSON.getInt(jsonImage, "height"));
        // url_list holds objects, and only each entry's "url" string is added, in array order,
        // after the top-level url and uri.
        JSONArray urlArray = JSON.getJsonArray(jsonImage, "url_list");
        if (urlArray != null) {
            for (int i = 0, count = urlArray.length(); i < count; ++i) {
                JSONObject jsonUrl = urlArray.optJSONObject(i);
                image.addUrl(JSON.getString(jsonUrl, "url"));
            }
        }
        return image;
    }
}
