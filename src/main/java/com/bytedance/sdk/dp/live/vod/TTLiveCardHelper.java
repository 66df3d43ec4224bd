/*
 * Calls go to TTLiveService.getLiveService() to create views or, for an existing view, convert it
 * with ZeusTransformUtils.preCheckCast to the live SDK interface and forward the call. No state is
 * kept here; each view carries its own room binding and preview state. A follow-list View must
 * come from getFollowListView and a card View from getLiveCardView, because followList() and
 * card() cast to those types.
 */
package com.bytedance.sdk.dp.live.vod;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.view.View;

import com.bytedance.android.liveplugin.api.ILiveHostContextParam;
import com.bytedance.android.livesdkapi.TTLiveService;
import com.bytedance.android.livesdkapi.view.ILiveCardView;
import com.bytedance.android.livesdkapi.view.ILiveFollowListView;
import com.bytedance.android.openlive.ILiveInitCallback;
import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * Static bridge from the SDK to the live SDK's card and follow-list views. Callers hold these
 * views as plain Views; each call casts them back to the live SDK's view type. The live SDK must
 * have been initialised through initLive before any view is asked for.
 */
public final class TTLiveCardHelper {

    /**
     * No instances; every member is static.
     */
    private TTLiveCardHelper() {
    }

    /**
     * Starts the live SDK with the host context params; the callback runs once it is ready.
     */
    public static void initLive(String appId, ILiveHostContextParam.Builder builder, ILiveInitCallback callback) {
        // Uses the SDK's stored context rather than one from the caller; builder.build() runs
        // here, so the builder must be fully set before this call.
        LivePluginHelper.initLive(InnerManager.getContext(), appId, builder.build(), callback);
    }

    public static View getFollowListView(Context context, String enterFrom, int level, int style, int count) {
        ILiveFollowListView followListView = TTLiveService.getLiveService().createFollowListView(context, enterFrom, level, style, count);
        // Returned typed as View, so callers' code carries no live SDK view type.
        return (View) ZeusTransformUtils.preCheckCast(followListView, View.class, "com.byted.dpsdklivesp");
    }

    public static void refreshFollowListView(View view) {
        // view must be one returned by getFollowListView, because followList() casts it to the
        // follow-list interface.
        followList(view).refresh();
    }

    public static LiveData getFollowListEmpty(View view) {
        // Returns the view's own LiveData, so observers follow that one list's empty state.
        return followList(view).getEmptyState();
    }

    public static LiveData getFollowListError(View view) {
        return followList(view).getErrorState();
    }

    public static View getLiveCardView(Context context, int level, int style) {
        // level and style go to the live service unchanged.
        ILiveCardView cardView = TTLiveService.getLiveService().createLiveCardView(context, level, style);
        return (View) ZeusTransformUtils.preCheckCast(cardView, View.class, "com.byted.dpsdklivesp");
    }

    public static void bindRoom(View view, String roomId, String streamData, String enterFrom, String enterMethod,
                                boolean mute, boolean autoPlay, boolean showCover) {
        // Every argument goes unchanged to the card view, which must come from getLiveCardView.
        card(view).bindRoom(roomId, streamData, enterFrom, enterMethod, mute, autoPlay, showCover);
    }

    public static void startPreview(View view) {
        card(view).startPreview();
    }

    public static void stopPreview(View view, boolean release) {
        // release is passed through as is; what it does is up to the card view.
        card(view).stopPreview(release);
    }

    public static boolean enablePreview(View view) {
        return card(view).enablePreview();
    }

    /**
     * Shared conversion for all card calls: preCheckCast runs on the view before the Java cast.
     */
    private static ILiveCardView card(View view) {
        return (ILiveCardView) ZeusTransformUtils.preCheckCast(view, ILiveCardView.class, "com.byted.dpsdklivesp");
    }

    private static ILiveFollowListView followList(View view) {
        return (ILiveFollowListView) ZeusTransformUtils.preCheckCast(view, ILiveFollowListView.class, "com.byted.dpsdklivesp");
    }
}
