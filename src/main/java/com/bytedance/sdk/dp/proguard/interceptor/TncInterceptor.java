/*
 * Passes each request URL through the AdTNCSdk filter for this interceptor's app id, sends the
 * request (rewritten if the filter changed it), and reports the outcome back to the same SDK. A
 * 2xx response is reported with its code and headers. Any other code or a thrown failure is
 * reported as an error. Reporting failures are swallowed, so they never change what the caller
 * receives.
 */
package com.bytedance.sdk.dp.proguard.interceptor;

import com.bytedance.sdk.adtnc.AdTNCSdk;
import com.bytedance.sdk.adtnc.sdk.bean.TNCRequest;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Rewrites request urls through the TNC filter and reports each outcome back to it.
 */
public class TncInterceptor implements Interceptor {

    private String appId;

    public static TncInterceptor create() {
        return new TncInterceptor("YOUR_TNC_APP_ID");
    }

    private TncInterceptor(String appId) {
        this.appId = appId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = filterRequest(chain);
        try {
            Response response = chain.proceed(request);
            // isSuccessful means a 2xx code. Any other code is reported as an error carrying a
            // plain IOException, but the response is still returned to the caller.
            if (response.isSuccessful()) {
                reportResponse(request, response);
            } else {
                reportError(request, new IOException());
            }
            return response;
        } catch (Throwable e) {
            reportError(request, e);
            // After the failure is reported, it is rethrown so earlier interceptors see it
            // unchanged.
            throw e;
        }
    }

    private Request filterRequest(Chain chain) {
        try {
            Request request = chain.request();
            HttpUrl url = request.url();
            String urlStr = url.url().toString();
            String filteredUrl = AdTNCSdk.getInstance().filterUrl(this.appId, urlStr);
            // The request is rebuilt only when the filter returned a different string.
            if (!urlStr.equals(filteredUrl)) {
                // newBuilder(String) resolves the filtered string against the current URL. It
                // returns null for a malformed link, so build then throws and the catch falls back
                // to the original request.
                url = url.newBuilder(filteredUrl).build();
                request = request.newBuilder().url(url).build();
            }
            return request;
        } catch (Throwable e) {
        }
        // Any failure while filtering falls back to the unmodified request, so filtering never
        // blocks a call.
        return chain.request();
    }

    private void reportResponse(Request request, Response response) {
        try {
            TNCRequest tncRequest = new TNCRequest(request.url().toString());
            TNCResponse tncResponse = new TNCResponse(response.code(), toHeaderMap(response.headers()));
            AdTNCSdk.getInstance().onResponse(this.appId, tncRequest, tncResponse);
        } catch (Throwable e) {
        }
    }

    private void reportError(Request request, Throwable throwable) {
        try {
            TNCRequest tncRequest = new TNCRequest(request.url().toString());
            AdTNCSdk.getInstance().onError(this.appId, tncRequest, throwable);
        } catch (Throwable e) {
        }
    }

    private Map<String, String> toHeaderMap(Headers headers) {
        Map<String, String> map = new HashMap<>();
        if (headers != null && headers.size() > 0) {
            for (int i = 0; i < headers.size(); i++) {
                // Repeated header names keep only the last value.
                map.put(headers.name(i), headers.value(i));
            }
        }
        return map;
    }
}
