package com.bytedance.sdk.dp.proguard.comment2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the window of a view and tells when the soft keyboard comes up (it covers more than a
 * quarter of the root view) and when it goes away.
 */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View view;
    private final List<KeyboardListener> listeners = new ArrayList<>();
    private boolean shown;

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    public SoftKeyboardWatcher(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(SoftKeyboardWatcher.this);
                v.getViewTreeObserver().addOnGlobalLayoutListener(SoftKeyboardWatcher.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(SoftKeyboardWatcher.this);
            }
        });
    }

    public SoftKeyboardWatcher addListener(KeyboardListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    @Override
    public void onGlobalLayout() {
        View root = view.getRootView();
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int covered = root.getHeight() - visible.bottom;
        if (!shown && covered > root.getHeight() / 4) {
            shown = true;
            for (KeyboardListener listener : listeners) {
                listener.onKeyboardShown(covered);
            }
        } else if (shown && covered < root.getHeight() / 4) {
            shown = false;
            for (KeyboardListener listener : listeners) {
                listener.onKeyboardHidden();
            }
        }
    }
}
