/*
 * Lets the host check live init, switch personal recommendation and register a listener.
 */
package com.bytedance.sdk.dp;

/**
 * The live service as the host sees it (registered in the service manager).
 */
public interface IDPLiveService {

    boolean isLiveInited();

    void setPersonalRec(boolean personalRec);

    void registerLiveListener(ILiveListener listener);
}
