package com.bytedance.sdk.dp.proguard.resources;

import com.bytedance.pangle.transform.ZeusTransformUtils;

/**
 * Holds resource id tables for this plugin, grouped in nested classes, with no instance state or
 * behaviour of its own.
 */
public final class ResourceIds {

    /**
     * Every field here is public, static and not final, so any caller can reassign it and change
     * what later readers see. Keep values in step with the arrays below when editing.
     */
    public static final class Styleable {
        /**
         * Each indexN field holds a position, not a resource id. Values repeat and restart at
         * zero, so one index is meaningful only against the array it was produced for. Renumbering
         * an array means checking every index that points into it.
         */
        public static int index0 = 8;
        public static int index1 = 1;
        public static int index2 = 2;
        /**
         * A field with no initializer gets the Java default of 0 and so names the first slot of
         * its array. It is not unset. Do not give it a value to mark it as used.
         */
        public static int index3;
        public static int index4 = 1;
        public static int index5 = 7;
        public static int index6 = 3;
        public static int index7 = 4;
        public static int index8 = 1;
        public static int index9 = 10;
        public static int index10 = 11;
        public static int index11 = 5;
        public static int index12;
        public static int index13 = 8;
        public static int index14 = 9;
        public static int index15 = 6;
        public static int index16 = 2;
        public static int index17;
        public static int index18;
        public static int index19 = 2;
        public static int index20 = 3;
        public static int index21 = 10;
        public static int index22 = 21;
        public static int index23 = 22;
        public static int index24 = 23;
        public static int index25 = 24;
        public static int index26 = 25;
        public static int index27 = 26;
        public static int index28 = 27;
        public static int index29 = 28;
        public static int index30 = 29;
        public static int index31 = 30;
        public static int index32 = 31;
        public static int index33 = 5;
        public static int index34;
        public static int index35 = 1;
        public static int index36 = 3;
        public static int index37 = 4;
        public static int index38 = 2;
        public static int index39 = 13;
        public static int index40 = 14;
        public static int index41 = 15;
        public static int index42 = 16;
        public static int index43 = 9;
        public static int index44 = 11;
        public static int index45 = 3;
        public static int index46 = 1;
        public static int index47;
        public static int index48 = 13;
        public static int index49 = 14;
        public static int index50 = 15;
        public static int index51;
        public static int index52 = 1;
        public static int index53;
        public static int index54 = 1;
        public static int index55 = 2;
        public static int index56 = 3;
        public static int index57 = 4;
        public static int index58 = 5;
        public static int index59 = 6;
        public static int index60 = 7;
        public static int index61 = 8;
        public static int index62 = 9;
        public static int index63 = 10;
        public static int index64 = 11;
        public static int index65 = 12;
        public static int index66 = 13;
        public static int index67 = 14;
        public static int index68 = 15;
        public static int index69 = 16;
        public static int index70 = 17;
        public static int index71 = 18;
        public static int index72 = 19;
        public static int index73 = 20;
        public static int index74 = 11;
        public static int index75 = 3;
        public static int index76 = 4;
        public static int index77 = 5;
        public static int index78 = 6;
        public static int index79 = 7;
        public static int index80 = 8;
        public static int index81 = 9;
        public static int index82 = 10;
        public static int index83 = 11;
        public static int index84;
        public static int index85 = 1;
        public static int index86 = 2;
        public static int index87 = 3;
        public static int index88 = 4;
        public static int index89 = 5;
        public static int index90 = 6;
        public static int index91 = 7;
        public static int index92 = 8;
        public static int index93 = 9;
        public static int index94;
        public static int index95 = 1;
        public static int index96;
        public static int index97 = 2;
        public static int index98;
        public static int index99 = 1;
        public static int index100 = 1;
        public static int index101 = 2;
        public static int index102 = 5;
        public static int index103 = 10;
        public static int index104 = 12;
        public static int index105 = 6;
        public static int index106 = 7;
        public static int index107 = 8;
        public static int index108 = 4;
        public static int index109 = 17;
        public static int index110 = 18;
        public static int index111 = 19;
        public static int index112 = 20;
        public static int index113 = 21;
        public static int index114 = 22;
        public static int index115 = 4;
        public static int index116 = 2;
        public static int index117 = 5;
        public static int index118 = 6;
        public static int index119 = 1;
        public static int index120 = 3;
        public static int index121;
        public static int index122 = 7;
        public static int index123 = 8;
        public static int index124;
        public static int index125 = 1;
        public static int index126 = 2;
        public static int index127 = 12;
        public static int index128 = 14;
        public static int index129 = 15;
        public static int index130 = 16;
        public static int index131;
        public static int index132 = 1;
        public static int index133 = 2;
        public static int index134;
        public static int index135 = 1;
        public static int index136 = 3;
        public static int index137;
        public static int index138 = 1;
        public static int index139 = 2;
        public static int index140 = 4;
        public static int index141;
        public static int index142 = 3;
        public static int index143;
        public static int index144 = 4;
        public static int index145 = 5;
        public static int index146 = 2;
        public static int index147 = 1;
        public static int index148;
        public static int index149 = 1;
        public static int index150 = 2;
        public static int index151 = 3;
        public static int index152 = 4;
        public static int index153 = 5;
        public static int index154;
        public static int index155 = 2;
        public static int index156 = 3;
        public static int index157 = 4;
        public static int index158 = 5;
        public static int index159 = 6;
        public static int index160 = 7;
        public static int index161 = 8;
        public static int index162 = 9;
        public static int index163 = 10;
        public static int index164;
        public static int index165;
        public static int index166;
        public static int index167 = 3;
        public static int index168 = 2;
        public static int index169 = 1;
        public static int index170 = 4;
        /**
         * This field and the one above both hold 13. Two names for one position are legal here,
         * and callers may rely on either of them.
         */
        public static int index171 = 5;
        public static int index172 = 6;
        public static int index173 = 7;
        public static int index174 = 8;
        public static int index175 = 9;
        public static int index176 = 10;
        public static int index177 = 11;
        public static int index178 = 12;
        public static int index179 = 13;
        public static int index180 = 13;
        public static int index181;
        public static int index182 = 1;
        public static int index183 = 2;
        public static int index184;
        public static int index185 = 1;
        public static int index186 = 2;
        public static int index187 = 3;
        public static int index188 = 4;
        public static int index189 = 5;
        public static int index190 = 6;
        public static int index191 = 7;
        public static int index192 = 8;
        public static int index193 = 9;
        public static int index194 = 10;
        public static int index195 = 11;
        public static int index196 = 12;
        public static int index197 = 13;
        public static int index198 = 14;
        public static int index199 = 15;
        public static int index200 = 16;
        public static int index201 = 17;
        public static int index202 = 18;
        public static int index203 = 19;
        public static int index204 = 20;
        public static int index205 = 21;
        public static int index206 = 22;
        public static int index207 = 6;
        public static int index208 = 7;
        public static int index209 = 8;
        public static int index210 = 9;
        public static int index211 = 10;
        public static int index212 = 11;
        public static int index213 = 12;
        public static int index214 = 13;
        public static int index215 = 14;
        public static int index216 = 15;
        public static int index217 = 16;
        public static int index218 = 17;
        public static int index219 = 1;
        public static int index220;
        public static int index221 = 2;
        public static int index222 = 3;
        public static int index223 = 4;
        public static int index224 = 5;
        public static int index225 = 6;
        public static int index226 = 7;
        public static int index227 = 8;
        public static int index228 = 9;
        public static int index229 = 10;
        public static int index230 = 11;
        public static int index231 = 12;
        public static int index232 = 13;
        public static int index233 = 14;
        public static int index234 = 11;
        public static int index235 = 12;
        public static int index236 = 13;
        public static int index237 = 14;
        public static int index238 = 15;
        public static int index239 = 16;
        public static int index240 = 17;
        public static int index241 = 18;
        public static int index242 = 19;
        public static int index243 = 20;
        public static int index244 = 21;
        public static int index245 = 22;
        public static int index246 = 23;
        public static int index247 = 24;
        public static int index248 = 25;
        public static int index249 = 26;
        public static int index250 = 27;
        public static int index251;
        public static int index252 = 1;
        public static int index253 = 2;
        public static int index254;
        public static int index255 = 1;
        public static int index256 = 2;
        public static int index257 = 3;
        public static int index258 = 4;
        public static int index259 = 5;
        public static int index260 = 23;
        public static int index261 = 24;
        public static int index262 = 10;
        public static int index263 = 6;
        public static int index264 = 7;
        public static int index265 = 8;
        public static int index266 = 9;
        public static int index267 = 3;
        public static int index268 = 4;
        public static int index269 = 5;
        public static int index270;
        public static int index271 = 2;
        public static int index272 = 1;
        public static int index273 = 11;
        public static int index274 = 12;
        public static int index275 = 1;
        public static int index276;
        public static int index277 = 2;
        public static int index278 = 3;
        public static int index279 = 4;
        public static int index280 = 5;
        public static int index281 = 6;
        public static int index282 = 7;
        public static int index283 = 8;
        public static int index284 = 9;
        public static int index285 = 10;
        public static int index286 = 15;
        public static int index287;
        public static int index288 = 2;
        public static int index289 = 1;
        public static int index290 = 1;
        public static int index291;
        public static int index292 = 2;
        public static int index293 = 3;
        public static int index294 = 4;
        public static int index295 = 6;
        public static int index296 = 7;
        public static int index297 = 8;
        public static int index298 = 9;
        public static int index299 = 10;
        public static int index300 = 11;
        public static int index301 = 12;
        public static int index302 = 13;
        public static int index303 = 14;
        public static int index304 = 15;
        public static int index305 = 16;
        public static int index306 = 17;
        public static int index307 = 18;
        public static int index308 = 19;
        public static int index309 = 20;
        public static int index310 = 21;
        public static int index311 = 22;
        public static int index312 = 23;
        public static int index313 = 24;
        public static int index314 = 25;
        public static int index315 = 26;
        public static int index316 = 27;
        public static int index317 = 28;
        public static int index318;
        public static int index319 = 1;
        public static int index320 = 2;
        public static int index321 = 16;
        public static int index322 = 17;
        public static int index323 = 18;
        public static int index324 = 19;
        public static int index325 = 20;
        public static int index326 = 21;
        public static int index327 = 22;
        public static int index328 = 23;
        public static int index329 = 24;
        // Plugin attribute ids are remapped to the host's ids through ZeusTransformUtils.mapRes.
        public static int[] ActionBarAttrs = {2130903089, ZeusTransformUtils.mapRes(Attr.backgroundSplit, "attr", "backgroundSplit"), ZeusTransformUtils.mapRes(Attr.backgroundStacked, "attr", "backgroundStacked"), ZeusTransformUtils.mapRes(Attr.contentInsetEnd, "attr", "contentInsetEnd"), ZeusTransformUtils.mapRes(Attr.contentInsetEndWithActions, "attr", "contentInsetEndWithActions"), ZeusTransformUtils.mapRes(Attr.contentInsetLeft, "attr", "contentInsetLeft"), ZeusTransformUtils.mapRes(Attr.contentInsetRight, "attr", "contentInsetRight"), ZeusTransformUtils.mapRes(Attr.contentInsetStart, "attr", "contentInsetStart"), ZeusTransformUtils.mapRes(Attr.contentInsetStartWithNavigation, "attr", "contentInsetStartWithNavigation"), ZeusTransformUtils.mapRes(Attr.customNavigationLayout, "attr", "customNavigationLayout"), ZeusTransformUtils.mapRes(Attr.displayOptions, "attr", "displayOptions"), ZeusTransformUtils.mapRes(Attr.divider, "attr", "divider"), ZeusTransformUtils.mapRes(Attr.elevation, "attr", "elevation"), ZeusTransformUtils.mapRes(Attr.height, "attr", "height"), ZeusTransformUtils.mapRes(Attr.hideOnContentScroll, "attr", "hideOnContentScroll"), ZeusTransformUtils.mapRes(Attr.homeAsUpIndicator, "attr", "homeAsUpIndicator"), ZeusTransformUtils.mapRes(Attr.homeLayout, "attr", "homeLayout"), ZeusTransformUtils.mapRes(Attr.icon, "attr", "icon"), ZeusTransformUtils.mapRes(Attr.indeterminateProgressStyle, "attr", "indeterminateProgressStyle"), ZeusTransformUtils.mapRes(Attr.itemPadding, "attr", "itemPadding"), ZeusTransformUtils.mapRes(Attr.logo, "attr", "logo"), ZeusTransformUtils.mapRes(Attr.navigationMode, "attr", "navigationMode"), ZeusTransformUtils.mapRes(Attr.popupTheme, "attr", "popupTheme"), ZeusTransformUtils.mapRes(Attr.progressBarPadding, "attr", "progressBarPadding"), ZeusTransformUtils.mapRes(Attr.progressBarStyle, "attr", "progressBarStyle"), ZeusTransformUtils.mapRes(Attr.subtitle, "attr", "subtitle"), ZeusTransformUtils.mapRes(Attr.subtitleTextStyle, "attr", "subtitleTextStyle"), ZeusTransformUtils.mapRes(Attr.title, "attr", "title"), ZeusTransformUtils.mapRes(Attr.titleTextStyle, "attr", "titleTextStyle")};
        /**
         * These arrays hold literal ids only and never go through mapRes. They keep the same
         * values whatever mapping is in effect.
         */
        public static int[] PlatformAttrOne = {16842931};
        public static int[] PlatformAttrTwo = {16843071};
        /**
         * A zero-length array rather than null, so callers can iterate or pass it on without a
         * null check.
         */
        public static int[] EmptyAttrs = new int[0];
        /**
         * The array starts with the same literal as ActionBarAttrs. Each array is built on its
         * own, so changing one does not change the other.
         */
        public static int[] ActionModeAttrs = {2130903089, ZeusTransformUtils.mapRes(Attr.backgroundSplit, "attr", "backgroundSplit"), ZeusTransformUtils.mapRes(Attr.closeItemLayout, "attr", "closeItemLayout"), ZeusTransformUtils.mapRes(Attr.height, "attr", "height"), ZeusTransformUtils.mapRes(Attr.subtitleTextStyle, "attr", "subtitleTextStyle"), ZeusTransformUtils.mapRes(Attr.titleTextStyle, "attr", "titleTextStyle")};
        public static int[] ActivityChooserViewAttrs = {2130903233, ZeusTransformUtils.mapRes(Attr.initialActivityCount, "attr", "initialActivityCount")};
        /**
         * The first entry is a literal id, while every later entry is resolved by mapRes from a
         * name and an Attr field. A new attribute must be added in the same mapRes form with a
         * matching name string. Otherwise it stays at the plugin's own id.
         */
        public static int[] AlertDialogAttrs = {16842994, ZeusTransformUtils.mapRes(Attr.buttonIconDimen, "attr", "buttonIconDimen"), ZeusTransformUtils.mapRes(Attr.buttonPanelSideLayout, "attr", "buttonPanelSideLayout"), ZeusTransformUtils.mapRes(Attr.listItemLayout, "attr", "listItemLayout"), ZeusTransformUtils.mapRes(Attr.listLayout, "attr", "listLayout"), ZeusTransformUtils.mapRes(Attr.multiChoiceItemLayout, "attr", "multiChoiceItemLayout"), ZeusTransformUtils.mapRes(Attr.showTitle, "attr", "showTitle"), ZeusTransformUtils.mapRes(Attr.singleChoiceItemLayout, "attr", "singleChoiceItemLayout")};
        /**
         * The positions inside each array are the contract. Inserting, removing or reordering an
         * element moves every later element and breaks any index field that pointed past it.
         */
        public static int[] PlatformStateAttrs = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int[] PlatformPairAttrs = {16842960, 16843161};
        public static int[] PlatformQuadAttrs = {16843161, 16843849, 16843850, 16843851};
        /**
         * Several literal ids come before the mapped entries here. The mapped attributes therefore
         * begin at position 3, and any index into this array has to count from there.
         */
        public static int[] AppBarLayoutAttrs = {16842964, 16843919, 16844096, ZeusTransformUtils.mapRes(Attr.elevation, "attr", "elevation"), ZeusTransformUtils.mapRes(Attr.expanded, "attr", "expanded"), ZeusTransformUtils.mapRes(Attr.liftOnScroll, "attr", "liftOnScroll")};
        /**
         * The literal first entry is followed by three mapped state attributes, at positions 1 to
         * 3. The literal stays fixed while the mapped slots depend on what mapRes returns.
         */
        public static int[] AppBarLayoutStatesAttrs = {2130903458, ZeusTransformUtils.mapRes(Attr.state_collapsible, "attr", "state_collapsible"), ZeusTransformUtils.mapRes(Attr.state_liftable, "attr", "state_liftable"), ZeusTransformUtils.mapRes(Attr.state_lifted, "attr", "state_lifted")};
        public static int[] ScrollInterpolatorAttrs = {2130903372, ZeusTransformUtils.mapRes(Attr.layout_scrollInterpolator, "attr", "layout_scrollInterpolator")};
        /**
         * Arrays are sized by their initializer. This one has four slots, so a valid index runs
         * from 0 to 3.
         */
        public static int[] AppCompatImageViewAttrs = {16843033, ZeusTransformUtils.mapRes(Attr.srcCompat, "attr", "srcCompat"), ZeusTransformUtils.mapRes(Attr.tint, "attr", "tint"), ZeusTransformUtils.mapRes(Attr.tintMode, "attr", "tintMode")};
        public static int[] AppCompatSeekBarAttrs = {16843074, ZeusTransformUtils.mapRes(Attr.tickMark, "attr", "tickMark"), ZeusTransformUtils.mapRes(Attr.tickMarkTint, "attr", "tickMarkTint"), ZeusTransformUtils.mapRes(Attr.tickMarkTintMode, "attr", "tickMarkTintMode")};
        public static int[] PlatformTextAttrs = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        /**
         * This array opens with the same literal that starts PlatformTextAttrs, then adds ten
         * mapped attributes. That gives eleven slots, at positions 0 to 10. The mapRes calls run
         * once, when Styleable is first initialized, so a mapping that becomes available later is
         * not picked up without a reload of the class.
         */
        public static int[] AppCompatTextViewAutoSizeAttrs = {16842804, ZeusTransformUtils.mapRes(Attr.autoSizeMaxTextSize, "attr", "autoSizeMaxTextSize"), ZeusTransformUtils.mapRes(Attr.autoSizeMinTextSize, "attr", "autoSizeMinTextSize"), ZeusTransformUtils.mapRes(Attr.autoSizePresetSizes, "attr", "autoSizePresetSizes"), ZeusTransformUtils.mapRes(Attr.autoSizeStepGranularity, "attr", "autoSizeStepGranularity"), ZeusTransformUtils.mapRes(Attr.autoSizeTextType, "attr", "autoSizeTextType"), ZeusTransformUtils.mapRes(Attr.firstBaselineToTopHeight, "attr", "firstBaselineToTopHeight"), ZeusTransformUtils.mapRes(Attr.fontFamily, "attr", "fontFamily"), ZeusTransformUtils.mapRes(Attr.lastBaselineToBottomHeight, "attr", "lastBaselineToBottomHeight"), ZeusTransformUtils.mapRes(Attr.lineHeight, "attr", "lineHeight"), ZeusTransformUtils.mapRes(Attr.textAllCaps, "attr", "textAllCaps")};
    }

}
