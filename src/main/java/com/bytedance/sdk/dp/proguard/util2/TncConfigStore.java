/*
 * Reads and writes one string per id through the context's storage, under the key tnc_config_ plus
 * the id. Only type 1 is handled. Both methods are synchronized on the class. A read error returns
 * an empty string, and a write error is swallowed.
 */
package com.bytedance.sdk.dp.proguard.util2;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.al.LocationProvider;

import java.util.LinkedHashMap;
import java.util.Map;

public class TncConfigStore {

    public synchronized static String getTncConfig(LocationProvider sDKContext, int type) {
        Object config = "";
        try {
            if (1 == type) {
                config = sDKContext.getStorage()
                        .getValue(ZeusTransformUtils.getContext(sDKContext,"com.byted.dpsdklivesp"), "tnc_config_" + sDKContext.getId(), "");
            }
        } catch (Exception ignore) {
            return "";
        }
        // A stored value that is not a String also comes back as an empty string.
        return ZeusTransformUtils.instanceOf(config, String.class) ? String.valueOf(config) : "";
    }

    public synchronized static void saveTncConfig(LocationProvider sDKContext, int type, String config) {
        try {
            Map<String, String> cachedMap = new LinkedHashMap<>();
            // Any other type leaves the map empty, which is still passed to putValues.
            if (1 == type) {
                cachedMap.put("tnc_config_" + sDKContext.getId(), config);
            }
            if (sDKContext.getStorage() != null) {
                sDKContext.getStorage().putValues(ZeusTransformUtils.getContext(sDKContext,"com.byted.dpsdklivesp"), cachedMap);
            }
        } catch (Exception ignore) {}
    }
}
