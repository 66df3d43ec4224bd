package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.Event;

/**
 * Tells the news detail page that its web content was reported.
 */
public class WebReportEvent extends Event {
}
