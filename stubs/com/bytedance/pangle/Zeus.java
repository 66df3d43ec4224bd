/*
 * Stand-in for the plug-in framework's plug-in registry. Every plug-in package is served by the
 * app's own class loader, since the plug-in and the host share one process and one APK here.
 */
package com.bytedance.pangle;

import java.util.HashMap;
import java.util.Map;

public class Zeus {

    private static final Map<String, Plugin> PLUGINS = new HashMap<>();

    public static class Plugin {
        public final ClassLoader mClassLoader;
        private final int version;

        Plugin(ClassLoader classLoader, int version) {
            this.mClassLoader = classLoader;
            this.version = version;
        }

        public int getVersion() {
            return version;
        }
    }

    public static synchronized Plugin getPlugin(String packageName) {
        Plugin plugin = PLUGINS.get(packageName);
        if (plugin == null) {
            plugin = new Plugin(Zeus.class.getClassLoader(), 1);
            PLUGINS.put(packageName, plugin);
        }
        return plugin;
    }

    /** A plug-in counts as installed once something has asked for it. */
    public static synchronized boolean isPluginInstalled(String packageName) {
        return PLUGINS.containsKey(packageName);
    }

    public static synchronized void unInstallPlugin(String packageName) {
        PLUGINS.remove(packageName);
    }
}
