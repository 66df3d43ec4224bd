/*
 * Checks SDK start through TestHost.initDp. A good config must leave InitHelper's instance
 * registered as the SdkInitializer, and the expected concrete classes behind the widget factory,
 * media, video and live services. A config file without a partner must stop init with an
 * IllegalArgumentException, which reaches the test wrapped in an InvocationTargetException.
 */
package com.bytedance.sdk.dp.sdk_init;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.host.DPMediaServiceImpl;
import com.bytedance.sdk.dp.host.DPWidgetFactoryProxy;
import com.bytedance.sdk.dp.host.vod.DPVodManager;
import com.bytedance.sdk.dp.live.DPLiveInnerBridge;
import com.bytedance.sdk.dp.proguard.an.LiveService;
import com.bytedance.sdk.dp.proguard.ao.MediaService;
import com.bytedance.sdk.dp.proguard.initialization.SdkInitializer;
import com.bytedance.sdk.dp.proguard.video.VideoService;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void initDpRegistersTheLoadedServicesAndRunsInitToItsEnd() throws Exception {
        assertEquals(Boolean.TRUE, TestHost.initDp(TestHost.CONFIG));

        ServiceManager services = ServiceManager.getInstance();
        // Same instance, not just the same class: the registered initializer is InitHelper's
        // singleton.
        assertSame(InitHelper.getInstance(), services.getService(SdkInitializer.class));
        assertEquals(DPWidgetFactoryProxy.class, services.getService(IDPWidgetFactory.class).getClass());
        assertEquals(DPMediaServiceImpl.class, services.getService(MediaService.class).getClass());
        assertEquals(DPVodManager.class, services.getService(VideoService.class).getClass());
        assertEquals(DPLiveInnerBridge.class, services.getService(LiveService.class).getClass());
    }

    @Test
    public void aConfigFileWithoutPartnerIsRefused() throws Exception {
        try {
            TestHost.initDp("SDK_Setting_no_partner.json");
            // Reached only if init accepted the file without a partner.
            fail("init went on without a partner");
        } catch (InvocationTargetException e) {
            // The actual failure is the cause, and its message must begin with the partner check's
            // text.
            assertTrue(e.getCause() instanceof IllegalArgumentException);
            assertTrue(e.getCause().getMessage().startsWith("partner must not be null"));
        }
    }
}
