/*
 * Shows a draw ad's text on the small card with a 300 ms fade-in, while the big card and the end
 * layer stay gone. The three views are looked up once from the item root in the constructor, and
 * every later call reuses them. show() hides the other two views before fading the card in.
 * Progress updates change nothing, so the card stays as shown until hide() runs. getAnimatedViews
 * and getHiddenViews report the same split: the small card is the one that fades in, and the big
 * card and end layer are the ones kept hidden.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Template 166, style 1: the ad's title (with its logo) on the small card, shown for the whole
 * video; the big card and the end layer stay hidden.
 */
class DefaultTitleStrategy extends AnimatedTitleStrategy {

    protected final View rootView;
    protected final AdModel adModel;
    protected final View smallCard;
    protected final View bigCard;
    protected final View overLayer;

    DefaultTitleStrategy(View rootView, AdModel adModel) {
        this.rootView = rootView;
        this.adModel = adModel;
        this.smallCard = rootView.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        this.bigCard = rootView.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        this.overLayer = rootView.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    /**
     * Text style 2 shows the ad's description, any other its title.
     */
    protected CharSequence getText() {
        String text = style == 2 ? adModel.getDescription() : adModel.getTitle();
        // A null description or title becomes an empty string, so the builder never receives null
        // text; the logo is passed on as it is.
        return buildTitleWithIcon(rootView.getContext(), text == null ? "" : text, adModel.getLogo());
    }

    protected void showCard(View card) {
        if (card == null) {
            return;
        }
        // The title view is optional: a card without one still becomes visible and fades in, only
        // without new text.
        TextView titleView = (TextView) card.findViewById(R.id.ttdp_draw_item_video_ad_title);
        if (titleView != null) {
            titleView.setText(getText());
        }
        card.setVisibility(View.VISIBLE);
        // The card is made visible first, then animated from alpha 0 to 1, so it appears fully
        // transparent and brightens over 300 ms.
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        card.startAnimation(fadeIn);
    }

    protected void hideView(View view) {
        if (view != null) {
            // Cancels a fade-in that showCard may still be running before the view goes GONE.
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        hideView(bigCard);
        hideView(overLayer);
        showCard(smallCard);
    }

    @Override
    public void updateProgress(long left, long duration) {
    }

    @Override
    public void hide() {
        // The end layer is left as it is here; only show() hides it.
        hideView(smallCard);
        hideView(bigCard);
    }

    @Override
    public List<View> getAnimatedViews() {
        List<View> views = new ArrayList<>();
        // findViewById returns null when an id is absent from the layout, so both lists can hold
        // null entries.
        views.add(smallCard);
        return views;
    }

    @Override
    public List<View> getHiddenViews() {
        List<View> views = new ArrayList<>();
        views.add(bigCard);
        views.add(overLayer);
        return views;
    }
}
