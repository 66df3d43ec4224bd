/*
 * Each page is wired one to one with its host fragment. getFragment or getFragment2 lazily creates
 * the wrapper, sets its page back-reference and copies any stored arguments. The wrapper's
 * life-cycle callbacks then call the package-private perform methods, which run the page's hooks
 * in a fixed order. Visibility is derived state: resumed, userVisible and hidden are each updated
 * by their own callbacks, and checkVisible fires onVisible or onInvisible only when their
 * combination flips.
 */
package com.bytedance.sdk.dp.host.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * A widget page. The page itself is no fragment: the host gets a support fragment from
 * getFragment() or a platform fragment from getFragment2(), and that fragment hands its life cycle
 * to the hooks below, in this order: onCreate, createPresenter + bindPresenter, getLayoutId,
 * initViews, handleAwakeData, onActivityCreated + loadData, onStart, onResume, onPause, onStop,
 * onDestroyView, onDestroy, unregisterEvents + release, onDetach. onVisible/onInvisible follow
 * the resumed state, the user visible hint and the hidden state together.
 */
public abstract class BaseFragment implements IDPWidget, FragmentHolder, HostContracts.ContextProvider {

    /**
     * The plug-in package string passed when layouts are inflated through ZeusTransformUtils.
     */
    private static final String PLUGIN = "com.byted.dpsdklivesp";

    /**
     * Set by getFragment and getFragment2. When both exist, the helpers below use the support
     * fragment.
     */
    public android.support.v4.app.Fragment supportFragment;
    public android.app.Fragment appFragment;

    /**
     * Created by createPresenter during performCreate. It stays null unless a page overrides
     * createPresenter.
     */
    protected HostContracts.AttachCallback presenter;
    /**
     * The context from attach. It is never cleared here.
     */
    protected Context context;
    /**
     * The inflated or supplied layout. It is null before performCreateView, so findView returns
     * null until then.
     */
    protected View rootView;

    /**
     * Set through setArguments whether or not a wrapper exists yet, and takes priority in
     * getArguments.
     */
    private Bundle arguments;
    private Bundle savedData;
    private boolean resumed;
    /**
     * Starts true, so a page whose hint is never set becomes visible on resume alone.
     */
    private boolean userVisible = true;
    private boolean hidden;
    /**
     * The last visibility reported, so onVisible and onInvisible alternate and never repeat.
     */
    private boolean visible;

    @Override
    public android.support.v4.app.Fragment getFragment() {
        // Created once. Later calls return the same fragment, so one page is shown by one support
        // fragment.
        if (supportFragment == null) {
            SupportFragment fragment = new SupportFragment();
            fragment.page = this;
            // Arguments set earlier are copied in here. setArguments after this point updates the
            // fragment directly.
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            supportFragment = fragment;
        }
        return supportFragment;
    }

    @Override
    public android.app.Fragment getFragment2() {
        // The same lazy, one-time creation, for the platform fragment.
        if (appFragment == null) {
            AppFragment fragment = new AppFragment();
            fragment.page = this;
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            appFragment = fragment;
        }
        return appFragment;
    }

    // ---- hooks ----

    /**
     * The layout: a layout id (Integer) or a View.
     */
    public abstract Object getLayoutId();

    /**
     * Override to return the page's presenter. The base creates none, so bindPresenter and release
     * do nothing.
     */
    public HostContracts.AttachCallback createPresenter() {
        return null;
    }

    public void bindPresenter() {
        // Attaches the page to its presenter right after the presenter is created, before any view
        // exists.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Runs initViews with the root. A page that overrides this must call super, or initViews is
     * skipped.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
    }

    public void initViews(View root) {
    }

    public void handleAwakeData() {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void loadData() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Called on each change of the combined visibility, never twice in a row with the same value.
     */
    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void unregisterEvents() {
    }

    public void onDetach() {
    }

    /**
     * Frees the presenter; pages add their own resources.
     */
    public void release() {
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        checkVisible();
    }

    // ---- widget actions that the pages override ----

    public void refresh() {
    }

    public void scrollToTop() {
    }

    public void backRefresh() {
    }

    public void destroy() {
    }

    public boolean canBackPress() {
        return true;
    }

    public void setAwakeData(String awakeData) {
    }

    public void setAwakeShareData(long shareId) {
    }

    public void resetTabSource() {
    }

    // ---- helpers ----

    public <T extends View> T findView(int id) {
        // Returns null before the view exists, or when getLayoutId returned neither a View nor an
        // Integer. The cast is unchecked, so a wrong T fails at the caller.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public void addLuckView(View view) {
        // The view is added as the last child, above earlier children, only when the root is a
        // ViewGroup. Otherwise it is dropped.
        if (view != null && rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(view);
        }
    }

    public Activity getHostActivity() {
        // Null before attach or after detach, matching what the fragment's own getActivity
        // returns.
        if (supportFragment != null) {
            return supportFragment.getActivity();
        }
        return appFragment != null ? appFragment.getActivity() : null;
    }

    public Context getContext() {
        // Prefers the attach context, which stays set after detach, over the activity.
        return context != null ? context : getHostActivity();
    }

    public Resources getResources() {
        Context c = getContext();
        return c == null ? null : c.getResources();
    }

    public boolean isSupportFragment() {
        return supportFragment != null;
    }

    public boolean isAdded() {
        if (supportFragment != null) {
            return supportFragment.isAdded();
        }
        return appFragment != null && appFragment.isAdded();
    }

    public boolean isFragmentVisible() {
        return visible;
    }

    /**
     * The arguments given to the page, or else those set on its fragment.
     */
    public Bundle getArguments() {
        // Page-level arguments win even when the fragment has its own set directly.
        if (arguments != null) {
            return arguments;
        }
        if (supportFragment != null) {
            return supportFragment.getArguments();
        }
        return appFragment != null ? appFragment.getArguments() : null;
    }

    public void setArguments(Bundle args) {
        // The arguments are pushed to any wrapper already made. The fragment classes reject new
        // arguments once their state is saved, so call this before the page is shown.
        arguments = args;
        if (supportFragment != null) {
            supportFragment.setArguments(args);
        }
        if (appFragment != null) {
            appFragment.setArguments(args);
        }
    }

    /**
     * The state the fragment was created with, null on a first start.
     */
    public Bundle getSavedData() {
        return savedData;
    }

    /**
     * The support fragment's child manager, null when the page is shown as a platform fragment.
     */
    public android.support.v4.app.FragmentManager getChildFragmentManager() {
        return supportFragment == null ? null : supportFragment.getChildFragmentManager();
    }

    /**
     * The platform fragment's child manager (its own manager before API 17), null when the page
     * is shown as a support fragment.
     */
    public android.app.FragmentManager getChildFragmentManager2() {
        if (appFragment == null) {
            return null;
        }
        // Before API 17 the platform fragment has no child manager. The fragment's own manager is
        // returned instead, so child fragments added through it sit beside this fragment.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? appFragment.getChildFragmentManager() : appFragment.getFragmentManager();
    }

    // ---- what the fragments call ----

    void performAttach(Context context) {
        this.context = context;
    }

    void performCreate(Bundle savedInstanceState) {
        // Stored before any hook runs, so onCreate, createPresenter and later hooks can read it
        // through getSavedData. It stays set for the page's life.
        savedData = savedInstanceState;
        onCreate(savedInstanceState);
        // The presenter is created after onCreate, so anything onCreate reads from the arguments
        // is ready for createPresenter.
        presenter = createPresenter();
        bindPresenter();
    }

    View performCreateView(LayoutInflater inflater, ViewGroup container) {
        // A View is used as it is. An Integer is inflated through ZeusTransformUtils with
        // attachToRoot false, because the fragment manager adds the returned view itself. Any
        // other value skips both branches and returns whatever rootView already held.
        Object layout = getLayoutId();
        if (layout instanceof View) {
            rootView = (View) layout;
        } else if (layout instanceof Integer) {
            rootView = ZeusTransformUtils.inflate(inflater, (Integer) layout, container, false, PLUGIN);
        }
        return rootView;
    }

    void performViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view, savedInstanceState);
        // handleAwakeData runs after initViews, so awake data can use the views.
        handleAwakeData();
    }

    void performActivityCreated(Bundle savedInstanceState) {
        onActivityCreated(savedInstanceState);
        // loadData runs after onActivityCreated, once the host activity has been created.
        loadData();
    }

    void performResume() {
        // The flag is set before onResume and cleared before onPause. checkVisible runs after the
        // hook, so it reports the new state.
        resumed = true;
        onResume();
        checkVisible();
    }

    void performPause() {
        resumed = false;
        onPause();
        checkVisible();
    }

    void performDestroy() {
        // Runs on the fragment's onDestroy, after onDestroyView. Events are unregistered and the
        // presenter released only after the page's own onDestroy.
        onDestroy();
        unregisterEvents();
        release();
    }

    private void checkVisible() {
        // Example: resumed true, hint true and hidden false give visible. A later hide sets hidden
        // true, so now is false and onInvisible fires once. A second hide finds now equal to
        // visible and does nothing.
        boolean now = resumed && userVisible && !hidden;
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * The support fragment that shows a page.
     */
    public static class SupportFragment extends android.support.v4.app.Fragment {
        /**
         * Set by getFragment right after construction. Every callback below uses it without a null
         * check, so this fragment must be made through getFragment.
         */
        BaseFragment page;

        @Override
        public void onAttach(Context context) {
            // super runs first in every callback, so the fragment's own state is current when the
            // page's hook runs.
            super.onAttach(context);
            page.performAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            page.performCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // No super call: the page supplies the whole view.
            return page.performCreateView(inflater, container);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            page.performViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            page.performActivityCreated(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Hooks that need no extra work, namely onStart, onStop, onDestroyView and onDetach,
            // are called directly rather than through a perform method.
            page.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            page.performResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            page.performPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            page.onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            page.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            page.performDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            page.onDetach();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // Fires on every hint change, even before the view exists. It can change visibility
            // only while the page is resumed.
            page.onUserVisibleHint(isVisibleToUser);
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            page.onHiddenChanged(hidden);
        }
    }

    /**
     * The platform fragment that shows a page.
     */
    public static class AppFragment extends android.app.Fragment {
        /**
         * Set by getFragment2, under the same rule as SupportFragment.page.
         */
        BaseFragment page;

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            page.performAttach(activity);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            page.performCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return page.performCreateView(inflater, container);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            page.performViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            page.performActivityCreated(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            page.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            page.performResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            page.performPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            page.onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            page.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            page.performDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            page.onDetach();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // Mirrors SupportFragment, so both wrappers feed the same page state.
            page.onUserVisibleHint(isVisibleToUser);
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            page.onHiddenChanged(hidden);
        }
    }
}
