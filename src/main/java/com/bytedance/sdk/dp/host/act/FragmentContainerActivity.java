/*
 * getContentLayout builds a frame with a generated id. onCreate runs after the base class has set
 * that frame as the content, then puts createFragment's fragment into it.
 */
package com.bytedance.sdk.dp.host.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An activity that shows the one fragment that createFragment gives.
 */
public abstract class FragmentContainerActivity extends BaseActivity {

    private FrameLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(container.getId(), createFragment());
    }

    @Override
    public Object getContentLayout() {
        container = new FrameLayout(this);
        // A generated id cannot clash with the ids in the fragment's own layout.
        container.setId(View.generateViewId());
        return container;
    }

    public abstract Fragment createFragment();
}
