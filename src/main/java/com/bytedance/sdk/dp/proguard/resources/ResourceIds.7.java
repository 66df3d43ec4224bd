/*
 * Holds integer attribute-id arrays, one public static array per view, layout or theme, grouped
 * under a nested Styleable class. Each array mixes literal ids, stored as written, with entries
 * computed by ZeusTransformUtils.mapRes from an Attr field, the fixed type "attr" and a name
 * string that repeats the field name. No lookup is done on demand: every array is built once, in
 * declaration order, when Styleable is first initialized, and all readers then share those same
 * array instances. An entry's position in its array is the only link to whatever index a reader
 * uses, so order is part of the contract.
 */
package com.bytedance.sdk.dp.proguard.resources;

import com.bytedance.pangle.transform.ZeusTransformUtils;

/**
 * The only member of this final outer holder is the nested Styleable class. Referencing
 * ResourceIds alone does not run Styleable's initializers, because a nested static class is
 * initialized separately, on first use of one of its own fields.
 */
public final class ResourceIds {

  // Styleable attribute arrays; attributes of the host are remapped through ZeusTransformUtils.mapRes.
  public static final class Styleable {
    /**
     * The field is static but not final, so it is not a compile-time constant. Callers read the
     * live field rather than an inlined 8, and a later reader sees any assignment made elsewhere.
     * The first read of this field triggers Styleable's initialization, so every array below, with
     * all its mapRes calls, is built at that point.
     */
    public static int attrCount = 8;
    /**
     * 60 entries: five literal ids at indices 0 to 4, then 55 mapRes results, from
     * barrierAllowsGoneWidgets at index 5 to layout_optimizationLevel at 59, in name order. Each
     * call gets the Attr field's current value, "attr" and a name string; the string and the field
     * must change together. Inserting an entry shifts every later index: layout_constrainedHeight
     * is at index 10 and would move to 11.
     */
    public static int[] ConstraintLayout_Layout = {
      16842948,
      16843039,
      16843040,
      16843071,
      16843072,
      ZeusTransformUtils.mapRes(
          Attr.barrierAllowsGoneWidgets, "attr", "barrierAllowsGoneWidgets"),
      ZeusTransformUtils.mapRes(
          Attr.barrierDirection, "attr", "barrierDirection"),
      ZeusTransformUtils.mapRes(
          Attr.chainUseRtl, "attr", "chainUseRtl"),
      ZeusTransformUtils.mapRes(Attr.constraintSet, "attr", "constraintSet"),
      ZeusTransformUtils.mapRes(Attr.constraint_referenced_ids, "attr", "constraint_referenced_ids"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constrainedHeight, "attr", "layout_constrainedHeight"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constrainedWidth, "attr", "layout_constrainedWidth"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintBaseline_creator, "attr", "layout_constraintBaseline_creator"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintBaseline_toBaselineOf, "attr", "layout_constraintBaseline_toBaselineOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintBottom_creator, "attr", "layout_constraintBottom_creator"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintBottom_toBottomOf, "attr", "layout_constraintBottom_toBottomOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintBottom_toTopOf, "attr", "layout_constraintBottom_toTopOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintCircle, "attr", "layout_constraintCircle"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintCircleAngle, "attr", "layout_constraintCircleAngle"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintCircleRadius, "attr", "layout_constraintCircleRadius"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintDimensionRatio, "attr", "layout_constraintDimensionRatio"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintEnd_toEndOf, "attr", "layout_constraintEnd_toEndOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintEnd_toStartOf, "attr", "layout_constraintEnd_toStartOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintGuide_begin, "attr", "layout_constraintGuide_begin"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintGuide_end, "attr", "layout_constraintGuide_end"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintGuide_percent, "attr", "layout_constraintGuide_percent"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintHeight_default, "attr", "layout_constraintHeight_default"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintHeight_max, "attr", "layout_constraintHeight_max"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintHeight_min, "attr", "layout_constraintHeight_min"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintHeight_percent, "attr", "layout_constraintHeight_percent"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintHorizontal_bias, "attr", "layout_constraintHorizontal_bias"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintHorizontal_chainStyle, "attr", "layout_constraintHorizontal_chainStyle"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintHorizontal_weight, "attr", "layout_constraintHorizontal_weight"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintLeft_creator, "attr", "layout_constraintLeft_creator"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintLeft_toLeftOf, "attr", "layout_constraintLeft_toLeftOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintLeft_toRightOf, "attr", "layout_constraintLeft_toRightOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintRight_creator, "attr", "layout_constraintRight_creator"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintRight_toLeftOf, "attr", "layout_constraintRight_toLeftOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintRight_toRightOf, "attr", "layout_constraintRight_toRightOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintStart_toEndOf, "attr", "layout_constraintStart_toEndOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintStart_toStartOf, "attr", "layout_constraintStart_toStartOf"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintTop_creator, "attr", "layout_constraintTop_creator"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintTop_toBottomOf, "attr", "layout_constraintTop_toBottomOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintTop_toTopOf, "attr", "layout_constraintTop_toTopOf"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintVertical_bias, "attr", "layout_constraintVertical_bias"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintVertical_chainStyle, "attr", "layout_constraintVertical_chainStyle"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintVertical_weight, "attr", "layout_constraintVertical_weight"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintWidth_default, "attr", "layout_constraintWidth_default"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintWidth_max, "attr", "layout_constraintWidth_max"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintWidth_min, "attr", "layout_constraintWidth_min"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintWidth_percent, "attr", "layout_constraintWidth_percent"),
      ZeusTransformUtils.mapRes(Attr.layout_editor_absoluteX, "attr", "layout_editor_absoluteX"),
      ZeusTransformUtils.mapRes(Attr.layout_editor_absoluteY, "attr", "layout_editor_absoluteY"),
      ZeusTransformUtils.mapRes(
          Attr.layout_goneMarginBottom, "attr", "layout_goneMarginBottom"),
      ZeusTransformUtils.mapRes(Attr.layout_goneMarginEnd, "attr", "layout_goneMarginEnd"),
      ZeusTransformUtils.mapRes(
          Attr.layout_goneMarginLeft, "attr", "layout_goneMarginLeft"),
      ZeusTransformUtils.mapRes(
          Attr.layout_goneMarginRight, "attr", "layout_goneMarginRight"),
      ZeusTransformUtils.mapRes(
          Attr.layout_goneMarginStart, "attr", "layout_goneMarginStart"),
      ZeusTransformUtils.mapRes(Attr.layout_goneMarginTop, "attr", "layout_goneMarginTop"),
      ZeusTransformUtils.mapRes(Attr.layout_optimizationLevel, "attr", "layout_optimizationLevel")
    };
    /**
     * Two entries. Index 0 is a literal with no mapRes call, so it stays as written. Index 1 is
     * emptyVisibility, resolved through mapRes, so only that slot depends on Attr and on the
     * mapping result.
     */
    public static int[] ConstraintLayout_placeholder = {2130903189, ZeusTransformUtils.mapRes(Attr.emptyVisibility, "attr", "emptyVisibility")};
    /**
     * 72 entries: 23 ascending literals at indices 0 to 22, then 49 mapRes results from
     * layout_constrainedHeight to layout_goneMarginTop. This array repeats the layout_* run of
     * ConstraintLayout_Layout but leaves out the barrier, chain, constraintSet, referenced-ids and
     * optimizationLevel names. As a result, layout_constrainedHeight is at index 23 here but at 10
     * there, so an index from one array must never be applied to the other. Each mapRes call here
     * is made again, separately from its twin above.
     */
    public static int[] ConstraintSet = {
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      ZeusTransformUtils.mapRes(
          Attr.layout_constrainedHeight, "attr", "layout_constrainedHeight"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constrainedWidth, "attr", "layout_constrainedWidth"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintBaseline_creator, "attr", "layout_constraintBaseline_creator"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintBaseline_toBaselineOf, "attr", "layout_constraintBaseline_toBaselineOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintBottom_creator, "attr", "layout_constraintBottom_creator"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintBottom_toBottomOf, "attr", "layout_constraintBottom_toBottomOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintBottom_toTopOf, "attr", "layout_constraintBottom_toTopOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintCircle, "attr", "layout_constraintCircle"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintCircleAngle, "attr", "layout_constraintCircleAngle"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintCircleRadius, "attr", "layout_constraintCircleRadius"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintDimensionRatio, "attr", "layout_constraintDimensionRatio"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintEnd_toEndOf, "attr", "layout_constraintEnd_toEndOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintEnd_toStartOf, "attr", "layout_constraintEnd_toStartOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintGuide_begin, "attr", "layout_constraintGuide_begin"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintGuide_end, "attr", "layout_constraintGuide_end"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintGuide_percent, "attr", "layout_constraintGuide_percent"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintHeight_default, "attr", "layout_constraintHeight_default"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintHeight_max, "attr", "layout_constraintHeight_max"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintHeight_min, "attr", "layout_constraintHeight_min"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintHeight_percent, "attr", "layout_constraintHeight_percent"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintHorizontal_bias, "attr", "layout_constraintHorizontal_bias"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintHorizontal_chainStyle, "attr", "layout_constraintHorizontal_chainStyle"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintHorizontal_weight, "attr", "layout_constraintHorizontal_weight"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintLeft_creator, "attr", "layout_constraintLeft_creator"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintLeft_toLeftOf, "attr", "layout_constraintLeft_toLeftOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintLeft_toRightOf, "attr", "layout_constraintLeft_toRightOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintRight_creator, "attr", "layout_constraintRight_creator"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintRight_toLeftOf, "attr", "layout_constraintRight_toLeftOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintRight_toRightOf, "attr", "layout_constraintRight_toRightOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintStart_toEndOf, "attr", "layout_constraintStart_toEndOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintStart_toStartOf, "attr", "layout_constraintStart_toStartOf"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintTop_creator, "attr", "layout_constraintTop_creator"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintTop_toBottomOf, "attr", "layout_constraintTop_toBottomOf"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintTop_toTopOf, "attr", "layout_constraintTop_toTopOf"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintVertical_bias, "attr", "layout_constraintVertical_bias"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintVertical_chainStyle, "attr", "layout_constraintVertical_chainStyle"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintVertical_weight, "attr", "layout_constraintVertical_weight"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintWidth_default, "attr", "layout_constraintWidth_default"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintWidth_max, "attr", "layout_constraintWidth_max"),
      ZeusTransformUtils.mapRes(Attr.layout_constraintWidth_min, "attr", "layout_constraintWidth_min"),
      ZeusTransformUtils.mapRes(
          Attr.layout_constraintWidth_percent, "attr", "layout_constraintWidth_percent"),
      ZeusTransformUtils.mapRes(Attr.layout_editor_absoluteX, "attr", "layout_editor_absoluteX"),
      ZeusTransformUtils.mapRes(Attr.layout_editor_absoluteY, "attr", "layout_editor_absoluteY"),
      ZeusTransformUtils.mapRes(
          Attr.layout_goneMarginBottom, "attr", "layout_goneMarginBottom"),
      ZeusTransformUtils.mapRes(Attr.layout_goneMarginEnd, "attr", "layout_goneMarginEnd"),
      ZeusTransformUtils.mapRes(
          Attr.layout_goneMarginLeft, "attr", "layout_goneMarginLeft"),
      ZeusTransformUtils.mapRes(
          Attr.layout_goneMarginRight, "attr", "layout_goneMarginRight"),
      ZeusTransformUtils.mapRes(
          Attr.layout_goneMarginStart, "attr", "layout_goneMarginStart"),
      ZeusTransformUtils.mapRes(Attr.layout_goneMarginTop, "attr", "layout_goneMarginTop")
    };
    /**
     * Two entries: a literal at index 0 and statusBarBackground through mapRes at index 1. Field
     * initializers run top to bottom, so if any earlier mapRes call throws, Styleable's
     * initialization fails with ExceptionInInitializerError before this array is built. After
     * that, any later use of Styleable gets NoClassDefFoundError.
     */
    public static int[] CoordinatorLayout = {2130903309, ZeusTransformUtils.mapRes(Attr.statusBarBackground, "attr", "statusBarBackground")};
    /**
     * Seven entries: one literal at index 0, then layout_anchor, layout_anchorGravity,
     * layout_behavior, layout_dodgeInsetEdges, layout_insetEdge and layout_keyline at indices 1 to
     * 6, in name order. A new name placed by that order shifts the indices of every name after it.
     * For example, a name sorting before layout_behavior would push it from 3 to 4.
     */
    public static int[] CoordinatorLayout_Layout = {
      16842931,
      ZeusTransformUtils.mapRes(
          Attr.layout_anchor, "attr", "layout_anchor"),
      ZeusTransformUtils.mapRes(
          Attr.layout_anchorGravity, "attr", "layout_anchorGravity"),
      ZeusTransformUtils.mapRes(
          Attr.layout_behavior, "attr", "layout_behavior"),
      ZeusTransformUtils.mapRes(
          Attr.layout_dodgeInsetEdges, "attr", "layout_dodgeInsetEdges"),
      ZeusTransformUtils.mapRes(
          Attr.layout_insetEdge, "attr", "layout_insetEdge"),
      ZeusTransformUtils.mapRes(Attr.layout_keyline, "attr", "layout_keyline")
    };
    /**
     * Two entries: a literal at index 0 and bottomSheetStyle through mapRes at index 1.
     * MaterialComponentsTheme starts with the same literal and the same mapped name, but it is a
     * separate array object with its own mapRes call, so a write to one array's element leaves the
     * other unchanged.
     */
    public static int[] BottomSheetBehavior_Layout = {
      2130903107,
      ZeusTransformUtils.mapRes(
          Attr.bottomSheetStyle, "attr", "bottomSheetStyle")
    };
    /**
     * Eight entries: one literal at index 0, then seven mapped names in alphabetical order, from
     * arrowShaftLength at index 1 to thickness at index 7. The length equals attrCount's initial
     * value, but no code here links the two. Resizing this array therefore leaves attrCount as it
     * is.
     */
    public static int[] CircularProgressIndicator = {
      2130903081,
      ZeusTransformUtils.mapRes(
          Attr.arrowShaftLength, "attr", "arrowShaftLength"),
      ZeusTransformUtils.mapRes(
          Attr.barLength, "attr", "barLength"),
      ZeusTransformUtils.mapRes(Attr.color, "attr", "color"),
      ZeusTransformUtils.mapRes(
          Attr.drawableSize, "attr", "drawableSize"),
      ZeusTransformUtils.mapRes(
          Attr.gapBetweenBars, "attr", "gapBetweenBars"),
      ZeusTransformUtils.mapRes(
          Attr.spinBars, "attr", "spinBars"),
      ZeusTransformUtils.mapRes(
          Attr.thickness, "attr", "thickness")
    };
    /**
     * 13 entries: one literal at index 0, then twelve mapped names, from backgroundTintMode at 1
     * to useCompatPadding at 12. Shared names land at different positions in different arrays.
     * rippleColor is at index 10 here but 13 in MaterialButton, and backgroundTintMode is at 1
     * here but 5 there, so per-name indices belong to a single array.
     */
    public static int[] FloatingActionButton = {
      2130903092,
      ZeusTransformUtils.mapRes(
          Attr.backgroundTintMode, "attr", "backgroundTintMode"),
      ZeusTransformUtils.mapRes(
          Attr.borderWidth, "attr", "borderWidth"),
      ZeusTransformUtils.mapRes(Attr.elevation, "attr", "elevation"),
      ZeusTransformUtils.mapRes(
          Attr.fabCustomSize, "attr", "fabCustomSize"),
      ZeusTransformUtils.mapRes(Attr.fabSize, "attr", "fabSize"),
      ZeusTransformUtils.mapRes(Attr.hideMotionSpec, "attr", "hideMotionSpec"),
      ZeusTransformUtils.mapRes(
          Attr.hoveredFocusedTranslationZ, "attr", "hoveredFocusedTranslationZ"),
      ZeusTransformUtils.mapRes(
          Attr.maxImageSize, "attr", "maxImageSize"),
      ZeusTransformUtils.mapRes(Attr.pressedTranslationZ, "attr", "pressedTranslationZ"),
      ZeusTransformUtils.mapRes(Attr.rippleColor, "attr", "rippleColor"),
      ZeusTransformUtils.mapRes(Attr.showMotionSpec, "attr", "showMotionSpec"),
      ZeusTransformUtils.mapRes(Attr.useCompatPadding, "attr", "useCompatPadding")
    };
    /**
     * Two entries: a literal at index 0 and lineSpacing from mapRes at index 1. As in the other
     * two-entry arrays, a reader of the mapped value uses index 1, and the literal slot never goes
     * through the mapping.
     */
    public static int[] LineHeightSpan = {
      2130903304,
      ZeusTransformUtils.mapRes(Attr.lineSpacing, "attr", "lineSpacing")
    };
    /**
     * Six entries: one literal at index 0, then the five fontProvider* names at indices 1 to 5 in
     * alphabetical order. That order is why fontProviderFetchStrategy at 2 comes before
     * fontProviderFetchTimeout at 3, and fontProviderQuery ends the array at 5.
     */
    public static int[] FontFamily = {
      2130903257,
      ZeusTransformUtils.mapRes(
          Attr.fontProviderCerts, "attr", "fontProviderCerts"),
      ZeusTransformUtils.mapRes(
          Attr.fontProviderFetchStrategy, "attr", "fontProviderFetchStrategy"),
      ZeusTransformUtils.mapRes(
          Attr.fontProviderFetchTimeout, "attr", "fontProviderFetchTimeout"),
      ZeusTransformUtils.mapRes(
          Attr.fontProviderPackage, "attr", "fontProviderPackage"),
      ZeusTransformUtils.mapRes(
          Attr.fontProviderQuery, "attr", "fontProviderQuery")
    };
    /**
     * Ten entries: five ascending literals at indices 0 to 4, then font, fontStyle,
     * fontVariationSettings, fontWeight and ttcIndex through mapRes at 5 to 9. The literal block
     * comes first, so adding one literal moves every mapped index up by one; font, for example,
     * would go from 5 to 6.
     */
    public static int[] FontFamilyFont = {
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      ZeusTransformUtils.mapRes(Attr.font, "attr", "font"),
      ZeusTransformUtils.mapRes(Attr.fontStyle, "attr", "fontStyle"),
      ZeusTransformUtils.mapRes(
          Attr.fontVariationSettings, "attr", "fontVariationSettings"),
      ZeusTransformUtils.mapRes(
          Attr.fontWeight, "attr", "fontWeight"),
      ZeusTransformUtils.mapRes(Attr.ttcIndex, "attr", "ttcIndex")
    };
    /**
     * Three entries: literals at indices 0 and 1, and foregroundInsidePadding at index 2 as the
     * array's only mapRes result. This array is the only one here whose single mapped entry
     * follows two literals rather than one.
     */
    public static int[] ForegroundLinearLayout = {
      16843017,
      16843264,
      ZeusTransformUtils.mapRes(Attr.foregroundInsidePadding, "attr", "foregroundInsidePadding")
    };
    /**
     * Nine entries: five ascending literals at indices 0 to 4, then divider, dividerPadding,
     * measureWithLargestChild and showDividers from mapRes at 5 to 8. The literal 16842948 sits at
     * index 1 here but opens both ConstraintLayout_Layout and ConstraintSet at index 0. The same
     * literal can therefore appear at different positions in different arrays.
     */
    public static int[] LinearLayoutCompat = {
      16842927,
      16842948,
      16843046,
      16843047,
      16843048,
      ZeusTransformUtils.mapRes(Attr.divider, "attr", "divider"),
      ZeusTransformUtils.mapRes(
          Attr.dividerPadding, "attr", "dividerPadding"),
      ZeusTransformUtils.mapRes(
          Attr.measureWithLargestChild, "attr", "measureWithLargestChild"),
      ZeusTransformUtils.mapRes(Attr.showDividers, "attr", "showDividers")
    };
    /**
     * 16 entries: four ascending literals at indices 0 to 3, then twelve mapped names, from
     * backgroundTint at 4 to strokeWidth at 15. Name order places backgroundTint directly before
     * backgroundTintMode, and icon before iconGravity. strokeWidth also appears in
     * MaterialButtonToggleGroup, where it is at index 1 instead of 15.
     */
    public static int[] MaterialButton = {
      16843191,
      16843192,
      16843193,
      16843194,
      ZeusTransformUtils.mapRes(
          Attr.backgroundTint, "attr", "backgroundTint"),
      ZeusTransformUtils.mapRes(
          Attr.backgroundTintMode, "attr", "backgroundTintMode"),
      ZeusTransformUtils.mapRes(
          Attr.cornerRadius, "attr", "cornerRadius"),
      ZeusTransformUtils.mapRes(Attr.icon, "attr", "icon"),
      ZeusTransformUtils.mapRes(Attr.iconGravity, "attr", "iconGravity"),
      ZeusTransformUtils.mapRes(Attr.iconPadding, "attr", "iconPadding"),
      ZeusTransformUtils.mapRes(
          Attr.iconSize, "attr", "iconSize"),
      ZeusTransformUtils.mapRes(Attr.iconTint, "attr", "iconTint"),
      ZeusTransformUtils.mapRes(
          Attr.iconTintMode, "attr", "iconTintMode"),
      ZeusTransformUtils.mapRes(Attr.rippleColor, "attr", "rippleColor"),
      ZeusTransformUtils.mapRes(Attr.strokeColor, "attr", "strokeColor"),
      ZeusTransformUtils.mapRes(
          Attr.strokeWidth, "attr", "strokeWidth")
    };
    /**
     * Two entries: a literal at index 0 and strokeWidth at index 1. That entry comes from its own
     * mapRes call, made apart from the call for the same name in MaterialButton.
     */
    public static int[] MaterialButtonToggleGroup = {
      2130903464,
      ZeusTransformUtils.mapRes(
          Attr.strokeWidth, "attr", "strokeWidth")
    };
    /**
     * 32 entries: one literal at index 0, then 31 mapped names, from bottomSheetStyle at 1 to
     * textInputStyle at 31. The textAppearance* block fills indices 18 to 30 in name order: Body1,
     * Body2, Button, Caption, Headline1 to Headline6, Overline, Subtitle1, Subtitle2. As the last
     * initializer, it is built only after every earlier array has been built.
     */
    public static int[] MaterialComponentsTheme = {
      2130903107,
      ZeusTransformUtils.mapRes(Attr.bottomSheetStyle, "attr", "bottomSheetStyle"),
      ZeusTransformUtils.mapRes(
          Attr.chipGroupStyle, "attr", "chipGroupStyle"),
      ZeusTransformUtils.mapRes(
          Attr.chipStandaloneStyle, "attr", "chipStandaloneStyle"),
      ZeusTransformUtils.mapRes(Attr.chipStyle, "attr", "chipStyle"),
      ZeusTransformUtils.mapRes(
          Attr.colorAccent, "attr", "colorAccent"),
      ZeusTransformUtils.mapRes(
          Attr.colorBackgroundFloating, "attr", "colorBackgroundFloating"),
      ZeusTransformUtils.mapRes(
          Attr.colorPrimary, "attr", "colorPrimary"),
      ZeusTransformUtils.mapRes(
          Attr.colorPrimaryDark, "attr", "colorPrimaryDark"),
      ZeusTransformUtils.mapRes(
          Attr.colorSecondary, "attr", "colorSecondary"),
      ZeusTransformUtils.mapRes(
          Attr.editTextStyle, "attr", "editTextStyle"),
      ZeusTransformUtils.mapRes(Attr.floatingActionButtonStyle, "attr", "floatingActionButtonStyle"),
      ZeusTransformUtils.mapRes(Attr.materialButtonStyle, "attr", "materialButtonStyle"),
      ZeusTransformUtils.mapRes(Attr.materialCardViewStyle, "attr", "materialCardViewStyle"),
      ZeusTransformUtils.mapRes(Attr.navigationViewStyle, "attr", "navigationViewStyle"),
      ZeusTransformUtils.mapRes(
          Attr.scrimBackground, "attr", "scrimBackground"),
      ZeusTransformUtils.mapRes(Attr.snackbarButtonStyle, "attr", "snackbarButtonStyle"),
      ZeusTransformUtils.mapRes(
          Attr.tabStyle, "attr", "tabStyle"),
      ZeusTransformUtils.mapRes(
          Attr.textAppearanceBody1, "attr", "textAppearanceBody1"),
      ZeusTransformUtils.mapRes(Attr.textAppearanceBody2, "attr", "textAppearanceBody2"),
      ZeusTransformUtils.mapRes(Attr.textAppearanceButton, "attr", "textAppearanceButton"),
      ZeusTransformUtils.mapRes(
          Attr.textAppearanceCaption, "attr", "textAppearanceCaption"),
      ZeusTransformUtils.mapRes(Attr.textAppearanceHeadline1, "attr", "textAppearanceHeadline1"),
      ZeusTransformUtils.mapRes(Attr.textAppearanceHeadline2, "attr", "textAppearanceHeadline2"),
      ZeusTransformUtils.mapRes(Attr.textAppearanceHeadline3, "attr", "textAppearanceHeadline3"),
      ZeusTransformUtils.mapRes(Attr.textAppearanceHeadline4, "attr", "textAppearanceHeadline4"),
      ZeusTransformUtils.mapRes(Attr.textAppearanceHeadline5, "attr", "textAppearanceHeadline5"),
      ZeusTransformUtils.mapRes(Attr.textAppearanceHeadline6, "attr", "textAppearanceHeadline6"),
      ZeusTransformUtils.mapRes(Attr.textAppearanceOverline, "attr", "textAppearanceOverline"),
      ZeusTransformUtils.mapRes(
          Attr.textAppearanceSubtitle1, "attr", "textAppearanceSubtitle1"),
      ZeusTransformUtils.mapRes(Attr.textAppearanceSubtitle2, "attr", "textAppearanceSubtitle2"),
      ZeusTransformUtils.mapRes(Attr.textInputStyle, "attr", "textInputStyle")
    };
  }
}
