/*
 * Exercises token registration against the local test server that TestHost runs. The first test
 * checks that init gets a token beginning with "tk" from the server. It then checks that a second
 * init answers from the stored token without another request to TOKEN_PATH. The second test makes
 * the server fail token requests and counts how many requests start sends through
 * startWithoutCache, which shows one retry after a failure. There, counts are read before each
 * step and compared after, so earlier traffic on the shared server does not change the result.
 */
package com.bytedance.sdk.dp.proguard.token;

import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.server.ContentServer;
import com.bytedance.sdk.dp.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TokenHelperTest {

    /**
     * Path whose hits the server counts; the counts tell a fresh fetch apart from a reused token.
     */
    private static final String TOKEN_PATH = "/access_token/register/wap/v4/";

    @Test
    public void initTakesATokenFromTheServerAndASecondInitUsesTheCache() throws Exception {
        assertEquals(Boolean.TRUE, TestHost.initDp(TestHost.CONFIG));
        String token = TokenHelper.getInstance().getToken();
        assertTrue(token.startsWith("tk"));
        int requests = TestHost.server().getRequestCount(TOKEN_PATH);
        assertTrue(requests > 0);

        assertEquals(Boolean.TRUE, TestHost.initDp(TestHost.CONFIG));
        // Same count as before: the second init sent no token request and kept the stored token.
        assertEquals(requests, TestHost.server().getRequestCount(TOKEN_PATH));
        assertEquals(token, TokenHelper.getInstance().getToken());
    }

    @Test
    public void errorCodeOneIsRetriedOnce() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        ContentServer server = TestHost.server();

        // One failed request and then a success: the failure plus its retry make two requests, and
        // start reports true.
        server.failTokenRequests(1);
        int requests = server.getRequestCount(TOKEN_PATH);
        assertEquals(Boolean.TRUE, startWithoutCache());
        assertEquals(requests + 2, server.getRequestCount(TOKEN_PATH));

        // Two failures use up the single retry: again two requests, and start reports false.
        server.failTokenRequests(2);
        requests = server.getRequestCount(TOKEN_PATH);
        assertEquals(Boolean.FALSE, startWithoutCache());
        assertEquals(requests + 2, server.getRequestCount(TOKEN_PATH));
    }

    /** Runs start as init does, with the cached token's time run out. */
    private static Boolean startWithoutCache() throws Exception {
        // Zeroing the stored "ti" value is what sends start to the server instead of answering
        // from the stored token.
        PrefsHelper.getInstance().putLong("ti", 0L);
        // One-element array so the anonymous callback can hand back its result; null means it has
        // not been called yet.
        final Boolean[] result = new Boolean[1];
        TokenHelper.getInstance().start(TokenHelper.getInstance().getParams(), new TokenCallback() {
            @Override
            public void onResult(boolean success) {
                result[0] = success;
            }
        });
        // Waits until the callback has filled the slot before it is read.
        TestHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0];
    }
}
