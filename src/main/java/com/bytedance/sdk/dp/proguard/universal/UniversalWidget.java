/*
 * The element the caller receives for the universal card. loadData builds a UniversalPresenter
 * bound to this widget; on success the presenter fills the items and passes the widget back
 * through the stored callback. Those items then feed getApiDatas, reportShow and, through
 * UniversalNativeData, the click path.
 */
package com.bytedance.sdk.dp.proguard.universal;

import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.core.base.BaseDPElement;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UniversalWidget extends BaseDPElement {
    private UniversalPresenter presenter;
    private DPWidgetUniversalParams params;
    private IDPWidgetFactory.Callback callback;
    private String scene;
    /**
     * Null until the first successful response, then replaced on each later success that has valid
     * items.
     */
    private List<FeedItem> items;

    public UniversalWidget(String scene, DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
        IDPWidgetFactory.Callback wrapper = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        this.scene = scene;
        this.params = params;
        this.callback = wrapper;
    }

    /**
     * Each call makes a new presenter, so the in-flight guard covers only requests made through
     * that presenter.
     */
    public void loadData() {
        this.presenter = new UniversalPresenter();
        this.presenter.setWidget(this);
        this.presenter.setParams(this.params);
        this.presenter.requestData(this.callback);
    }

    public void setItems(List<FeedItem> items) {
        this.items = (List) ZeusTransformUtils.wrapperContextForParams(items, List.class, "com.byted.dpsdklivesp");
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        // A fresh list is built on every call; before any success it is empty.
        List<IDPNativeData> datas = new ArrayList();
        if (this.items != null) {
            Iterator<FeedItem> iterator = this.items.iterator();

            while (iterator.hasNext()) {
                FeedItem item = (FeedItem) ZeusTransformUtils.preCheckCast(iterator.next(), FeedItem.class, "com.byted.dpsdklivesp");
                // The widget's scene string is passed as the item's category, so items from the
                // launcher carry "open_sv_daoliu_card" in their stats.
                datas.add(new UniversalNativeData(item, this.scene, this.params));
            }
        }

        return datas;
    }

    public View getView() {
        return null;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Fetches again with the load's callback, which gets the widget with the new items. It
        // throws if loadData was never called.
        this.presenter.requestData(this.callback);
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // The show event names the first item, or null when no items have arrived yet.
        EventReporter.reportShow("video_universal_interface", this.params.mComponentPosition, this.params.mScene, this.items != null && !this.items.isEmpty() ? (FeedItem) ZeusTransformUtils.preCheckCast(this.items.get(0), FeedItem.class, "com.byted.dpsdklivesp") : null, null);
    }

    @Override
    public void destroy() {
        if (this.params != null) {
            // Releases what AdManager holds under the params hash code; with null params nothing
            // is released.
            AdManager.getInstance().release(this.params.hashCode());
        }

    }
}
