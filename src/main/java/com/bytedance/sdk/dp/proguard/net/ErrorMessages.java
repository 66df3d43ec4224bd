/*
 * Maps the SDK's negative local error codes to fixed English messages.
 */
package com.bytedance.sdk.dp.proguard.net;

/**
 * Local messages for the SDK's own error codes, used when the server sends no message.
 */
public class ErrorMessages {

    public static String getMessage(int code) {
        switch (code) {
            case -1:
                return "network error";
            case -2:
                return "data parse error";
            case -3:
                return "no data";
            case -4:
                return "no network";
            // Every other code, including 0 and any positive code, maps to "unknown error".
            default:
                return "unknown error";
        }
    }
}
