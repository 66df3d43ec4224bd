/*
 * Runs SaltInterceptor inside a real OkHttp chain. The second interceptor plays the server: it
 * returns a response without calling proceed, so nothing goes to the network. It decrypts the body
 * with the digest of the request's Salt header and answers with a body encrypted under its own
 * Salt. The test checks the form the server read, the partner query parameter, and the plain
 * answer the caller gets.
 */
package com.bytedance.sdk.dp.proguard.interceptor;

import android.util.Base64;

import com.bytedance.sdk.dp.utils.AesUtils;
import com.bytedance.sdk.dp.utils.DigestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SaltInterceptorTest {

    /** The far side reads the salted form with digest(salt) and answers with a salted body. */
    @Test
    public void saltedFormIsEncryptedAndSaltedAnswerDecrypted() throws Exception {
        // seen[0] holds the decrypted form and seen[1] the URL's partner query parameter, both as
        // the far side received them.
        final String[] seen = new String[2];
        Interceptor farSide = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Buffer buffer = new Buffer();
                // The body arrives as Base64 text of the AES-encrypted form, keyed by the digest
                // of the Salt header.
                request.body().writeTo(buffer);
                seen[0] = new String(AesUtils.decrypt(Base64.decode(buffer.readByteArray(), Base64.DEFAULT),
                        DigestUtils.digest(request.header("Salt"))), "UTF-8");
                seen[1] = request.url().queryParameter("partner");
                byte[] answer = AesUtils.encrypt("{\"ret\":0}".getBytes("UTF-8"), DigestUtils.digest("5a17"));
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .header("Salt", "5a17")
                        .body(ResponseBody.create(MediaType.parse("application/json"), Base64.encodeToString(answer, Base64.DEFAULT)))
                        .build();
            }
        };
        // Application interceptors run in the order they are added, so SaltInterceptor works on
        // the plain request first and the far side receives its output. Reversed, the far side
        // would read an unencrypted body.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(SaltInterceptor.getInstance("p"))
                .addInterceptor(farSide).build();
        // Port 9 is never connected, because the far side answers without proceeding.
        Request request = new Request.Builder().url("http://127.0.0.1:9/feed").header("Salt", DigestUtils.getSalt())
                .post(new FormBody.Builder().add("partner", "host_partner").add("category", "news").build()).build();

        String body = client.newCall(request).execute().body().string();

        // The decrypted form matches the original encoding, with the field order kept.
        assertEquals("partner=host_partner&category=news", seen[0]);
        assertEquals("host_partner", seen[1]);
        assertEquals("{\"ret\":0}", body);
    }
}
