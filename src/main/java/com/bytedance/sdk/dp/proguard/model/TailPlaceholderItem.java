package com.bytedance.sdk.dp.proguard.model;

/**
 * The footer cell of a card list.
 */
public class TailPlaceholderItem {
}
