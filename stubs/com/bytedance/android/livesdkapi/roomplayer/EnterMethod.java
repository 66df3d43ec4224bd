/*
 * Stand-in for the live SDK's "how the viewer entered" metric (the content's enter_method value).
 */
package com.bytedance.android.livesdkapi.roomplayer;

public enum EnterMethod {
    LIVE_CELL
}
