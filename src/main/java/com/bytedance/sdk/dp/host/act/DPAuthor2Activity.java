/*
 * Opens the author page for a feed item. start stores every argument in static slots and launches
 * the activity, then createFragment moves them into an AuthorFragment and clears the slots. Only
 * one pending page exists at a time, so a second start before the first page is built overwrites
 * the slots.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.author.AuthorFragment;
import com.bytedance.sdk.dp.proguard.author.AuthorParams;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

/**
 * The author page: holds an AuthorFragment. As in DPDrawPlayActivity, start stashes its arguments
 * in static fields (they hold listeners by reference) and the page takes them when it is built.
 */
public class DPAuthor2Activity extends FragmentContainerActivity {

    private static FeedItem pendingItem;
    private static AuthorInfo2 pendingAuthor;
    private static String pendingEnterFrom;
    private static String pendingScene;
    private static AuthorParams pendingParams;
    private static Map<String, Object> pendingExtras;

    public static void start(FeedItem item, AuthorInfo2 author, String enterFrom, String scene,
                             AuthorParams params, Map<String, Object> extras) {
        // The extras are wrapped by ZeusTransformUtils with the plug-in package string before
        // being stored, and the wrapped map is what the fragment receives.
        extras = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
        pendingItem = item;
        pendingAuthor = author;
        pendingEnterFrom = enterFrom;
        pendingScene = scene;
        pendingParams = params;
        pendingExtras = extras;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPAuthor2Activity.class);
        // InnerManager's context need not be an activity, and starting an activity from a
        // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    /**
     * Without an author (a recreated page whose static slots are gone) the page closes.
     */
    @Override
    public Fragment createFragment() {
        AuthorFragment fragment = new AuthorFragment();
        // Only the author and params are checked, so item, enter-from, scene and extras may reach
        // the fragment as null.
        if (pendingAuthor == null || pendingParams == null) {
            finish();
            return new Fragment();
        }
        fragment.setData(pendingItem, pendingAuthor);
        fragment.initArguments(pendingParams, pendingEnterFrom, pendingScene, pendingExtras);
        // The slots are cleared after use so the statics do not keep the page's listeners alive,
        // and a later recreation finds them empty.
        pendingItem = null;
        pendingAuthor = null;
        pendingEnterFrom = null;
        pendingScene = null;
        pendingParams = null;
        pendingExtras = null;
        return fragment.getFragment();
    }
}
