/*
 * A plain holder filled by getSearchWords, which creates one only when the word is non-empty.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

/**
 * A search word suggested under an article: the id the search page takes and the text shown.
 */
public class SearchWord {

    public String wordId;
    public String word;
}
