/*
 * Reads the rule items that AdRuleSettings holds for an id and picks from them: either all visible
 * items, or the content of the first label or the first icon item. Each lookup fetches the list
 * fresh from the settings singleton. Every element passes through ZeusTransformUtils.preCheckCast,
 * and null results are skipped.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.model.rule.ItemData;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description item过滤器
 */
public class ItemFilters {

    /**
     * Never returns null: a missing or empty rule list yields a new empty list, and list order is
     * kept. Unlike the two finders, it passes an empty id on to getRules.
     */
    public static List<ItemData> getVisibleItems(String id) {
        List<ItemData> itemDatas = new ArrayList<>();
        List<ItemData> dataList = AdRuleSettings.getInstance().getRules(id);
        if (dataList != null && !dataList.isEmpty()) {
            for (Object data : dataList) {
                ItemData itemData = (ItemData) ZeusTransformUtils.preCheckCast(data, ItemData.class, "com.byted.dpsdklivesp");
                if (itemData != null && itemData.isVisible()) {
                    itemDatas.add(itemData);
                }
            }
        }
        return itemDatas;
    }

    /**
     * Returns the content of the first item, in list order, whose isLabel is true. It returns null
     * for an empty id, for no rules, or when no item is a label. findFirstIcon does the same with
     * isIcon.
     */
    public static String findFirstLabel(String id) {
        if (!TextUtils.isEmpty(id)) {
            List<ItemData> dataList = AdRuleSettings.getInstance().getRules(id);
            if (dataList != null && !dataList.isEmpty()) {
                for (Object data : dataList) {
                    ItemData itemData = (ItemData) ZeusTransformUtils.preCheckCast(data, ItemData.class, "com.byted.dpsdklivesp");
                    if (itemData != null && itemData.isLabel()) {
                        return itemData.getContent();
                    }
                }
            }
        }
        return null;
    }

    public static String findFirstIcon(String id) {
        if (!TextUtils.isEmpty(id)) {
            List<ItemData> dataList = AdRuleSettings.getInstance().getRules(id);
            if (dataList != null && !dataList.isEmpty()) {
                for (Object data : dataList) {
                    ItemData itemData = (ItemData) ZeusTransformUtils.preCheckCast(data, ItemData.class, "com.byted.dpsdklivesp");
                    if (itemData != null && itemData.isIcon()) {
                        return itemData.getContent();
                    }
                }
            }
        }
        return null;
    }
}
