/*
 * Holds a shared context and an optional ProbeController delegate for its subclasses. Each
 * subclass decides when to fire, and notifyDelegate passes the boolean on to the delegate's
 * trigger.
 */
package com.bytedance.sdk.dp.proguard.strategy;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.probe.ProbeController;
import com.bytedance.sdk.dp.proguard.al.LocationProvider;

public abstract class BaseStrategy {

    protected ProbeController delegate;

    protected LocationProvider sdkContext;

    public BaseStrategy(LocationProvider sDKContext) {
        this.sdkContext = sDKContext;
    }

    public BaseStrategy setDelegate(ProbeController delegate) {
        this.delegate = (ProbeController) ZeusTransformUtils.wrapperContextForParams(delegate, ProbeController.class, "com.byted.dpsdklivesp");
        return this;
    }

    /**
     * Until setDelegate has been called the signal is dropped without effect.
     */
    public void notifyDelegate(boolean enable) {
        if (this.delegate != null) {
            this.delegate.trigger(enable);
        }
    }

}
