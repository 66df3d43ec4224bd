/*
 * Shows a list of followed authors, one row per AuthorInfo2 with avatar, name and a follow toggle,
 * and keeps each row in step with FollowManager. The constructor fixes the row width and the event
 * scene once. createItemViewHolder applies that width, and bindItemViewHolder fills the row and
 * wires two click handlers: one flips follow state before the request goes out, the other opens
 * the author page. setData merges later pages by user id so an author already shown is not added
 * again, and update(position) repaints only the follow button of an on-screen row, using the
 * RecyclerView captured in onAttachedToRecyclerView.
 */
package com.bytedance.sdk.dp.proguard.favorite;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.proguard.author.AuthorParams;
import com.bytedance.sdk.dp.proguard.follow.manager.FollowManager;
import com.bytedance.sdk.dp.proguard.util.ItemFilters;
import com.bytedance.sdk.dp.proguard.util.ExperimentFlags;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FocusListAdapter extends BaseRecyclerAdapter<AuthorInfo2> {

    /**
     * Must be non-null: the constructor reads mWidth from it through initItemWidth, and the row
     * click reads mScene.
     */
    private final DPWidgetUserProfileParam params;
    private final Map<String, Object> extraParams;
    /**
     * Row width in pixels, computed once in the constructor; createItemViewHolder overrides the
     * layout width only while this is above 0.
     */
    private int itemWidth = 0;
    /**
     * Event scene cached by getScene and sent with every follow and unfollow request; after the
     * constructor runs it is never empty.
     */
    private String scene;
    /**
     * Set only in onAttachedToRecyclerView; while it is null, update does nothing.
     */
    private RecyclerView recyclerView;

    public FocusListAdapter(DPHomePageViewModel viewModel, DPWidgetUserProfileParam params,
                            Map<String, Object> extraParams) {
        super(viewModel, DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE);
        this.params = params;
        this.extraParams = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extraParams,
                Map.class, "com.byted.dpsdklivesp");
        // Both calls read params, so they must run after the field is assigned; the return value
        // of getScene is dropped because it fills the scene field as a side effect.
        initItemWidth();
        getScene();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(parent,
                        "com.byted.dpsdklivesp")),
                ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_item_focus, "layout", "ttdp_item_focus"), parent,
                false, "com.byted.dpsdklivesp");
        // With mWidth 0 this is the full screen width, so each row spans the screen; a view that
        // has no layout params gets new ones with wrap_content height.
        if (itemWidth > 0) {
            // 宽度设置
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = itemWidth;
            } else {
                layoutParams = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            view.setLayoutParams(layoutParams);
        }
        return new FocusViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FocusViewHolder holder = (FocusViewHolder) ZeusTransformUtils.preCheckCast(viewHolder, FocusViewHolder.class, "com.byted.dpsdklivesp");
        AuthorInfo2 author = (AuthorInfo2) ZeusTransformUtils.preCheckCast(items.get(position), AuthorInfo2.class, "com.byted.dpsdklivesp");
        // A null entry returns before any view or listener is set for this row.
        if (author == null) {
            return;
        }
        loadAvatar(holder, author.getAvatarUrl());
        holder.nameView.setText(author.getName());
        // The button shows the model's state at bind time; the click handler reads the flag again
        // when tapped, because later taps or update calls may have changed it by then.
        boolean isFollow = ExperimentFlags.isFollowed(author);
        updateFollowButton(isFollow, holder.followView);
        holder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isFollow = ExperimentFlags.isFollowed(author);
                // The state the user is asking for (!isFollow) is passed in; when handleOffline
                // returns true the click is consumed and nothing changes.
                if (FollowManager.getInstance().handleOffline(ZeusTransformUtils.getContext(v,
                        "com.byted.dpsdklivesp"), !isFollow)) {
                    // 弹窗了
                    return;
                }
                // A request still pending for this user id makes the tap do nothing, so a second
                // tap cannot send another request for the same author.
                if (FollowManager.getInstance().isRequesting(author.getUserId())) {
                    // 请求中
                    return;
                }

                // The model and the button change before the network call, and the author is saved
                // to FollowManager, so the row shows the new state at once.
                if (!isFollow) {
                    author.setFollowed(true);
                    updateFollowButton(true, holder.followView);
                    FollowManager.getInstance().saveUser(author);
                    FollowManager.getInstance().follow(0, author.getUserId(),
                            25,
                            FocusListAdapter.this.scene);
                } else {
                    author.setFollowed(false);
                    updateFollowButton(false, holder.followView);
                    FollowManager.getInstance().saveUser(author);
                    FollowManager.getInstance().unfollow(0, author.getUserId(),
                            25,
                            FocusListAdapter.this.scene);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up by the holder's current adapter position rather than the
                // bind-time position, so the click still targets the right author after rows
                // shift.
                final AuthorInfo2 user = (AuthorInfo2) ZeusTransformUtils.preCheckCast(items.get(viewHolder.getAdapterPosition()), AuthorInfo2.class, "com.byted.dpsdklivesp");
                // Missing or banned authors only get a toast and never open the author page.
                if (user == null || user.isBanned()) {
                    //账号已失效
                    ToastUtils.show(
                            ZeusTransformUtils.getContext(v, "com.byted.dpsdklivesp"), "该账号由于注销等原因，已失效");
                    return;
                }
                // Computed with the same fallback as getScene, so the event scene matches the one
                // used for follow requests.
                String eventScene = ItemFilters.findFirstIcon(params.mScene);
                DPAuthor2Activity.start(null,
                        user,
                        TextUtils.isEmpty(eventScene)
                                ? "hotsoon_video_detail_draw" : eventScene,
                        params.mScene,
                        AuthorParams.create().setProfileParam(params)
                                .setPosition(3)
                                .setSource("click_homepage"),
                        extraParams);
            }
        });
    }

    /**
     * Maps the two follow states to a background drawable and a label string; a null button is
     * ignored.
     */
    private void updateFollowButton(boolean isFollowed, TextView followBtn) {
        if (followBtn == null) {
            return;
        }
        if (isFollowed) {
            followBtn.setBackgroundResource(ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_shape_author2_follow_yes, "drawable",
                    "ttdp_shape_author2_follow_yes"));
            followBtn.setText(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_home_page_focused_text, "string",
                    "ttdp_home_page_focused_text"));
        } else {
            followBtn.setBackgroundResource(ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_shape_author2_follow, "drawable",
                    "ttdp_shape_author2_follow"));
            followBtn.setText(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_home_page_focus_text, "string",
                    "ttdp_home_page_focus_text"));
        }
    }

    @Override
    public void setData(List<AuthorInfo2> data) {
        data = (List<AuthorInfo2>) ZeusTransformUtils.wrapperContextForParams(data, List.class, "com.byted.dpsdklivesp");
        // The first page goes to the base adapter as given, without dedup.
        if (items.isEmpty()) {
            super.setData(data);
            return;
        }

        // On later calls a null or empty page is dropped.
        if (data == null || data.isEmpty()) {
            return;
        }

        // Merges by user id. A LinkedHashMap keeps first-seen order while a repeated id in the
        // page keeps its last object, then every id already in items is removed. Example: items
        // [A, B] and page [B, C, C2], where C2 has C's id, give map {B, C2}; B is removed, so only
        // [C2] reaches super.setData.
        Map<String, AuthorInfo2> dataMap = new LinkedHashMap<>();
        Set<String> dataKeys;
        for (int i = 0; i <= data.size() - 1; i++) {
            AuthorInfo2 item = (AuthorInfo2) ZeusTransformUtils.preCheckCast(data.get(i), AuthorInfo2.class, "com.byted.dpsdklivesp");
            if (item != null) {
                dataMap.put(item.getUserId(), item);
            }
        }
        dataKeys = dataMap.keySet();
        for (int i = 0; i <= items.size() - 1; i++) {
            AuthorInfo2 item = (AuthorInfo2) ZeusTransformUtils.preCheckCast(items.get(i), AuthorInfo2.class, "com.byted.dpsdklivesp");
            if (item != null && dataKeys.contains(item.getUserId())) {
                dataMap.remove(item.getUserId());
            }
        }
        List<AuthorInfo2> newData = new ArrayList<>();
        for (Object entry : dataMap.entrySet()) {
            Map.Entry entryTyped = (Map.Entry) ZeusTransformUtils.preCheckCast(entry, Map.Entry.class, "com.byted.dpsdklivesp");
            newData.add((AuthorInfo2) entryTyped.getValue());
        }
        // When every author was already shown, an empty list is still passed to super.setData.
        super.setData(newData);
    }

    /**
     * Repaints only the follow button of the row at position after a follow state changes
     * elsewhere; positions with no bound FocusViewHolder are skipped.
     */
    public void update(int position) {
        if (recyclerView == null) {
            return;
        }

        // Any Throwable from the lookup, the casts or the repaint is swallowed, so a stale
        // position just does nothing.
        try {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (ZeusTransformUtils.instanceOf(viewHolder, FocusViewHolder.class)) {
                FocusViewHolder holder = (FocusViewHolder) ZeusTransformUtils.preCheckCast(viewHolder, FocusViewHolder.class, "com.byted.dpsdklivesp");
                AuthorInfo2 author = (AuthorInfo2) ZeusTransformUtils.preCheckCast(getItem(position), AuthorInfo2.class, "com.byted.dpsdklivesp");
                updateFollowButton(ExperimentFlags.isFollowed(author), holder.followView);
            }
        } catch (Throwable ex) {
            //ignore
        }
    }

    /**
     * The two checks run in sequence, so an empty result from params.mScene still ends on
     * hotsoon_video_detail_draw and the method never returns an empty scene.
     */
    private String getScene() {
        if (TextUtils.isEmpty(scene)) {
            scene = ItemFilters.findFirstIcon(params.mScene);
        }
        if (TextUtils.isEmpty(scene)) {
            scene = "hotsoon_video_detail_draw";
        }
        return scene;
    }

    /**
     * An empty URL skips the load; otherwise the avatar is center-cropped with the ttdp_head
     * placeholder, and RGB_565 keeps two bytes per pixel instead of four for ARGB_8888.
     */
    private void loadAvatar(FocusViewHolder holder, String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.with(ZeusTransformUtils.getContext(holder.itemView, "com.byted.dpsdklivesp")).load(avatarUrl).tag("home_page")
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_head,
                            "drawable", "ttdp_head")).centerCrop()
                    .into(holder.avatarView);
        }
    }


    /**
     * A width of 0 in params means the full screen width; any other value is taken as dp and
     * converted to pixels with dp2px.
     */
    private void initItemWidth() {
        if (params.mWidth == 0) {
            itemWidth = ScreenUtils.getScreenWidth(InnerManager.getContext());
        } else {
            itemWidth = ScreenUtils.dp2px(params.mWidth);
        }
    }


    /**
     * Looks up the avatar, name and follow views once per inflated row, so binding needs no
     * findViewById calls.
     */
    private static class FocusViewHolder extends RecyclerView.ViewHolder {

        private final DPCircleImage avatarView;
        private final TextView nameView;
        private final TextView followView;

        public FocusViewHolder(View itemView) {
            super(itemView);
            avatarView = (DPCircleImage) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_user_avatar,
                    "id", "ttdp_user_avatar")), DPCircleImage.class, "com.byted.dpsdklivesp");
            nameView = (TextView) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_user_name,
                    "id", "ttdp_user_name")), TextView.class, "com.byted.dpsdklivesp");
            followView = (TextView) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_user_follow_text,
                    "id", "ttdp_user_follow_text")), TextView.class, "com.byted.dpsdklivesp");
        }
    }

}
