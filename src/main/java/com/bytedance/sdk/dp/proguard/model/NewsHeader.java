package com.bytedance.sdk.dp.proguard.model;

/**
 * The header cell of the news list.
 */
public class NewsHeader {
}
