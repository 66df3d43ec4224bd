/*
 * Base of a page that owns a view model. onCreate builds the view model from the page class's
 * first type argument. setParams hands over the widget's params and the common params, and
 * subclasses read both. getLifecycleOwner gives the owner to observe the view model with, and
 * close finishes the host activity.
 */
package com.bytedance.sdk.dp.host.core.base;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

/**
 * A page with a view model: VM is made from the page's first type argument when the page is
 * created, P is the widget's params, given with the common params through setParams.
 */
public abstract class BaseViewModelFragment<VM extends ViewModel, P> extends BaseFragment {

    protected VM viewModel;
    protected P widgetParam;
    protected Map<String, Object> commonParams;

    public void setParams(P widgetParam, Map<String, Object> commonParams) {
        this.widgetParam = widgetParam;
        this.commonParams = commonParams;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast works only when the concrete page extends this class directly with type
        // arguments; otherwise getGenericSuperclass returns a plain Class and the cast throws.
        Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // NewInstanceFactory calls VM's no-argument constructor, which VM must have. The model is
        // not kept in a ViewModelStore, so every onCreate makes a fresh one.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(type);
    }

    /**
     * What the view model's live data is observed with: the support fragment, else the activity.
     */
    public LifecycleOwner getLifecycleOwner() {
        if (supportFragment != null) {
            return supportFragment;
        }
        Activity activity = getHostActivity();
        // Null when there is no support fragment and the activity is not a LifecycleOwner, so
        // callers must check before observing.
        return activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
    }

    /**
     * Closes the page by finishing its activity.
     */
    public void close() {
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
