/*
 * Runs a text chain widget. load passes the callback to a TextChainLoader, and setItems stores
 * loaded items and rebinds the view if it already exists. getView builds the view from whatever
 * items are held at that moment. getApiDatas exposes the same items as TextChainNativeData
 * objects. refresh reuses the loader, so load must run before refresh.
 */
package com.bytedance.sdk.dp.host.core.bucomponent.textlink;

import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.core.base.BaseDPElement;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.report.EventReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本链接组件，控制
 */
public class TextChainWidget extends BaseDPElement {

    private String scene;
    private DPWidgetTextChainParams params;
    private DPTextChainView chainView;
    private IDPWidgetFactory.Callback callback;
    /**
     * Created only in load; refresh calls it with no null check.
     */
    private TextChainLoader loader;
    private List<FeedItem> items;

    public TextChainWidget(String scene, DPWidgetTextChainParams params, IDPWidgetFactory.Callback callback) {
        this.scene = scene;
        this.params = params;
        // The callback is kept and handed to the loader on the first load; refresh passes null
        // instead.
        this.callback = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
    }

    public void load() {
        loader = new TextChainLoader();
        loader.setWidget(this);
        loader.setParams(params);
        loader.load(callback);
    }

    /**
     * A later list rebinds the existing view in place instead of building a new one.
     */
    public void setItems(List<FeedItem> items) {
        this.items = (List<FeedItem>) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
        if (chainView != null) {
            chainView.bindData(this.items, params, scene);
        }
    }

    /**
     * Built once from the items held now; later lists reach it through setItems.
     */
    public View getView() {
        if (chainView == null) {
            chainView = DPTextChainView.create(params, items, scene);
        }
        return chainView;
    }

    /**
     * Returns a new list on each call, one wrapper per item, or an empty list while items is null.
     */
    @Override
    public List<IDPNativeData> getApiDatas() {
        List<IDPNativeData> datas = new ArrayList<>();
        if (items != null) {
            for (Object obj : items) {
                FeedItem feedItem = (FeedItem) ZeusTransformUtils.preCheckCast(obj, FeedItem.class, "com.byted.dpsdklivesp");
                datas.add(new TextChainNativeData(feedItem, scene, params));
            }
        }
        return datas;
    }

    @Override
    public void refresh() {
        super.refresh();
        // The null callback means a refresh reports nothing back through the factory callback.
        loader.load(null);
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // The first item is attached to the show event; with no items, null is sent instead.
        EventReporter.reportShow("video_text_chain", params.mComponentPosition, params.mScene, items != null && !items.isEmpty() ? (FeedItem) ZeusTransformUtils.preCheckCast(items.get(0), FeedItem.class, "com.byted.dpsdklivesp") : null, null);
    }

    @Override
    public void destroy() {
        if (params != null) {
            // Uses the same params.hashCode() key as BubbleWidget.destroy.
            AdManager.getInstance().release(params.hashCode());
        }
    }
}
