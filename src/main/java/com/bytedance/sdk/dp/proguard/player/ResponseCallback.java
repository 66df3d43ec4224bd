/*
 * Turns an OkHttp result into one onCompletion call on the engine's CompletionListener. Both
 * callbacks first check the owning VideoNetClient's state under the VideoNetClient class lock: if
 * it is 3 they return silently, otherwise they set it to 2. A parsed body is passed on with a null
 * Error; a network failure, an unreadable or non-JSON body, or an unsuccessful HTTP status
 * produces an Error with code -9994.
 */
package com.bytedance.sdk.dp.proguard.player;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.bytedance.sdk.dp.utils.LG;
import com.ss.ttvideoengine.net.TTVNetClient;
import com.ss.ttvideoengine.utils.Error;

import java.io.IOException;

import org.json.JSONObject;

class ResponseCallback implements Callback {
    final TTVNetClient.CompletionListener listener;
    /**
     * The client whose state field is checked and updated when a result arrives.
     */
    final VideoNetClient client;

    ResponseCallback(VideoNetClient client, TTVNetClient.CompletionListener listener) {
        listener = (TTVNetClient.CompletionListener) ZeusTransformUtils.wrapperContextForParams(listener, TTVNetClient.CompletionListener.class, "com.byted.dpsdklivesp");
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        call = (Call) ZeusTransformUtils.wrapperContextForParams(call, Call.class, "com.byted.dpsdklivesp");
        LG.d("TTPlayerNetwork", "onFailure:", e);
        synchronized (VideoNetClient.class) {
            // Checking and setting in one synchronized block means a concurrent cancel either
            // happens first and suppresses the listener, or finds the state already 2.
            if (this.client.state == 3) {
                return;
            }

            this.client.state = 2;
        }

        if (this.listener != null) {
            // On a network failure the listener gets no JSON and an Error holding the exception's
            // text.
            this.listener.onCompletion((JSONObject) null, new Error("", -9994, e.toString()));
        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        call = (Call) ZeusTransformUtils.wrapperContextForParams(call, Call.class, "com.byted.dpsdklivesp");
        synchronized (VideoNetClient.class) {
            if (this.client.state == 3) {
                return;
            }

            this.client.state = 2;
        }

        ResponseBody body = null;
        JSONObject json;
        String errorString;
        int errorCode;
        try {
            body = response.body();

            try {
                // string() reads the whole body; if body() returned null, the resulting
                // NullPointerException is caught below and becomes the -9994 error like any parse
                // failure.
                String resp = body.string();
                json = new JSONObject(resp);
                errorString = null;
                errorCode = -1;
            } catch (Exception e) {
                LG.e("TTPlayerNetwork", "onResponse1: ", e);
                errorString = e.toString();
                errorCode = -9994;
                json = null;
            }

            // When response.isSuccessful() is false, errorString and errorCode come from the response, even
            // if the JSON parsed.
            if (!response.isSuccessful()) {
                // Example: a 404 whose body is valid JSON still reaches the listener with that
                // JSON, plus an Error carrying 404 and the status message.
                errorString = response.message();
                errorCode = response.code();
            }
        } finally {
            // Closing in finally releases the body even if a status check throws.
            if (body != null) {
                body.close();
            }
        }

        // errorString stays null on the path where the body parsed and the status check passed,
        // and then the listener gets the JSON with no Error.
        if (errorString == null) {
            if (this.listener != null) {
                this.listener.onCompletion(json, (Error) null);
            }
        } else if (this.listener != null) {
            // errorCode here is the HTTP status for an unsuccessful response, or -9994 when a
            // successful response had an unparseable body.
            this.listener.onCompletion(json, new Error("", -9994, errorCode, errorString));
        }
    }
}
