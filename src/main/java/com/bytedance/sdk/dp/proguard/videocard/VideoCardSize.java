/*
 * Maps a card style and the host's height to one item's size in dp; unknown styles, and style 3
 * without a positive height, use the 120 by 213 default.
 */
package com.bytedance.sdk.dp.proguard.videocard;

/**
 * Size in dp of one video in the card, by card style: 1 the video card, 2 the small video card,
 * 3 the custom card, whose height is the host's mCardHeight (a 9:16 cover).
 */
final class VideoCardSize {

    private VideoCardSize() {
    }

    public static int getWidth(int reqType, int cardHeight) {
        if (reqType == 2) {
            return 90;
        }
        if (reqType == 3 && cardHeight > 0) {
            // Integer division: a height of 200 gives 200*9/16 = 112.
            return cardHeight * 9 / 16;
        }
        return 120;
    }

    public static int getHeight(int reqType, int cardHeight) {
        if (reqType == 2) {
            return 160;
        }
        if (reqType == 3 && cardHeight > 0) {
            return cardHeight;
        }
        return 213;
    }
}
