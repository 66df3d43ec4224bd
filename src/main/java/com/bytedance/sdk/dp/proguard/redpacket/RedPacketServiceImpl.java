/*
 * Every query returns false and reset and refresh do nothing. Callers that check isEnabled or
 * isAvailable before showing red packets therefore never show them while this default is in use.
 */
package com.bytedance.sdk.dp.proguard.redpacket;

/**
 * Default red packet service for when no red packet component is loaded: red packets are off and
 * nothing happens.
 */
public class RedPacketServiceImpl implements RedPacketService {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean hasParams() {
        return false;
    }

    @Override
    public boolean hasEmpower() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public void refresh() {
    }
}
