/*
 * A one-method interface that an ad type can also implement to expose its template type as an int.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

/**
 * An ad that says which of the ad SDK's templates it was made with.
 */
public interface AdTemplateInfo {
    int getTemplateType();
}
