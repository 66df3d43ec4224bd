/*
 * Declares the marker interface for the page side and the presenter callbacks. attachView hands
 * the page to the presenter, and release is called when the page goes away, after which the
 * presenter must not use it.
 */
package com.bytedance.sdk.dp.host.core.base;

/**
 * The roles of a page and its presenter: the page is a ContextProvider, the presenter an
 * AttachCallback that is attached to the page and released with it.
 */
public interface HostContracts {

    /**
     * The view side (a fragment or a view) that a presenter talks to.
     */
    interface ContextProvider {
    }

    /**
     * The presenter side.
     */
    interface AttachCallback<V extends ContextProvider> {

        void attachView(V view);

        void release();
    }

    /**
     * A presenter that a page creates for itself (BasePresenter is one).
     */
    interface Presenter<V extends ContextProvider> extends AttachCallback<V> {
    }
}
