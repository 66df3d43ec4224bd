/*
 * Stand-in for the ad SDK's native (self-drawn) ad: the base of the feed and draw ads, with the
 * click/show listener that registerViewForInteraction wires.
 */
package com.bykv.vk.openvk;

import android.view.View;

public class TTNtObject {

    TTNtObject() {
    }

    public interface AdInteractionListener {
        void onClicked(View view, TTNtObject ad);

        void onCreativeClick(View view, TTNtObject ad);

        void onShow(TTNtObject ad);
    }
}
