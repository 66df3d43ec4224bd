/*
 * Holds the callback type through which a menu reports the key of the chosen action.
 */
package com.bytedance.sdk.dp.proguard.menu;

/**
 * What a MoreMenu tells about the chosen action.
 */
public class MenuActions {

    public interface ActionListener {
        /**
         * The action's key, e.g. "privacy_setting", "block" or "unblock".
         */
        void onAction(String action);
    }
}
