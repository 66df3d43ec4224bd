package com.bytedance.sdk.dp.proguard.model;

/**
 * The header cell of a card list.
 */
public class HeadPlaceholderItem {
}
