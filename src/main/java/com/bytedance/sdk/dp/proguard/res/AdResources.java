/*
 * Gathers resource ids into nested holders by kind (ids, layouts, strings, dimensions, colours),
 * each copying a value of the generated R class when its holder is first loaded. Most fields give
 * an R entry a shorter camelCase name without the ttdp_ prefix; ttdp_toast_tip keeps its R name.
 * The fields are static but not final, so callers read them at run time rather than having them
 * copied in when compiled, and an assignment elsewhere changes the id every later reader sees.
 */
package com.bytedance.sdk.dp.proguard.res;

/**
 * Named resource ids that callers read in camelCase, each taken from the R that aapt generates
 * from src/main/res (the mapRes type and name strings at each use say which resource it is).
 */
public final class AdResources {

    /**
     * View ids of the news list page and its toasts: the list, its refresh layout, the error and
     * loading views, and the error toast's layout and text.
     */
    public static final class IdRes {
        public static int ttdp_toast_tip = R.id.ttdp_toast_tip;
        public static int newsRv = R.id.ttdp_news_rv;
        public static int newsRefreshLayout = R.id.ttdp_news_refresh_layout;
        public static int newsErrorView = R.id.ttdp_news_error_view;
        public static int newsLoadingView = R.id.ttdp_news_loading_view;
        public static int newsErrorToastLayout = R.id.ttdp_news_error_toast_layout;
        public static int newsErrorToastText = R.id.ttdp_news_error_toast_text;
    }

    public static final class LayoutRes {
        public static int newsFragOneTab = R.layout.ttdp_news_frag_one_tab;
        public static int newsRefreshView = R.layout.ttdp_news_refresh_view;
        public static int newsLoadmoreView = R.layout.ttdp_news_loadmore_view;
    }

    public static final class StringRes {
        public static int dislikeToast = R.string.ttdp_dislike_toast;
        public static int newsErrorToastText = R.string.ttdp_news_error_toast_text;
        public static int newsNoData = R.string.ttdp_news_no_data;
        public static int newsNoNetworkTip = R.string.ttdp_news_no_network_tip;
        public static int newsNoUpdateToastText = R.string.ttdp_news_no_update_toast_text;
        public static int newsUpdateToast = R.string.ttdp_news_update_toast_text;
        public static int newsUpdateToastRecommendation = R.string.ttdp_news_update_toast_text_for_recommendation;
    }

    /**
     * Widths of the three kinds of news toast and the single height they share.
     */
    public static final class DimenRes {
        public static int newsErrorToastWidth = R.dimen.ttdp_news_error_toast_width;
        public static int newsNoUpdateToastWidth = R.dimen.ttdp_news_no_update_toast_width;
        public static int newsToastHeight = R.dimen.ttdp_news_toast_height;
        public static int newsUpdateToastWidth = R.dimen.ttdp_news_update_toast_width;
    }

    public static final class ColorRes {
        public static int newsItemDividerColor = R.color.ttdp_news_item_divider_color;
    }
}
