/*
 * Shows the user's liked videos in a three-column grid backed by DPHomePageViewModel.favoriteData.
 * initViews builds the grid and its adapter. loadData then sets the view model's category,
 * observes the list and, only when init has set the flag, asks once for the first page. Each
 * emitted list replaces the adapter data and toggles the empty text. getCategory is also used by
 * FollowListFragment.
 */
package com.bytedance.sdk.dp.proguard.userprofile;

import android.arch.lifecycle.Observer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.host.core.base.BaseViewModelFragment;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.proguard.favorite.FavoriteVideoAdapter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.util.ItemFilters;

import java.util.List;

/**
 * The user's liked videos, three to a row; a tap opens the player on the list. Shown as a tab of
 * the home page or alone (UserProfileCreator).
 */
public class FavoriteVideoFragment extends BaseViewModelFragment<DPHomePageViewModel, DPWidgetUserProfileParam> {

    /**
     * init sets it and the first loadData clears it, so later loadData calls only observe again
     * without reloading.
     */
    private boolean needRefresh;

    private TextView emptyView;
    private FavoriteVideoAdapter adapter;

    /**
     * Both arguments are ignored.
     */
    public FavoriteVideoFragment(boolean inHomePage, String fromPage) {
    }

    /**
     * The list is loaded from its first page when the page is shown.
     */
    public void init() {
        needRefresh = true;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_user_list;
    }

    @Override
    public void initViews(View root) {
        RecyclerView recyclerView = findView(R.id.ttdp_user_list_recycler);
        emptyView = findView(R.id.ttdp_user_list_empty);
        emptyView.setText(R.string.ttdp_home_page_no_favorite);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new FavoriteVideoAdapter(viewModel, widgetParam, commonParams);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        viewModel.setCategory(getCategory(widgetParam));
        viewModel.favoriteData.observe(getLifecycleOwner(), new Observer<List<FeedItem>>() {
            @Override
            public void onChanged(List<FeedItem> items) {
                adapter.setData(items);
                // The empty text shows exactly when the adapter reports zero items after setData.
                emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
        if (needRefresh) {
            needRefresh = false;
            viewModel.loadFavorites(true);
        }
    }

    static String getCategory(DPWidgetUserProfileParam param) {
        // Takes the first icon that ItemFilters finds for the param's scene; a null param or an
        // empty result falls back to hotsoon_video_detail_draw.
        String category = param == null ? null : ItemFilters.findFirstIcon(param.mScene);
        return TextUtils.isEmpty(category) ? "hotsoon_video_detail_draw" : category;
    }
}
