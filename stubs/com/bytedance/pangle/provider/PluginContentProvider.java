/*
 * Stand-in for the plug-in framework's ContentProvider base: a plain ContentProvider here.
 */
package com.bytedance.pangle.provider;

import android.content.ContentProvider;

public abstract class PluginContentProvider extends ContentProvider {
}
