/*
 * Looks up report settings per service sign: interval, batch count, JSON header, retry count and
 * base delay, URLs and a remove switch. Each getter uses the config registered for the sign and
 * falls back to the default config when the sign is null, empty or unregistered. Configs live in
 * one static ConcurrentHashMap shared by all threads, seeded with the default under the sign
 * "default".
 */
package com.bytedance.sdk.dp.proguard.report;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.config.DefaultReportConfig;
import com.bytedance.sdk.dp.proguard.config.ReportConfig;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 上报信息配置管理
 */
public class ReportConfigManager {

    /**
     * 默认配置
     */
    private static ReportConfig defaultConfig = new DefaultReportConfig();

    /**
     * 上报信息配置map，根据Sign区分配置
     */
    private static ConcurrentHashMap<String, ReportConfig> configs = new ConcurrentHashMap<>();

    static {
        // Registering the default under "default" makes that sign resolve through the map; a later
        // putConfig with that sign replaces the map entry, while the fallback path keeps using the
        // defaultConfig field.
        configs.put("default", defaultConfig);
    }

    /**
     * 获取上报间隔时间
     */
    public static int getReportInterval(String serviceSign) {
        // TextUtils.isEmpty is true for null, so a null sign never reaches configs.get, which
        // would throw on a null key.
        if (TextUtils.isEmpty(serviceSign) || configs.get(serviceSign) == null) {
            return defaultConfig.reportInterval();
        }
        return ((ReportConfig) ZeusTransformUtils.preCheckCast(configs.get(serviceSign), ReportConfig.class,
                "com.byted.dpsdklivesp")).reportInterval();
    }

    /**
     * 添加上报信息配置
     */
    public static void putConfig(String serviceSign, ReportConfig config) {
        ReportConfig config2 = (ReportConfig) ZeusTransformUtils.wrapperContextForParams(config, ReportConfig.class,
                "com.byted.dpsdklivesp");
        // A null result is dropped, so the sign keeps its previous config or keeps falling back to
        // the default.
        if (config2 == null) {
            return;
        }
        // An existing config under the same sign is replaced; a null sign throws
        // NullPointerException from ConcurrentHashMap.
        configs.put(serviceSign, config2);
    }

    /**
     * 获取上报数量
     */
    public static int getReportCount(String serviceSign) {
        if (TextUtils.isEmpty(serviceSign) || configs.get(serviceSign) == null) {
            return defaultConfig.reportCount();
        }
        return ((ReportConfig) ZeusTransformUtils.preCheckCast(configs.get(serviceSign), ReportConfig.class,
                "com.byted.dpsdklivesp")).reportCount();
    }

    /**
     * 获取上报信息 json header
     */
    public static JSONObject getReportJsonHeaderInfo(String serviceSign) {
        if (TextUtils.isEmpty(serviceSign) || configs.get(serviceSign) == null) {
            return defaultConfig.reportJsonHeaderInfo();
        }
        return ((ReportConfig) ZeusTransformUtils.preCheckCast(configs.get(serviceSign), ReportConfig.class,
                "com.byted.dpsdklivesp")).reportJsonHeaderInfo();
    }

    /**
     * 获取上报失败重复上报次数
     */
    public static int getReportFailRepeatCount(String serviceSign) {
        if (TextUtils.isEmpty(serviceSign) || configs.get(serviceSign) == null) {
            return defaultConfig.reportFailRepeatCount();
        }
        return ((ReportConfig) ZeusTransformUtils.preCheckCast(configs.get(serviceSign), ReportConfig.class,
                "com.byted.dpsdklivesp")).reportFailRepeatCount();
    }

    /**
     * 获取上报失败重复上报间隔 基数（毫秒）
     */
    public static int getReportFailRepeatBaseTime(String serviceSign) {
        if (TextUtils.isEmpty(serviceSign) || configs.get(serviceSign) == null) {
            // The config's value is multiplied by 1000 before it is returned, so 5 becomes 5000;
            // values above 2147483 overflow int and wrap.
            return defaultConfig.reportFailRepeatBaseTime() * 1000;
        }
        return ((ReportConfig) ZeusTransformUtils.preCheckCast(configs.get(serviceSign), ReportConfig.class,
                "com.byted.dpsdklivesp")).reportFailRepeatBaseTime() * 1000;
    }

    /**
     * 获取上报 url
     */
    public static List<String> getReportUrls(String serviceSign, String reportType) {
        if (TextUtils.isEmpty(serviceSign) || configs.get(serviceSign) == null) {
            // reportType is passed through unchanged, and the list is whatever the chosen config
            // returns for it.
            return defaultConfig.reportUrl(reportType);
        }
        return ((ReportConfig) ZeusTransformUtils.preCheckCast(configs.get(serviceSign), ReportConfig.class,
                "com.byted.dpsdklivesp")).reportUrl(reportType);
    }

    /**
     * 获取移除开关
     */
    public static boolean getRemoveSwitch(String serviceSign) {
        if (TextUtils.isEmpty(serviceSign) || configs.get(serviceSign) == null) {
            return defaultConfig.getRemoveSwitch();
        }
        return ((ReportConfig) ZeusTransformUtils.preCheckCast(configs.get(serviceSign), ReportConfig.class,
                "com.byted.dpsdklivesp")).getRemoveSwitch();
    }
}
