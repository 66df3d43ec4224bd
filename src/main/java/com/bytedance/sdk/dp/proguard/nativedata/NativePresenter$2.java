package com.bytedance.sdk.dp.proguard.nativedata;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.proguard.model.DrawEntity;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.response.ApiResponse;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for video feed requests. It wraps each returned DrawEntity for the listener.
 */
class NativePresenter$2 implements ResponseCallback {
    final NativePresenter presenter;
    final IDPNativeData.DPNativeDataListener listener;

    NativePresenter$2(NativePresenter nativePresenter, IDPNativeData.DPNativeDataListener dataListener) {
        IDPNativeData.DPNativeDataListener wrappedListener = (IDPNativeData.DPNativeDataListener) ZeusTransformUtils.wrapperContextForParams(dataListener, IDPNativeData.DPNativeDataListener.class, "com.byted.dpsdklivesp");
        this.presenter = nativePresenter;
        this.listener = wrappedListener;
    }

    @Override // com.bytedance.sdk.dp.proguard.net.ResponseCallback
    public void onSuccess(Object data) {
        handleResponse((ApiResponse) ZeusTransformUtils.preCheckCast((data), ApiResponse.class, "com.byted.dpsdklivesp"));
    }

    @Override // com.bytedance.sdk.dp.proguard.net.ResponseCallback
    public void onError(int code, String msg, Object data) {
        handleError(code, msg, (ApiResponse) ZeusTransformUtils.preCheckCast((data), ApiResponse.class, "com.byted.dpsdklivesp"));
    }

    public void handleResponse(ApiResponse apiResponse) {
        // The response's feed list must be non-null.
        List feedList = apiResponse.getFeedList();
        LG.d("NativePresenter", "native data response: " + feedList.size());
        // An empty feed is reported as error -3 with its standard message, and no data is
        // delivered.
        if (feedList.size() == 0) {
            this.presenter.requesting = false;
            this.listener.onDPError(-3, ErrorMessages.getMessage(-3));
            return;
        }
        // Clearing the flag lets the presenter accept its next load.
        this.presenter.requesting = false;
        List<IDPNativeData> nativeDataList = new ArrayList<>(feedList.size());
        for (Object item : feedList) {
            DrawEntity drawEntity = (DrawEntity) ZeusTransformUtils.preCheckCast(item, DrawEntity.class, "com.byted.dpsdklivesp");
            // The category matches the fixed one used in the request, and it ends up inside each
            // item's getDataExtra tag.
            nativeDataList.add(new NativeDataWrapper(drawEntity, "open_sv_daoliu_card"));
        }
        this.listener.onDPNativeDataLoad(nativeDataList);
    }

    /**
     * Any failure clears the flag and passes the code and message through unchanged.
     */
    public void handleError(int code, String msg, ApiResponse apiResponse) {
        LG.d("NativePresenter", "native data error: " + code + ", " + msg);
        this.presenter.requesting = false;
        this.listener.onDPError(code, msg);
    }
}
