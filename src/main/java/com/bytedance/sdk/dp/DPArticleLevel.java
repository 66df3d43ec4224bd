/*
 * A single constant, DEFAULT, whose getLevel returns 0.
 */
package com.bytedance.sdk.dp;

/**
 * Level of the articles a feed request asks for; getLevel() is the value sent.
 */
public enum DPArticleLevel {
    DEFAULT(0);

    private final int level;

    DPArticleLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
