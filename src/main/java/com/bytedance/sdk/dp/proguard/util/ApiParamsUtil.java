/*
 * Produces and reads an encrypted parameter string. buildParams joins the request headers from
 * ApiClient into key=value pairs and encrypts them with a six-character secret taken from
 * DigestUtils.getKeySeed. It then prefixes a plain header holding a version, that secret,
 * DevInfo.sPartner and a timestamp in seconds. parseFeedItems goes the other way through
 * parseApiData and decodeParams, hands the decrypted JSON to FeedApi.parseFeed and flags each item
 * as an API-stream item. The class is a lazily created singleton, and every public path logs and
 * returns null rather than throwing.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPApiScene;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.comment.FeedApi;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.utils.AesUtils;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ApiParamsUtil {
    /**
     * volatile lets the double-checked locking in getInstance publish only a fully constructed
     * instance.
     */
    private static volatile ApiParamsUtil instance;

    public static ApiParamsUtil getInstance() {
        if (instance == null) {
            synchronized (ApiParamsUtil.class) {
                if (instance == null) {
                    instance = new ApiParamsUtil();
                }
            }
        }
        return instance;
    }

    private ApiParamsUtil() {
    }

    /**
     * 返回 v0 版本的参数
     */
    public String getApiParams(DPApiScene scene) {
        // A null scene falls back to WINDOW, so awake_type is added only when API_STREAM is passed
        // explicitly.
        DPApiScene target = scene == null ? DPApiScene.WINDOW : scene;
        return buildParams(target);
    }

    private String buildParams(DPApiScene dPApiScene) {
        try {
            Map<String, String> headers = ApiClient.getInstance().getDaoliuHeaders((RequestBuilder) null);
            if (dPApiScene == DPApiScene.API_STREAM) {
                headers.put("awake_type", DPApiScene.API_STREAM.getScene());
            }
            StringBuilder content = new StringBuilder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                Map.Entry<String, String> checkedEntry = (Map.Entry) ZeusTransformUtils.preCheckCast(entry, Map.Entry.class, "com.byted.dpsdklivesp");
                String key = (String) ZeusTransformUtils.preCheckCast(checkedEntry.getKey(), String.class, "com.byted.dpsdklivesp");
                // Entries with empty keys are skipped. A null value is appended as the text null,
                // since StringBuilder.append writes that for null.
                if (!TextUtils.isEmpty(key)) {
                    content.append(key);
                    content.append("=");
                    String value = (String) ZeusTransformUtils.preCheckCast(checkedEntry.getValue(), String.class, "com.byted.dpsdklivesp");
                    content.append(value);
                    content.append("&");
                }
            }
            // With no usable entries there is nothing to encrypt, so null is returned instead of a
            // header with empty data.
            if (content.length() <= 0) {
                LG.d("ApiParamsUtil", "params v0 is null");
                return null;
            }
            // Drops the & left after the last pair, so a=1&b=2& becomes a=1&b=2.
            content.deleteCharAt(content.length() - 1);
            // Version field, always 00 here. parseApiData reads it back from characters 2 and 3.
            String header = formatNumber(0, 2);
            // These six characters are written in clear into the header and also feed the key.
            // That is how decodeParams rebuilds the key from the string alone.
            String secret = DigestUtils.getKeySeed().substring(0, 6);
            String token = DevInfo.sPartner;
            long expireTime = System.currentTimeMillis() / 1000;
            // Worked layout: with sPartner abc, more is 00 plus six secret characters plus abc
            // plus ten timestamp digits, 21 characters in all, so the result starts with 2100.
            // decodeParams reads only two length digits, so the header must stay between 10 and 99
            // characters.
            String more = header + secret + token + expireTime;
            byte[] data = AesUtils.encrypt(content.toString(), DigestUtils.keyBytes(secret));
            String dataStr = Base64.encodeToString(data, Base64.DEFAULT);
            // length of the header part, the header part itself, then the encrypted parameters
            return more.length() + more + dataStr;
        } catch (Throwable e) {
            LG.d("ApiParamsUtil", "params v0 error: ", e);
            return null;
        }
    }

    private String formatNumber(int n, int length) {
        // Zero-pads n to length digits. Locale.ROOT keeps the digits ASCII whatever the device
        // locale, so (0, 2) gives 00.
        return String.format(Locale.ROOT, "%0" + length + "d", n);
    }

    /**
     * Returns null for input that cannot be decoded, for an empty JSON object, for a failed
     * response and for any thrown error. Otherwise it returns the response's own list after
     * calling setApiStream(true) on each FeedItem.
     */
    public List<FeedItem> parseFeedItems(String jsonString) {
        try {
            String params = parseApiData(jsonString);
            JSONObject json = JSON.build(params);
            if (json == null || json.length() <= 0) {
                LG.d("ApiParamsUtil", "parse json is null");
                return null;
            }
            FeedResponse response = FeedApi.parseFeed(json);
            if (!response.isSuccess()) {
                LG.d("ApiParamsUtil", "parse rsp error: " + response.getCode() + ", " + response.getMessage());
                return null;
            }
            LG.d("ApiParamsUtil", "parse result: " + response.getItems());
            if (response.getItems() != null && !response.getItems().isEmpty()) {
                for (Object item : response.getItems()) {
                    FeedItem feedItem = (FeedItem) ZeusTransformUtils.preCheckCast(item, FeedItem.class, "com.byted.dpsdklivesp");
                    if (feedItem != null) {
                        feedItem.setApiStream(true);
                    }
                }
            }

            return response.getItems();
        } catch (Throwable e) {
            LG.d("ApiParamsUtil", "parse feed error: ", e);
        }
        return null;
    }

    public String parseApiData(String paramsV0) {
        // Anything under 20 characters cannot hold the two-digit length, the version, the
        // six-character secret and the ten-digit timestamp, so it is rejected early.
        if (TextUtils.isEmpty(paramsV0) || paramsV0.length() < 20) {
            LG.d("ApiParamsUtil", "parse api data error, data not valid");
            return null;
        }
        // A non-numeric version field parses as 0 through parseIntOrDefault, so it is also handled
        // as version 0.
        int version = parseIntOrDefault(paramsV0.substring(2, 4), 0);
        if (version == 0) {
            return decodeParams(paramsV0);
        } else {
            return null;
        }
    }

    private String decodeParams(String paramsV0) {
        try {
            // The first two characters give the header length that follows them. With the 21 from
            // the buildParams example, dataStart is 23, and the Base64 data begins there.
            int more = parseIntOrDefault(paramsV0.substring(0, 2), 0);
            int moreStart = 2;
            int dataStart = moreStart + more;
            String moreInfo = paramsV0.substring(0, dataStart);
            // Characters 4 to 9 are the secret that buildParams wrote right after the length and
            // the version.
            String secret = moreInfo.substring(4, 10);
            // The last ten header characters are read as the timestamp. An unparsable value gives
            // 0, which the check below rejects.
            long expireTime = parseIntOrDefault(moreInfo.substring(dataStart - 10), 0);
            // Data is accepted only while the current time in seconds has not passed that
            // timestamp.
            if (System.currentTimeMillis() / 1000 > expireTime) {
                LG.d("ApiParamsUtil", "parse v0 expire data: " + expireTime);
                return null;
            }
            String encodeDate = paramsV0.substring(dataStart);
            byte[] bytes = Base64.decode(encodeDate.getBytes(), Base64.DEFAULT);
            byte[] rawData = AesUtils.decrypt(bytes, DigestUtils.keyBytes(secret));
            // The decrypted bytes are turned into text with the platform default charset.
            return new String(rawData);
        } catch (Throwable e) {
            LG.d("ApiParamsUtil", "parse v0 error: ", e);
        }
        return null;
    }

    /**
     * Swallows every parse failure, including null text, and returns defValue.
     */
    private int parseIntOrDefault(String text, int defValue) {
        try {
            return Integer.parseInt(text);
        } catch (Throwable e) {
        }
        return defValue;
    }
}
