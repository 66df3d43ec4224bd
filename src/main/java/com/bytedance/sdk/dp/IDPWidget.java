/*
 * Returns a support-library Fragment, not a platform one.
 */
package com.bytedance.sdk.dp;

import android.support.v4.app.Fragment;

/**
 * A widget page that the host puts into its own activity.
 */
public interface IDPWidget {

    Fragment getFragment();
}
