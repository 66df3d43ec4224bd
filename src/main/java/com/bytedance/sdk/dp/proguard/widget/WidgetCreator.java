/*
 * Contract for building the IDPWidget that matches one params type.
 */
package com.bytedance.sdk.dp.proguard.widget;

import com.bytedance.sdk.dp.IDPWidget;

/**
 * Makes the widget for one params type (IDPWidgetFactory.create).
 */
public interface WidgetCreator<P> {

    IDPWidget create(P params);
}
