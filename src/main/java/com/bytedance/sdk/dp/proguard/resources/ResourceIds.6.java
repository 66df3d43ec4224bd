/*
 * Builds tables of attribute ids once, when the nested Styleable class is first initialized, by
 * mixing integer literals with values returned from ZeusTransformUtils.mapRes. Each mapped entry
 * passes mapRes a constant from Attr2, the type "attr" and the same entry name as text, and the
 * array keeps whatever int comes back. Literal entries are stored exactly as written and never go
 * through mapRes. The arrays are public static fields shared by every caller. A value's position
 * in its array is the index a reader uses to find it, so the order of entries matters as much as
 * their values.
 */
package com.bytedance.sdk.dp.proguard.resources;

import com.bytedance.pangle.transform.ZeusTransformUtils;

/**
 * Final outer holder whose only member is Styleable. Loading ResourceIds does not by itself run
 * any mapRes call, because Java initializes a nested class separately, on the first read of one of
 * its static fields.
 */
public final class ResourceIds {

    // Styleable attribute id arrays; plugin attr ids are remapped to host ids through ZeusTransformUtils.
    public static final class Styleable {
        /**
         * Theme-level table with 121 entries: two literals at indices 0 and 1, then mapped ids for
         * action bar, action mode, dialog, button, color, list, text appearance and window
         * attributes at indices 2 through 120. Static initializers run in textual order, so these
         * mapRes calls run before those of every later array. If any call throws, Styleable fails
         * to initialize and none of its fields can be read afterwards. When the array is passed to
         * obtainStyledAttributes, index 2 reads actionBarDivider and index 120 reads
         * windowNoTitle, so inserting a name shifts every later index.
         */
        public static int[] themeAttrs = {16842839, 16842926, ZeusTransformUtils.mapRes(Attr2.actionBarDivider, "attr", "actionBarDivider"),
                ZeusTransformUtils.mapRes(Attr2.actionBarItemBackground, "attr", "actionBarItemBackground"),
                ZeusTransformUtils.mapRes(Attr2.actionBarPopupTheme, "attr", "actionBarPopupTheme"),
                ZeusTransformUtils.mapRes(Attr2.actionBarSize, "attr", "actionBarSize"),
                ZeusTransformUtils.mapRes(Attr2.actionBarSplitStyle, "attr", "actionBarSplitStyle"),
                ZeusTransformUtils.mapRes(Attr2.actionBarStyle, "attr", "actionBarStyle"),
                ZeusTransformUtils.mapRes(Attr2.actionBarTabBarStyle, "attr", "actionBarTabBarStyle"),
                ZeusTransformUtils.mapRes(Attr2.actionBarTabStyle, "attr", "actionBarTabStyle"),
                ZeusTransformUtils.mapRes(Attr2.actionBarTabTextStyle, "attr", "actionBarTabTextStyle"),
                ZeusTransformUtils.mapRes(Attr2.actionBarTheme, "attr", "actionBarTheme"),
                ZeusTransformUtils.mapRes(Attr2.actionBarWidgetTheme, "attr", "actionBarWidgetTheme"),
                ZeusTransformUtils.mapRes(Attr2.actionButtonStyle, "attr", "actionButtonStyle"),
                ZeusTransformUtils.mapRes(Attr2.actionDropDownStyle, "attr", "actionDropDownStyle"),
                ZeusTransformUtils.mapRes(Attr2.actionMenuTextAppearance, "attr", "actionMenuTextAppearance"),
                ZeusTransformUtils.mapRes(Attr2.actionMenuTextColor, "attr", "actionMenuTextColor"),
                ZeusTransformUtils.mapRes(Attr2.actionModeBackground, "attr", "actionModeBackground"),
                ZeusTransformUtils.mapRes(Attr2.actionModeCloseButtonStyle, "attr", "actionModeCloseButtonStyle"),
                ZeusTransformUtils.mapRes(Attr2.actionModeCloseDrawable, "attr", "actionModeCloseDrawable"),
                ZeusTransformUtils.mapRes(Attr2.actionModeCopyDrawable, "attr", "actionModeCopyDrawable"),
                ZeusTransformUtils.mapRes(Attr2.actionModeCutDrawable, "attr", "actionModeCutDrawable"),
                ZeusTransformUtils.mapRes(Attr2.actionModeFindDrawable, "attr", "actionModeFindDrawable"),
                ZeusTransformUtils.mapRes(Attr2.actionModePasteDrawable, "attr", "actionModePasteDrawable"),
                ZeusTransformUtils.mapRes(Attr2.actionModePopupWindowStyle, "attr", "actionModePopupWindowStyle"),
                ZeusTransformUtils.mapRes(Attr2.actionModeSelectAllDrawable, "attr", "actionModeSelectAllDrawable"),
                ZeusTransformUtils.mapRes(Attr2.actionModeShareDrawable, "attr", "actionModeShareDrawable"),
                ZeusTransformUtils.mapRes(Attr2.actionModeSplitBackground, "attr", "actionModeSplitBackground"),
                ZeusTransformUtils.mapRes(Attr2.actionModeStyle, "attr", "actionModeStyle"),
                ZeusTransformUtils.mapRes(Attr2.actionModeWebSearchDrawable, "attr", "actionModeWebSearchDrawable"),
                ZeusTransformUtils.mapRes(Attr2.actionOverflowButtonStyle, "attr", "actionOverflowButtonStyle"),
                ZeusTransformUtils.mapRes(Attr2.actionOverflowMenuStyle, "attr", "actionOverflowMenuStyle"),
                ZeusTransformUtils.mapRes(Attr2.activityChooserViewStyle, "attr", "activityChooserViewStyle"),
                ZeusTransformUtils.mapRes(Attr2.alertDialogButtonGroupStyle, "attr", "alertDialogButtonGroupStyle"),
                ZeusTransformUtils.mapRes(Attr2.alertDialogCenterButtons, "attr", "alertDialogCenterButtons"),
                ZeusTransformUtils.mapRes(Attr2.alertDialogStyle, "attr", "alertDialogStyle"),
                ZeusTransformUtils.mapRes(Attr2.alertDialogTheme, "attr", "alertDialogTheme"),
                ZeusTransformUtils.mapRes(Attr2.autoCompleteTextViewStyle, "attr", "autoCompleteTextViewStyle"),
                ZeusTransformUtils.mapRes(Attr2.borderlessButtonStyle, "attr", "borderlessButtonStyle"),
                ZeusTransformUtils.mapRes(Attr2.buttonBarButtonStyle, "attr", "buttonBarButtonStyle"),
                ZeusTransformUtils.mapRes(Attr2.buttonBarNegativeButtonStyle, "attr", "buttonBarNegativeButtonStyle"),
                ZeusTransformUtils.mapRes(Attr2.buttonBarNeutralButtonStyle, "attr", "buttonBarNeutralButtonStyle"),
                ZeusTransformUtils.mapRes(Attr2.buttonBarPositiveButtonStyle, "attr", "buttonBarPositiveButtonStyle"),
                ZeusTransformUtils.mapRes(Attr2.buttonBarStyle, "attr", "buttonBarStyle"),
                ZeusTransformUtils.mapRes(Attr2.buttonStyle, "attr", "buttonStyle"),
                ZeusTransformUtils.mapRes(Attr2.buttonStyleSmall, "attr", "buttonStyleSmall"),
                ZeusTransformUtils.mapRes(Attr2.checkboxStyle, "attr", "checkboxStyle"),
                ZeusTransformUtils.mapRes(Attr2.checkedTextViewStyle, "attr", "checkedTextViewStyle"),
                ZeusTransformUtils.mapRes(Attr2.colorAccent, "attr", "colorAccent"),
                ZeusTransformUtils.mapRes(Attr2.colorBackgroundFloating, "attr", "colorBackgroundFloating"),
                ZeusTransformUtils.mapRes(Attr2.colorButtonNormal, "attr", "colorButtonNormal"),
                ZeusTransformUtils.mapRes(Attr2.colorControlActivated, "attr", "colorControlActivated"),
                ZeusTransformUtils.mapRes(Attr2.colorControlHighlight, "attr", "colorControlHighlight"),
                ZeusTransformUtils.mapRes(Attr2.colorControlNormal, "attr", "colorControlNormal"),
                ZeusTransformUtils.mapRes(Attr2.colorError, "attr", "colorError"),
                ZeusTransformUtils.mapRes(Attr2.colorPrimary, "attr", "colorPrimary"),
                ZeusTransformUtils.mapRes(Attr2.colorPrimaryDark, "attr", "colorPrimaryDark"),
                ZeusTransformUtils.mapRes(Attr2.colorSwitchThumbNormal, "attr", "colorSwitchThumbNormal"),
                ZeusTransformUtils.mapRes(Attr2.controlBackground, "attr", "controlBackground"),
                ZeusTransformUtils.mapRes(Attr2.dialogCornerRadius, "attr", "dialogCornerRadius"),
                ZeusTransformUtils.mapRes(Attr2.dialogPreferredPadding, "attr", "dialogPreferredPadding"),
                ZeusTransformUtils.mapRes(Attr2.dialogTheme, "attr", "dialogTheme"),
                ZeusTransformUtils.mapRes(Attr2.dividerHorizontal, "attr", "dividerHorizontal"),
                ZeusTransformUtils.mapRes(Attr2.dividerVertical, "attr", "dividerVertical"),
                ZeusTransformUtils.mapRes(Attr2.dropDownListViewStyle, "attr", "dropDownListViewStyle"),
                ZeusTransformUtils.mapRes(Attr2.dropdownListPreferredItemHeight, "attr", "dropdownListPreferredItemHeight"),
                ZeusTransformUtils.mapRes(Attr2.editTextBackground, "attr", "editTextBackground"),
                ZeusTransformUtils.mapRes(Attr2.editTextColor, "attr", "editTextColor"),
                ZeusTransformUtils.mapRes(Attr2.editTextStyle, "attr", "editTextStyle"),
                ZeusTransformUtils.mapRes(Attr2.homeAsUpIndicator, "attr", "homeAsUpIndicator"),
                ZeusTransformUtils.mapRes(Attr2.imageButtonStyle, "attr", "imageButtonStyle"),
                ZeusTransformUtils.mapRes(Attr2.listChoiceBackgroundIndicator, "attr", "listChoiceBackgroundIndicator"),
                ZeusTransformUtils.mapRes(Attr2.listDividerAlertDialog, "attr", "listDividerAlertDialog"),
                ZeusTransformUtils.mapRes(Attr2.listMenuViewStyle, "attr", "listMenuViewStyle"),
                ZeusTransformUtils.mapRes(Attr2.listPopupWindowStyle, "attr", "listPopupWindowStyle"),
                ZeusTransformUtils.mapRes(Attr2.listPreferredItemHeight, "attr", "listPreferredItemHeight"),
                ZeusTransformUtils.mapRes(Attr2.listPreferredItemHeightLarge, "attr", "listPreferredItemHeightLarge"),
                ZeusTransformUtils.mapRes(Attr2.listPreferredItemHeightSmall, "attr", "listPreferredItemHeightSmall"),
                ZeusTransformUtils.mapRes(Attr2.listPreferredItemPaddingLeft, "attr", "listPreferredItemPaddingLeft"),
                ZeusTransformUtils.mapRes(Attr2.listPreferredItemPaddingRight, "attr", "listPreferredItemPaddingRight"),
                ZeusTransformUtils.mapRes(Attr2.panelBackground, "attr", "panelBackground"),
                ZeusTransformUtils.mapRes(Attr2.panelMenuListTheme, "attr", "panelMenuListTheme"),
                ZeusTransformUtils.mapRes(Attr2.panelMenuListWidth, "attr", "panelMenuListWidth"),
                ZeusTransformUtils.mapRes(Attr2.popupMenuStyle, "attr", "popupMenuStyle"),
                ZeusTransformUtils.mapRes(Attr2.popupWindowStyle, "attr", "popupWindowStyle"),
                ZeusTransformUtils.mapRes(Attr2.radioButtonStyle, "attr", "radioButtonStyle"),
                ZeusTransformUtils.mapRes(Attr2.ratingBarStyle, "attr", "ratingBarStyle"),
                ZeusTransformUtils.mapRes(Attr2.ratingBarStyleIndicator, "attr", "ratingBarStyleIndicator"),
                ZeusTransformUtils.mapRes(Attr2.ratingBarStyleSmall, "attr", "ratingBarStyleSmall"),
                ZeusTransformUtils.mapRes(Attr2.searchViewStyle, "attr", "searchViewStyle"),
                ZeusTransformUtils.mapRes(Attr2.seekBarStyle, "attr", "seekBarStyle"),
                ZeusTransformUtils.mapRes(Attr2.selectableItemBackground, "attr", "selectableItemBackground"),
                ZeusTransformUtils.mapRes(Attr2.selectableItemBackgroundBorderless, "attr", "selectableItemBackgroundBorderless"),
                ZeusTransformUtils.mapRes(Attr2.spinnerDropDownItemStyle, "attr", "spinnerDropDownItemStyle"),
                ZeusTransformUtils.mapRes(Attr2.spinnerStyle, "attr", "spinnerStyle"),
                ZeusTransformUtils.mapRes(Attr2.switchStyle, "attr", "switchStyle"),
                ZeusTransformUtils.mapRes(Attr2.textAppearanceLargePopupMenu, "attr", "textAppearanceLargePopupMenu"),
                ZeusTransformUtils.mapRes(Attr2.textAppearanceListItem, "attr", "textAppearanceListItem"),
                ZeusTransformUtils.mapRes(Attr2.textAppearanceListItemSecondary, "attr", "textAppearanceListItemSecondary"),
                ZeusTransformUtils.mapRes(Attr2.textAppearanceListItemSmall, "attr", "textAppearanceListItemSmall"),
                ZeusTransformUtils.mapRes(Attr2.textAppearancePopupMenuHeader, "attr", "textAppearancePopupMenuHeader"),
                ZeusTransformUtils.mapRes(Attr2.textAppearanceSearchResultSubtitle, "attr", "textAppearanceSearchResultSubtitle"),
                ZeusTransformUtils.mapRes(Attr2.textAppearanceSearchResultTitle, "attr", "textAppearanceSearchResultTitle"),
                ZeusTransformUtils.mapRes(Attr2.textAppearanceSmallPopupMenu, "attr", "textAppearanceSmallPopupMenu"),
                ZeusTransformUtils.mapRes(Attr2.textColorAlertDialogListItem, "attr", "textColorAlertDialogListItem"),
                ZeusTransformUtils.mapRes(Attr2.textColorSearchUrl, "attr", "textColorSearchUrl"),
                ZeusTransformUtils.mapRes(Attr2.toolbarNavigationButtonStyle, "attr", "toolbarNavigationButtonStyle"),
                ZeusTransformUtils.mapRes(Attr2.toolbarStyle, "attr", "toolbarStyle"),
                ZeusTransformUtils.mapRes(Attr2.tooltipForegroundColor, "attr", "tooltipForegroundColor"),
                ZeusTransformUtils.mapRes(Attr2.tooltipFrameBackground, "attr", "tooltipFrameBackground"),
                ZeusTransformUtils.mapRes(Attr2.viewInflaterClass, "attr", "viewInflaterClass"),
                ZeusTransformUtils.mapRes(Attr2.windowActionBar, "attr", "windowActionBar"),
                ZeusTransformUtils.mapRes(Attr2.windowActionBarOverlay, "attr", "windowActionBarOverlay"),
                ZeusTransformUtils.mapRes(Attr2.windowActionModeOverlay, "attr", "windowActionModeOverlay"),
                ZeusTransformUtils.mapRes(Attr2.windowFixedHeightMajor, "attr", "windowFixedHeightMajor"),
                ZeusTransformUtils.mapRes(Attr2.windowFixedHeightMinor, "attr", "windowFixedHeightMinor"),
                ZeusTransformUtils.mapRes(Attr2.windowFixedWidthMajor, "attr", "windowFixedWidthMajor"),
                ZeusTransformUtils.mapRes(Attr2.windowFixedWidthMinor, "attr", "windowFixedWidthMinor"),
                ZeusTransformUtils.mapRes(Attr2.windowMinWidthMajor, "attr", "windowMinWidthMajor"),
                ZeusTransformUtils.mapRes(Attr2.windowMinWidthMinor, "attr", "windowMinWidthMinor"),
                ZeusTransformUtils.mapRes(Attr2.windowNoTitle, "attr", "windowNoTitle")};
        /**
         * Six entries: the literal at index 0 is kept unmapped, then fabAlignmentMode at 1 through
         * hideOnScroll at 5. As in the other tables here, mapped names follow alphabetical order.
         * Adding one in the middle moves the indices of those after it: a new name between
         * fabCradleMargin and fabCradleRoundedCornerRadius would push hideOnScroll from 5 to 6,
         * and any reader still using 5 would get the wrong value.
         */
        public static int[] fabAttrs = {2130903092, ZeusTransformUtils.mapRes(Attr2.fabAlignmentMode, "attr", "fabAlignmentMode"),
                ZeusTransformUtils.mapRes(Attr2.fabCradleMargin, "attr", "fabCradleMargin"),
                ZeusTransformUtils.mapRes(Attr2.fabCradleRoundedCornerRadius, "attr", "fabCradleRoundedCornerRadius"),
                ZeusTransformUtils.mapRes(Attr2.fabCradleVerticalOffset, "attr", "fabCradleVerticalOffset"),
                ZeusTransformUtils.mapRes(Attr2.hideOnScroll, "attr", "hideOnScroll")};
        /**
         * Nine entries for item styling and the menu: the literal at 0, itemBackground at 1,
         * itemIconTint at 4, labelVisibilityMode at 7 and menu at 8. These fields are not final,
         * so any code that can see this class can assign another array or overwrite an element.
         * Every later reader then sees that change, since all of them share the same array object.
         */
        public static int[] bottomNavigationAttrs = {2130903227, ZeusTransformUtils.mapRes(Attr2.itemBackground, "attr", "itemBackground"),
                ZeusTransformUtils.mapRes(Attr2.itemHorizontalTranslationEnabled, "attr", "itemHorizontalTranslationEnabled"),
                ZeusTransformUtils.mapRes(Attr2.itemIconSize, "attr", "itemIconSize"),
                ZeusTransformUtils.mapRes(Attr2.itemIconTint, "attr", "itemIconTint"),
                ZeusTransformUtils.mapRes(Attr2.itemTextAppearanceActive, "attr", "itemTextAppearanceActive"),
                ZeusTransformUtils.mapRes(Attr2.itemTextAppearanceInactive, "attr", "itemTextAppearanceInactive"),
                ZeusTransformUtils.mapRes(Attr2.itemTextColor, "attr", "itemTextColor"),
                ZeusTransformUtils.mapRes(Attr2.labelVisibilityMode, "attr", "labelVisibilityMode"),
                ZeusTransformUtils.mapRes(Attr2.menu, "attr", "menu")};
        /**
         * Four entries, all mapped names carrying the behavior_ prefix: the literal at 0, then
         * behavior_hideable, behavior_peekHeight and behavior_skipCollapsed at 1, 2 and 3. Index 3
         * is the last valid position, so a request for index 4 falls outside the array.
         */
        public static int[] bottomSheetAttrs = {2130903098, ZeusTransformUtils.mapRes(Attr2.behavior_hideable, "attr", "behavior_hideable"),
                ZeusTransformUtils.mapRes(Attr2.behavior_peekHeight, "attr", "behavior_peekHeight"),
                ZeusTransformUtils.mapRes(Attr2.behavior_skipCollapsed, "attr", "behavior_skipCollapsed")};
        /**
         * Thirteen entries: two literals at 0 and 1, card attributes from cardBackgroundColor at 2
         * to cardUseCompatPadding at 7, then contentPadding and its Bottom, Left, Right and Top
         * variants at 8 through 12. The general contentPadding sits before the side-specific names
         * only because of alphabetical order. The array does not decide which value takes
         * precedence; that is left to the code that reads them.
         */
        public static int[] cardViewAttrs = {16843071, 16843072, ZeusTransformUtils.mapRes(Attr2.cardBackgroundColor, "attr", "cardBackgroundColor"),
                ZeusTransformUtils.mapRes(Attr2.cardCornerRadius, "attr", "cardCornerRadius"),
                ZeusTransformUtils.mapRes(Attr2.cardElevation, "attr", "cardElevation"),
                ZeusTransformUtils.mapRes(Attr2.cardMaxElevation, "attr", "cardMaxElevation"),
                ZeusTransformUtils.mapRes(Attr2.cardPreventCornerOverlap, "attr", "cardPreventCornerOverlap"),
                ZeusTransformUtils.mapRes(Attr2.cardUseCompatPadding, "attr", "cardUseCompatPadding"),
                ZeusTransformUtils.mapRes(Attr2.contentPadding, "attr", "contentPadding"),
                ZeusTransformUtils.mapRes(Attr2.contentPaddingBottom, "attr", "contentPaddingBottom"),
                ZeusTransformUtils.mapRes(Attr2.contentPaddingLeft, "attr", "contentPaddingLeft"),
                ZeusTransformUtils.mapRes(Attr2.contentPaddingRight, "attr", "contentPaddingRight"),
                ZeusTransformUtils.mapRes(Attr2.contentPaddingTop, "attr", "contentPaddingTop")};
        /**
         * The largest block after the theme table, with 34 entries. Five unmapped literals fill
         * indices 0 to 4, so the first mapped name, checkedIcon, lands at 5, chipBackgroundColor
         * at 8, closeIcon at 20 and textStartPadding at 33. Adding or removing a literal at the
         * front would shift all 29 mapped positions by the same amount.
         */
        public static int[] chipAttrs = {16842804, 16842923, 16843039, 16843087, 16843237,
                ZeusTransformUtils.mapRes(Attr2.checkedIcon, "attr", "checkedIcon"),
                ZeusTransformUtils.mapRes(Attr2.checkedIconEnabled, "attr", "checkedIconEnabled"),
                ZeusTransformUtils.mapRes(Attr2.checkedIconVisible, "attr", "checkedIconVisible"),
                ZeusTransformUtils.mapRes(Attr2.chipBackgroundColor, "attr", "chipBackgroundColor"),
                ZeusTransformUtils.mapRes(Attr2.chipCornerRadius, "attr", "chipCornerRadius"),
                ZeusTransformUtils.mapRes(Attr2.chipEndPadding, "attr", "chipEndPadding"),
                ZeusTransformUtils.mapRes(Attr2.chipIcon, "attr", "chipIcon"),
                ZeusTransformUtils.mapRes(Attr2.chipIconEnabled, "attr", "chipIconEnabled"),
                ZeusTransformUtils.mapRes(Attr2.chipIconSize, "attr", "chipIconSize"),
                ZeusTransformUtils.mapRes(Attr2.chipIconTint, "attr", "chipIconTint"),
                ZeusTransformUtils.mapRes(Attr2.chipIconVisible, "attr", "chipIconVisible"),
                ZeusTransformUtils.mapRes(Attr2.chipMinHeight, "attr", "chipMinHeight"),
                ZeusTransformUtils.mapRes(Attr2.chipStartPadding, "attr", "chipStartPadding"),
                ZeusTransformUtils.mapRes(Attr2.chipStrokeColor, "attr", "chipStrokeColor"),
                ZeusTransformUtils.mapRes(Attr2.chipStrokeWidth, "attr", "chipStrokeWidth"),
                ZeusTransformUtils.mapRes(Attr2.closeIcon, "attr", "closeIcon"),
                ZeusTransformUtils.mapRes(Attr2.closeIconEnabled, "attr", "closeIconEnabled"),
                ZeusTransformUtils.mapRes(Attr2.closeIconEndPadding, "attr", "closeIconEndPadding"),
                ZeusTransformUtils.mapRes(Attr2.closeIconSize, "attr", "closeIconSize"),
                ZeusTransformUtils.mapRes(Attr2.closeIconStartPadding, "attr", "closeIconStartPadding"),
                ZeusTransformUtils.mapRes(Attr2.closeIconTint, "attr", "closeIconTint"),
                ZeusTransformUtils.mapRes(Attr2.closeIconVisible, "attr", "closeIconVisible"),
                ZeusTransformUtils.mapRes(Attr2.hideMotionSpec, "attr", "hideMotionSpec"),
                ZeusTransformUtils.mapRes(Attr2.iconEndPadding, "attr", "iconEndPadding"),
                ZeusTransformUtils.mapRes(Attr2.iconStartPadding, "attr", "iconStartPadding"),
                ZeusTransformUtils.mapRes(Attr2.rippleColor, "attr", "rippleColor"),
                ZeusTransformUtils.mapRes(Attr2.showMotionSpec, "attr", "showMotionSpec"),
                ZeusTransformUtils.mapRes(Attr2.textEndPadding, "attr", "textEndPadding"),
                ZeusTransformUtils.mapRes(Attr2.textStartPadding, "attr", "textStartPadding")};
        /**
         * Six entries: the literal at 0, chipSpacing at 1, its horizontal and vertical variants at
         * 2 and 3, singleLine at 4 and singleSelection at 5. The three spacing names map to
         * separate ids; nothing in the array links the general value to the directional ones.
         */
        public static int[] chipGroupAttrs = {2130903139, ZeusTransformUtils.mapRes(Attr2.chipSpacing, "attr", "chipSpacing"),
                ZeusTransformUtils.mapRes(Attr2.chipSpacingHorizontal, "attr", "chipSpacingHorizontal"),
                ZeusTransformUtils.mapRes(Attr2.chipSpacingVertical, "attr", "chipSpacingVertical"),
                ZeusTransformUtils.mapRes(Attr2.singleLine, "attr", "singleLine"),
                ZeusTransformUtils.mapRes(Attr2.singleSelection, "attr", "singleSelection")};
        /**
         * Sixteen entries: the literal at 0, collapsedTitleTextAppearance at 1, contentScrim at 2,
         * the expandedTitle group at 3 through 9, the two scrim timing names at 10 and 11,
         * statusBarScrim at 12, and title, titleEnabled and toolbarId at 13 to 15. The short name
         * title is mapped like every other entry, by the name "title" under the "attr" type.
         */
        public static int[] collapsingToolbarAttrs = {2130903172, ZeusTransformUtils.mapRes(Attr2.collapsedTitleTextAppearance, "attr", "collapsedTitleTextAppearance"),
                ZeusTransformUtils.mapRes(Attr2.contentScrim, "attr", "contentScrim"),
                ZeusTransformUtils.mapRes(Attr2.expandedTitleGravity, "attr", "expandedTitleGravity"),
                ZeusTransformUtils.mapRes(Attr2.expandedTitleMargin, "attr", "expandedTitleMargin"),
                ZeusTransformUtils.mapRes(Attr2.expandedTitleMarginBottom, "attr", "expandedTitleMarginBottom"),
                ZeusTransformUtils.mapRes(Attr2.expandedTitleMarginEnd, "attr", "expandedTitleMarginEnd"),
                ZeusTransformUtils.mapRes(Attr2.expandedTitleMarginStart, "attr", "expandedTitleMarginStart"),
                ZeusTransformUtils.mapRes(Attr2.expandedTitleMarginTop, "attr", "expandedTitleMarginTop"),
                ZeusTransformUtils.mapRes(Attr2.expandedTitleTextAppearance, "attr", "expandedTitleTextAppearance"),
                ZeusTransformUtils.mapRes(Attr2.scrimAnimationDuration, "attr", "scrimAnimationDuration"),
                ZeusTransformUtils.mapRes(Attr2.scrimVisibleHeightTrigger, "attr", "scrimVisibleHeightTrigger"),
                ZeusTransformUtils.mapRes(Attr2.statusBarScrim, "attr", "statusBarScrim"),
                ZeusTransformUtils.mapRes(Attr2.title, "attr", "title"),
                ZeusTransformUtils.mapRes(Attr2.titleEnabled, "attr", "titleEnabled"),
                ZeusTransformUtils.mapRes(Attr2.toolbarId, "attr", "toolbarId")};
        /**
         * Two entries: the unmapped literal at 0 and layout_collapseParallaxMultiplier at 1, so
         * initializing this field makes only one mapRes call.
         */
        public static int[] parallaxLayoutAttrs = {2130903317,
                ZeusTransformUtils.mapRes(Attr2.layout_collapseParallaxMultiplier, "attr", "layout_collapseParallaxMultiplier")};
        /**
         * Three entries: two literals at 0 and 1, which are stored unchanged, and a mapped alpha
         * at 2, resolved through mapRes by the name "alpha" under the "attr" type.
         */
        public static int[] viewAttrs = {16843173, 16843551, ZeusTransformUtils.mapRes(Attr2.alpha, "attr", "alpha")};
        /**
         * Last field in textual order, so its two mapRes calls run after those of every array
         * above. It has three entries: the literal at 0, buttonTint at 1 and buttonTintMode at 2.
         */
        public static int[] buttonTintAttrs = {16843015, ZeusTransformUtils.mapRes(Attr2.buttonTint, "attr", "buttonTint"),
                ZeusTransformUtils.mapRes(Attr2.buttonTintMode, "attr", "buttonTintMode")};
    }
}
