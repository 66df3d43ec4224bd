package com.bytedance.sdk.dp.proguard.model;

import com.bytedance.sdk.dp.proguard.net.BaseResponse;

/**
 * Answer of a submitted report.
 */
public class ReportResult extends BaseResponse<Object> {
}
