/*
 * A single fetch call takes the TNC context, url and headers; implementations supply the network
 * access.
 */
package com.bytedance.sdk.dp.proguard.al;

import java.util.Map;

/**
 * Fetches a TNC config url for a TNC context; answers the body text or null.
 */
public interface HttpClient {
    String fetch(LocationProvider provider, String url, Map<String, String> headers);
}
