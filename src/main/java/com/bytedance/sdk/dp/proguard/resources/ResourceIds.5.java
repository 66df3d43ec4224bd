/*
 * Builds static int arrays of attribute ids, one per widget kind, for callers to read straight
 * from the public fields; no methods are declared. Each array starts with one or more int
 * literals, kept as written, followed by values from ZeusTransformUtils.mapRes, each given an Attr
 * constant, the type "attr" and a name string equal to that constant's field name. Every mapRes
 * call runs inside one static initialization, so an exception thrown by any of them surfaces as an
 * initialization error on first access.
 */
package com.bytedance.sdk.dp.proguard.resources;

import com.bytedance.pangle.transform.ZeusTransformUtils;

/**
 * Declares nothing of its own besides the nested Styleable holder.
 */
public final class ResourceIds {

    /**
     * Being a static nested class, it initializes on first use of one of its fields, not when
     * ResourceIds loads, and its arrays are then built in declaration order.
     */
    public static final class Styleable {
        // Plugin attribute ids are remapped to the host's ids through ZeusTransformUtils.mapRes.
        public static int[] ActionBarAttrs = {2130903089, ZeusTransformUtils.mapRes(Attr.backgroundSplit, "attr", "backgroundSplit"), ZeusTransformUtils.mapRes(Attr.backgroundStacked, "attr", "backgroundStacked"), ZeusTransformUtils.mapRes(Attr.contentInsetEnd, "attr", "contentInsetEnd"), ZeusTransformUtils.mapRes(Attr.contentInsetEndWithActions, "attr", "contentInsetEndWithActions"), ZeusTransformUtils.mapRes(Attr.contentInsetLeft, "attr", "contentInsetLeft"), ZeusTransformUtils.mapRes(Attr.contentInsetRight, "attr", "contentInsetRight"), ZeusTransformUtils.mapRes(Attr.contentInsetStart, "attr", "contentInsetStart"), ZeusTransformUtils.mapRes(Attr.contentInsetStartWithNavigation, "attr", "contentInsetStartWithNavigation"), ZeusTransformUtils.mapRes(Attr.customNavigationLayout, "attr", "customNavigationLayout"), ZeusTransformUtils.mapRes(Attr.displayOptions, "attr", "displayOptions"), ZeusTransformUtils.mapRes(Attr.divider, "attr", "divider"), ZeusTransformUtils.mapRes(Attr.elevation, "attr", "elevation"), ZeusTransformUtils.mapRes(Attr.height, "attr", "height"), ZeusTransformUtils.mapRes(Attr.hideOnContentScroll, "attr", "hideOnContentScroll"), ZeusTransformUtils.mapRes(Attr.homeAsUpIndicator, "attr", "homeAsUpIndicator"), ZeusTransformUtils.mapRes(Attr.homeLayout, "attr", "homeLayout"), ZeusTransformUtils.mapRes(Attr.icon, "attr", "icon"), ZeusTransformUtils.mapRes(Attr.indeterminateProgressStyle, "attr", "indeterminateProgressStyle"), ZeusTransformUtils.mapRes(Attr.itemPadding, "attr", "itemPadding"), ZeusTransformUtils.mapRes(Attr.logo, "attr", "logo"), ZeusTransformUtils.mapRes(Attr.navigationMode, "attr", "navigationMode"), ZeusTransformUtils.mapRes(Attr.popupTheme, "attr", "popupTheme"), ZeusTransformUtils.mapRes(Attr.progressBarPadding, "attr", "progressBarPadding"), ZeusTransformUtils.mapRes(Attr.progressBarStyle, "attr", "progressBarStyle"), ZeusTransformUtils.mapRes(Attr.subtitle, "attr", "subtitle"), ZeusTransformUtils.mapRes(Attr.subtitleTextStyle, "attr", "subtitleTextStyle"), ZeusTransformUtils.mapRes(Attr.title, "attr", "title"), ZeusTransformUtils.mapRes(Attr.titleTextStyle, "attr", "titleTextStyle")};
        /**
         * Starts with the same literal as ActionBarAttrs and repeats four of its attributes
         * (backgroundSplit, height, subtitleTextStyle, titleTextStyle), but makes its own mapRes
         * calls for them rather than sharing values, giving six elements.
         */
        public static int[] ActionModeAttrs = {2130903089, ZeusTransformUtils.mapRes(Attr.backgroundSplit, "attr", "backgroundSplit"), ZeusTransformUtils.mapRes(Attr.closeItemLayout, "attr", "closeItemLayout"), ZeusTransformUtils.mapRes(Attr.height, "attr", "height"), ZeusTransformUtils.mapRes(Attr.subtitleTextStyle, "attr", "subtitleTextStyle"), ZeusTransformUtils.mapRes(Attr.titleTextStyle, "attr", "titleTextStyle")};
        /**
         * Two elements: the literal at index 0 and the mapped initialActivityCount id at index 1.
         */
        public static int[] ActivityChooserViewAttrs = {2130903233, ZeusTransformUtils.mapRes(Attr.initialActivityCount, "attr", "initialActivityCount")};
        /**
         * Eight elements: one literal, then seven mapped ids in alphabetical order of name, so for
         * example showTitle lands at index 6.
         */
        public static int[] AlertDialogAttrs = {16842994, ZeusTransformUtils.mapRes(Attr.buttonIconDimen, "attr", "buttonIconDimen"), ZeusTransformUtils.mapRes(Attr.buttonPanelSideLayout, "attr", "buttonPanelSideLayout"), ZeusTransformUtils.mapRes(Attr.listItemLayout, "attr", "listItemLayout"), ZeusTransformUtils.mapRes(Attr.listLayout, "attr", "listLayout"), ZeusTransformUtils.mapRes(Attr.multiChoiceItemLayout, "attr", "multiChoiceItemLayout"), ZeusTransformUtils.mapRes(Attr.showTitle, "attr", "showTitle"), ZeusTransformUtils.mapRes(Attr.singleChoiceItemLayout, "attr", "singleChoiceItemLayout")};
        /**
         * The only array that opens with more than one literal: three literals at indexes 0 to 2,
         * then the mapped elevation, expanded and liftOnScroll ids at 3 to 5.
         */
        public static int[] AppBarLayoutAttrs = {16842964, 16843919, 16844096, ZeusTransformUtils.mapRes(Attr.elevation, "attr", "elevation"), ZeusTransformUtils.mapRes(Attr.expanded, "attr", "expanded"), ZeusTransformUtils.mapRes(Attr.liftOnScroll, "attr", "liftOnScroll")};
        /**
         * Four elements: a literal, then the three mapped state_ ids in the order collapsible,
         * liftable, lifted.
         */
        public static int[] AppBarLayoutStatesAttrs = {2130903458, ZeusTransformUtils.mapRes(Attr.state_collapsible, "attr", "state_collapsible"), ZeusTransformUtils.mapRes(Attr.state_liftable, "attr", "state_liftable"), ZeusTransformUtils.mapRes(Attr.state_lifted, "attr", "state_lifted")};
        /**
         * Two elements, like ActivityChooserViewAttrs: a literal and one mapped id.
         */
        public static int[] ScrollInterpolatorAttrs = {2130903372, ZeusTransformUtils.mapRes(Attr.layout_scrollInterpolator, "attr", "layout_scrollInterpolator")};
        /**
         * Four elements in the literal, srcCompat, tint, tintMode order; AppCompatSeekBarAttrs
         * below follows the same layout with tickMark in place of srcCompat.
         */
        public static int[] AppCompatImageViewAttrs = {16843033, ZeusTransformUtils.mapRes(Attr.srcCompat, "attr", "srcCompat"), ZeusTransformUtils.mapRes(Attr.tint, "attr", "tint"), ZeusTransformUtils.mapRes(Attr.tintMode, "attr", "tintMode")};
        /**
         * Index 0 is a literal, and indexes 1 to 3 hold the mapped tickMark, tickMarkTint and
         * tickMarkTintMode ids.
         */
        public static int[] AppCompatSeekBarAttrs = {16843074, ZeusTransformUtils.mapRes(Attr.tickMark, "attr", "tickMark"), ZeusTransformUtils.mapRes(Attr.tickMarkTint, "attr", "tickMarkTint"), ZeusTransformUtils.mapRes(Attr.tickMarkTintMode, "attr", "tickMarkTintMode")};
        /**
         * Eleven elements, the longest array after ActionBarAttrs: one literal, then ten mapped
         * ids sorted by name from autoSizeMaxTextSize at index 1 to textAllCaps at index 10.
         */
        public static int[] AppCompatTextViewAutoSizeAttrs = {16842804, ZeusTransformUtils.mapRes(Attr.autoSizeMaxTextSize, "attr", "autoSizeMaxTextSize"), ZeusTransformUtils.mapRes(Attr.autoSizeMinTextSize, "attr", "autoSizeMinTextSize"), ZeusTransformUtils.mapRes(Attr.autoSizePresetSizes, "attr", "autoSizePresetSizes"), ZeusTransformUtils.mapRes(Attr.autoSizeStepGranularity, "attr", "autoSizeStepGranularity"), ZeusTransformUtils.mapRes(Attr.autoSizeTextType, "attr", "autoSizeTextType"), ZeusTransformUtils.mapRes(Attr.firstBaselineToTopHeight, "attr", "firstBaselineToTopHeight"), ZeusTransformUtils.mapRes(Attr.fontFamily, "attr", "fontFamily"), ZeusTransformUtils.mapRes(Attr.lastBaselineToBottomHeight, "attr", "lastBaselineToBottomHeight"), ZeusTransformUtils.mapRes(Attr.lineHeight, "attr", "lineHeight"), ZeusTransformUtils.mapRes(Attr.textAllCaps, "attr", "textAllCaps")};
    }

}
