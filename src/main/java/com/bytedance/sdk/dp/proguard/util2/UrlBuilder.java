/*
 * Collects query parameters in insertion order, each name holding a list of values, and appends
 * them to an optional base URL. build encodes names and values as UTF-8 through URLEncoder, joins
 * pairs with &, and chooses ? or & depending on whether the base already has a query. toString
 * returns the same result. Repeated names give repeated pairs: addInt("a", 1) twice yields
 * a=1&a=1.
 */
package com.bytedance.sdk.dp.proguard.util2;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UrlBuilder {

    private String baseUrl;
    /**
     * Insertion order fixes the order of names in the query, and each list keeps its values in the
     * order they were added.
     */
    private final Map<String, List<String>> params = new LinkedHashMap<>();

    public UrlBuilder() {
        this.baseUrl = null;
    }

    public UrlBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * A null charset falls back to ISO-8859-1, and an unsupported one surfaces as
     * IllegalArgumentException. URLEncoder uses form encoding, so "a b&c" becomes a+b%26c.
     */
    private String encodeComponent(String s, String inputCharset) {
        String charset = (null == inputCharset) ? "ISO-8859-1" : inputCharset;

        try {
            s = URLEncoder.encode(s, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }

        return s;
    }

    /**
     * With no parameters the base URL is returned unchanged, even if null.
     */
    public String build() {
        if (params.isEmpty()) {
            return baseUrl;
        }
        String encoding = "UTF-8";
        String queryString = buildQuery(params, encoding);
        String url;
        // Example: base "/p" gives /p?k=v, base "/p?x=1" gives /p?x=1&k=v, and a null or empty
        // base gives k=v alone.
        if (baseUrl == null || baseUrl.length() == 0) {
            url = queryString;
        } else {
            url = baseUrl.indexOf('?') >= 0 ? baseUrl + "&" + queryString : baseUrl + "?" + queryString;
        }
        return url;
    }

    /**
     * A name whose value list is null or empty adds nothing. A null value, or one that encodes to
     * empty, is written as the bare key with no =.
     */
    public String buildQuery(Map<String, List<String>> parameters, String charset) {
        parameters = (Map<String, List<String>>) ZeusTransformUtils.wrapperContextForParams(parameters, Map.class, "com.byted.dpsdklivesp");
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, List<String>>> entries = parameters.entrySet();
        for (Iterator<Map.Entry<String, List<String>>> iterator = entries.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, List<String>> entry = (Map.Entry<String, List<String>>) ZeusTransformUtils.preCheckCast((Map.Entry) iterator.next(), Map.Entry.class, "com.byted.dpsdklivesp");
            String key = encodeComponent((String) ZeusTransformUtils.preCheckCast(entry.getKey(), String.class, "com.byted.dpsdklivesp"), charset);
            List<String> values = (List<String>) ZeusTransformUtils.preCheckCast(entry.getValue(), List.class, "com.byted.dpsdklivesp");
            if (values != null && values.size() > 0) {
                for (Iterator<String> iter = values.iterator(); iter.hasNext(); ) {
                    String value = (String) ZeusTransformUtils.preCheckCast(iter.next(), String.class, "com.byted.dpsdklivesp");
                    value = value != null ? encodeComponent(value, charset) : "";
                    // The separator goes only between pairs, so there is never a leading &.
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    sb.append(key);
                    if (!value.isEmpty()) {
                        sb.append("=");
                        sb.append(value);
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Appends to the name's existing list, creating the list on first use; String.valueOf gives
     * 1.5 or 2.0 for doubles.
     */
    public void addDouble(String name, double value) {
        List<String> paramEntry = (List<String>) ZeusTransformUtils.preCheckCast(params.get(name), List.class, "com.byted.dpsdklivesp");
        if (paramEntry == null) {
            paramEntry = new LinkedList<>();
        }
        paramEntry.add(String.valueOf(value));
        params.put(name, paramEntry);
    }

    public void addInt(String name, int value) {
        List<String> paramEntry = (List<String>) ZeusTransformUtils.preCheckCast(params.get(name), List.class, "com.byted.dpsdklivesp");
        if (paramEntry == null) {
            paramEntry = new LinkedList<>();
        }
        paramEntry.add(String.valueOf(value));
        params.put(name, paramEntry);
    }

    /**
     * A null value goes through String.valueOf(Object) and is stored as the text null.
     */
    public void addString(String name, String value) {
        List<String> paramEntry = (List<String>) ZeusTransformUtils.preCheckCast(params.get(name), List.class, "com.byted.dpsdklivesp");
        if (paramEntry == null) {
            paramEntry = new LinkedList<>();
        }
        paramEntry.add(String.valueOf(value));
        params.put(name, paramEntry);
    }

    @Override
    public String toString() {
        return build();
    }

}
