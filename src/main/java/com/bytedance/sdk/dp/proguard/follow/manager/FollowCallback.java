/*
 * Single-method callback receiving the integer result code of a follow request.
 */
package com.bytedance.sdk.dp.proguard.follow.manager;

public interface FollowCallback {

    void onFailure(int code);


}
