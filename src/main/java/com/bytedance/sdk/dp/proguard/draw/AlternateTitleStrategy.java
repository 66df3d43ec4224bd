package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

import com.bytedance.sdk.dp.proguard.monitor2.AdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Template 166, style 2: starts like style 1 on the small card and moves to the big card once
 * half of the video is left.
 */
class AlternateTitleStrategy extends DefaultTitleStrategy {

    private boolean bigCardShown = false;

    AlternateTitleStrategy(View rootView, AdModel adModel) {
        super(rootView, adModel);
    }

    @Override
    public void show() {
        bigCardShown = false;
        super.show();
    }

    /**
     * left and duration in ms, e.g. 7000 left of 15000 switches to the big card.
     */
    @Override
    public void updateProgress(long left, long duration) {
        if (!bigCardShown && duration > 0 && left * 2 <= duration) {
            bigCardShown = true;
            hideView(smallCard);
            showCard(bigCard);
        }
    }

    @Override
    public List<View> getAnimatedViews() {
        List<View> views = new ArrayList<>();
        views.add(smallCard);
        views.add(bigCard);
        return views;
    }

    @Override
    public List<View> getHiddenViews() {
        List<View> views = new ArrayList<>();
        views.add(overLayer);
        return views;
    }
}
