/*
 * Builds a padded black text row in code, using the flipper's context; a click calls onSelect on
 * the holder's callback, and onSelected does nothing.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * The dislike popup's first page: one "not interested" row; choosing it tells the callback.
 */
public class DislikePageViewImpl implements DislikePageView {

    private final TextView view;

    public DislikePageViewImpl(DPPageFlipper flipper, DislikeDialog dialog, final DislikeDialog.CallbackHolder holder) {
        view = new TextView(flipper.getContext());
        view.setText("不感兴趣");
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // The 16 dp are converted to pixels for the screen's density and used on all four sides.
        int padding = ScreenUtils.dp2px(16);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is read on each click, not at construction, so a callback set or
                // replaced later is the one called; a null callback makes the click do nothing.
                if (holder.callback != null) {
                    holder.callback.onSelect();
                }
            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onSelected() {
    }
}
