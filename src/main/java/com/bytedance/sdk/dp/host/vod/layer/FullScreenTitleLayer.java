/*
 * Follows full-screen changes announced by other layers rather than watching the window:
 * onVodEvent shows the bar on 31 and hides it on 32. The back button only sends 5001 through
 * gestureListener, and the title set through setTitle is kept across shows and hides.
 */
package com.bytedance.sdk.dp.host.vod.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event2.PlayerEvent;
import com.bytedance.sdk.dp.proguard.res.R;

/**
 * The title bar over the video in full screen (event 31 shows it, 32 hides it): a back button,
 * which asks to leave full screen (event 5001), and the title.
 */
public class FullScreenTitleLayer extends BaseLayer {

    private final TextView titleView;

    public FullScreenTitleLayer(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
        ZeusTransformUtils.inflate(LayoutInflater.from(getContext()),
                ZeusTransformUtils.mapRes(R.layout.ttdp_layer_title, "layout", "ttdp_layer_title"), this, true, "com.byted.dpsdklivesp");
        titleView = (TextView) findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_layer_title_text, "id", "ttdp_layer_title_text"));
        // Kept local, since only its click listener is needed.
        View backView = findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_layer_title_back, "id", "ttdp_layer_title_back"));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gestureListener != null) {
                    // Nothing happens without a gesture listener; leaving full screen is up to
                    // whoever handles 5001.
                    gestureListener.onEvent(PlayerEvent.create(5001));
                }
            }
        });
        // Starts hidden and stays so until a 31 event arrives.
        setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        // May be called at any time, even while hidden; a null title shows empty text.
        titleView.setText(title);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVodEvent(PlayerEvent event) {
        if (event == null) {
            return;
        }
        // Other codes, such as 13 and 5001, leave visibility unchanged.
        if (event.getCode() == 31) {
            setVisibility(View.VISIBLE);
        } else if (event.getCode() == 32) {
            setVisibility(View.GONE);
        }
    }
}
