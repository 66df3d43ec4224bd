/*
 * Declares a single yes-or-no test that implementers answer through check().
 */
package com.bytedance.sdk.dp.proguard.news;

public interface Checkable {

    boolean check();
}
