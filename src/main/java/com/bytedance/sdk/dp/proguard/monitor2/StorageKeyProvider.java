/*
 * Builds a per-process storage key from the current process name and caches it in a static field,
 * so the first call decides the value returned afterwards.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import android.content.Context;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.process.ProcessNameProvider;

public class StorageKeyProvider {

    private static String storageKey;

    public static String getStorageKey(Context context) {
        Context context1 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class,
                "com.byted.dpsdklivesp");
        if (storageKey == null) {
            storageKey = ProcessNameProvider.getProcessName(context1);
            // Shorten the package name and replace separators in the process name.
            storageKey = storageKey.replace(context1.getPackageName(), "p");
            storageKey = storageKey.replace(":", "_");
            // For package com.example.app, process com.example.app:push becomes p:push and then
            // p_push, and the main process becomes p.
            storageKey = storageKey.replace(".", "_");
        }
        return storageKey;
    }

}
