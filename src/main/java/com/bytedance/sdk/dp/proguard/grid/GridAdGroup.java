/*
 * Adapter for the grid widget that registers one pair of delegates, a feed-item holder and an ad
 * holder, chosen by the card style in DPWidgetGridParams. Style 2 uses GridCardItemHolder and
 * RoundedAdHolder; any other value uses GridItemHolder and AdHolder. The constructor creates and
 * registers the pair, then hands the chosen holders the click listener, the RecyclerView and the
 * ad slot. bindData later pushes new grid params, category and ad slot into that same pair. The
 * style is fixed at construction, so only the two holder fields of that style are ever assigned.
 */
package com.bytedance.sdk.dp.proguard.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.adapter2.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.holder.ItemViewDelegate;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

class GridAdGroup extends MultiTypeAdapter {
    /**
     * Stored before createDelegates runs, because createDelegates reads mCardStyle; the style it
     * holds also decides which holders bindData updates.
     */
    private final DPWidgetGridParams gridParams;
    private AdHolder styleOneAdHolder;
    private RoundedAdHolder styleTwoAdHolder;
    private GridItemHolder styleOneItem;
    private GridCardItemHolder styleTwoItem;

    public interface OnItemClickListener {
        /**
         * Callback method to be invoked when an item in this view has been
         * click.
         * @param view view
         * @param position position
         */
        void onItemClick(View view, int position, FeedItem data);
    }

    public GridAdGroup(Context context, OnItemClickListener listener, DPWidgetGridParams gridParams, RecyclerView rv, AdSlot adController, String category) {
        super();
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        listener = (OnItemClickListener) ZeusTransformUtils.wrapperContextForParams(listener, OnItemClickListener.class, "com.byted.dpsdklivesp");
        this.context = (Context)ZeusTransformUtils.wrapperContext(context, "com.byted.dpsdklivesp");
        this.gridParams = gridParams;
        // Must follow the gridParams assignment, since createDelegates both reads it and fills the
        // holder fields that the wiring below depends on.
        this.registerDelegates(this.createDelegates());
        if (gridParams.mCardStyle == 2) {
            if (this.styleTwoItem != null) {
                this.styleTwoItem.setClickListener(listener);
                this.styleTwoItem.setRecyclerView(rv);
                this.styleTwoItem.setGridParams(gridParams, category);
            }

            if (this.styleTwoAdHolder != null) {
                this.styleTwoAdHolder.setAdController(adController);
                this.styleTwoAdHolder.setRecyclerView(rv);
                this.styleTwoAdHolder.setClickListener(listener);
            }
        } else {
            if (this.styleOneItem != null) {
                this.styleOneItem.setClickListener(listener);
                this.styleOneItem.setRecyclerView(rv);
                this.styleOneItem.setGridParams(gridParams, category);
            }

            if (this.styleOneAdHolder != null) {
                this.styleOneAdHolder.setAdController(adController);
                this.styleOneAdHolder.setRecyclerView(rv);
                this.styleOneAdHolder.setClickListener(listener);
            }
        }

    }

    /**
     * A call with an empty or null category changes nothing. The holders are chosen by the style
     * given at construction, even if the new gridParams carry a different style, and a null
     * adController leaves the ad holder's current slot in place.
     */
    public void bindData(DPWidgetGridParams gridParams, String category, AdSlot adController) {
        if (!TextUtils.isEmpty(category)) {
            if (this.gridParams.mCardStyle == 2) {
                if (this.styleTwoItem != null) {
                    this.styleTwoItem.setGridParams(gridParams, category);
                }

                if (this.styleTwoAdHolder != null && adController != null) {
                    this.styleTwoAdHolder.setAdController(adController);
                }
            } else {
                if (this.styleOneItem != null) {
                    this.styleOneItem.setGridParams(gridParams, category);
                }

                if (this.styleOneAdHolder != null && adController != null) {
                    this.styleOneAdHolder.setAdController(adController);
                }
            }

        }
    }

    @Override
    public List<ItemViewDelegate> createDelegates() {
        List<ItemViewDelegate> delegates = new ArrayList<>();
        // Example: mCardStyle 2 registers the card item holder and the rounded ad holder, while 0
        // or 1 registers the plain pair.
        if (this.gridParams.mCardStyle == 2) {
            this.styleTwoItem = new GridCardItemHolder();
            this.styleTwoAdHolder = new RoundedAdHolder();
            delegates.add(this.styleTwoItem);
            delegates.add(this.styleTwoAdHolder);
        } else {
            this.styleOneItem = new GridItemHolder();
            this.styleOneAdHolder = new AdHolder();
            delegates.add(this.styleOneItem);
            delegates.add(this.styleOneAdHolder);
        }

        return delegates;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
