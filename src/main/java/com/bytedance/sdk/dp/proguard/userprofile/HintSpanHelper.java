/*
 * Formats a hint string resource and puts it into a TextView with ClickableSpans, so that a tap on
 * one part of the text is passed to a caller-supplied HintClickCallback. Each method wraps the
 * callback through ZeusTransformUtils and reads the app Context from InnerManager. It colors the
 * span text from color resources with underlines removed, then installs LinkMovementMethod,
 * without which ClickableSpan taps are not delivered.
 */
package com.bytedance.sdk.dp.proguard.userprofile;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.InnerManager;

class HintSpanHelper {

    /**
     * Receives the tapped widget, which is the TextView holding the span.
     */
    public interface HintClickCallback {
        void onHintClick(View view);
    }


    public static void showInvalidHint(TextView textView, int count,
                                       HintClickCallback callback) {
        // The span invokes this wrapped object, not the argument itself; the null check in onClick
        // covers a null result.
        final HintClickCallback wrappedCallback = (HintClickCallback) ZeusTransformUtils.wrapperContextForParams(callback,
                 HintClickCallback.class, "com.byted.dpsdklivesp");
        final Context context = InnerManager.getContext();
        // count fills the string's format argument, so 3 is substituted into the resource text as
        // "3".
        String hint = context.getResources().getString(ResourceIds.string.ttdp_invalid_video_hint, count);
        SpannableString spannable = new SpannableString(hint);

        // the four-character "\u70b9\u51fb\u6e05\u7406" part is the clickable link, the text before it is plain
        int index = hint.indexOf("\u70b9\u51fb\u6e05\u7406");
        // Precondition: the formatted hint must contain the marker text. Otherwise index is -1 and
        // setSpan rejects the negative start. The span runs from index to index + 4, the marker's
        // length.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (wrappedCallback != null) {
                    wrappedCallback.onHintClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link color and underline; the next two lines override
                // both.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(ResourceIds.color.ttdp_favorite_invalid_clear));
            }
        }, index, index + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Covers the text before the marker with a span whose onClick does nothing, so that part
        // is drawn white instead of link-colored and a tap on it reaches no callback.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(ResourceIds.color.ttdp_white_color));
            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannable);
        // LinkMovementMethod routes touches to the ClickableSpans; without it onClick never runs.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void showNoMoreHint(TextView textView, HintClickCallback callback) {
        final HintClickCallback wrappedCallback = (HintClickCallback) ZeusTransformUtils.wrapperContextForParams(callback,
                HintClickCallback.class, "com.byted.dpsdklivesp");
        final Context context = InnerManager.getContext();
        String hint = context.getResources().getString(ResourceIds.string.ttdp_no_more_video_hint2);
        SpannableString spannable = new SpannableString(hint);
        // Requires the resource text to be at least seven characters long, because the span starts
        // at 7 and setSpan rejects a start past len.
        int len = hint.length();
        // everything from the eighth character on is clickable
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (wrappedCallback != null) {
                    wrappedCallback.onHintClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Unlike the clickable part in showInvalidHint, this clickable part is drawn in
                // the white color.
                ds.setColor(context.getResources().getColor(ResourceIds.color.ttdp_white_color));
            }
        }, 7, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
