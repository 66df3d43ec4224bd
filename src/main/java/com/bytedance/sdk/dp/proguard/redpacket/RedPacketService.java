package com.bytedance.sdk.dp.proguard.redpacket;

/**
 * The red packet (luck) service. RedPacketServiceImpl is the default while no red packet
 * component is loaded.
 */
public interface RedPacketService {

    /** True when red packets are switched on. */
    boolean isEnabled();

    /** True when the red packet component has its params. */
    boolean hasParams();

    /** True when the host has already granted the component its rights (empower). */
    boolean hasEmpower();

    /** True when red packets can be shown now. */
    boolean isAvailable();

    /** Called after the token step, to start over with the new token. */
    void reset();

    /** Called when the host's user changes. */
    void refresh();
}
