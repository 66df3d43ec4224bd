package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;

/**
 * Asks for an ad to be shown; onFinish runs once it has been shown.
 */
public class ShowAdEvent extends Event {
    private int slotId;
    private String codeId;
    private AdModel adModel;
    private Runnable onFinish;

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public void setOnFinish(Runnable onFinish) {
        this.onFinish = onFinish;
    }
}
