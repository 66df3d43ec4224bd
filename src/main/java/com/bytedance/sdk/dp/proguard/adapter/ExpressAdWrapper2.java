/*
 * Adapts an interstitial-style express ad object to the ExpressAdWrapper base: the constructor
 * hands the transformed ad to the base class, show displays it on an Activity, and dismiss closes
 * a dialog the ad object holds. Both show and dismiss read the inherited expressAd field and do
 * nothing when it is null.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.utils.Reflector;

import java.lang.reflect.Field;

/**
 * CSJ 模板广告
 */
public class ExpressAdWrapper2 extends ExpressAdWrapper {

    /**
     * Wraps the express ad through the plugin transform before the base class stores it as
     * expressAd.
     */
    public ExpressAdWrapper2(TTNtExpressObject expressAd, long createTime) {
        super((TTNtExpressObject) ZeusTransformUtils.wrapperContextForParams(expressAd,TTNtExpressObject.class,"com.byted.dpsdklivesp"), createTime);
    }


    @Override
    public void show(Context activity) {
        Context mContext = (Context) ZeusTransformUtils.wrapperContextForParams(activity,Context.class,"com.byted.dpsdklivesp");
        // The ad is shown only when the transformed context is an Activity; any other Context
        // makes the call a silent no-op.
        if (ZeusTransformUtils.instanceOf(mContext,Activity.class) && expressAd != null) {
            expressAd.showInteractionExpressAd((Activity) ZeusTransformUtils.preCheckCast(mContext,Activity.class,"com.byted.dpsdklivesp"));
        }


    }

    @Override
    public void dismiss() {
        if (expressAd != null) {
            try {
                // 通过反射找到广告对象持有的第一个 Dialog 字段并关闭
                Field[] fields = expressAd.getClass().getDeclaredFields();
                if (fields != null) {
                    for (Field field : fields) {
                        String fieldTypeName = field.getGenericType().toString();
                        if (fieldTypeName.contains("android.app.Dialog")) {
                            Dialog dialog = (Dialog) ZeusTransformUtils.preCheckCast(Reflector.with(expressAd)
                                    .field(field.getName())
                                    .get(expressAd),Dialog.class,"com.byted.dpsdklivesp");
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    }

}
