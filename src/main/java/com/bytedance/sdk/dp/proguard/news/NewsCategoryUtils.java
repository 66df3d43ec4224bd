/*
 * Compares a category with the related-list name; equals runs on the literal, so a null category
 * gives false.
 */
package com.bytedance.sdk.dp.proguard.news;

/**
 * Category names with a meaning of their own in the news reports.
 */
class NewsCategoryUtils {

    /**
     * The related-news list under a detail page reports the category "__related__".
     */
    static boolean isRelatedCategory(String category) {
        return "__related__".equals(category);
    }
}
