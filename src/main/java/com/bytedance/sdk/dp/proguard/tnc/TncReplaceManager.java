/*
 * Rewrites the host of http and https URLs using a ProbeConfig host map and counts consecutive
 * failures of each replacement host. filterUrl swaps the scheme-and-host prefix unless that
 * replacement host already has three recorded errors. onNetError increments a count only for hosts
 * that appear as map values, and onNetSuccess zeroes a count that already exists. All three
 * methods share one HashMap of counts, which reset clears.
 */
package com.bytedance.sdk.dp.proguard.tnc;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.config.ProbeConfig;
import com.bytedance.sdk.dp.proguard.util2.Logger;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 按 TNC 配置中的 host 映射替换请求 url 的 host，并记录替换后 host 的连续失败次数
 */
public class TncReplaceManager {

    // host - error count
    private Map<String, Integer> errorCounts = new HashMap<>();

    /**
     * Looks up the replacement for the original host and checks that host's count; e.g. a count of
     * 3 returns true, so filterUrl keeps the original URL until a success zeroes it.
     */
    private boolean isHostOverErrorLimit(String requestHost, ProbeConfig probeConfig) {
        String replacedHost = probeConfig.hostMap.get(requestHost);
        if (errorCounts.get(replacedHost) == null) {
            return false;
        }
        int count = errorCounts.get(replacedHost);
        return count >= 3;
    }

    /**
     * Returns this so the call can be chained.
     */
    public TncReplaceManager reset() {
        errorCounts.clear();
        return this;
    }

    public String filterUrl(String url, ProbeConfig probeConfig) {
        Logger.log("TNCReplaceManager", "filterUrl", "TNC host: ", url);
        // Requests to the domain-list endpoint are never rewritten.
        if (probeConfig == null || TextUtils.isEmpty(url) || (url != null && url.contains("/get_domains/v4"))) {
            Logger.log("TNCReplaceManager", "filterUrl", "TNC host ignore");
            return url;
        }

        String protocol = null;
        String originHost = null;
        try {
            URL u = new URL(url);
            protocol = u.getProtocol();
            originHost = u.getHost();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(protocol) ||
                (!"http".equals(protocol) && !"https".equals(protocol))
                || TextUtils.isEmpty(originHost)) {
            Logger.log("TNCReplaceManager", "filterUrl", "TNC host is bad");
            return url;
        }

        Map<String, String> hostReplaceMap = probeConfig.hostMap;
        if (hostReplaceMap == null || !hostReplaceMap.containsKey(originHost)) {
            Logger.log("TNCReplaceManager", "filterUrl",
                    "TNC host not match 1");
            return url;
        }
        String replacedHost = hostReplaceMap.get(originHost);
        if (TextUtils.isEmpty(replacedHost)) {
            Logger.log("TNCReplaceManager", "filterUrl",
                    "TNC host not match 2");
            return url;
        }
        if (isHostOverErrorLimit(originHost, probeConfig)) {
            Logger.log("TNCReplaceManager", "filterUrl",
                    "TNC host number of failures over limit");
            return url;
        }
        Logger.log("TNCReplaceManager", "filterUrl", "match, origin:", url);
        String fullHost = protocol + "://" + originHost;
        String replaceHost = protocol + "://" + replacedHost;
        if (url.startsWith(fullHost)) {
            url = url.replaceFirst(fullHost, replaceHost);
        }
        Logger.log("TNCReplaceManager", "filterUrl", "match, target:", url);
        return url;
    }

    /**
     * 对应 host 联网成功之后，重置连续失败次数
     */
    public void onNetSuccess(String host) {
        Logger.log("TNCReplaceManager", "onNetSuccess", "host:", host);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        String tip;
        // Only hosts that failed before have entries, so success on a host that never failed
        // changes nothing.
        if (!errorCounts.containsKey(host)) {
            tip = "host not in hostReplaceMap";
        } else {
            errorCounts.put(host, 0);
            tip = "host error count reset";

        }
        Logger.log("TNCReplaceManager", "onNetSuccess", tip);
    }


    /**
     * 对应 host 联网失败之后，增加连续失败失败次数
     */
    public void onNetError(String host, ProbeConfig probeConfig) {
        Logger.log("TNCReplaceManager", "onNetError", "host:", host);
        if (probeConfig == null || TextUtils.isEmpty(host)) {
            return;
        }

        Map<String, String> hostReplaceMap = probeConfig.hostMap;
        // Only replacement hosts (map values) are counted; a failure on an original host that
        // appears only as a key is ignored.
        if (hostReplaceMap == null || !hostReplaceMap.containsValue(host)) {
            Logger.log("TNCReplaceManager", "onNetError", "host not in hostReplaceMap");
            return;
        }

        // The first failure stores 1; later ones add one each, and filterUrl stops using the host
        // once the count reaches 3.
        if (errorCounts.get(host) == null) {
            errorCounts.put(host, 1);
        } else {
            int count = errorCounts.get(host);
            errorCounts.put(host, ++count);
        }
        Logger.log("TNCReplaceManager", "onNetError", "host error count", errorCounts.get(host));
    }

}
