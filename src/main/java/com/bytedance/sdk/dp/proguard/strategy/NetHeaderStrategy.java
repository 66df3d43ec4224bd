/*
 * Reacts to a command carried in the tnc-cmd response header, written as command@version. The
 * constructor loads the last accepted command and version from per-id SharedPreferences. Whenever
 * a strictly newer version arrives, both values are written back there, so older or repeated
 * versions are ignored. Only command 10000 notifies the delegate, and always with true.
 */
package com.bytedance.sdk.dp.proguard.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import com.bytedance.sdk.dp.proguard.config.ProbeConfig;
import com.bytedance.sdk.dp.proguard.al.LocationProvider;
import com.bytedance.sdk.dp.proguard.util2.Logger;
import com.bytedance.sdk.dp.proguard.util2.PrefsNameProvider;

public class NetHeaderStrategy extends BaseStrategy {

    /**
     * Default used when the preferences hold no stored command.
     */
    private int probeCmd = 0;
    /**
     * Starting version; a header must carry a strictly greater version to be accepted.
     */
    private long probeVersion = 19700101000L;

    public NetHeaderStrategy(LocationProvider sDKContext) {
        super(sDKContext);
        loadProbeState();
    }

    /**
     * Runs in the constructor, before any handleTncProbe call, so comparisons use the persisted
     * version rather than the defaults.
     */
    private void loadProbeState() {
        SharedPreferences preferences = ZeusTransformUtils.getContext(sdkContext,"com.byted.dpsdklivesp")
                .getSharedPreferences(PrefsNameProvider.getPrefsName(sdkContext.getId()), Context.MODE_PRIVATE);
        probeCmd = preferences.getInt("tnc_probe_cmd", probeCmd);
        probeVersion = preferences.getLong("tnc_probe_version", probeVersion);
    }

    public void handleTncProbe(TNCResponse response, ProbeConfig config) {
        if (response == null) {
            Logger.log("NetHeaderStrategy", "handleTncProbe", "response null");
            return;
        }
        if (config == null) {
            Logger.log("NetHeaderStrategy", "handleTncProbe", "config null");
            return;
        }
        String probeProto = response.header("tnc-cmd", null);
        Logger.log("NetHeaderStrategy", "handleTncProbe", "probe header", probeProto);
        if (TextUtils.isEmpty(probeProto)) {
            Logger.log("NetHeaderStrategy", "handleTncProbe", "probe header is empty");
            return;
        }
        // Example: "10000@5" splits to ["10000", "5"]. Trailing empty pieces are dropped, so
        // "10000@" gives one element and "1@2@3" gives three, and both fail the length check.
        String[] result = probeProto.split("@");
        if (result != null && result.length == 2) {
            int probeCmdLocal = 0;
            long probeVersionLocal = 0;
            // A parse failure leaves the version at 0. The check below rejects it, because the
            // stored version only ever grows from the positive default.
            try {
                probeCmdLocal = Integer.parseInt(result[0]);
                probeVersionLocal = Long.parseLong(result[1]);
            } catch (Throwable tr) {
                Logger.log("NetHeaderStrategy", "handleTncProbe", "probeProto except", tr);
            }
            // An equal version counts as a duplicate, so receiving "10000@5" twice notifies only
            // once.
            if (probeVersionLocal <= probeVersion) {
                return;
            }
            probeCmd = probeCmdLocal;
            probeVersion = probeVersionLocal;

            SharedPreferences preferences = ZeusTransformUtils.getContext(sdkContext,"com.byted.dpsdklivesp")
                    .getSharedPreferences(PrefsNameProvider.getPrefsName(sdkContext.getId()), Context.MODE_PRIVATE);
            // Every accepted command is stored and uses up its version, not only 10000; apply
            // writes asynchronously while the fields already hold the new values.
            preferences.edit()
                    .putInt("tnc_probe_cmd", probeCmd)
                    .putLong("tnc_probe_version", probeVersion)
                    .apply();

            // command 10000 triggers the strategy
            if (10000 == probeCmd) {
                Logger.log("NetHeaderStrategy", "handleTncProbe", "strategy trigger");
                notifyDelegate(true);
            }
        } else {
            Logger.log("NetHeaderStrategy", "handleTncProbe", "probeProto length error");
        }
    }

}
