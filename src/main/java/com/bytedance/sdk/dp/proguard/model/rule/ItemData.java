/*
 * Builds entries from JSON. parse is the only code in the class that writes the fields, and the
 * getters hand the values back. The three flags default to false when their keys are absent, while
 * the strings take whatever JSON.getString returns.
 */
package com.bytedance.sdk.dp.proguard.model.rule;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * One item of a scene's rule list, sent with the feed's ad settings: a channel (name and
 * category, shown when visible), or the scene's label or icon text (content).
 */
public class ItemData {
    private String name;
    private String category;
    private String content;
    private boolean visible;
    private boolean label;
    private boolean icon;

    /**
     * Reads "name", "category", "content", "is_visible", "is_label" and "is_icon".
     */
    public static ItemData parse(JSONObject json) {
        // A null object gives null rather than an empty item, so callers must check the result.
        if (json == null) {
            return null;
        }
        // Uses the default constructor, so an ItemData created with new outside parse keeps null
        // strings and false flags.
        ItemData item = new ItemData();
        item.name = JSON.getString(json, "name");
        item.category = JSON.getString(json, "category");
        item.content = JSON.getString(json, "content");
        item.visible = JSON.getBoolean(json, "is_visible", false);
        item.label = JSON.getBoolean(json, "is_label", false);
        item.icon = JSON.getBoolean(json, "is_icon", false);
        return item;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isLabel() {
        return label;
    }

    public boolean isIcon() {
        return icon;
    }
}
