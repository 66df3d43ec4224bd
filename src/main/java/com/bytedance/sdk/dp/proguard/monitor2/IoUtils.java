/*
 * Closes a Closeable after passing it through the ZeusTransformUtils wrapper, skipping null and
 * swallowing any Throwable from close, so callers need no try block.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.io.Closeable;

public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        Closeable closeable1 = (Closeable) ZeusTransformUtils.wrapperContextForParams(closeable, Closeable.class,
                "com.byted.dpsdklivesp");
        if (closeable1 != null) {
            try {
                closeable1.close();
            } catch (Throwable ignore) {
                // ignored
            }
        }
    }

}
