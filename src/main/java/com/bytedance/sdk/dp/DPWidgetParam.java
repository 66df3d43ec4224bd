package com.bytedance.sdk.dp;

/**
 * Base of the params that IDPWidgetFactory.create(param) takes; the params class picks the widget.
 */
public class DPWidgetParam {
}
