/*
 * Connects a WebView page to a JsHandlerRegistry in both directions. create() turns on JavaScript
 * and exposes the object to the page; call() parses each message on the WebView's bridge thread
 * and posts it to the main thread. onResult and onEvent build a script and post it to the main
 * thread for evaluateJavascript. release() detaches both ends, after which queued calls and
 * scripts are dropped, because they check the fields when they run. setHandler must be called
 * before the page sends calls, or those calls are dropped.
 */
package com.bytedance.sdk.dp.proguard.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bytedance.sdk.dp.utils.LG;

import org.json.JSONObject;

/**
 * The bridge between a web page and its JsHandlerRegistry.
 * The page calls window.DPJsBridge.call(JSON.stringify({func, params, __callback_id})); each call
 * reaches the registry's register(func, request) on the main thread. Replies (JsResponse.send)
 * go to the page's window.DPJsBridge_onResult(reply) and events (JsResponse.sendEvent) to
 * window.DPJsBridge_onEvent(name, reply), reply being {code, __callback_id, __params}.
 */
public class JsCallback {

    private static final String TAG = "JsCallback";
    private static final String NAME = "DPJsBridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebView webView;
    private JsHandlerRegistry handler;

    private JsCallback(WebView webView) {
        this.webView = webView;
    }

    public static JsCallback create(WebView webView) {
        JsCallback callback = new JsCallback(webView);
        if (webView != null) {
            // The page can reach the interface only when JavaScript is enabled.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(callback, NAME);
        }
        return callback;
    }

    public JsCallback setHandler(JsHandlerRegistry handler) {
        this.handler = handler;
        return this;
    }

    @JavascriptInterface
    public void call(String message) {
        final JsRequest request = new JsRequest();
        // A message that is not valid JSON is dropped with only a log line, and no reply is sent,
        // because no callback id can be read from it.
        try {
            JSONObject json = new JSONObject(message);
            // A missing func gives an empty string. A missing __callback_id gives null, so
            // needCallback() is false for that call.
            request.method = json.optString("func");
            request.callbackId = json.optString("__callback_id", null);
            request.params = json.optJSONObject("params");
        } catch (Throwable e) {
            LG.d(TAG, "bad js message: " + message);
            return;
        }
        // The handler field is read when the Runnable runs, so a call still queued when release()
        // runs is dropped.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.register(request.method, request);
                }
            }
        });
    }

    public void onResult(String json) {
        // The json text is inserted as a raw expression, so it must be valid JSON object text. The
        // && guard skips the call when the page has not defined the function.
        evaluate("window.DPJsBridge_onResult && window.DPJsBridge_onResult(" + json + ")");
    }

    public void onEvent(String method, JsResponse response) {
        // JSONObject.quote escapes the method name, so a name containing quotes stays a single
        // string literal in the script.
        evaluate("window.DPJsBridge_onEvent && window.DPJsBridge_onEvent(" + JSONObject.quote(method) + ", " + response.toJson() + ")");
    }

    /**
     * After release, evaluate and call still post their work, but the null checks turn that work
     * into no-ops.
     */
    public void release() {
        if (webView != null) {
            webView.removeJavascriptInterface(NAME);
        }
        webView = null;
        handler = null;
    }

    /**
     * evaluateJavascript must run on the UI thread, so every script is posted there. The webView
     * null check drops a script after release.
     */
    private void evaluate(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript(script, null);
                }
            }
        });
    }
}
