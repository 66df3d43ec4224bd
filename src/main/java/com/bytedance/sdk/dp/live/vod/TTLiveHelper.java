/*
 * Two static factories that forward straight to TTLiveService.getLiveService(). Unlike the card
 * helper, the preview cover comes back with its live SDK type, while the entrance view comes back
 * as a plain View.
 */
package com.bytedance.sdk.dp.live.vod;

import android.content.Context;
import android.view.View;

import com.bytedance.android.livesdkapi.TTLiveService;
import com.bytedance.android.livesdkapi.roomplayer.ILivePreviewCoverView;
import com.bytedance.android.livesdkapi.roomplayer.LiveMetricsParams;

/**
 * Static bridge from the SDK to the live SDK's entrance and preview-cover views. The live SDK must
 * have been initialised first.
 */
public final class TTLiveHelper {

    private TTLiveHelper() {
    }

    public static ILivePreviewCoverView makePreviewCoverView(Context context, LiveMetricsParams params) {
        return TTLiveService.getLiveService().makePreviewCoverView(context, params);
    }

    public static View createLiveEntranceView(Context context) {
        return TTLiveService.getLiveService().createLiveEntranceView(context);
    }
}
