package com.bytedance.sdk.dp;

import android.view.View;

/**
 * A loaded card or component that the host adds to its layout.
 */
public interface IDPElement {

    View getView();
}
