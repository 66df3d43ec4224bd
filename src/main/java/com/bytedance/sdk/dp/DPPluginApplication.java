/*
 * Serves as the plugin's application class: when Android attaches the base context, it hands the
 * parent ZeusApplication a context passed through ZeusTransformUtils and then registers eight
 * activity stubs. Each registration binds one stub class name under the
 * com.bytedance.sdk.dp.stub.activity prefix to a one-element array naming a real host activity
 * class. All of them use the com.byted.dpsdklivesp package name.
 */
package com.bytedance.sdk.dp;

import android.content.Context;

import com.bytedance.pangle.ZeusApplication;
import com.bytedance.pangle.transform.ZeusTransformUtils;

public class DPPluginApplication extends ZeusApplication {
    @Override
    public void attachBaseContext(Context context) {
        // The parent is attached first, with the context wrapped for the plugin package, so the
        // stub registrations below run after the base context is set.
        super.attachBaseContext((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
        // The first seven stubs share one name pattern and differ only by the numeric suffixes 1
        // through 7, each paired with a different host activity.
        ZeusTransformUtils.registerZeusActivityStub(
                "com.bytedance.sdk.dp" + ".stub.activity.Stub_SingleTop_Portrait_AppCompatActivity1",
                new String[]{"com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity"},
                "com.byted.dpsdklivesp");
        ZeusTransformUtils.registerZeusActivityStub(
                "com.bytedance.sdk.dp" + ".stub.activity.Stub_SingleTop_Portrait_AppCompatActivity2",
                new String[]{"com.bytedance.sdk.dp.host.act.DPAuthor2Activity"},
                "com.byted.dpsdklivesp");
        ZeusTransformUtils.registerZeusActivityStub(
                "com.bytedance.sdk.dp" + ".stub.activity.Stub_SingleTop_Portrait_AppCompatActivity3",
                new String[]{"com.bytedance.sdk.dp.host.act.DPBrowserActivity"},
                "com.byted.dpsdklivesp");
        ZeusTransformUtils.registerZeusActivityStub(
                "com.bytedance.sdk.dp" + ".stub.activity.Stub_SingleTop_Portrait_AppCompatActivity4",
                new String[]{"com.bytedance.sdk.dp.host.act.DPDrawPlayActivity"},
                "com.byted.dpsdklivesp");
        ZeusTransformUtils.registerZeusActivityStub(
                "com.bytedance.sdk.dp" + ".stub.activity.Stub_SingleTop_Portrait_AppCompatActivity5",
                new String[]{"com.bytedance.sdk.dp.host.act.DPReportActivity"},
                "com.byted.dpsdklivesp");
        ZeusTransformUtils.registerZeusActivityStub(
                "com.bytedance.sdk.dp" + ".stub.activity.Stub_SingleTop_Portrait_AppCompatActivity6",
                new String[]{"com.bytedance.sdk.dp.host.act.DPHomePageActivity"},
                "com.byted.dpsdklivesp");
        ZeusTransformUtils.registerZeusActivityStub(
                "com.bytedance.sdk.dp" + ".stub.activity.Stub_SingleTop_Portrait_AppCompatActivity7",
                new String[]{"com.bytedance.sdk.dp.host.act.DPSearchActivity"},
                "com.byted.dpsdklivesp");
        // The news detail activity is the only one bound to a Standard rather than a SingleTop
        // stub, and its stub name ends in T instead of a number.
        ZeusTransformUtils.registerZeusActivityStub(
                "com.bytedance.sdk.dp" + ".stub.activity.Stub_Standard_Portrait_AppCompatActivity_T",
                new String[]{"com.bytedance.sdk.dp.host.act.DPNewsDetailActivity"},
                "com.byted.dpsdklivesp");
    }
}
