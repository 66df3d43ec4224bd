/*
 * Values supplied by the caller that TokenApi uses to sign and send a token request.
 */
package com.bytedance.sdk.dp.proguard.token;

import java.util.Map;

public interface TokenParams {
    //加密key
    String getSignKey();

    //平台标识
    String getPartner();

    //扩展参数
    Map<String, String> getExtraParams();


}
