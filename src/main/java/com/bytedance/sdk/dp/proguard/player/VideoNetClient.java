/*
 * Sends the video engine's network requests through OkHttp. startTask builds a request from the
 * URL and headers, optionally as a JSON POST, resets state to 0 and enqueues it; ResponseCallback
 * moves state to 2 when a result arrives and cancel moves it to 3 and cancels the call. Every read
 * and write of state is done under the VideoNetClient class lock, which all instances share. One
 * OkHttpClient with 10-second connect, write and read timeouts is built by the first constructor
 * and reused by all instances.
 */
package com.bytedance.sdk.dp.proguard.player;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import com.ss.ttvideoengine.net.TTVNetClient;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class VideoNetClient extends TTVNetClient {
    /**
     * Content type for POST bodies, set in the static initializer.
     */
    private static final MediaType JSON_MEDIA_TYPE;
    private static OkHttpClient httpClient = null;
    private Call call;
    /**
     * 0 after startTask, 1 while a call is enqueued, 2 once a result arrives, 3 after cancel.
     */
    int state = 0;

    public VideoNetClient() {
        // Double-checked creation: the outer test skips the lock once the client exists, the inner
        // test stops two threads that passed the first from both building one.
        if (httpClient == null) {
            synchronized (VideoNetClient.class) {
                if (httpClient == null) {
                    // newBuilder starts from the shared HttpClient's settings, so only the three
                    // timeouts differ.
                    httpClient = HttpClient.getInstance().getOkHttpClient().newBuilder().connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).build();
                }
            }
        }
    }

    @Override
    public void startTask(String url, Map<String, String> header, JSONObject postParam, int timeoutInSec, CompletionListener listener) {
        header = (Map) ZeusTransformUtils.wrapperContextForParams(header, Map.class, "com.byted.dpsdklivesp");
        listener = (CompletionListener) ZeusTransformUtils.wrapperContextForParams(listener, CompletionListener.class, "com.byted.dpsdklivesp");
        Request.Builder builder = (new Request.Builder()).url(url);
        if (header != null && header.size() > 0) {
            Iterator iterator = header.keySet().iterator();

            while (iterator.hasNext()) {
                Object key = iterator.next();
                key = ZeusTransformUtils.preCheckCast(key, String.class, "com.byted.dpsdklivesp");
                builder.addHeader((String) key, (String) ZeusTransformUtils.preCheckCast(header.get(key), String.class, "com.byted.dpsdklivesp"));
            }
        }

        // Only timeoutInSec equal to 1 turns the request into a POST whose body is postParam's
        // JSON text; any other value leaves a GET, and the value does not set any timeout. A null
        // postParam is sent as the text null.
        if (timeoutInSec == 1) {
            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, String.valueOf(postParam));
            builder.post(body);
        }

        synchronized (VideoNetClient.class) {
            // Resetting to 0 lets a client that finished or was cancelled start a new task, since
            // enqueue refuses states 1 and 3.
            this.state = 0;
        }

        this.enqueue(builder.build(), listener);
    }

    private void enqueue(Request request, CompletionListener completionListener) {
        completionListener = (CompletionListener) ZeusTransformUtils.wrapperContextForParams(completionListener, CompletionListener.class, "com.byted.dpsdklivesp");
        synchronized (VideoNetClient.class) {
            // 1 = running, 3 = cancelled
            if (this.state != 3 && this.state != 1) {
                this.state = 1;
            } else {
                // A second enqueue while one is running, or after cancel, returns without calling
                // the listener.
                return;
            }
        }

        // The call is kept so cancel can stop the most recent request.
        this.call = httpClient.newCall(request);
        this.call.enqueue(new ResponseCallback(this, completionListener));
    }

    @Override
    public void cancel() {
        synchronized (VideoNetClient.class) {
            // Setting 3 before cancelling the call means a result handled after this point is
            // dropped by ResponseCallback.
            this.state = 3;
        }

        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
        }

    }

    static {
        JSON_MEDIA_TYPE = MediaType.parse("application/json");
    }
}
