/*
 * Abstract base for a title animation that subclasses drive through show, updateProgress and hide,
 * and that reports which views it animates and which it hides. It keeps a style value for
 * subclasses and an icon switch that decides whether buildTitleWithIcon appends a bitmap after the
 * title text.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.view.BitmapImageSpan;

import java.util.List;

abstract class AnimatedTitleStrategy {
    protected int style = 1;
    private boolean iconEnabled;

    void setStyle(int style) {
        this.style = style;
    }

    void setIconEnabled(boolean enabled) {
        iconEnabled = enabled;
    }

    /**
     * With icons off the plain title is returned. Otherwise a trailing space is added and the
     * bitmap span covers only that space: for title "Hi" the span runs from 2 to 3, and exclusive
     * bounds keep text inserted at either edge outside it.
     */
    public CharSequence buildTitleWithIcon(Context context, String title, Bitmap icon) {
        Context contextWrapper = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");

        if (!iconEnabled) {
            return title;
        }

        SpannableString text = new SpannableString(title + " ");
        BitmapImageSpan customSpan = new BitmapImageSpan(contextWrapper, icon);
        //title的长度
        int start = title.length();
        //给title后的空位
        int end = title.length() + 1;
        text.setSpan(customSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public abstract void show();

    public abstract void updateProgress(long tt, long duration);

    public abstract void hide();

    public abstract List<View> getAnimatedViews();

    public abstract List<View> getHiddenViews();
}
