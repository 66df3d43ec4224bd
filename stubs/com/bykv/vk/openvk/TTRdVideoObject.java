/*
 * Stand-in for the ad SDK's rewarded video ad: only its media extras (the request id) are read.
 */
package com.bykv.vk.openvk;

import java.util.HashMap;
import java.util.Map;

public class TTRdVideoObject {

    private final String requestId;

    TTRdVideoObject(String requestId) {
        this.requestId = requestId;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", requestId);
        return extra;
    }
}
