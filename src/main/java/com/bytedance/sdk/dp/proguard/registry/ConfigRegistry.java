/*
 * Keeps two process-wide static maps, strategies and rules, each keyed by a sign string and shared
 * by all threads through ConcurrentHashMap. A put replaces any earlier entry under the same sign,
 * and a get returns null for a sign never put. ConcurrentHashMap rejects null keys, so a null sign
 * throws NullPointerException.
 */
package com.bytedance.sdk.dp.proguard.registry;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.concurrent.ConcurrentHashMap;

public class ConfigRegistry {

    private static final ConcurrentHashMap<String, Strategy> strategies
            = new ConcurrentHashMap<>();

    private static final ConcurrentHashMap<String, Rule> rules
            = new ConcurrentHashMap<>();

    public static void putStrategy(String strategySign, Strategy strategy) {
        Strategy strategy2 = (Strategy) ZeusTransformUtils.wrapperContextForParams(strategy, Strategy.class,
                "com.byted.dpsdklivesp");
        strategies.put(strategySign, strategy2);
    }

    /**
     * 获取Rule
     */
    public static Rule getRule(String ruleSign) {
        return (Rule) ZeusTransformUtils.preCheckCast(rules.get(ruleSign), Rule.class, "com.byted.dpsdklivesp");
    }

    /**
     * 获取策略
     */
    public static Strategy getStrategy(String config) {
        return (Strategy) ZeusTransformUtils.preCheckCast(strategies.get(config), Strategy.class,
                "com.byted.dpsdklivesp");
    }

    public static void putRule(String ruleName, Rule rule) {
        Rule rule2 = (Rule) ZeusTransformUtils.wrapperContextForParams(rule, Rule.class, "com.byted.dpsdklivesp");
        rules.put(ruleName, rule2);
    }

    /**
     * A null or empty key returns false before any lookup; otherwise the result is whatever the
     * rule stored under ruleName returns from matches.
     */
    public static boolean matchesRule(String ruleName, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        return ((Rule) ZeusTransformUtils.preCheckCast(rules.get(ruleName), Rule.class, "com.byted.dpsdklivesp"))
                .matches(key);
    }
}
