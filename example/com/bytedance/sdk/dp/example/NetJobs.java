package com.bytedance.sdk.dp.example;

import android.content.Context;

import com.bytedance.sdk.adtnc.provider.MultiProcessAdTNCSharedProvider;
import com.bytedance.sdk.dp.DPApiScene;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.token.TokenHelper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The example host's network, token and log jobs (issue 3); each static method is a job. */
final class NetJobs {

    private NetJobs() {
    }

    /** The token that init's token step took from the server. */
    static void token() {
        System.out.println("token: " + TokenHelper.getInstance().getToken());
        System.out.println("token requests at the server: "
                + ExampleHost.server.getRequestCount("/access_token/register/wap/v4/"));
    }

    static void getApiParams() {
        System.out.println("api params: " + ExampleHost.factory().getApiParams());
        System.out.println("api params (API_STREAM): " + ExampleHost.factory().getApiParams(DPApiScene.API_STREAM));
    }

    static void uploadLog() throws Exception {
        ExampleHost.factory().uploadLog("host_tag", "host_event", new JSONObject().put("from", "example"));
        ExampleHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ExampleHost.server.getReceivedLogs().isEmpty();
            }
        }, 5000);
        System.out.println("server received logs: " + ExampleHost.server.getReceivedLogs());
    }

    /** The host's server hands getApiParams' string to the content API and the app one item back. */
    static void enterByApi() throws Exception {
        String item = ExampleHost.server.apiItems(ExampleHost.factory().getApiParams()).get(0);
        ExampleHost.factory().enterByApi(DPWidgetNewsParams.obtain(), item, printResult());
        ExampleHost.followStartedActivity("enterByApi");
    }

    static void enterByApiJunk() throws Exception {
        ExampleHost.factory().enterByApi(DPWidgetNewsParams.obtain(), "33001ba1f6not-an-encoded-item", printResult());
        ExampleHost.followStartedActivity("enterByApiJunk");
    }

    private static IDPWidgetFactory.IEnterListener printResult() {
        return new IDPWidgetFactory.IEnterListener() {
            @Override
            public void onEnterResult(int code, String msg) {
                System.out.println("enter result: " + code + " " + msg);
            }
        };
    }

    /** The TNC store: the provider declared in the manifest answers the Editor's insert and the Reader's query. */
    static void tnc() {
        Context app = RuntimeEnvironment.getApplication();
        MultiProcessAdTNCSharedProvider.newEditor(app).put("tnc_probe_cmd", 10000).put("tnc_probe_version", "7").commit2();
        MultiProcessAdTNCSharedProvider.Reader reader = MultiProcessAdTNCSharedProvider.getReader(app);
        System.out.println("tnc provider " + MultiProcessAdTNCSharedProvider.contentUri + ": tnc_probe_cmd="
                + reader.getString("tnc_probe_cmd", null) + " tnc_probe_version=" + reader.getString("tnc_probe_version", null));
    }

    /** The feed request that the widgets make: ApiClient.sendEvents through FeedApi. */
    static void feed() throws Exception {
        final FeedResponse[] result = new FeedResponse[1];
        ApiClient.getInstance().sendEvents(new ApiCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                result[0] = response;
            }

            @Override
            public void onError(int code, String msg, FeedResponse response) {
                System.out.println("feed error: " + code + " " + msg);
            }
        }, RequestBuilder.create().setCategory("hotsoon_video").setScene("example"), null);
        ExampleHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        }, 5000);
        for (FeedItem item : result[0].getItems()) {
            System.out.println("feed item: " + item.getGroupId() + " " + item.getTitle() + " by " + item.getAuthor().getName());
        }
    }
}
