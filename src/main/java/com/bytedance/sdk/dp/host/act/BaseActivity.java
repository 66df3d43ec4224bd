/*
 * Subclasses supply the content through getContentLayout and may adjust the window in
 * configureWindow. configureWindow runs before super.onCreate, so window settings are in place
 * before any content exists.
 */
package com.bytedance.sdk.dp.host.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The SDK's activities: the window is set up first, then the content from getContentLayout (a
 * layout id or a View).
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        configureWindow(getWindow());
        // Fragments are not restored: a page lives only with the values its opener handed over,
        // so a recreated screen builds its page again or finishes.
        super.onCreate(null);
        // Any other return value, such as null, leaves the screen with no content view.
        Object layout = getContentLayout();
        if (layout instanceof View) {
            setContentView((View) layout);
        } else if (layout instanceof Integer) {
            setContentView((Integer) layout);
        }
    }

    public void configureWindow(Window window) {
    }

    public abstract Object getContentLayout();

    public void replaceFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets a replace issued after the state is saved still run instead
        // of throwing. The change is then not part of any saved state.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Adds a host or luck view over the content.
     */
    public void addOtherView(View view) {
        if (view == null) {
            return;
        }
        // The platform content frame, so the added view is stacked above the layout set in
        // onCreate.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content != null) {
            content.addView(view);
        }
    }
}
