/*
 * Reads a named JSON array from a JSONObject into a list of non-empty strings or of compiled regex
 * Patterns, and tests a list for being null or empty. Both parsers report any failure, or an
 * absent or empty array, as null instead of throwing.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonListUtils {

    public static boolean isEmpty(List<?> stringList) {
        List<?> stringList1 = (List<?>) ZeusTransformUtils.wrapperContextForParams(stringList, List.class,
                "com.byted.dpsdklivesp");
        return stringList1 == null || stringList1.size() == 0;
    }

    /**
     * Returns null when the key is missing, is not an array or holds an empty array. Returns an
     * empty list when every entry is an empty string.
     */
    public static List<String> parseStringList(JSONObject jsonObject, String key) {
        try {
            JSONArray jsonArray = jsonObject.optJSONArray(key);
            if (jsonArray != null && jsonArray.length() > 0) {
                int length = jsonArray.length();
                List<String> list = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    String str = jsonArray.getString(i);
                    // Empty entries are skipped, so the result can be shorter than the array, e.g.
                    // ["a", "", "b"] gives [a, b].
                    if (!TextUtils.isEmpty(str)) {
                        list.add(str);
                    }
                }
                return list;
            }
        } catch (Exception ignore) {
            // ignored
        }
        // Any exception while reading entries, including a null jsonObject, discards the partly
        // built list and lands here.
        return null;
    }

    /**
     * Same rules as parseStringList, but each non-empty entry is compiled as a regular expression.
     */
    public static List<Pattern> parsePatternList(JSONObject jsonObject, String key) {
        try {
            JSONArray jsonArray = jsonObject.optJSONArray(key);
            if (jsonArray != null && jsonArray.length() > 0) {
                int length = jsonArray.length();
                List<Pattern> list = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    String str = jsonArray.getString(i);
                    if (!TextUtils.isEmpty(str)) {
                        // One invalid expression throws PatternSyntaxException, which is caught
                        // below, so the whole call returns null rather than a list of the valid
                        // patterns.
                        list.add(Pattern.compile(str));
                    }
                }
                return list;
            }
        } catch (Exception ignore) {
            // ignored
        }
        return null;
    }

}
