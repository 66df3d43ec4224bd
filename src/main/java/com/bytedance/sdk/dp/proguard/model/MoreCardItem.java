package com.bytedance.sdk.dp.proguard.model;

/**
 * The "more" cell at the end of a card list.
 */
public class MoreCardItem {
}
