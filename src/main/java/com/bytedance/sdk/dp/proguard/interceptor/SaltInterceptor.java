/*
 * The interceptor runs encryptRequest, then the rest of the chain, then syncServerTime, then
 * decryptResponse, in that order. The AES key in both directions is DigestUtils.digest applied to
 * the Salt header value, and encrypted bodies travel Base64-encoded. One shared instance holds the
 * partner value. It is sent as a query parameter on salted requests that lack one.
 */
package com.bytedance.sdk.dp.proguard.interceptor;

import android.text.TextUtils;
import android.util.Base64;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import com.bytedance.sdk.dp.utils.AesUtils;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.ServerClock;

import java.io.IOException;

/**
 * Encrypts POST bodies that carry a "Salt" header and decrypts salted responses.
 */
public class SaltInterceptor implements Interceptor {

    private static volatile SaltInterceptor INSTANCE;

    /**
     * Starts as the first constructor argument and is overwritten by any non-empty partner found
     * in a form body. All later requests through the singleton then fall back to that value.
     */
    private String partner = "";

    private SaltInterceptor(String partner) {
        this.partner = partner;
    }

    /**
     * The partner argument matters only on the first call. Later calls return the existing
     * instance and ignore it.
     */
    public static SaltInterceptor getInstance(String partner) {
        if (INSTANCE == null) {
            INSTANCE = new SaltInterceptor(partner);
        }
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = encryptRequest(request);
        Response response = chain.proceed(request);
        syncServerTime(response);
        return decryptResponse(response);
    }

    private void syncServerTime(Response response) {
        try {
            // A missing header defaults to "0", which the check below skips. A non-numeric value
            // throws, and the catch leaves the clock unchanged.
            String timestampSeconds = response.header("timestamp", "0");
            long timestamp = Long.valueOf(timestampSeconds);
            if (timestamp > 0) {
                // The header is in seconds. For example, a header of 100 with a local clock of
                // 99500 ms gives 100000 - 99500 = 500, a positive offset when the server is ahead.
                long timestampMills = timestamp * 1000;
                long serverDiffer = timestampMills - System.currentTimeMillis();
                ServerClock.getInstance().update(serverDiffer);
            }
        } catch (Throwable th) {
        }
    }

    private Response decryptResponse(Response response) throws IOException {
        String salt = response.header("Salt");
        // The Salt header on the response, not on the request, decides whether to decrypt and
        // which key to use.
        if (!TextUtils.isEmpty(salt)) {
            ResponseBody body = response.body();
            byte[] decryptBytes = AesUtils.decrypt(Base64.decode(body.bytes(), Base64.DEFAULT), DigestUtils.digest(salt));
            // bytes() has consumed the original body, so it is replaced with a new body of the
            // same content type that holds the plaintext.
            body = ResponseBody.create(body.contentType(), decryptBytes);
            response = response.newBuilder().body(body).build();
        }
        return response;
    }

    private Request encryptRequest(Request request) throws IOException {
        String method = request.method();
        // Only POST is encrypted. Other methods pass through unchanged even when they carry a Salt
        // header.
        if (!"POST".equalsIgnoreCase(method)) {
            return request;
        }
        String salt = request.header("Salt");
        if (!TextUtils.isEmpty(salt)) {
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            // The body is serialized into a buffer to obtain its raw bytes for encryption.
            body.writeTo(buffer);
            String key = DigestUtils.digest(salt);
            String base64Content = Base64.encodeToString(AesUtils.encrypt(buffer.readByteArray(), key), Base64.DEFAULT);
            HttpUrl url = request.url();
            // Partner is added only when the URL has no partner parameter or an empty one.
            if (TextUtils.isEmpty(url.queryParameter("partner"))) {
                url = url.newBuilder().addQueryParameter("partner", extractPartner(body)).build();
            }
            // The replacement body keeps the original content type even though it now holds Base64
            // text.
            body = RequestBody.create(body.contentType(), base64Content);
            Request.Builder builder = request.newBuilder().url(url).post(body);
            request = builder.build();
        }
        return request;
    }

    /**
     * Scans a FormBody for the first partner field with a non-empty value, matching the name
     * case-insensitively, and stores that value in the shared field. Other body types leave the
     * stored value unchanged.
     */
    private String extractPartner(RequestBody body) {
        try {
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                int count = formBody.size();
                for (int i = 0; i < count; i++) {
                    String name = formBody.name(i);
                    if ("partner".equalsIgnoreCase(name)) {
                        String value = formBody.value(i);
                        if (!TextUtils.isEmpty(value)) {
                            this.partner = value;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
        return this.partner;
    }
}
