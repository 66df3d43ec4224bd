/*
 * Wires up the SDK's services at startup. For each service interface, a built-in default is
 * registered with ServiceManager first. Then a plugin-side implementation is built by reflection
 * through the plugin's class loader and registered as well. Any exception from a lookup is caught
 * and logged, so startup goes on with whatever loaded. Only after all services are registered is
 * the SdkInitializer fetched back and given the context, app id and config.
 */
package com.bytedance.sdk.dp.sdk_init;

import android.content.Context;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPLiveService;
import com.bytedance.sdk.dp.IDPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.core.DefaultDPWidgetFactory;
import com.bytedance.sdk.dp.plugin.DPSdkPluginHelper;
import com.bytedance.sdk.dp.proguard.initialization.SdkInitializer;
import com.bytedance.sdk.dp.proguard.an.LiveService;
import com.bytedance.sdk.dp.proguard.an.LiveServiceImpl;
import com.bytedance.sdk.dp.proguard.ao.MediaService;
import com.bytedance.sdk.dp.proguard.ao.PluginServiceImpl;
import com.bytedance.sdk.dp.proguard.redpacket.RedPacketService;
import com.bytedance.sdk.dp.proguard.redpacket.RedPacketServiceImpl;
import com.bytedance.sdk.dp.proguard.video.VideoService;
import com.bytedance.sdk.dp.proguard.video.VideoInitializerImpl;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.Reflector;
import com.bytedance.sdk.dp.utils.SdkPreInit;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

/**
 * A single shared instance, reached through getInstance, does all of the SDK initialisation.
 */
class DPSdkImpl implements IDPSdk {

    private static final String TAG = "DPSdkImpl";

    /**
     * These names are resolved through the plugin's class loader rather than this class's own, and
     * each is created with its no-argument constructor in initDp.
     */
    public static final String CLASS_LIVE_SERVICE = "com.bytedance.sdk.dp.live.DPLiveInnerBridge";
    public static final String CLASS_RED_SERVICE = "com.bytedance.sdk.dp.DPRedBridge";
    /**
     * The video service tries CLASS_VIDEO_SERVICE_LIVE first and loads this name only when that
     * attempt yields nothing.
     */
    private static final String CLASS_VIDEO_SERVICE_DEFAULT = "com.bytedance.sdk.dp.host.vod.DPVodManager";
    private static final String CLASS_VIDEO_SERVICE_LIVE = "com.bytedance.sdk.dp.live.init.LiveVideoServiceImpl";
    private static final String PKG_WIDGET_FACTORY = "com.bytedance.sdk.dp.host.DPWidgetFactoryProxy";

    private static final String CLASS_MEDIA_SERVICE = "com.bytedance.sdk.dp.host.DPMediaServiceImpl";

    /**
     * The JVM initialises this holder class on the first getInstance call, so the instance is
     * created lazily and only once, with no explicit locking.
     */
    private static class InstanceHolder {
        private static final DPSdkImpl instance = new DPSdkImpl();
    }

    public static DPSdkImpl getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void initDp(Context appContext, String appId, DPSdkConfig dpSdkConfig) {
        // The wrapped context replaces the parameter, so it is this wrapped context that reaches
        // sdkInitializer.init at the end.
        appContext = (Context) ZeusTransformUtils.wrapperContextForParams(appContext, Context.class, "com.byted.dpsdklivesp");
        LG.d(TAG, "DPSdkImpl init start");

        SdkPreInit.run();

        // This must be registered before the getService lookup at the end of the method, which
        // casts the result and calls init on it.
        ServiceManager.getInstance().registerService(SdkInitializer.class, InitHelper.getInstance());
        // The default goes in before the plugin lookup, so an implementation is registered even
        // when the reflection below throws.
        ServiceManager.getInstance().registerDefaultService(IDPWidgetFactory.class, new DefaultDPWidgetFactory());
        IDPWidgetFactory iDPWidgetFactory = null;
        try {
            // Any Exception thrown here is caught, whether the class is absent or the plugin
            // lookup itself fails. In either case iDPWidgetFactory stays null.
            Object widgetFactoryProxy = Reflector
                    .on(PKG_WIDGET_FACTORY, true, Zeus.getPlugin(DPSdkPluginHelper.getPackageName()).mClassLoader)
                    .constructor(new Class[]{}).newInstance(new Object[]{});
            iDPWidgetFactory = (IDPWidgetFactory) ZeusTransformUtils.preCheckCast(widgetFactoryProxy, IDPWidgetFactory.class, "com.byted.dpsdklivesp");
        } catch (Exception e) {
            LG.e(TAG, "class com.bytedance.sdk.dp.host.DPWidgetFactoryProxy not found!");
        }
        // The plugin factory is registered only when it was actually built; otherwise only the
        // default from above stays registered.
        if (iDPWidgetFactory != null)
            ServiceManager.getInstance().registerService(IDPWidgetFactory.class, iDPWidgetFactory);
        ServiceManager.getInstance().registerDefaultService(LiveService.class, new LiveServiceImpl());
        // A LiveServiceImpl is registered for IDPLiveService up front. On a successful plugin
        // load, the same bridge object is then registered under both IDPLiveService and
        // LiveService.
        ServiceManager.getInstance().registerService(IDPLiveService.class, new LiveServiceImpl());

        LiveService liveService = null;
        try {
            Object liveServiceProxy = Reflector
                    .on(CLASS_LIVE_SERVICE, true, Zeus.getPlugin(DPSdkPluginHelper.getPackageName()).mClassLoader)
                    .constructor(new Class[]{}).newInstance(new Object[]{});
            liveService = (LiveService) ZeusTransformUtils.preCheckCast(liveServiceProxy, LiveService.class, "com.byted.dpsdklivesp");
        } catch (Exception e) {
            LG.e(TAG, "class com.bytedance.sdk.dp.live.DPLiveInnerBridge not found!");
        }
        if (liveService != null) {
            ServiceManager.getInstance().registerService(IDPLiveService.class, liveService);
            ServiceManager.getInstance().registerService(LiveService.class, liveService);
        }

        // The red-packet service follows the same steps as the widget factory: a default first,
        // then the plugin bridge only if it was created.
        ServiceManager.getInstance().registerDefaultService(RedPacketService.class, new RedPacketServiceImpl());
        RedPacketService redPacketService = null;
        try {
            Object redServiceProxy = Reflector
                    .on(CLASS_RED_SERVICE, true, Zeus.getPlugin(DPSdkPluginHelper.getPackageName()).mClassLoader)
                    .constructor(new Class[]{}).newInstance(new Object[]{});
            redPacketService = (RedPacketService) ZeusTransformUtils.preCheckCast(redServiceProxy, RedPacketService.class, "com.byted.dpsdklivesp");
        } catch (Exception e) {
            LG.e(TAG, "class com.bytedance.sdk.dp.DPRedBridge not found!");
        }
        if (redPacketService != null)
            ServiceManager.getInstance().registerService(RedPacketService.class, redPacketService);

        // Here the default is a PluginServiceImpl, and the plugin-side DPMediaServiceImpl is
        // looked up next.
        ServiceManager.getInstance().registerDefaultService(MediaService.class, new PluginServiceImpl());
        MediaService pluginService = null;
        try {
            Object pluginServiceProxy = Reflector
                    .on(CLASS_MEDIA_SERVICE, true, Zeus.getPlugin(DPSdkPluginHelper.getPackageName()).mClassLoader)
                    .constructor(new Class[]{}).newInstance(new Object[]{});
            pluginService = (MediaService) ZeusTransformUtils.preCheckCast(pluginServiceProxy, MediaService.class, "com.byted.dpsdklivesp");
        } catch (Exception e) {
            LG.e(TAG, "class com.bytedance.sdk.dp.host.DPMediaServiceImpl not found!");
        }
        ServiceManager.getInstance().registerService(MediaService.class, pluginService);

        ServiceManager.getInstance().registerDefaultService(VideoService.class, new VideoInitializerImpl());
        VideoService videoService = null;

        // The live video implementation is attempted first.
        try {
            Object videoServiceProxy = Reflector
                    .on(CLASS_VIDEO_SERVICE_LIVE, true, Zeus.getPlugin(DPSdkPluginHelper.getPackageName()).mClassLoader)
                    .constructor(new Class[]{}).newInstance(new Object[]{});
            videoService = (VideoService) ZeusTransformUtils.preCheckCast(videoServiceProxy, VideoService.class, "com.byted.dpsdklivesp");
        } catch (Exception e) {
            LG.e(TAG, "class com.bytedance.sdk.dp.live.init.LiveVideoServiceImpl not found!");
        }
        // Fall back to the VOD implementation when the live one is unavailable
        if (videoService == null) {
            try {
                Object videoServiceProxy = Reflector
                        .on(CLASS_VIDEO_SERVICE_DEFAULT, true, Zeus.getPlugin(DPSdkPluginHelper.getPackageName()).mClassLoader)
                        .constructor(new Class[]{}).newInstance(new Object[]{});
                videoService = (VideoService) ZeusTransformUtils.preCheckCast(videoServiceProxy, VideoService.class, "com.byted.dpsdklivesp");
            } catch (Exception e) {
                LG.e(TAG, "class com.bytedance.sdk.dp.host.vod.DPVodManager not found!");
                // Unlike the other lookups, this last fallback also prints the stack trace.
                e.printStackTrace();
            }
        }
        ServiceManager.getInstance().registerService(VideoService.class, videoService);
        // The object fetched here is the one registered at the start. Calling init only after
        // every service is registered means it runs once the plugin lookups have all been
        // attempted and their results registered.
        SdkInitializer sdkInitializer = (SdkInitializer) ZeusTransformUtils.preCheckCast(ServiceManager.getInstance().getService(SdkInitializer.class), SdkInitializer.class, "com.byted.dpsdklivesp");
        sdkInitializer.init(appContext, appId, dpSdkConfig);
    }

    @Override
    public boolean isInitSuccess() {
        return false;
    }
}
