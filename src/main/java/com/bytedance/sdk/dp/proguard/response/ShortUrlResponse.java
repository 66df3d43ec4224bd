/*
 * Holds the shortened links as Item wrappers in a list that starts empty and has no setter, so
 * entries are added through getItems.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the shorten request: the short links, one per long url sent.
 */
public class ShortUrlResponse extends BaseResponse<Object> {
    private List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String url;

        public Item(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
