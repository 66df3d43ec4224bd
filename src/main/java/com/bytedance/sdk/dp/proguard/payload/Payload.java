/*
 * Holds a request's parameter map and body bytes for later reading. The constructor takes a method
 * code but does not keep it, and it passes the map through
 * ZeusTransformUtils.wrapperContextForParams before storing it.
 */
package com.bytedance.sdk.dp.proguard.payload;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.Map;

public class Payload {

    private byte[] body;
    private Map<String, String> params;


    public Payload(int method, Map<String, String> params, byte[] body) {
        this.params = (Map<String, String>) ZeusTransformUtils.wrapperContextForParams(params, Map.class, "com.byted.dpsdklivesp");
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
