/*
 * Stand-in for the plug-in framework's Application base class. The real framework is the host
 * program that loads this plug-in; here the plug-in simply runs as the app's own Application.
 */
package com.bytedance.pangle;

import android.app.Application;
import android.content.Context;

public class ZeusApplication extends Application {

    private static Application plugin;

    /** The plug-in's Application, once the framework has made it. */
    public static Application getPlugin() {
        return plugin;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        plugin = this;
    }
}
