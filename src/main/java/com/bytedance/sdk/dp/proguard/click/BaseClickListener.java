/*
 * No-op click listener whose onClick does nothing; subclasses override it to handle clicks.
 */
package com.bytedance.sdk.dp.proguard.click;

import android.view.View;

public class BaseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
