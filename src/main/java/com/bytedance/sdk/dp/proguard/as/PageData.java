package com.bytedance.sdk.dp.proguard.as;

/**
 * One cached page of a response (ModelCache keeps them by url).
 */
public class PageData {
}
