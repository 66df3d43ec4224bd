/*
 * Stand-in for the plug-in framework's Application base class. The real framework is the host
 * program that loads this plug-in; here the plug-in simply runs as the app's own Application.
 */
package com.bytedance.pangle;

import android.app.Application;

public class ZeusApplication extends Application {
}
