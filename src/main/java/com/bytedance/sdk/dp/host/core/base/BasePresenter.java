/*
 * Keeps the view a presenter is attached to in a protected field for subclasses, from attachView
 * until release sets it back to null.
 */
package com.bytedance.sdk.dp.host.core.base;

/**
 * Holds the attached view until release.
 */
public abstract class BasePresenter<V extends HostContracts.ContextProvider> implements HostContracts.Presenter<V> {

    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void release() {
        view = null;
    }
}
