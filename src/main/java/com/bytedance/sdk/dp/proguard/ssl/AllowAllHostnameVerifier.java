/*
 * Decides hostname matches by handing them to the verifier that HttpsURLConnection reports as its
 * default when this class loads, and shares one instance of itself. A host is accepted only when
 * that default verifier exists, is not this object, and itself accepts the host for the session.
 */
package com.bytedance.sdk.dp.proguard.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * This hostname verifier applies the platform's default hostname verification.
 */
public class AllowAllHostnameVerifier implements HostnameVerifier {

  private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

  public static final AllowAllHostnameVerifier INSTANCE = new AllowAllHostnameVerifier();

  private AllowAllHostnameVerifier() {
  }

  @Override
  public boolean verify(String hostname, SSLSession session) {
    session = (SSLSession) com.bytedance.pangle.transform.ZeusTransformUtils.wrapperContextForParams(session, SSLSession.class,"com.byted.dpsdklivesp");
    return PLATFORM_VERIFIER != null && PLATFORM_VERIFIER != this && PLATFORM_VERIFIER.verify(hostname, session);
  }
}
