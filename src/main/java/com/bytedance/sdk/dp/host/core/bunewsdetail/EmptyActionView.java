/*
 * An empty view that holds the place of a bottom-bar action that is switched off.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.content.Context;
import android.view.View;

/**
 * Keeps the place of a bottom-bar action that is switched off, so the others keep their
 * positions.
 */
public class EmptyActionView extends View {

    public EmptyActionView(Context context) {
        super(context);
    }
}
