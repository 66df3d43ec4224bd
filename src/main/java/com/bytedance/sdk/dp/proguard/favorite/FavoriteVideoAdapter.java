/*
 * Shows favorited feed items as a grid of fixed-size cover cards, each with a like count. The card
 * size is computed once, when the adapter is built, from the profile parameter's width, or from
 * the screen width if no size is given. createItemViewHolder stamps that size onto each inflated
 * card. bindItemViewHolder loads the first cover image at the same size. A tap on a cover opens
 * the draw player with the whole item list, the tapped position, the view model's cursor and the
 * extras passed in at construction.
 */
package com.bytedance.sdk.dp.proguard.favorite;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.ImageInfo;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.List;
import java.util.Map;

/**
 * Card width and height in pixels stay 0 until initItemSize runs at the end of the constructor,
 * and every later layout and image resize reads them.
 */
public class FavoriteVideoAdapter extends BaseRecyclerAdapter<FeedItem> {
    private final DPWidgetUserProfileParam userProfileParam;
    private int itemWidth = 0;
    private int itemHeight = 0;

    private Map<String, Object> extras;
    public FavoriteVideoAdapter(DPHomePageViewModel dpHomePageViewModel,
                                DPWidgetUserProfileParam userProfileParam,
                                Map<String, Object> extras) {
        super(dpHomePageViewModel, DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE);
        Map<String, Object> extrasCp = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
        this.userProfileParam = userProfileParam;
        this.extras = extrasCp;
        initItemSize();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(parent, "com.byted.dpsdklivesp")), ZeusTransformUtils.mapRes(R.layout.ttdp_item_favaorite_video, "layout", "ttdp_item_favaorite_video"), parent, false, "com.byted.dpsdklivesp");

        // When either size is 0, the layout's own dimensions are kept and nothing is overridden.
        if (itemWidth > 0 && itemHeight > 0){
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Inflating with a parent but without attaching normally yields parent-generated
            // params; plain params are created only as a fallback.
            if (params != null) {
                params.width = itemWidth;
                params.height = itemHeight;
            } else {
                params = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            }
            view.setLayoutParams(params);
        }

        return new VideoItemHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoItemHolder viewHolder = (VideoItemHolder) ZeusTransformUtils.preCheckCast(holder, VideoItemHolder.class, "com.byted.dpsdklivesp");
        FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(items.get(position), FeedItem.class, "com.byted.dpsdklivesp");

        bindCover(viewHolder, item);
        viewHolder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it follows any inserts or removals made since the card was bound.
                DPDrawPlayActivity.openWithUserProfile(items, userProfileParam, viewHolder.getAdapterPosition(), viewModel.getCursor(), extras);
            }
        });
        viewHolder.likeCountView.setText(NumberFormatUtils.format(item.getLikeCount(), 2));
    }

    private void bindCover(VideoItemHolder viewHolder, FeedItem item) {
        Context context = ZeusTransformUtils.getContext(viewHolder.itemView, "com.byted.dpsdklivesp");
        List<ImageInfo> imageInfos = item.getCoverList();
        // A missing or empty cover list returns early, and the cover view is left as it was.
        if (imageInfos == null || imageInfos.isEmpty()) {
            return;
        }

        String url = ((ImageInfo) ZeusTransformUtils.preCheckCast(imageInfos.get(0), ImageInfo.class, "com.byted.dpsdklivesp")).getUrl();
        if (!TextUtils.isEmpty(url)) {
            // The image is decoded as RGB_565, which uses two bytes per pixel and no alpha. It is
            // resized to exactly the card size and center-cropped, so it fills the card without
            // distortion.
            ImageLoader.with(context)
                    .load(url)
                    .tag("home_page")
                    .config(Bitmap.Config.RGB_565)
                    .resize(itemWidth, itemHeight)
                    .centerCrop()
                    .into(viewHolder.coverView);
        }
    }

    /**
     * Looks up the cover and like-count views once per card so rebinding does not search the view
     * tree again.
     */
    private static class VideoItemHolder extends RecyclerView.ViewHolder {
        private final ImageView coverView;
        private final TextView likeCountView;

        public VideoItemHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_grid_item_cover, "id", "ttdp_grid_item_cover")), ImageView.class, "com.byted.dpsdklivesp");
            likeCountView = (TextView) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_like_count, "id", "ttdp_like_count")), TextView.class, "com.byted.dpsdklivesp");
        }
    }

    // Three columns separated by 2dp, each item with a 124:165 width-to-height ratio.
    private void initItemSize() {
        // mWidth is treated as dp and converted to pixels below. mHeight only decides which branch
        // runs and never feeds into the size.
        int personParamsWidth = userProfileParam.mWidth;
        int personParamsHeight = userProfileParam.mHeight;

        // Example for the screen branch: with a 1080 px screen where dp2px(2) gives 6, the width
        // is (1080 − 6) / 3 = 358.0. The height is then 165 × 358 / 124 ≈ 476.3, which truncates
        // to 476.
        if (personParamsWidth == 0 || personParamsHeight == 0) {
            float width = (ScreenUtils.getScreenWidth(InnerManager.getContext()) - ScreenUtils.dp2px(2.0F)) * 1.0F / 3.0F;
            itemWidth = (int) width;
            itemHeight = (int) (165.0F * width / 124.0F);
        } else {
            float width = (ScreenUtils.dp2px(personParamsWidth) - ScreenUtils.dp2px(2.0F)) * 1.0F / 3.0F;
            itemWidth = (int) width;
            itemHeight = (int) (165.0F * width / 124.0F);
        }
    }
}
