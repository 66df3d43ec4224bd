/*
 * Shows the authors the user follows in a one-column list fed by DPHomePageViewModel.followData,
 * with the same refresh flow as FavoriteVideoFragment: init sets a flag, and the first loadData
 * then loads the first page. From onCreate to onDestroy the fragment also listens on the global
 * EventBus, so a FollowEvent for an author in the list redraws that author's row. The same layout
 * serves both pages, with a different empty text.
 */
package com.bytedance.sdk.dp.proguard.userprofile;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.host.core.base.BaseViewModelFragment;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.favorite.FocusListAdapter;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.res.R;

import java.util.List;

/**
 * The authors the user follows, one to a row with a follow toggle; a tap opens the author page.
 * Shown as a tab of the home page or alone (UserProfileCreator).
 */
public class FollowListFragment extends BaseViewModelFragment<DPHomePageViewModel, DPWidgetUserProfileParam> {

    /**
     * init sets it and the first loadData clears it, so a page that is shown again only observes
     * again.
     */
    private boolean needRefresh;

    private TextView emptyView;
    private FocusListAdapter adapter;

    /**
     * Both arguments are ignored.
     */
    public FollowListFragment(boolean inHomePage, String fromPage) {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener checks adapter for null because events can arrive before initViews has
        // built it.
        EventBus.getInstance().register(followListener);
    }

    @Override
    public void initViews(View root) {
        RecyclerView recyclerView = findView(R.id.ttdp_user_list_recycler);
        emptyView = findView(R.id.ttdp_user_list_empty);
        emptyView.setText(R.string.ttdp_home_page_no_follow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FocusListAdapter(viewModel, widgetParam, commonParams);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Uses the same scene-derived category as the liked videos page.
        viewModel.setCategory(FavoriteVideoFragment.getCategory(widgetParam));
        viewModel.followData.observe(getLifecycleOwner(), new Observer<List<AuthorInfo2>>() {
            @Override
            public void onChanged(List<AuthorInfo2> authors) {
                adapter.setData(authors);
                // The empty text shows only when the adapter holds no authors after setData.
                emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
        if (needRefresh) {
            needRefresh = false;
            viewModel.loadFollowList(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops calling this fragment once it
        // is destroyed.
        EventBus.getInstance().unregister(followListener);
    }

    /**
     * A follow or unfollow finished (or was reverted): the author's row shows the new state.
     */
    private final EventListener followListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (!(event instanceof FollowEvent) || adapter == null) {
                return;
            }
            String userId = ((FollowEvent) event).getUserId();
            // Every row is scanned rather than stopping at the first match, so all entries of the
            // same author get redrawn; TextUtils.equals treats two null ids as equal.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                AuthorInfo2 author = adapter.getItem(i);
                if (author != null && TextUtils.equals(author.getUserId(), userId)) {
                    adapter.update(i);
                }
            }
        }
    };
}
