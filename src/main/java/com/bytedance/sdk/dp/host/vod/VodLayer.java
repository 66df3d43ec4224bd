/*
 * A view layer over the player, bound to a host and gesture listener, that then receives player
 * state changes and events.
 */
package com.bytedance.sdk.dp.host.vod;

import android.view.View;

import com.bytedance.sdk.dp.proguard.event2.GestureEventListener;
import com.bytedance.sdk.dp.proguard.event2.PlayerEvent;

public interface VodLayer extends VodStateListener {

    void bind(VodHost host, GestureEventListener eventCallback);

    View getView();

    void onVodEvent(PlayerEvent event);
}
