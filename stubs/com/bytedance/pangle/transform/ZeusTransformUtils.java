/*
 * Stand-in for the plug-in framework's code rewriting helpers. In the real host each call adapts
 * a context, resource id or object between the host and the plug-in; here the plug-in runs as the
 * app itself, so wrapper and cast calls hand back what they were given, mapRes hands back the id,
 * and inflate and startActivity do what Android does.
 */
package com.bytedance.pangle.transform;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.pangle.ZeusApplication;

public class ZeusTransformUtils {

    public static Object wrapperContextForParams(Object param, Class<?> type, String pluginPkg) {
        return param;
    }

    public static Object preCheckCast(Object object, Class<?> type, String pluginPkg) {
        return object;
    }

    public static boolean instanceOf(Object object, Class<?> type) {
        return type.isInstance(object);
    }

    public static Context wrapperContext(Context context, String pluginPkg) {
        return context;
    }

    public static android.app.Activity wrapperContext2Activity(android.app.Activity activity, String pluginPkg) {
        return activity;
    }

    /** The context that a view, fragment, activity or context object runs in. */
    public static Context getContext(Object owner, String pluginPkg) {
        if (owner instanceof Context) {
            return (Context) owner;
        }
        if (owner instanceof View) {
            return ((View) owner).getContext();
        }
        if (owner instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) owner).getContext();
        }
        if (owner instanceof android.app.Fragment) {
            return ((android.app.Fragment) owner).getActivity();
        }
        if (owner instanceof android.app.Dialog) {
            return ((android.app.Dialog) owner).getContext();
        }
        // Any other owner (a page object, say) is asked for its own context; a page that has none
        // yet (its fields are being set) runs in the plug-in's Application.
        if (owner == null) {
            return null;
        }
        try {
            Context context = (Context) owner.getClass().getMethod("getContext").invoke(owner);
            return context != null ? context : ZeusApplication.getPlugin();
        } catch (Exception e) {
            return null;
        }
    }

    public static Resources getResources(Object owner, String pluginPkg) {
        Context context = getContext(owner, pluginPkg);
        return context == null ? null : context.getResources();
    }

    public static int mapRes(int id, String type, String name) {
        return id;
    }

    public static Class<?> forName(String className, String pluginPkg) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup root, boolean attach, String pluginPkg) {
        return inflater.inflate(layoutId, root, attach);
    }

    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup root, String pluginPkg) {
        return inflater.inflate(layoutId, root);
    }

    public static View inflate(Context context, int layoutId, ViewGroup root, String pluginPkg) {
        return View.inflate(context, layoutId, root);
    }

    public static void startActivity(Object owner, Intent intent, String pluginPkg) {
        Context context = getContext(owner, pluginPkg);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The host runs the given plug-in activities in its stub activity; here they are the app's own
     * activities, declared in its manifest, so this does nothing.
     */
    public static void registerZeusActivityStub(String stubName, String[] activities, String pluginPkg) {
    }
}
