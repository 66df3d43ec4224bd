/*
 * Contract for a part that supplies its Android View, takes a shared context and listener through
 * bind, and receives PlayerEvents.
 */
package com.bytedance.sdk.dp.host.vod;

import android.view.View;

import com.bytedance.sdk.dp.proguard.event2.GestureEventListener;
import com.bytedance.sdk.dp.proguard.event2.PlayerEvent;

public interface VodItemView extends VodViewBase {

    View getView();
    void bind(VodContext context, GestureEventListener playerConfig);
    void handleEvent(PlayerEvent callback);
}
