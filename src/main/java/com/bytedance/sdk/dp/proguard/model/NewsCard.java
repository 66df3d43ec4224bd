package com.bytedance.sdk.dp.proguard.model;

/**
 * A card cell of the news list.
 */
public class NewsCard {
}
