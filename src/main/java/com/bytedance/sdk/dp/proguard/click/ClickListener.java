/*
 * Filters clicks so that onSingleClick runs only when no click was accepted, by any ClickListener
 * instance, within the last clickInterval milliseconds; a dropped click does not reset the timer.
 */
package com.bytedance.sdk.dp.proguard.click;

import android.view.View;

public abstract class ClickListener extends BaseClickListener {
    // Shared by all instances, so a rapid click on any listener is suppressed
    private static long lastClickTime;
    private long clickInterval = 900L;

    public ClickListener() {
    }

    private boolean isRapidClick() {
        long curClickTime = System.currentTimeMillis();
        // Example: a click accepted at 1000 ms and one at 1500 ms gives 500 < 900, so the second
        // is dropped and lastClickTime stays 1000; a click at 1900 gives 900, which is not below
        // 900, so it is accepted. A zero or negative difference, as when the clock moves back, is
        // also accepted.
        if (0L < curClickTime - lastClickTime && curClickTime - lastClickTime < this.clickInterval) {
            return true;
        } else {
            lastClickTime = curClickTime;
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (!this.isRapidClick()) {
            this.onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View view);
}
