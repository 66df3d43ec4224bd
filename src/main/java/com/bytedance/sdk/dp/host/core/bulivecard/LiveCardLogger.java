package com.bytedance.sdk.dp.host.core.bulivecard;

import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.utils.LG;

/**
 * Sends live card events; every event uses the same category name as the feed request.
 */
public class LiveCardLogger {

    /**
     * 直播卡曝光事件
     *
     * @param groupId  视频组id
     * @param duration 展示时长
     * @param maxDuration 最大显示时长
     * @param scene 场景
     * @return 是否发送 true:已发送;false:groupId 异常未发送
     */
    public boolean logShowEvent(long groupId, long duration, long maxDuration, String scene) {
        // A groupId of -1 means no usable id, so nothing is sent and the caller learns this from
        // the false return.
        if (groupId == -1) {
            LG.d("LiveCardLog", "live card list show groupId exception");
            return false;
        }
        EventBuilder.create("saas_live_square_sati", "client_show", scene, null)
                .put("category_name", "saas_live_square_sati")
                .put("group_id", groupId)
                .put("duration", duration)
                .put("max_duration", maxDuration)
                .send();
        return true;
    }

    /**
     * 直播卡加载事件
     *
     * @param costTime     接口请求耗时，单位为ms
     * @param refer        请求类型。0：打开。1：刷新。2：加载更多
     * @param errorCode    错误码，0 表示成功
     * @param scene 场景
     */
    public void logFeedLoad(long costTime, int refer, int errorCode, String scene) {
        // refer is sent as a long action_type, and page_type is always 1 for this card.
        EventBuilder.create("saas_live_square_sati", "feed_load", scene, null)
                .put("category_name", "saas_live_square_sati")
                .put("cost_time", costTime)
                .put("action_type", (long) refer)
                .put("page_type", 1)
                .put("status", errorCode)
                .send();
    }
}
