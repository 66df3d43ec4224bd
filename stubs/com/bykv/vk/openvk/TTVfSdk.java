/*
 * Stand-in for the ad SDK's entry point ("Vf" flavour): it hands out the one ad manager.
 */
package com.bykv.vk.openvk;

public class TTVfSdk {

    private static final TTVfManager MANAGER = new TTVfManager();

    public static TTVfManager getVfManager() {
        return MANAGER;
    }
}
