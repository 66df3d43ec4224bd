/*
 * Holds tables of integer attribute ids, grouped per widget kind, as public static arrays in a
 * nested Styleable class. Each array mixes literal ids with entries produced by
 * ZeusTransformUtils.mapRes, which is passed an Attr field, the type "attr" and an attribute name.
 * All arrays are built once, in declaration order, when Styleable is first initialized, so the
 * first access to any Styleable field runs every mapRes call here. An entry is identified only by
 * its position, so reordering an array changes what any index-based read of it returns.
 */
package com.bytedance.sdk.dp.proguard.resources;

import com.bytedance.pangle.transform.ZeusTransformUtils;

/**
 * Final, and nothing here instantiates it; it only serves as the enclosing scope for Styleable.
 */
public final class ResourceIds {

    /**
     * Every field is public, static and non-final, so other code can reassign a field or overwrite
     * array elements. Each array is its own object, so changing one leaves the others untouched,
     * even those holding the same literal id.
     */
    public static final class Styleable {
        /**
         * A fixed value set at class initialization; it is not computed from the length of any
         * array below, for example menuItemAttrs holds 23 entries.
         */
        public static int attrCount = 8;
        /**
         * Laid out as 13 literal ids in ascending numeric order followed by 10 mapRes entries
         * sorted by attribute name, 23 in all. Every array in Styleable follows this
         * literals-then-sorted-names layout, so inserting an entry shifts the index of each entry
         * after it.
         */
        public static int[] menuItemAttrs = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, ZeusTransformUtils.mapRes(Attr.n, "attr", "actionLayout"), ZeusTransformUtils.mapRes(Attr.F, "attr", "actionProviderClass"), ZeusTransformUtils.mapRes(Attr.G, "attr", "actionViewClass"), ZeusTransformUtils.mapRes(Attr.O, "attr", "alphabeticModifiers"), ZeusTransformUtils.mapRes(Attr.bU, "attr", "contentDescription"), ZeusTransformUtils.mapRes(Attr.dP, "attr", "iconTint"), ZeusTransformUtils.mapRes(Attr.dQ, "attr", "iconTintMode"), ZeusTransformUtils.mapRes(Attr.fZ, "attr", "numericModifiers"), ZeusTransformUtils.mapRes(Attr.hd, "attr", "showAsAction"), ZeusTransformUtils.mapRes(Attr.jp, "attr", "tooltipText")};
        /**
         * 9 entries: 7 ascending literal ids at indexes 0 to 6, then the two mapped names at 7 and
         * 8.
         */
        public static int[] menuViewAttrs = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, ZeusTransformUtils.mapRes(Attr.gq, "attr", "preserveIconSpacing"), ZeusTransformUtils.mapRes(Attr.hD, "attr", "subMenuArrow")};
        /**
         * 12 entries, 3 literal and 9 mapped. Attr.cF with the name "elevation" sits at index 3
         * here and is mapped again in snackbarLayoutAttrs, so each occurrence makes its own mapRes
         * call during initialization.
         */
        public static int[] navigationViewAttrs = new int[]{16842964, 16842973, 16843039, ZeusTransformUtils.mapRes(Attr.cF, "attr", "elevation"), ZeusTransformUtils.mapRes(Attr.dv, "attr", "headerLayout"), ZeusTransformUtils.mapRes(Attr.dX, "attr", "itemBackground"), ZeusTransformUtils.mapRes(Attr.dY, "attr", "itemHorizontalPadding"), ZeusTransformUtils.mapRes(Attr.ea, "attr", "itemIconPadding"), ZeusTransformUtils.mapRes(Attr.ec, "attr", "itemIconTint"), ZeusTransformUtils.mapRes(Attr.ef, "attr", "itemTextAppearance"), ZeusTransformUtils.mapRes(Attr.ei, "attr", "itemTextColor"), ZeusTransformUtils.mapRes(Attr.fT, "attr", "menu")};
        /**
         * 3 entries; the literal 16843126 at index 0 also appears in spinnerAttrs, at index 1
         * there.
         */
        public static int[] popupWindowAttrs = new int[]{16843126, 16843465, ZeusTransformUtils.mapRes(Attr.ga, "attr", "overlapAnchor")};
        /**
         * The literal at index 0 is stored as written rather than passed through mapRes, and it
         * lies well outside the range of the literal ids in the other arrays; only the entry at
         * index 1 is mapped.
         */
        public static int[] windowAttrs = new int[]{2130903404, ZeusTransformUtils.mapRes(Attr.ge, "attr", "paddingTopNoTitle")};
        /**
         * 11 entries: 2 literals, then 9 mapped names in alphabetical order, starting with the
         * four fastScroll drawables after fastScrollEnabled.
         */
        public static int[] recyclerViewAttrs = new int[]{16842948, 16842993, ZeusTransformUtils.mapRes(Attr.da, "attr", "fastScrollEnabled"), ZeusTransformUtils.mapRes(Attr.db, "attr", "fastScrollHorizontalThumbDrawable"), ZeusTransformUtils.mapRes(Attr.dc, "attr", "fastScrollHorizontalTrackDrawable"), ZeusTransformUtils.mapRes(Attr.dd, "attr", "fastScrollVerticalThumbDrawable"), ZeusTransformUtils.mapRes(Attr.de, "attr", "fastScrollVerticalTrackDrawable"), ZeusTransformUtils.mapRes(Attr.en, "attr", "layoutManager"), ZeusTransformUtils.mapRes(Attr.gA, "attr", "reverseLayout"), ZeusTransformUtils.mapRes(Attr.hn, "attr", "spanCount"), ZeusTransformUtils.mapRes(Attr.ht, "attr", "stackFromEnd")};
        /**
         * 17 entries. The literal 16843039 here also appears in navigationViewAttrs and
         * snackbarLayoutAttrs, but at indexes 1, 2 and 0 respectively, so a shared value does not
         * imply a shared slot.
         */
        public static int[] searchViewAttrs = new int[]{16842970, 16843039, 16843296, 16843364, ZeusTransformUtils.mapRes(Attr.bs, "attr", "closeIcon"), ZeusTransformUtils.mapRes(Attr.bQ, "attr", "commitIcon"), ZeusTransformUtils.mapRes(Attr.cp, "attr", "defaultQueryHint"), ZeusTransformUtils.mapRes(Attr.du, "attr", "goIcon"), ZeusTransformUtils.mapRes(Attr.dR, "attr", "iconifiedByDefault"), ZeusTransformUtils.mapRes(Attr.em, "attr", "layout"), ZeusTransformUtils.mapRes(Attr.gu, "attr", "queryBackground"), ZeusTransformUtils.mapRes(Attr.gv, "attr", "queryHint"), ZeusTransformUtils.mapRes(Attr.gX, "attr", "searchHintIcon"), ZeusTransformUtils.mapRes(Attr.gY, "attr", "searchIcon"), ZeusTransformUtils.mapRes(Attr.hE, "attr", "submitBackground"), ZeusTransformUtils.mapRes(Attr.hJ, "attr", "suggestionRowLayout"), ZeusTransformUtils.mapRes(Attr.le, "attr", "voiceIcon")};
        /**
         * Same two-entry shape as windowAttrs: an unmapped literal at index 0 and the mapped
         * snackbarStyle at index 1.
         */
        public static int[] snackbarAttrs = new int[]{2130903448, ZeusTransformUtils.mapRes(Attr.hm, "attr", "snackbarStyle")};
        /**
         * 3 entries; elevation lands at index 1 here versus index 3 in navigationViewAttrs,
         * because each array orders its own literals first.
         */
        public static int[] snackbarLayoutAttrs = new int[]{16843039, ZeusTransformUtils.mapRes(Attr.cF, "attr", "elevation"), ZeusTransformUtils.mapRes(Attr.fP, "attr", "maxActionInlineWidth")};
        /**
         * 5 entries. Attr.go with "popupTheme" is at index 4 here and is mapped again in
         * toolbarAttrs, where it sits at index 16 of 29.
         */
        public static int[] spinnerAttrs = new int[]{16842930, 16843126, 16843131, 16843362, ZeusTransformUtils.mapRes(Attr.go, "attr", "popupTheme")};
        /**
         * 14 entries: 3 literals, then 11 mapped names running alphabetically from showText
         * through the thumb and track attributes.
         */
        public static int[] switchCompatAttrs = new int[]{16843044, 16843045, 16843074, ZeusTransformUtils.mapRes(Attr.hg, "attr", "showText"), ZeusTransformUtils.mapRes(Attr.hr, "attr", "splitTrack"), ZeusTransformUtils.mapRes(Attr.hK, "attr", "switchMinWidth"), ZeusTransformUtils.mapRes(Attr.hL, "attr", "switchPadding"), ZeusTransformUtils.mapRes(Attr.hN, "attr", "switchTextAppearance"), ZeusTransformUtils.mapRes(Attr.iR, "attr", "thumbTextPadding"), ZeusTransformUtils.mapRes(Attr.iS, "attr", "thumbTint"), ZeusTransformUtils.mapRes(Attr.iT, "attr", "thumbTintMode"), ZeusTransformUtils.mapRes(Attr.jq, "attr", "track"), ZeusTransformUtils.mapRes(Attr.jr, "attr", "trackTint"), ZeusTransformUtils.mapRes(Attr.js, "attr", "trackTintMode")};
        /**
         * 25 entries: an unmapped literal at index 0, as in windowAttrs and snackbarAttrs, then 24
         * mapped tab attributes, so tabUnboundedRipple is at index 24.
         */
        public static int[] tabLayoutAttrs = new int[]{2130903477, ZeusTransformUtils.mapRes(Attr.hP, "attr", "tabContentStart"), ZeusTransformUtils.mapRes(Attr.hQ, "attr", "tabGravity"), ZeusTransformUtils.mapRes(Attr.hR, "attr", "tabIconTint"), ZeusTransformUtils.mapRes(Attr.hS, "attr", "tabIconTintMode"), ZeusTransformUtils.mapRes(Attr.hT, "attr", "tabIndicator"), ZeusTransformUtils.mapRes(Attr.hU, "attr", "tabIndicatorAnimationDuration"), ZeusTransformUtils.mapRes(Attr.hV, "attr", "tabIndicatorColor"), ZeusTransformUtils.mapRes(Attr.hW, "attr", "tabIndicatorFullWidth"), ZeusTransformUtils.mapRes(Attr.hX, "attr", "tabIndicatorGravity"), ZeusTransformUtils.mapRes(Attr.hY, "attr", "tabIndicatorHeight"), ZeusTransformUtils.mapRes(Attr.hZ, "attr", "tabInlineLabel"), ZeusTransformUtils.mapRes(Attr.ia, "attr", "tabMaxWidth"), ZeusTransformUtils.mapRes(Attr.ib, "attr", "tabMinWidth"), ZeusTransformUtils.mapRes(Attr.ic, "attr", "tabMode"), ZeusTransformUtils.mapRes(Attr.id, "attr", "tabPadding"), ZeusTransformUtils.mapRes(Attr.ie, "attr", "tabPaddingBottom"), ZeusTransformUtils.mapRes(Attr.if_, "attr", "tabPaddingEnd"), ZeusTransformUtils.mapRes(Attr.ig, "attr", "tabPaddingStart"), ZeusTransformUtils.mapRes(Attr.ih, "attr", "tabPaddingTop"), ZeusTransformUtils.mapRes(Attr.ii, "attr", "tabRippleColor"), ZeusTransformUtils.mapRes(Attr.ij, "attr", "tabSelectedTextColor"), ZeusTransformUtils.mapRes(Attr.il, "attr", "tabTextAppearance"), ZeusTransformUtils.mapRes(Attr.im, "attr", "tabTextColor"), ZeusTransformUtils.mapRes(Attr.in, "attr", "tabUnboundedRipple")};
        /**
         * 13 entries; the literal 16842906 sits at index 4 here and at index 0 in
         * textInputLayoutAttrs.
         */
        public static int[] textAppearanceAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, ZeusTransformUtils.mapRes(Attr.di, "attr", "fontFamily"), ZeusTransformUtils.mapRes(Attr.io, "attr", "textAllCaps")};
        /**
         * 28 entries: 2 literals, then 26 mapped names grouped by prefix (box, counter, error,
         * helper, hint, passwordToggle) because of the alphabetical ordering.
         */
        public static int[] textInputLayoutAttrs = new int[]{16842906, 16843088, ZeusTransformUtils.mapRes(Attr.ar, "attr", "boxBackgroundColor"), ZeusTransformUtils.mapRes(Attr.as, "attr", "boxBackgroundMode"), ZeusTransformUtils.mapRes(Attr.at, "attr", "boxCollapsedPaddingTop"), ZeusTransformUtils.mapRes(Attr.au, "attr", "boxCornerRadiusBottomEnd"), ZeusTransformUtils.mapRes(Attr.av, "attr", "boxCornerRadiusBottomStart"), ZeusTransformUtils.mapRes(Attr.aw, "attr", "boxCornerRadiusTopEnd"), ZeusTransformUtils.mapRes(Attr.ax, "attr", "boxCornerRadiusTopStart"), ZeusTransformUtils.mapRes(Attr.ay, "attr", "boxStrokeColor"), ZeusTransformUtils.mapRes(Attr.az, "attr", "boxStrokeWidth"), ZeusTransformUtils.mapRes(Attr.ck, "attr", "counterEnabled"), ZeusTransformUtils.mapRes(Attr.cl, "attr", "counterMaxLength"), ZeusTransformUtils.mapRes(Attr.cm, "attr", "counterOverflowTextAppearance"), ZeusTransformUtils.mapRes(Attr.cn, "attr", "counterTextAppearance"), ZeusTransformUtils.mapRes(Attr.cJ, "attr", "errorEnabled"), ZeusTransformUtils.mapRes(Attr.cK, "attr", "errorTextAppearance"), ZeusTransformUtils.mapRes(Attr.dx, "attr", "helperText"), ZeusTransformUtils.mapRes(Attr.dy, "attr", "helperTextEnabled"), ZeusTransformUtils.mapRes(Attr.dz, "attr", "helperTextTextAppearance"), ZeusTransformUtils.mapRes(Attr.dD, "attr", "hintAnimationEnabled"), ZeusTransformUtils.mapRes(Attr.dE, "attr", "hintEnabled"), ZeusTransformUtils.mapRes(Attr.dF, "attr", "hintTextAppearance"), ZeusTransformUtils.mapRes(Attr.gi, "attr", "passwordToggleContentDescription"), ZeusTransformUtils.mapRes(Attr.gj, "attr", "passwordToggleDrawable"), ZeusTransformUtils.mapRes(Attr.gk, "attr", "passwordToggleEnabled"), ZeusTransformUtils.mapRes(Attr.gl, "attr", "passwordToggleTint"), ZeusTransformUtils.mapRes(Attr.gm, "attr", "passwordToggleTintMode")};
        /**
         * 3 entries: one literal and two mapped names.
         */
        public static int[] appCompatTextViewAttrs = new int[]{16842804, ZeusTransformUtils.mapRes(Attr.cH, "attr", "enforceMaterialTheme"), ZeusTransformUtils.mapRes(Attr.cI, "attr", "enforceTextAppearance")};
        /**
         * 29 entries, the longest array in Styleable. Names compare by character code, so
         * "titleMarginTop" precedes "titleMargins" because uppercase sorts before lowercase.
         */
        public static int[] toolbarAttrs = new int[]{16842927, 16843072, ZeusTransformUtils.mapRes(Attr.aF, "attr", "buttonGravity"), ZeusTransformUtils.mapRes(Attr.bA, "attr", "collapseContentDescription"), ZeusTransformUtils.mapRes(Attr.bB, "attr", "collapseIcon"), ZeusTransformUtils.mapRes(Attr.bV, "attr", "contentInsetEnd"), ZeusTransformUtils.mapRes(Attr.bW, "attr", "contentInsetEndWithActions"), ZeusTransformUtils.mapRes(Attr.bX, "attr", "contentInsetLeft"), ZeusTransformUtils.mapRes(Attr.bY, "attr", "contentInsetRight"), ZeusTransformUtils.mapRes(Attr.bZ, "attr", "contentInsetStart"), ZeusTransformUtils.mapRes(Attr.ca, "attr", "contentInsetStartWithNavigation"), ZeusTransformUtils.mapRes(Attr.fL, "attr", "logo"), ZeusTransformUtils.mapRes(Attr.fM, "attr", "logoDescription"), ZeusTransformUtils.mapRes(Attr.fQ, "attr", "maxButtonHeight"), ZeusTransformUtils.mapRes(Attr.fV, "attr", "navigationContentDescription"), ZeusTransformUtils.mapRes(Attr.fW, "attr", "navigationIcon"), ZeusTransformUtils.mapRes(Attr.go, "attr", "popupTheme"), ZeusTransformUtils.mapRes(Attr.hF, "attr", "subtitle"), ZeusTransformUtils.mapRes(Attr.hG, "attr", "subtitleTextAppearance"), ZeusTransformUtils.mapRes(Attr.hH, "attr", "subtitleTextColor"), ZeusTransformUtils.mapRes(Attr.iZ, "attr", "title"), ZeusTransformUtils.mapRes(Attr.jb, "attr", "titleMargin"), ZeusTransformUtils.mapRes(Attr.jc, "attr", "titleMarginBottom"), ZeusTransformUtils.mapRes(Attr.jd, "attr", "titleMarginEnd"), ZeusTransformUtils.mapRes(Attr.je, "attr", "titleMarginStart"), ZeusTransformUtils.mapRes(Attr.jf, "attr", "titleMarginTop"), ZeusTransformUtils.mapRes(Attr.jg, "attr", "titleMargins"), ZeusTransformUtils.mapRes(Attr.jh, "attr", "titleTextAppearance"), ZeusTransformUtils.mapRes(Attr.ji, "attr", "titleTextColor")};
        /**
         * 5 entries; the literal 16842970 is at index 1 here and at index 0 in searchViewAttrs.
         */
        public static int[] viewAttrs = new int[]{16842752, 16842970, ZeusTransformUtils.mapRes(Attr.gc, "attr", "paddingEnd"), ZeusTransformUtils.mapRes(Attr.gd, "attr", "paddingStart"), ZeusTransformUtils.mapRes(Attr.iP, "attr", "theme")};
        /**
         * Declared last, so its two mapRes calls are the final ones run when Styleable
         * initializes; 3 entries in all.
         */
        public static int[] viewBackgroundAttrs = new int[]{16842964, ZeusTransformUtils.mapRes(Attr.aa, "attr", "backgroundTint"), ZeusTransformUtils.mapRes(Attr.ab, "attr", "backgroundTintMode")};
    }
}
