/*
 * Sets every outgoing request's User-Agent to the value from UserAgentProvider, then adds the
 * entries of DPCave.customHeaders. One eagerly created instance is shared by all callers.
 */
package com.bytedance.sdk.dp.proguard.interceptor;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPCave;
import com.bytedance.sdk.dp.proguard.net.UserAgentProvider;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public class UserAgentInterceptor implements Interceptor {

    private static UserAgentInterceptor INSTANCE = new UserAgentInterceptor();

    private UserAgentInterceptor() {
    }

    public static UserAgentInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Replace the User-Agent and append any globally configured headers
        Request.Builder builder = chain.request().newBuilder().removeHeader("User-Agent").addHeader("User-Agent", UserAgentProvider.getUserAgent());

        // The shared map is read on every request, so changes to it take effect from the next
        // request onward.
        Map<String, String> extraHeaders = DPCave.customHeaders;
        if (extraHeaders == null || extraHeaders.isEmpty()) {
            return chain.proceed(builder.build());
        }
        for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            // Entries with an empty name or value are skipped. addHeader appends, so a custom
            // User-Agent entry is sent alongside the provider value rather than replacing it.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                continue;
            }
            builder.addHeader(name, value);
        }
        return chain.proceed(builder.build());
    }
}
