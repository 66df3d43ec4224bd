/*
 * Single source of the plug-in package name; the layers pass the same literal straight to
 * ZeusTransformUtils.
 */
package com.bytedance.sdk.dp.plugin;

/**
 * Facts about the SDK plug-in package.
 */
public final class DPSdkPluginHelper {

    private static final String PACKAGE_NAME = "com.byted.dpsdklivesp";

    private DPSdkPluginHelper() {
    }

    /** The plug-in's package name, under which the plug-in framework knows it. */
    public static String getPackageName() {
        return PACKAGE_NAME;
    }
}
