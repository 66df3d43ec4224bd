/*
 * Shows a dialog anchored at the bottom of the screen that lists a feed item's dislike tags and
 * reports which tag was picked. Callers build it through create, which sets the feed item and
 * listener before the dialog is first shown. On that first show, onCreate inflates the layout and
 * initList builds the list from the item, so setFeedItem must come first. Tapping a tag calls the
 * outer listener and then dismisses, while tapping the outside area or the close button only
 * dismisses.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.flexlayout.FlexboxItemDecoration;
import com.bytedance.sdk.dp.host.core.flexlayout.FlexboxLayoutManager;
import com.bytedance.sdk.dp.proguard.model.DislikeTag;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.res.R;

import java.util.List;

public class DislikeDialog extends Dialog {

    private FeedItem feedItem;
    private OnTagClickListener listener;

    /**
     * The context and listener go through ZeusTransformUtils before the dialog is built, and the
     * item is stored as given. A null item is allowed and leaves the tag list empty.
     */
    public static DislikeDialog create(Context context, FeedItem item, OnTagClickListener listener) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        listener = (OnTagClickListener) ZeusTransformUtils.wrapperContextForParams(listener, OnTagClickListener.class, "com.byted.dpsdklivesp");
        return new DislikeDialog(context).setFeedItem(item).setListener(listener);
    }

    /**
     * The mapped dialog style resource is used as the dialog theme.
     */
    public DislikeDialog(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"), ZeusTransformUtils.mapRes(R.style.ttdp_news_dislike_dialog, "style", "ttdp_news_dislike_dialog"));
    }

    public DislikeDialog setFeedItem(FeedItem feedItem) {
        this.feedItem = feedItem;
        return this;
    }

    public DislikeDialog setListener(OnTagClickListener listener) {
        this.listener = (OnTagClickListener) ZeusTransformUtils.wrapperContextForParams(listener, OnTagClickListener.class, "com.byted.dpsdklivesp");
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ZeusTransformUtils.mapRes(R.layout.ttdp_layout_dislike_label_dialog, "layout", "ttdp_layout_dislike_label_dialog"));
        // Touches outside the window and the back key both cancel the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Runs after setContentView so that the views looked up by id already exist.
        initList();
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show() so the dialog sits at the bottom, spans
        // the full width and is sized to its content. The decor view padding is cleared so the
        // width reaches the screen edges. Any failure here is swallowed, and the window keeps its
        // default layout.
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams gravity = getWindow().getAttributes();
                gravity.gravity = Gravity.BOTTOM;
                gravity.width = ViewGroup.LayoutParams.MATCH_PARENT;
                gravity.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0,0,0,0);
                getWindow().setAttributes(gravity);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The list gets a layout manager and adapter only when the feed item has a non-null, non-empty
     * tag list. The outside and close handlers below are attached either way.
     */
    private void initList() {
        RecyclerView list = (RecyclerView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_dislike_label_recyclerview, "id", "ttdp_dislike_label_recyclerview")), RecyclerView.class, "com.byted.dpsdklivesp");
        if (feedItem != null) {
            List<DislikeTag> tags = feedItem.getDislikeTags();
            if (tags != null && !tags.isEmpty()) {
                FlexboxLayoutManager manager = new FlexboxLayoutManager(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
                manager.c(1);
                manager.b(0);
                manager.d(0);
                list.setLayoutManager(manager);
                TagAdapter adapter = new TagAdapter(tags);
                // Each tag click first forwards to this dialog's listener, if one is set, and then
                // dismisses, so the dialog closes even when there is no listener.
                adapter.setListener(new OnTagClickListener() {
                    @Override
                    public void onTagClick(DislikeTag tag) {
                        if (listener != null) {
                            listener.onTagClick(tag);
                        }
                        dismiss();
                    }
                });
                list.setAdapter(adapter);
                FlexboxItemDecoration decoration = new FlexboxItemDecoration(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
                // The shape given to the item decoration is 20 pixels wide with alpha 0, so it
                // takes space but paints nothing.
                ShapeDrawable drawable = new ShapeDrawable(new RectShape());
                drawable.setIntrinsicWidth(20);
                drawable.setAlpha(0);
                decoration.setDrawable(drawable);
                list.addItemDecoration(decoration);
            }
        }
        // The outside area and the close button both only dismiss and never call the listener.
        findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_outside, "id", "ttdp_outside")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_news_dislike_close, "id", "ttdp_news_dislike_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Callback for a chosen tag. It is package-private, so implementers must live in this package.
     */
    interface OnTagClickListener {

        void onTagClick(DislikeTag tag);
    }

    /**
     * Adapter over the tag list. Clicks are passed to a listener that is set after construction.
     */
    private static class TagAdapter extends RecyclerView.Adapter<TagHolder> {

        private final List<DislikeTag> tags;
        private OnTagClickListener listener;

        TagAdapter(List<DislikeTag> tags) {
            this.tags = (List<DislikeTag>) ZeusTransformUtils.wrapperContextForParams(tags, List.class, "com.byted.dpsdklivesp");
        }

        @Override
        public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagHolder(ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(parent, "com.byted.dpsdklivesp")), ZeusTransformUtils.mapRes(R.layout.ttdp_dislike_label, "layout", "ttdp_dislike_label"), parent, false, "com.byted.dpsdklivesp"));
        }

        @Override
        public void onBindViewHolder(TagHolder holder, int position) {
            // Each item view must be a FrameLayout whose first child is a TextView. A null tag
            // sets no text, yet its click still reports null to the listener.
            DislikeTag tag = tags.get(position);
            TextView textView = (TextView) ZeusTransformUtils.preCheckCast(((FrameLayout) ZeusTransformUtils.preCheckCast(holder.itemView, FrameLayout.class, "com.byted.dpsdklivesp")).getChildAt(0), TextView.class, "com.byted.dpsdklivesp");
            if (tag != null) {
                textView.setText(tag.getName());
            }
            // The listener field is read at click time, so a listener set after binding still
            // receives the click.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(tag);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return tags == null ? 0 : tags.size();
        }

        public void setListener(OnTagClickListener listener) {
            this.listener = (OnTagClickListener) ZeusTransformUtils.wrapperContextForParams(listener, OnTagClickListener.class, "com.byted.dpsdklivesp");
        }
    }

    /**
     * Plain holder; the adapter reaches the text through itemView directly.
     */
    private static class TagHolder extends RecyclerView.ViewHolder {

        public TagHolder(View itemView) {
            super(itemView);
        }
    }
}
