/*
 * Adapts a native data object into a banner item. Its data is the feed item read by reflection
 * from the object's mFeed field, with the host class resolved through the plugin's class loader.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.plugin.DPSdkPluginHelper;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.utils.Reflector;

public class FeedBannerItem implements DPBanner.BannerItem<FeedItem> {

    public BaseNativeData nativeData;

    public FeedBannerItem(BaseNativeData data) {
        nativeData = data;
    }

    @Override
    public FeedItem getData() {
        try {
            // When reflection fails, the stack trace is printed and null is returned, so callers
            // must handle a null feed item.
            return (FeedItem) ZeusTransformUtils.preCheckCast(Reflector.on("com.bytedance.sdk.dp.host.core.bunative.BaseNativeData", true, Zeus.getPlugin(DPSdkPluginHelper.getPackageName()).mClassLoader).field( "mFeed").get(nativeData), FeedItem.class, "com.byted.dpsdklivesp");
        } catch (Reflector.DPReflectedException e) {
            e.printStackTrace();
            return null;
        }
    }


}
