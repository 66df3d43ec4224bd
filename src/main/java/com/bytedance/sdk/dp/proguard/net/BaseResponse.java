/*
 * The common base for parsed server answers. parseBaseInfo fills code, message and request id from
 * the JSON, and data is set separately through setData. isSuccess depends only on code, and before
 * parseBaseInfo or setCode runs, code is 0, so isSuccess is already true.
 */
package com.bytedance.sdk.dp.proguard.net;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * Fields every server answer carries: "ret" (0 is success), "msg" and "req_id", plus the parsed
 * payload.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private String requestId;
    private T data;

    /**
     * Reads "ret", "msg" and "req_id".
     */
    public void parseBaseInfo(JSONObject json) {
        code = JSON.getInt(json, "ret");
        message = JSON.getString(json, "msg");
        requestId = JSON.getString(json, "req_id");
    }

    public boolean isSuccess() {
        // Any nonzero ret counts as failure, negative or positive; for example, ret 0 succeeds and
        // ret -1 fails.
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
