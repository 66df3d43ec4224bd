/*
 * Implements the widget factory interface as a thin dispatcher that turns each public call into
 * work for a dedicated widget, loader, manager or service. Most entry points log their input,
 * replace a null parameter object with a fresh default from that type's obtain(), and, for many
 * types, normalize it through ParamsHelper.prepare before handing it on. The create methods return
 * a widget synchronously, while the load methods pass a callback, first replaced by whatever
 * ZeusTransformUtils.wrapperContextForParams returns for it. The only state touched here is a
 * static map from parameter class to creator, used by the generic create, and the user that
 * notifyUserInfo writes into DevInfo. Each method stands alone, with no required call order.
 */
package com.bytedance.sdk.dp.host;

import android.content.Context;

import com.bytedance.pangle.transform.ZeusTransformUtils;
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
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.host.core.bucomponent.bubble.BubbleWidgetFactory;
import com.bytedance.sdk.dp.host.core.bucomponent.textlink.TextChainWidgetFactory;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardFragment;
import com.bytedance.sdk.dp.host.core.bunative.NativeDataManager;
import com.bytedance.sdk.dp.proguard.banner.BannerCardFactory;
import com.bytedance.sdk.dp.proguard.draw.DrawWidget;
import com.bytedance.sdk.dp.proguard.grid.GridFragment;
import com.bytedance.sdk.dp.proguard.an.LiveService;
import com.bytedance.sdk.dp.proguard.log.LogUploader;
import com.bytedance.sdk.dp.proguard.news.ApiNewsManager;
import com.bytedance.sdk.dp.proguard.news.NewsOneTabFragment;
import com.bytedance.sdk.dp.proguard.news.NewsTabFragment;
import com.bytedance.sdk.dp.proguard.params.ParamsHelper;
import com.bytedance.sdk.dp.proguard.userprofile.UserProfileWidget;
import com.bytedance.sdk.dp.proguard.push.PushFactory;
import com.bytedance.sdk.dp.proguard.redpacket.RedPacketService;
import com.bytedance.sdk.dp.proguard.singlecard.SingleCardLoader;
import com.bytedance.sdk.dp.proguard.universal.UniversalCardLauncher;
import com.bytedance.sdk.dp.proguard.userprofile.UserProfileCreator;
import com.bytedance.sdk.dp.proguard.util.ApiParamsUtil;
import com.bytedance.sdk.dp.proguard.util.PushHelper;
import com.bytedance.sdk.dp.proguard.util.ParamsChecker;
import com.bytedance.sdk.dp.proguard.videocard.CardAdLoader;
import com.bytedance.sdk.dp.proguard.widget.WidgetCreator;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.HashMap;

import org.json.JSONObject;

public final class DPWidgetFactoryProxy implements IDPWidgetFactory {
    private static final String TAG = "DPWidgetFactoryProxy";

    /**
     * Maps the exact runtime class of a parameter object to the creator that builds its widget. It
     * is filled once in the static initializer and only read afterwards in this class.
     */
    private static final HashMap<Class<? extends DPWidgetParam>, WidgetCreator<? extends DPWidgetParam>> sIDPWidgetMap;

    static {
        // Only one entry is registered, so create succeeds only for a DPWidgetUserProfileParam
        // instance; any other parameter class makes create throw.
        sIDPWidgetMap = new HashMap<>();
        // 创建个人资料控件
        sIDPWidgetMap.put(DPWidgetUserProfileParam.class, new UserProfileCreator());
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        // Logs only whether the caller passed params, because toString cannot be called before the
        // null check; the full dump follows once the default is filled in.
        LG.d(TAG, "create draw params: " + (params != null));
        // A null argument is replaced by the default from obtain(), so the rest of the method
        // never sees null.
        params = params == null ? DPWidgetDrawParams.obtain() : params;
        ParamsHelper.prepare(params);
        LG.d(TAG, "create draw params: " + params.toString());
        // Unlike the other create methods, this one can return null: when ParamsChecker rejects
        // the prepared params no widget is built, so callers must check the result.
        if (!ParamsChecker.isValidParams(params)) {
            return null;
        }
        // mIsHideFollow is honored only for channel type 2, and any other value forces it to false
        // on the caller's object. For example, type 1 with mIsHideFollow true leaves here with
        // false, while type 2 keeps true.
        if (params.mDrawChannelType != 2) {
            params.mIsHideFollow = false;
        }
        DrawWidget widget = new DrawWidget();
        widget.setParams(params);
        return widget;
    }

    @Override
    public IDPWidget createGrid(DPWidgetGridParams params) {
        LG.d(TAG, "create grid params: " + (params != null));
        params = params == null ? DPWidgetGridParams.obtain() : params;
        // The grid and double-feed paths share GridFragment and differ only in this cardStyle
        // value, 1 here and 2 in createDoubleFeed. It overwrites any style the caller set, and it
        // is set before prepare, so prepare runs on the final style.
        params.cardStyle(1);
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "create grid params: " + params.toString());
        }
        GridFragment fragment = new GridFragment();
        fragment.setGridParams(params);
        return fragment;
    }

    @Override
    public IDPWidget createDoubleFeed(DPWidgetGridParams params) {
        LG.d(TAG, "create double feed params: " + (params != null));
        params = params == null ? DPWidgetGridParams.obtain() : params;
        // Overwrites any caller style with 2, the one value that distinguishes this result from
        // createGrid's.
        params.cardStyle(2);
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "create double feed params: " + params.toString());
        }
        GridFragment fragment = new GridFragment();
        fragment.setGridParams(params);
        return fragment;
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        LG.d(TAG, "create news tabs params: " + (params != null));
        params = params == null ? DPWidgetNewsParams.obtain() : params;
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "create news tabs params: " + params.toString());
        }
        NewsTabFragment fragment = new NewsTabFragment();
        fragment.setParams(params);
        return fragment;
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        LG.d(TAG, "create news one tab params: " + (params != null));
        params = params == null ? DPWidgetNewsParams.obtain() : params;
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "create news one tab params: " + params.toString());
        }
        // The one-tab variant receives the params through its constructor rather than a setter.
        return new NewsOneTabFragment(params);
    }

    @Override
    public IDPWidget createLiveCard(DPWidgetLiveCardParams params) {
        LG.d(TAG, "create live card params: " + (params != null));
        // Live card params skip ParamsHelper.prepare and reach the fragment either as given or as
        // obtained.
        params = params == null ? DPWidgetLiveCardParams.obtain() : params;
        {
            LG.d(TAG, "create live card params: " + params.toString());
        }
        LiveCardFragment fragment = new LiveCardFragment();
        fragment.setCardParams(params);
        return fragment;
    }

    @Override
    public <Param extends DPWidgetParam> IDPWidget create(Param param) {
        // param must be non-null: toString is called here before any lookup, so null fails with a
        // NullPointerException rather than the RuntimeException below.
        LG.d(TAG, "create params: " + param.toString());
        // Lookup uses param.getClass(), so a subclass of a registered type finds no creator. The
        // result goes through preCheckCast and then an unchecked cast to WidgetCreator<Param>,
        // which relies on each map entry pairing a parameter class with a creator for that same
        // type.
        WidgetCreator<Param> creator = (WidgetCreator<Param>) ZeusTransformUtils.preCheckCast(sIDPWidgetMap.get(param.getClass()), WidgetCreator.class, "com.byted.dpsdklivesp");
        if (creator == null) {
            // An unregistered class is a hard error, not a null return as in createDraw.
            throw new RuntimeException("create called, but invalid type: " + param);
        }
        return creator.create(param);
    }

    @Override
    public void pushNews(DPWidgetNewsParams params) {
        LG.d(TAG, "push news params: " + (params != null));
        params = params == null ? DPWidgetNewsParams.obtain() : params;
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "push news params: " + params.toString());
        }
        // Nothing is returned; the prepared params are consumed by PushHelper.jumpToNews.
        PushHelper.jumpToNews(params);
    }

    @Override
    public void loadVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        // The argument is reassigned, so the loader below receives whatever
        // wrapperContextForParams returned for the caller's callback.
        callback = ((IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
        LG.d(TAG, "load video card params: " + (params != null));
        params = params == null ? DPWidgetVideoCardParams.obtain() : params;
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "load video card params: " + params.toString());
        }
        // The three video card loaders share CardAdLoader and differ only in the final int: 1
        // here, 2 in loadSmallVideoCard and 3 in loadCustomVideoCard.
        CardAdLoader.create().load(params, callback, 1);
    }

    @Override
    public void loadSmallVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        callback = ((IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
        LG.d(TAG, "load small video card params: " + (params != null));
        params = params == null ? DPWidgetVideoCardParams.obtain() : params;
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "load small video card params: " + params.toString());
        }
        // Same path as loadVideoCard except for the final argument 2.
        CardAdLoader.create().load(params, callback, 2);
    }

    @Override
    public void loadCustomVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        callback = ((IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
        LG.d(TAG, "load custom video card params: " + (params != null));
        params = params == null ? DPWidgetVideoCardParams.obtain() : params;
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "load custom video card params: " + params.toString());
        }
        // Same path as loadVideoCard except for the final argument 3.
        CardAdLoader.create().load(params, callback, 3);
    }

    @Override
    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        callback = ((IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
        LG.d(TAG, "load video single card params: " + (params != null));
        params = params == null ? DPWidgetVideoSingleCardParams.obtain() : params;
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "load video single card params: " + params.toString());
        }
        // The two single card loaders both prepare params and use SingleCardLoader, differing only
        // in the last argument: 0 here and 1 in loadVideoSingleCard4News.
        SingleCardLoader.create().load(params, callback, 0);
    }

    @Override
    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        callback = ((IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
        LG.d(TAG, "load video single card news params: " + (params != null));
        params = params == null ? DPWidgetVideoSingleCardParams.obtain() : params;
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "load video single card news params: " + params.toString());
        }
        SingleCardLoader.create().load(params, callback, 1);
    }

    @Override
    public void loadTextChain(DPWidgetTextChainParams params, IDPWidgetFactory.Callback callback) {
        callback = ((IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
        LG.d(TAG, "load text chain params: " + (params != null));
        // Text chain, bubble, banner, inner push and universal video params are passed on without
        // ParamsHelper.prepare; only the null default is applied.
        params = params == null ? DPWidgetTextChainParams.obtain() : params;
        {
            LG.d(TAG, "load text chain params: " + params.toString());
        }
        TextChainWidgetFactory.create().loadWidget(params, callback);
    }

    @Override
    public void loadBubble(DPWidgetBubbleParams params, IDPWidgetFactory.Callback callback) {
        callback = ((IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
        LG.d(TAG, "load bubble params: " + (params != null));
        params = params == null ? DPWidgetBubbleParams.obtain() : params;
        {
            LG.d(TAG, "load bubble params: " + params.toString());
        }
        BubbleWidgetFactory.create().loadWidget(params, callback);
    }

    @Override
    public void loadBanner(DPWidgetBannerParams params, IDPWidgetFactory.Callback callback) {
        callback = ((IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
        LG.d(TAG, "load banner params: " + (params != null));
        params = params == null ? DPWidgetBannerParams.obtain() : params;
        {
            LG.d(TAG, "load banner params: " + params.toString());
        }
        BannerCardFactory.create().load(params, callback);
    }

    @Override
    public void loadInnerPush(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback) {
        callback = ((IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
        LG.d(TAG, "load innerPush params: " + (params != null));
        params = params == null ? DPWidgetInnerPushParams.obtain() : params;
        {
            LG.d(TAG, "load innerPush params: " + params.toString());
        }
        PushFactory.create().loadCard(params, callback);
    }

    @Override
    public void loadUniversalVideo(DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
        callback = ((IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp"));
        LG.d(TAG, "load universal video params: " + (params != null));
        params = params == null ? DPWidgetUniversalParams.obtain() : params;
        {
            LG.d(TAG, "load universal video params: " + params.toString());
        }
        UniversalCardLauncher.create().loadCard(params, callback);
    }

    @Override
    public void loadNativeVideo(DPWidgetVideoParams params, IDPNativeData.DPNativeDataListener listener) {
        // Native video loading and enterVideoDetail skip prepare, while the two native news paths
        // below call it.
        listener = ((IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(listener, IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp"));
        LG.d(TAG, "load native video params: " + (params != null));
        params = params == null ? DPWidgetVideoParams.obtain() : params;
        {
            LG.d(TAG, "load native video params: " + params.toString());
        }
        NativeDataManager.getInstance().loadVideo(params, listener);
    }

    @Override
    public void enterVideoDetail(DPWidgetVideoParams params, long videoId, String extra) {
        LG.d(TAG, "enter video detail params: " + (params != null));
        params = params == null ? DPWidgetVideoParams.obtain() : params;
        {
            LG.d(TAG, "enter video detail params: " + params.toString());
        }
        // videoId and extra are forwarded unchanged; only the params are defaulted and logged
        // here.
        NativeDataManager.getInstance().openVideo(params, videoId, extra);
    }

    @Override
    public void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener) {
        listener = ((IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(listener, IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp"));
        LG.d(TAG, "load native news params: " + (params != null));
        params = params == null ? DPWidgetNewsParams.obtain() : params;
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "load native news params: " + params.toString());
        }
        NativeDataManager.getInstance().loadNews(params, listener);
    }

    @Override
    public void enterNewsDetail(DPWidgetNewsParams params, long newsId, String extra) {
        LG.d(TAG, "enter news detail params: " + (params != null));
        params = params == null ? DPWidgetNewsParams.obtain() : params;
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "enter news detail params: " + params.toString());
        }
        NativeDataManager.getInstance().openNews(params, newsId, extra);
    }

    @Override
    public void uploadLog(String tag, String event, JSONObject json) {
        // json must be non-null, because json.toString() is evaluated for the log before the
        // upload. A null tag or event is only printed as text by the concatenation.
        LG.d(TAG, "uploadLog: " + tag + ", event = " + event + ", json = " + json.toString());
        LogUploader.getInstance().upload(tag, event, json);
    }

    @Override
    public void notifyUserInfo(DPUser user) {
        // A null user returns before anything is logged in detail or stored, so DevInfo and the
        // red packet service stay untouched.
        if (user == null) {
            LG.d(TAG, "notifyUserInfo: user is null");
            return;
        }
        LG.d(TAG, "notifyUserInfo: " + user.toString());
        // Ids of zero or below are rejected the same way: id 0 returns here, while id 1 goes on to
        // be stored.
        if (user.getUserId() <= 0) {
            LG.d(TAG, "notifyUserInfo: user id <= 0");
            return;
        }
        // The user goes into a static field of DevInfo, so it is shared process-wide and replaces
        // any user from an earlier call. The refresh below runs only after this write.
        DevInfo.sLuckUser = user;
        // The service is fetched from ServiceManager by class and used without a null check, so
        // this path expects RedPacketService to be registered.
        RedPacketService luckService = ((RedPacketService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(RedPacketService.class), RedPacketService.class, "com.byted.dpsdklivesp"));
        luckService.refresh();
    }

    @Override
    public void createLiveEntrance(Context context, IDPWidgetFactory.ILiveEntranceCallback liveEntranceCallback) {
        liveEntranceCallback = ((IDPWidgetFactory.ILiveEntranceCallback) ZeusTransformUtils.wrapperContextForParams(liveEntranceCallback, IDPWidgetFactory.ILiveEntranceCallback.class, "com.byted.dpsdklivesp"));
        // Returns nothing: the context and wrapped callback go straight to createLiveEntranceView
        // on the LiveService fetched by class, again without a null check.
        LiveService liveService = ((LiveService) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(LiveService.class), LiveService.class, "com.byted.dpsdklivesp"));
        liveService.createLiveEntranceView(context, liveEntranceCallback);
    }

    @Override
    public String getApiParams() {
        // The no-argument form is the WINDOW scene; delegating to the overload keeps both on
        // ApiParamsUtil.
        return getApiParams(DPApiScene.WINDOW);
    }

    @Override
    public String getApiParams(DPApiScene scene) {
        return ApiParamsUtil.getInstance().getApiParams(scene);
    }

    @Override
    public void enterByApi(DPWidgetNewsParams params, String apiParams, IDPWidgetFactory.IEnterListener listener) {
        // Only params get the null default and prepare; apiParams is forwarded to ApiNewsManager
        // exactly as received.
        listener = (IEnterListener) ZeusTransformUtils.wrapperContextForParams(listener, IDPWidgetFactory.IEnterListener.class, "com.byted.dpsdklivesp");
        LG.d(TAG, "enter api params: " + (params != null));
        params = params == null ? DPWidgetNewsParams.obtain() : params;
        ParamsHelper.prepare(params);
        {
            LG.d(TAG, "enter api detail params: " + params.toString());
        }
        ApiNewsManager.getInstance().enter(params, apiParams, listener);
    }

    @Override
    public void loadUserProfile(Callback callback) {
        callback = ((Callback) ZeusTransformUtils.wrapperContextForParams(callback, Callback.class, "com.byted.dpsdklivesp"));
        // A new UserProfileWidget is built around the wrapped callback on each call and
        // loadUserProfile is invoked on it at once; no parameter object is involved.
        new UserProfileWidget(callback).loadUserProfile();
    }
}
