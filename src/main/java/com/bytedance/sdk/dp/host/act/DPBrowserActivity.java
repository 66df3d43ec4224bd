/*
 * A WebView screen. start packs the URL and title into the intent. onCreate binds the title and
 * the close button, configures the WebView through WebSettingsBuilder, gives its client and chrome
 * client a shared WebPageListener, and loads the URL. onDestroy clears and destroys the WebView.
 * Subclasses reuse the screen by passing their own class to the package-level start.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.host.core.web.WebSettingsBuilder;
import com.bytedance.sdk.dp.host.core.web.WebViewHelper;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.webclient.WebChromeClientImpl;
import com.bytedance.sdk.dp.proguard.webclient.WebPageListener;
import com.bytedance.sdk.dp.proguard.webclient.WebViewClientImpl;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * The SDK's browser: shows the web page at the URL it is started with (links of a draw item,
 * such as its ringtone's).
 */
public class DPBrowserActivity extends BaseActivity {

    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    private static final String KEY_URL = "key_url";
    private static final String KEY_TITLE = "key_title";

    private DPWebView webView;

    public static void start(String url) {
        // With no title, the title view shows empty text.
        start(DPBrowserActivity.class, url, null);
    }

    /**
     * Opens the given browser screen from the SDK's context, as a new task like the other screens.
     */
    static void start(Class<? extends DPBrowserActivity> screen, String url, String title) {
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, screen);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    @Override
    public Object getContentLayout() {
        // Resource ids go through ZeusTransformUtils.mapRes with the resource type and name, here
        // and in every view lookup below.
        return ZeusTransformUtils.mapRes(R.layout.ttdp_act_browser, "layout", "ttdp_act_browser");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = (TextView) findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_browser_title, "id", "ttdp_browser_title"));
        titleView.setText(getIntent().getStringExtra(KEY_TITLE));
        findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_browser_close, "id", "ttdp_browser_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (DPWebView) findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_browser_web, "id", "ttdp_browser_web"));
        WebSettingsBuilder.with(this).apply(webView);
        // One listener is given to both clients, so both report into the same object.
        WebPageListener pageListener = new WebPageListener();
        webView.setWebViewClient(new WebViewClientImpl(pageListener));
        webView.setWebChromeClient(new WebChromeClientImpl(pageListener));
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    /**
     * Back walks the page history first and closes the screen at its start.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The WebView is cleared before it is destroyed. The field is then nulled so no later
        // callback reaches the destroyed view.
        WebViewHelper.clearWebView(this, webView);
        WebViewHelper.destroy(webView);
        webView = null;
        super.onDestroy();
    }
}
