package com.bytedance.sdk.dp.proguard.util;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener for callers that only care about the end of an animation.
 */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
}
