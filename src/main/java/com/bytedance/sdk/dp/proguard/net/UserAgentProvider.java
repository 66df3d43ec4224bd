/*
 * Returns the http.agent system property, or an empty string when that property is unset.
 */
package com.bytedance.sdk.dp.proguard.net;

/**
 * The User-Agent sent with every request: the system's default http agent.
 */
public class UserAgentProvider {

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
