/*
 * Stand-in for the ad SDK's ad loader: a load answers on the main thread with ads built from the
 * slot (its ad count, code id and express size). Nothing is fetched. Code ids are numbers, as the
 * ad platform hands them out; any other code id is unknown and its load fails.
 */
package com.bykv.vk.openvk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTVfNative {

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int requestCount;

    private final Context context;

    TTVfNative(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnLoad(List<TTNtExpressObject> ads);
    }

    public void loadNtExpressVn(final VfSlot slot, final NtExpressVfListener listener) {
        final String requestId = slot.codeId + "-" + (++requestCount);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.codeId) && TextUtils.isEmpty(slot.bidAdm)) {
                    listener.onError(40006, "code id is empty");
                    return;
                }
                if (!TextUtils.isEmpty(slot.codeId) && !TextUtils.isDigitsOnly(slot.codeId)) {
                    listener.onError(40006, "code id is invalid");
                    return;
                }
                List<TTNtExpressObject> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                    ads.add(new TTNtExpressObject(context, slot, requestId, i));
                }
                listener.onNtExpressVnLoad(ads);
            }
        });
    }
}
