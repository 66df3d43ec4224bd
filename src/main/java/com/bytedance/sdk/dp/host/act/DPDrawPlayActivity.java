/*
 * Launches and hosts a full-screen DrawPlayPage. Each static open method stores its arguments and
 * a fixed fromType code in the static pending fields, then starts this activity with
 * FLAG_ACTIVITY_NEW_TASK. onCreate copies every pending value into instance fields, lets a
 * DPWidgetDrawParams or AuthorParams override the scene, ad codes and listeners, and resets the
 * statics. For an accepted code it then builds draw params and a DrawFeedRequest for the page and
 * places the page's fragment. Lifecycle states from create to destroy go to the draw listener, and
 * onDestroy drops the AdManager listener held under listenerKey.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.proguard.author.AuthorParams;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.draw.DrawFeedRequest;
import com.bytedance.sdk.dp.proguard.draw.DrawPlayPage;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.StatusBarUtils;

import java.util.List;
import java.util.Map;

public class DPDrawPlayActivity extends BaseActivity {

    /**
     * The page whose fragment fills ttdp_draw_play_frame. It stays null when onCreate finishes
     * early for an unaccepted fromType, and onBackPressed checks for that case.
     */
    private DrawPlayPage fragmentProvider;

    private IDPDrawListener drawListener;
    private IDPAdListener adListener;

    private FeedItem sourceModelRef;
    private String adCodeId;
    private String nativeAdCodeId;
    /**
     * Launch code copied from pendingFromType. isValidFrom accepts only its listed values, and 100
     * selects the branch of initFragmentAndParams that copies the caller's DPWidgetDrawParams.
     */
    private int fromType;
    private String scene;
    private List<FeedItem> drawItems;
    private int channelIndex;
    /**
     * Forwarded as reportTopPadding only in the branch for launch codes other than 100.
     */
    private float topPadding;
    private String enterFrom;
    private boolean hideFollow;
    /**
     * Non-null only for launches through openWithDrawParams. In onCreate its scene, ad codes and
     * listeners replace the pending ones.
     */
    private DPWidgetDrawParams drawParams;
    private Map<String, Object> commonParams;
    private int position;

    /**
     * Set by openWithFeed and openWithDrawList. onCreate applies it after drawParams, so its
     * scene, ad codes, listeners and luck-view flag win, and it is the only source of hideFollow.
     */
    private AuthorParams sceneParam;

    private int bottomOffset;
    private int topOffset;
    private boolean disableLuckView;
    /**
     * Hash of the draw params built in initFragmentAndParams, passed to AdManager.removeListener
     * in onDestroy. It stays 0 for launch code 100, whose branch does not assign it.
     */
    private int listenerKey;

    /**
     * Filled only by openWithFeed; these reach the request as feed id, feed type and feed
     * category.
     */
    private long feedId;
    private int feedIndex;
    private String feedKey;
    private int pageType;
    private FeedItem extraSource;

    /**
     * Handoff slots between a static open method and the next onCreate, since none of these values
     * travel in the Intent. Each open method writes only the slots it needs, and the rest keep
     * their current values, which after a completed onCreate are the reset defaults. Two open
     * calls before one onCreate therefore merge, with the later call overwriting only the slots it
     * writes.
     */
    private static FeedItem pendingSourceModel;
    private static String pendingAdCodeId;
    private static String pendingNativeCodeId;
    private static int pendingFromType;
    private static String pendingScene;
    private static List<FeedItem> pendingDrawItems;
    private static int pendingChannelIndex;
    private static IDPDrawListener pendingDrawListener;
    private static IDPAdListener pendingAdListener;
    private static float pendingTopPadding;
    private static String pendingEnterFrom;
    private static DPWidgetDrawParams pendingDrawParams;
    private static Map<String, Object> pendingCommonParams;
    private static int pendingPosition;
    private static AuthorParams pendingSceneParam;
    private static int pendingBottomOffset;
    private static int pendingTopOffset;
    private static boolean pendingDisableLuckView;

    /**
     * pendingFeedId, pendingFeedIndex and pendingPageType are reset to -1 in onCreate but start at
     * Java's default 0. A launch that does not set them therefore passes 0 to the request if it is
     * the first launch, and -1 on later launches.
     */
    private static long pendingFeedId;
    private static int pendingFeedIndex;
    private static String pendingFeedKey;
    private static int pendingPageType;
    private static FeedItem pendingExtraSource;

    /**
     * Launch code 100: only the draw params and the map are handed over, and onCreate takes the
     * scene, ad codes and listeners from drawParams. drawParams must be non-null, because the
     * code-100 branch of initFragmentAndParams reads its fields.
     */
    public static void openWithDrawParams(DPWidgetDrawParams drawParams, Map<String, Object> params) {
        params = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(params, Map.class, "com.byted.dpsdklivesp");
        pendingDrawParams = drawParams;
        pendingCommonParams = params;
        pendingFromType = 100;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity. Every open method adds it, which covers that case for whatever
        // context InnerManager returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    /**
     * Launch code 19. Besides openWithFeed, this is the only launcher that sets pendingPageType,
     * here to the caller's value.
     */
    public static void openWithPageType(FeedItem sourceModel, int pageType, String adCodeId, String nativeAdCodeId,
                                        String scene, IDPDrawListener drawListener,
                                        IDPAdListener adListener, boolean disableLuckView) {
        pendingSourceModel = sourceModel;
        pendingPageType = pageType;
        pendingAdCodeId = adCodeId;
        pendingNativeCodeId = nativeAdCodeId;
        pendingFromType = 19;
        pendingScene = scene;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    /**
     * The arguments are stored under differently named fields (startTime into pendingFeedId,
     * cardType into pendingFeedIndex, from into pendingFeedKey). They are later passed to the
     * request as setFeedId, setFeedType and setFeedCategory.
     */
    public static void openWithFeed(long startTime, int cardType, String from, AuthorParams params) {
        pendingFeedId = startTime;
        pendingFeedIndex = cardType;
        pendingFeedKey = from;
        // Fixes the page type at 2 and the launch code at 20. params supplies the scene, ad codes
        // and listeners through the sceneParam override in onCreate.
        pendingPageType = 2;
        pendingFromType = 20;
        pendingSceneParam = params;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    /**
     * Takes the same arguments as openFromDrawTab, openWithRecommendMode and openWithLiveMode. The
     * four differ only in the launch code they store: 1 here, and 11, 4 and 10 in the others.
     */
    public static void openWithAdParams(FeedItem sourceModel, String adCodeId, String nativeAdCodeId,
                                        String scene, IDPDrawListener drawListener,
                                        IDPAdListener adListener, float topPadding, boolean disableLuckView) {
        pendingSourceModel = sourceModel;
        pendingAdCodeId = adCodeId;
        pendingNativeCodeId = nativeAdCodeId;
        pendingFromType = 1;
        pendingScene = scene;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        pendingTopPadding = topPadding;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    public static void openFromDrawTab(FeedItem sourceModel, String adCodeId, String nativeAdCodeId,
                                       String scene, IDPDrawListener drawListener,
                                       IDPAdListener adListener, float topPadding, boolean disableLuckView) {
        pendingSourceModel = sourceModel;
        pendingAdCodeId = adCodeId;
        pendingNativeCodeId = nativeAdCodeId;
        pendingFromType = 11;
        pendingScene = scene;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        pendingTopPadding = topPadding;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    /**
     * params must be non-null, because its scene is read here before the launch. It is also kept
     * as pendingSceneParam, so onCreate reads the scene again and overrides the ad codes and
     * listeners from it. feedOffset reaches the request as its offset and previousItem as its
     * current item.
     */
    public static void openWithDrawList(List<FeedItem> items, String source, AuthorParams params, int feedOffset,
                                        FeedItem previousItem, Map<String, Object> commonParams) {
        items = (List<FeedItem>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        commonParams = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(commonParams, Map.class, "com.byted.dpsdklivesp");
        pendingDrawItems = items;
        pendingEnterFrom = source;
        pendingScene = params.getScene();
        pendingFromType = 2;
        pendingSceneParam = params;
        pendingPosition = feedOffset;
        pendingCommonParams = commonParams;
        pendingExtraSource = previousItem;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    /**
     * Launch code 16. params must be non-null because its scene, draw listener and luck-view flag
     * are read here. No ad codes are set, so the request gets whatever is pending, which is null
     * after a completed onCreate.
     */
    public static void openWithUserProfile(List<FeedItem> items, DPWidgetUserProfileParam params, int topOffset,
                                           int bottomOffset, Map<String, Object> commonParams) {
        items = (List<FeedItem>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        commonParams = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(commonParams, Map.class, "com.byted.dpsdklivesp");
        pendingDrawItems = items;
        pendingScene = params.mScene;
        pendingFromType = 16;
        pendingDrawListener = params.mIDPDrawListener;
        // topOffset is stored into pendingBottomOffset and bottomOffset into pendingTopOffset. The
        // request then uses bottomOffset as setProfilePosition and topOffset as setProfileCursor,
        // so swapping either step changes what the fragment receives.
        pendingBottomOffset = topOffset;
        pendingTopOffset = bottomOffset;
        pendingCommonParams = commonParams;
        pendingDisableLuckView = params.mDisableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    public static void openWithDrawListAndMode(List<FeedItem> items, String adCodeId, String nativeAdCodeId,
                                               int channelIndex, String scene, IDPDrawListener drawListener,
                                               IDPAdListener adListener, float topPadding, int mode, boolean disableLuckView) {
        items = (List<FeedItem>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        pendingDrawItems = items;
        pendingAdCodeId = adCodeId;
        pendingNativeCodeId = nativeAdCodeId;
        // Maps mode 1, 2 and 3 to launch codes 3, 12 and 13. Any other mode leaves pendingFromType
        // unchanged; after a completed onCreate that is 0, which isValidFrom rejects, so the
        // activity closes at once.
        switch (mode) {
            case 1:
                pendingFromType = 3;
                break;
            case 2:
                pendingFromType = 12;
                break;
            case 3:
                pendingFromType = 13;
                break;
        }
        pendingChannelIndex = channelIndex;
        pendingScene = scene;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        pendingTopPadding = topPadding;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    public static void openWithRecommendMode(FeedItem sourceModel, String adCodeId, String nativeAdCodeId,
                                             String scene, IDPDrawListener drawListener,
                                             IDPAdListener adListener, float topPadding, boolean disableLuckView) {
        pendingSourceModel = sourceModel;
        pendingAdCodeId = adCodeId;
        pendingNativeCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFromType = 4;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        pendingTopPadding = topPadding;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    public static void openWithLiveMode(FeedItem sourceModel, String adCodeId, String nativeAdCodeId,
                                        String scene, IDPDrawListener drawListener,
                                        IDPAdListener adListener, float topPadding, boolean disableLuckView) {
        pendingSourceModel = sourceModel;
        pendingAdCodeId = adCodeId;
        pendingNativeCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFromType = 10;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        pendingTopPadding = topPadding;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    /**
     * Launch code 5. Unlike the other launchers that take one FeedItem, it also hands over a
     * common-params map, which reaches the request as its extras.
     */
    public static void openWithExtraParams(FeedItem sourceModel, String adCodeId, String nativeAdCodeId, String scene,
                                           IDPDrawListener drawListener, IDPAdListener adListener,
                                           float topPadding, Map<String, Object> params, boolean disableLuckView) {
        params = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(params, Map.class, "com.byted.dpsdklivesp");
        pendingSourceModel = sourceModel;
        pendingAdCodeId = adCodeId;
        pendingNativeCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFromType = 5;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        pendingTopPadding = topPadding;
        pendingCommonParams = params;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    /**
     * openWithSourceSix, openWithSourceEight and openWithSourceNine take identical arguments and
     * store codes 6, 8 and 9. None of them sets top padding or the luck-view flag, so those keep
     * their pending values.
     */
    public static void openWithSourceSix(FeedItem sourceModel, String adCodeId, String nativeAdCodeId, String scene,
                                         IDPDrawListener drawListener, IDPAdListener adListener) {
        pendingSourceModel = sourceModel;
        pendingAdCodeId = adCodeId;
        pendingNativeCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFromType = 6;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    /**
     * Launch code 7 with no FeedItem: sourceModelRef gets whatever pendingSourceModel holds, which
     * is null after a completed onCreate.
     */
    public static void openWithoutSource(String adCodeId, String nativeAdCodeId, String scene,
                                         IDPDrawListener drawListener, IDPAdListener adListener) {
        pendingAdCodeId = adCodeId;
        pendingNativeCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFromType = 7;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    public static void openWithSourceEight(FeedItem sourceModel, String adCodeId, String nativeAdCodeId, String scene,
                                           IDPDrawListener drawListener, IDPAdListener adListener) {
        pendingSourceModel = sourceModel;
        pendingAdCodeId = adCodeId;
        pendingNativeCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFromType = 8;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    public static void openWithSourceNine(FeedItem sourceModel, String adCodeId, String nativeAdCodeId, String scene,
                                          IDPDrawListener drawListener, IDPAdListener adListener) {
        pendingSourceModel = sourceModel;
        pendingAdCodeId = adCodeId;
        pendingNativeCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFromType = 9;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    /**
     * Launch code 14, like openWithSourceSix but also handing over the luck-view flag.
     */
    public static void openWithDisableLuck(FeedItem sourceModel, String adCodeId, String nativeAdCodeId, String scene,
                                           IDPDrawListener drawListener, IDPAdListener adListener,
                                           boolean disableLuckView) {
        pendingSourceModel = sourceModel;
        pendingAdCodeId = adCodeId;
        pendingNativeCodeId = nativeAdCodeId;
        pendingScene = scene;
        pendingFromType = 14;
        pendingDrawListener = drawListener;
        pendingAdListener = adListener;
        pendingDisableLuckView = disableLuckView;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate: the new screen slides in from the
        // right while the screen beneath does not animate.
        overridePendingTransition(ZeusTransformUtils.mapRes(ResourceIds.Anim.ttdp_anim_right_in, "anim", "ttdp_anim_right_in"),
                ZeusTransformUtils.mapRes(ResourceIds.Anim.ttdp_anim_no_anim, "anim", "ttdp_anim_no_anim"));
        super.onCreate(savedInstanceState);
        // Every pending slot is copied before the reset below clears it; reading the slots after
        // the reset would see only defaults.
        sourceModelRef = pendingSourceModel;
        adCodeId = pendingAdCodeId;
        nativeAdCodeId = pendingNativeCodeId;
        fromType = pendingFromType;
        scene = pendingScene;
        drawItems = pendingDrawItems;
        channelIndex = pendingChannelIndex;
        drawListener = pendingDrawListener;
        adListener = pendingAdListener;
        topPadding = pendingTopPadding;
        enterFrom = pendingEnterFrom;
        drawParams = pendingDrawParams;
        commonParams = pendingCommonParams;
        position = pendingPosition;
        sceneParam = pendingSceneParam;
        bottomOffset = pendingBottomOffset;
        topOffset = pendingTopOffset;
        disableLuckView = pendingDisableLuckView;

        feedId = pendingFeedId;
        feedIndex = pendingFeedIndex;
        feedKey = pendingFeedKey;
        pageType = pendingPageType;
        extraSource = pendingExtraSource;
        // drawParams and then sceneParam override the copied values, so the later block wins where
        // both are set. hideFollow is set only by sceneParam and is otherwise false.
        if (drawParams != null) {
            scene = drawParams.mScene;
            adCodeId = drawParams.mAdCodeId;
            nativeAdCodeId = drawParams.mNativeAdCodeId;
            drawListener = drawParams.mListener;
            adListener = drawParams.mAdListener;
        }
        if (sceneParam != null) {
            scene = sceneParam.getScene();
            adCodeId = sceneParam.getAdCodeId();
            nativeAdCodeId = sceneParam.getNativeAdCodeId();
            drawListener = sceneParam.getDrawListener();
            adListener = sceneParam.getAdListener();
            disableLuckView = sceneParam.isDisableLuckView();
            hideFollow = sceneParam.isHideFollow();
        }
        // reset init args
        pendingSourceModel = null;
        pendingAdCodeId = null;
        pendingNativeCodeId = null;
        pendingFromType = 0;
        pendingScene = null;
        pendingDrawItems = null;
        pendingChannelIndex = 0;
        pendingDrawListener = null;
        pendingAdListener = null;
        pendingTopPadding = 0;
        pendingEnterFrom = null;
        pendingDrawParams = null;
        pendingCommonParams = null;
        pendingPosition = 0;
        pendingSceneParam = null;
        pendingBottomOffset = 0;
        pendingTopOffset = 0;
        pendingDisableLuckView = false;

        pendingFeedId = -1L;
        pendingFeedIndex = -1;
        pendingFeedKey = null;
        pendingPageType = -1;
        pendingExtraSource = null;
        // The statics are already cleared, so a rejected code leaves nothing behind for the next
        // launch. finish() then plays this class's exit animation.
        if (!isValidFrom()) {
            finish();
            return;
        }
        try {
            // keep the screen from locking while this activity is open
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Throwable ex) {
        }
        // initFragmentAndParams must run first, because replaceFragment needs the fragment of the
        // page it creates. ON_CREATE is reported only after the fragment is placed.
        initFragmentAndParams();
        replaceFragment(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_play_frame, "id", "ttdp_draw_play_frame"), fragmentProvider.getFragment());
        dispatchPageState(DPPageState.ON_CREATE);
    }

    /**
     * onStart, onResume, onPause and onStop each call super first and then report the matching
     * state to the draw listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        dispatchPageState(DPPageState.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchPageState(DPPageState.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchPageState(DPPageState.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchPageState(DPPageState.ON_STOP);
    }

    @Override
    public void configureWindow(Window window) {
        setupWindowFlags();
    }

    @Override
    public Object getContentLayout() {
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_act_draw_play, "layout", "ttdp_act_draw_play");
    }

    /**
     * Lays the content under the status bar and any display cutout. Any exception is swallowed, so
     * steps done before a failing one stay applied.
     */
    private void setupWindowFlags() {
        try {
            final Window window = getWindow();
            if (window == null) {
                return;
            }
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // layoutInDisplayCutoutMode exists from API 28 (P). On older versions the field is
            // skipped, and the attributes are written back unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(attributes);

            StatusBarUtils.setFullScreenLayout(this);
            StatusBarUtils.setTranslucentStatusBar(this);
            // 0x00000000 is ARGB with zero alpha, which gives a fully transparent status bar.
            StatusBarUtils.setStatusBarColor(this, 0x00000000);
        } catch (Throwable ignore) {
        }
    }

    private void initFragmentAndParams() {
        fragmentProvider = new DrawPlayPage();
        fragmentProvider.getFragment();
        // Code 100 copies the caller's DPWidgetDrawParams field by field, while every other code
        // builds new params from the instance fields resolved in onCreate.
        if (fromType != 100) {
            DPWidgetDrawParams drawParams = DPWidgetDrawParams.obtain()
                    .adCodeId(adCodeId)
                    .nativeAdCodeId(nativeAdCodeId)
                    .hideClose(false, null)
                    .listener(drawListener)
                    .adListener(adListener)
                    .scene(scene)
                    .hideFollow(hideFollow)
                    .setDisableLuckView(disableLuckView)
                    .reportTopPadding(topPadding);
            fragmentProvider.setDrawParams(drawParams);
            // use for remove cache listener
            listenerKey = drawParams.hashCode();
            // inner use
            adListener = null;
        } else {
            // This branch passes no ad listener and leaves listenerKey at 0. adCodeId and
            // nativeAdCodeId come from the instance fields, which onCreate already took from
            // drawParams unless sceneParam overrode them.
            DPWidgetDrawParams drawParams = DPWidgetDrawParams.obtain()
                    .listener(this.drawParams.mListener)
                    .nativeAdCodeId(nativeAdCodeId)
                    .adCodeId(adCodeId)
                    .adOffset(this.drawParams.mAdOffset)
                    .bottomOffset(this.drawParams.mBottomOffset)
                    .hideClose(false, null)
                    .progressBarStyle(this.drawParams.mProgressBarStyle)
                    .scene(this.drawParams.mScene)
                    .setDisableLuckView(disableLuckView)
                    .showGuide(this.drawParams.mIsShowGuide)
                    .reportTopPadding(this.drawParams.mReportTopPadding);
            fragmentProvider.setDrawParams(drawParams);
        }
        // The request hands this screen's values on to the draw page (DrawPlayPage).
        DrawFeedRequest data = DrawFeedRequest.obtain()
                .setItems(drawItems)
                .setProfilePosition(bottomOffset)
                .setProfileCursor(topOffset)
                .setItem(sourceModelRef)
                .setAdCodeId(adCodeId)
                .setNativeAdCodeId(nativeAdCodeId)
                .setType(fromType)
                .setSource(enterFrom)
                .setOffset(position)

                .setFeedId(feedId)
                .setFeedType(feedIndex)
                .setFeedCategory(feedKey)
                .setPageType(pageType)
                .setScene(scene)
                .setChannelIndex(channelIndex)
                .setExtras(commonParams)
                .setCurrentItem(extraSource);
        // setRequest is called after setDrawParams on the same page object, before onCreate hands
        // its fragment to replaceFragment. Example: openWithFeed(5000L, 3, "x", p) yields a
        // request with feed id 5000, feed type 3, category "x", page type 2 and type 20.
        fragmentProvider.setRequest(data);
    }

    /**
     * The accepted codes are 1 to 14, 16, 19, 20 and 100. Anything else, such as 15 or the reset
     * value 0, is logged and rejected.
     */
    private boolean isValidFrom() {
        if (fromType == 1 || fromType == 2 || fromType == 3
                || fromType == 4 || fromType == 5 || fromType == 6
                || fromType == 7 || fromType == 8 || fromType == 9
                || fromType == 10 || fromType == 11 || fromType == 12
                || fromType == 13 || fromType == 14 || fromType == 100 || fromType == 16 || fromType == 19 || fromType == 20) {
            return true;
        }
        LG.d("DPDrawPlayActivity", "check error: from=" + fromType);
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition is set after super.finish: the screen beneath stays still while this
        // one slides out to the right.
        overridePendingTransition(ZeusTransformUtils.mapRes(ResourceIds.Anim.ttdp_anim_no_anim, "anim", "ttdp_anim_no_anim"),
                ZeusTransformUtils.mapRes(ResourceIds.Anim.ttdp_anim_right_out, "anim", "ttdp_anim_right_out"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener AdManager holds under the key set in initFragmentAndParams, before
        // ON_DESTROY is reported.
        AdManager.getInstance().removeListener(listenerKey);
        dispatchPageState(DPPageState.ON_DESTROY);
    }

    private void dispatchPageState(DPPageState state) {
        // initFragmentAndParams clears only adListener, so the draw listener resolved in onCreate
        // receives every state. A launch without a draw listener only logs.
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(state);
        } else {
            LG.d("DPDrawPlayActivity", "mDrawListener is null.");
        }
    }

    @Override
    public void onBackPressed() {
        // The page can veto the back press. fragmentProvider is null when onCreate finished early
        // for an unaccepted code, and in that case back behaves normally.
        if (fragmentProvider != null && !fragmentProvider.canBackPress()) {
            return;
        }
        super.onBackPressed();
    }

}
